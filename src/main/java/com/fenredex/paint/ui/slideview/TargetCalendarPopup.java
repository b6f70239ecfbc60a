/*
 * Shows a scrollable month-by-month calendar in a sliding panel, where each day cell carries
 * target data looked up by its midnight timestamp. When shown, it adds seven weekday labels and
 * builds a flat list of cells running from the start time's month through the current month. That
 * list is fed in reverse to a seven-column grid laid out bottom-up and right-to-left. A scroll
 * listener keeps a header text in step with the month of the last visible cell, and a scroll is
 * posted after the adapter is set. The back button dismisses the panel.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

import app.common.PofiUtils;
import app.common.LogKt;
import app.common.ViewsKt;

import app.ui.adapter.TargetMonthAdapter;
import app.ui.binding.TargetMonthViewSlideViewBinding;
import app.view.ColorKt;
import app.view.ViewUtilsKt;

import ui.slide.PaintSlideView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.TargetDayBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

public final class TargetCalendarPopup extends PaintSlideView {
    private final BaseActivity activity;
    /**
     * Any millisecond time inside the first month to show; buildDays starts from day 1 of that
     * month.
     */
    private final long startTime;
    /**
     * Keys must match the timestamps buildDays produces: local midnight in whole seconds,
     * expressed in milliseconds. A day whose key differs gets no data.
     */
    private final HashMap<Long, TargetDayBean.TargetDayData> targetDataMap;

    public TargetCalendarPopup(BaseActivity activity,long startTime,HashMap<Long, TargetDayBean.TargetDayData> targetDataMap) {
        super(activity, PofiUtils.isTablet()?SlideType.FLOAT:SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(targetDataMap, "targetDataMap");
        this.activity = activity;
        this.startTime = startTime;
        this.targetDataMap = targetDataMap;
    }
    /**
     * Zero width with weight 1 lets each label take an equal share of the row, so seven labels
     * line up with the seven grid columns. Each call appends one more label.
     */
    private final void addWeekdayLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(ColorKt.withAlpha(Color.WHITE, (float) 0.55));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        tv.setGravity(Gravity.CENTER);
        ViewGroup container = ((TargetMonthViewSlideViewBinding)getBinding()).contentLayout;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewUtilsKt.dpToPxInt(24.0F, getContext()));
        lp.weight = 1.0F;
        container.addView((View)tv, (ViewGroup.LayoutParams)lp);
    }
    /**
     * Animates a vertical scroll of 10000 pixels on the grid; onShown posts it after the adapter
     * is set.
     */
    private static final void scrollToTop(TargetCalendarPopup this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        (((TargetMonthViewSlideViewBinding)this$0.getBinding()).recyclerView).smoothScrollBy(0, 10000);
    }

    @NotNull
    public final HashMap<Long, TargetDayBean.TargetDayData> getTargetDataMap() {
        return this.targetDataMap;
    }
    @NotNull
    private final ArrayList<TargetCalendarPopup.MonthShowData> buildDays(long calendarDate) {
        ArrayList<MonthShowData> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarDate);
        // Moves to day 1 of the month at hour, minute and second zero.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // MILLISECOND is not reset above, so this division truncates it, giving whole-second
        // midnights that serve as map keys.
        calendar.setTimeInMillis(calendar.getTimeInMillis() / 1000 * 1000);
        // The end comes from the device clock, not calendarDate: the last day of the current
        // month, in the 12 o'clock hour. The loop therefore runs up to the current month and adds
        // nothing if calendarDate lies in a later month.
        Calendar endOfMonth = Calendar.getInstance();
        endOfMonth.set(Calendar.DAY_OF_MONTH, endOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置到月末
        endOfMonth.set(Calendar.HOUR_OF_DAY, 12);
        LogKt.log("calendar:"+calendar.getTimeInMillis()+" endOfMonth: "+endOfMonth.getTimeInMillis());
        while (calendar.getTimeInMillis() <= endOfMonth.getTimeInMillis()) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar numbers Sunday 1 through Saturday 7; subtracting 1 and mapping 0 to 7 gives
            // Monday 1 through Sunday 7.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)-1;
            if(dayOfWeek==0){
                dayOfWeek = 7;
            }
            if(day==1){
                //月初
                MonthShowData lastItem = (MonthShowData) CollectionsKt.lastOrNull(days);
                // Fills the previous month's last week with blanks carrying that day's timestamp.
                // A last day on Friday (5) adds 2 cells; one on Sunday (7) adds none. On the first
                // month, days is empty and this is skipped.
                if(lastItem!=null){
                    for (int j = lastItem.getDayOfWeek(); j < 7; j++) {
                        days.add(new MonthShowData(-1, -1, -1, -1, lastItem.getTimestamp(), 0, 0, 0,false,2,null));
                    }

                }
                // The title row is dayOfWeek-1 blanks, the title cell carrying only the month,
                // then 7-dayOfWeek blanks, 7 cells in all. For a Wednesday (3) that is 2 blanks,
                // the title and 4 blanks.
                for (int j = 1; j < dayOfWeek; j++) {
                    days.add(new MonthShowData(-1, -1, -1, -1, calendar.getTimeInMillis(), 0, 0, 0,false,2,null));
                }
                days.add( new MonthShowData(-1, month, -1, -1, calendar.getTimeInMillis(), 0, 0, 0,false,3,null));
                for (int j = dayOfWeek; j < 7; j++) {
                    days.add(new MonthShowData(-1, -1, -1, -1, calendar.getTimeInMillis(), 0, 0, 0,false,2,null));
                }
                // Repeats the leading blanks so day 1 falls in its weekday column, e.g. 2 blanks,
                // then day 1 in the third column for a Wednesday.
                for (int j = 1; j < dayOfWeek; j++) {
                    days.add(new MonthShowData(-1, -1, -1, -1, calendar.getTimeInMillis(), 0, 0, 0,false,2,null));
                }
            }
            // p1 to p3 get fresh random whole numbers from 0 to 199 on each build. The target data
            // is null when the map has no entry for this exact timestamp.
            days.add(new MonthShowData(year, month, day, dayOfWeek, calendar.getTimeInMillis(), Random.Default.nextInt(0, 200), Random.Default.nextInt(0, 200), Random.Default.nextInt(0, 200),false,1,(targetDataMap.get(calendar.getTimeInMillis()))));
            // 移动到下一天
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Pads the final week in the same way as at each month start, keeping rows complete.
        MonthShowData lastItem = (MonthShowData) CollectionsKt.lastOrNull(days);
        if(lastItem!=null){
            for (int j = lastItem.getDayOfWeek(); j < 7; j++) {
                days.add(new MonthShowData(-1, -1, -1, -1, lastItem.getTimestamp(), 0, 0, 0,false,2,null));
            }

        }
        return days;
    }
    private static final Unit onBackClick(TargetCalendarPopup this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();

        ImageView ivBack = ((TargetMonthViewSlideViewBinding)getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        // onBackClick returns Unit to fit the listener lambda; a click dismisses the panel.
        ViewsKt.setOnAvoidShakeClickListener(ivBack, view -> onBackClick(TargetCalendarPopup.this, (View) view));


    }

    /**
     * 天数据
     * @property year Int
     * @property month Int
     * @property day Int
     * @property dayOfWeek Int
     * @property timestamp Long
     * @property p1 Float 0-200
     * @property p2 Float 0-200
     * @property p3 Float 0-200
     */
    public static final class MonthShowData{
        private final int year;
        private final int month;
        private final int day;
        private final int dayOfWeek;
        private final long timestamp;
        /**
         * buildDays sets p1 to p3 only for day cells; blanks and titles get 0.
         */
        private final float p1;
        private final float p2;
        private final float p3;

        /**
         * buildDays passes false for every cell it creates.
         */
        private boolean isToday;
        /**
         * 类型 1 日期 2 空白 3 月份标题
         */
        private final int type;
        /**
         * Null for blanks, titles and days missing from targetDataMap.
         */
        private TargetDayBean.TargetDayData targetDayData;


        public MonthShowData(int year, int month, int day, int dayOfWeek, long timestamp, float p1, float p2, float p3, boolean isToday,
                             int type,TargetDayBean.TargetDayData targetDayData) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.dayOfWeek = dayOfWeek;
            this.timestamp = timestamp;
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.isToday = isToday;
            this.type = type;
            this.targetDayData = targetDayData;
        }

        public final int getDay() {
            return this.day;
        }
        public final int getDayOfWeek() {
            return this.dayOfWeek;
        }
        public final int getMonth() {
            return this.month;
        }

        @Nullable
        public final TargetDayBean.TargetDayData getTargetDayData() {
            return this.targetDayData;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final int getType() {
            return this.type;
        }
        // 带默认参数掩码的构造器
        public MonthShowData(int year, int month, int day, int dayOfWeek, long timestamp, float p1, float p2, float p3, boolean isToday, int type, TargetDayBean.TargetDayData targetDayData, int mask, DefaultConstructorMarker marker) {
            // Mask bits 32, 64 and 128 zero p1, p2 and p3; 256 forces isToday false; 512 sets type
            // 1; 1024 nulls the target data. No bit replaces year through timestamp. For example,
            // mask 1536 (512 + 1024) yields a day cell with no data.
            this(year, month, day, dayOfWeek, timestamp, (mask & 32) != 0 ? 0.0F : p1, (mask & 64) != 0 ? 0.0F : p2,
                    (mask & 128) != 0 ? 0.0F : p3, (mask & 256) != 0 ? false : isToday, (mask & 512) != 0 ? 1 : type,
                    (mask & 1024) != 0 ? null : targetDayData);
        }

        @NotNull
        public String toString() {
            return "MonthShowData(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", dayOfWeek=" + this.dayOfWeek + ", timestamp=" + this.timestamp + ", p1=" + this.p1 + ", p2=" + this.p2 + ", p3=" + this.p3 + ", isToday=" + this.isToday + ", type=" + this.type + ", targetDayData=" + this.targetDayData + ")";
        }

        public int hashCode() {
            // Combines all eleven fields in declaration order with factor 31, matching the fields
            // equals compares.
            int result = Integer.hashCode(this.year);
            result = result * 31 + Integer.hashCode(this.month);
            result = result * 31 + Integer.hashCode(this.day);
            result = result * 31 + Integer.hashCode(this.dayOfWeek);
            result = result * 31 + Long.hashCode(this.timestamp);
            result = result * 31 + Float.hashCode(this.p1);
            result = result * 31 + Float.hashCode(this.p2);
            result = result * 31 + Float.hashCode(this.p3);
            result = result * 31 + Boolean.hashCode(this.isToday);
            result = result * 31 + Integer.hashCode(this.type);
            result = result * 31 + (this.targetDayData == null ? 0 : this.targetDayData.hashCode());
            return result;
        }

        /**
         * Floats are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0, in
         * line with Float.hashCode.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof TargetCalendarPopup.MonthShowData) {
                    TargetCalendarPopup.MonthShowData that = (TargetCalendarPopup.MonthShowData)other;
                    if (this.year == that.year) {
                        if (this.month == that.month) {
                            if (this.day == that.day) {
                                if (this.dayOfWeek == that.dayOfWeek) {
                                    if (this.timestamp == that.timestamp) {
                                        if (Float.compare(this.p1, that.p1) == 0) {
                                            if (Float.compare(this.p2, that.p2) == 0) {
                                                if (Float.compare(this.p3, that.p3) == 0) {
                                                    if (this.isToday == that.isToday) {
                                                        if (type == that.type) {
                                                            if (Intrinsics.areEqual(this.targetDayData, that.targetDayData)) {
                                                                return true;
                                                            }
                                                            return false;
                                                        }
                                                        return false;
                                                    }
                                                    return false;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            } else {
                return true;
            }
        }


    }
    public final BaseActivity getActivity() {
        return this.activity;
    }
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onShown() {
        // Adds seven localized labels from string resources, in a fixed order matching the grid's
        // Monday-to-Sunday columns.
        String str = getContext().getString(2131821527);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        str = getContext().getString(2131822143);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        str = getContext().getString(2131822260);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        str = getContext().getString(2131822105);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        str = getContext().getString(2131821239);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        str = getContext().getString(2131821916);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        str = getContext().getString(2131822047);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        addWeekdayLabel(str);
        ArrayList<MonthShowData> arrayList = buildDays(startTime);
        RecyclerView recyclerView = ((TargetMonthViewSlideViewBinding)getBinding()).recyclerView;
        Context context = getContext();
        // Seven columns match the weekday numbers 1 to 7 used in buildDays.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 7);
        // The list is reversed, so position 0 is the newest cell. With reverseLayout the first
        // rows sit at the bottom, and with RTL direction each row fills from the right. Because
        // the list is padded into full rows, the grid reads oldest at the top with Monday in the
        // left column.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        ((TargetMonthViewSlideViewBinding)getBinding()).recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        final TargetMonthAdapter adapter = new TargetMonthAdapter(context);
        // Copies the reversed list into an array for setItems.
        MonthShowData[] items = (MonthShowData[]) ((Collection) CollectionsKt.reversed(arrayList)).toArray(new MonthShowData[0]);
        adapter.setItems(Arrays.copyOf(items, items.length));

        ((TargetMonthViewSlideViewBinding)getBinding()).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Stays at position 0, the newest cell, if the layout manager is not a grid.
                int position = 0;
                // The callback argument is replaced by the binding's grid, which is the only one
                // this listener is attached to.
                RecyclerView.LayoutManager layoutManager = (recyclerView=(((TargetMonthViewSlideViewBinding) getBinding()).recyclerView)).getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    // 如果使用 GridLayoutManager
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    position = gridLayoutManager.findLastVisibleItemPosition();
                }
                // When getItemAt returns null, the header keeps its previous text.
                TargetCalendarPopup.MonthShowData monthShowData = adapter.getItemAt(position);
                // Blank cells also carry a nearby day's timestamp, so the header shows a month
                // even when the last visible cell is blank.
                if (monthShowData!= null) {
                    ((TargetMonthViewSlideViewBinding) getBinding()).textView.setText(new SimpleDateFormat(PofiUtils.getLocalizedString(2131821235), Locale.getDefault()).format(monthShowData.getTimestamp()).toString());
                }

            }
        });

        ((TargetMonthViewSlideViewBinding)getBinding()).recyclerView.setAdapter(adapter);
        // Captured for the posted lambda, which runs on a later pass of the UI thread's queue.
        TargetCalendarPopup popup = this;
         ((TargetMonthViewSlideViewBinding)getBinding()).recyclerView.post(() -> {
             scrollToTop(popup);
         });
    }

    @NonNull
    @Override
    protected TargetMonthViewSlideViewBinding getViewBinding() {
        TargetMonthViewSlideViewBinding inflate = TargetMonthViewSlideViewBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;

    }
}
