/*
 * Shows today's drawing goals in a slide page. When the layout is ready, onLayoutReady wires the
 * click handlers, registers on the default EventBus and calls loadTargetData, which queries goal
 * totals and drawing records from local midnight to one day later. The goal response drives the
 * progress view and rebuilds three stat items in the container, and the record response fills the
 * list. A TargetSavedEvent reloads only the goal part, and a ColorsChangedEvent recolours the
 * items by position. onHideStart unregisters from the bus, so each registration in onLayoutReady
 * needs a matching hide.
 */
package com.fenredex.paint.ui.slideview;

import app.ui.adapter.BaseAdapter;
import app.ui.adapter.TargetRecordAdapter;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.ui.binding.ConstraintRecyclerBinding;
import app.ui.binding.DrawTimeBinding;

import app.common.PofiUtils;
import app.common.ViewsKt;

import app.camera.event.CanvasCreatedEvent;
import app.camera.event.ColorsChangedEvent;
import app.camera.event.TargetSavedEvent;
import app.camera.event.TypedEvent;

import ui.slide.PaintSlideView;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.R;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TargetDayBean;
import com.fenredex.paint.net.data.TargetRecordBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.DrawTimeView;
import com.fenredex.paint.ui.widget.TargetProgressView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TargetPage extends PaintSlideView {
    private final BaseActivity activity;

    /**
     * Static entry point the anonymous response callbacks use to append a stat item. The order of
     * calls decides each item's child index in the container, and linkedResponseEvent relies on
     * that index.
     */
    public static final void addStatItem(TargetPage targetPage, String title, String value) {
        targetPage.inflateStatItem(title, value);
    }

    /**
     * Builds one stat row with a title and a value and appends it to the container. The row is
     * inflated with attachToRoot false, so it joins the container only through the addView call at
     * the end.
     */
    private final void inflateStatItem(String title, String value) {
        DrawTimeBinding itemBinding = DrawTimeBinding.inflate(LayoutInflater.from(getBaseActivity()), ((ConstraintRecyclerBinding) getBinding()).container, false);
        View root = itemBinding.getRoot();
        // Uses zero top padding and 8dp bottom padding, so stacked rows sit close together while
        // keeping the row's own left and right padding.
        int bottomPadding = ViewUtilsKt.dpToPxInt(8.0F, getContext());
        root.setPadding(root.getPaddingLeft(), 0, root.getPaddingRight(), bottomPadding);
        itemBinding.titleText.setText(title);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 16sp and the value below is 20sp.
        itemBinding.titleText.setTextSize(2, 16.0F);
        itemBinding.infoText.setText(value);
        itemBinding.infoText.setTextSize(2, 20.0F);
        TextView maxNum = itemBinding.maxNum;
        // The row layout is shared with other screens, so its max number, time view and ll block
        // are hidden at once with a zero duration.
        ViewUtilsKt.animateGone(maxNum, 0L, false, null);
        DrawTimeView drawTimeView = itemBinding.drawTimeView;
        ViewUtilsKt.animateGone(drawTimeView, 0L, false, null);
        LinearLayout ll = itemBinding.ll;
        ViewUtilsKt.animateGone(ll, 0L, false, null);
        Iterable<String> colorStrings = PofiUtils.getTargetViewColors();
        // Parses the palette strings into colour ints; Color.parseColor throws on a malformed
        // string. The lookups below read indices 0, 2 and 4, so the palette needs at least five
        // entries.
        ArrayList<Integer> colors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colorStrings, 10));
        for (String colorString : colorStrings) {
            colors.add(Color.parseColor(colorString));
        }
        // Each of the three stat items gets its own colour from the palette
        if (Objects.equals(title, PofiUtils.getLocalizedString(2131822033))) {
            itemBinding.infoText.setTextColor(colors.get(0).intValue());
        } else if (Objects.equals(title, PofiUtils.getLocalizedString(2131821699))) {
            itemBinding.infoText.setTextColor(colors.get(2).intValue());
        } else {
            itemBinding.infoText.setTextColor(colors.get(4).intValue());
        }
        ((ConstraintRecyclerBinding) getBinding()).container.addView(itemBinding.getRoot(), new FlexboxLayout.LayoutParams(-2, -2));
    }

    public TargetPage(BaseActivity baseActivity) {
        // Passes this page's fixed slide settings to PaintSlideView and keeps the activity for
        // getActivity.
        super(baseActivity, PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        this.activity = baseActivity;
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override
    protected ConstraintRecyclerBinding getViewBinding() {
        ConstraintRecyclerBinding inflate = ConstraintRecyclerBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }

    @Override
    public void onLayoutReady() {
        // Styles the page first, then sets up clicks, texts and backgrounds on the bound views,
        // and registers for events last before the first load. The bus handlers read the binding,
        // so it must be ready by then.
        applyTypeStyle();
        ImageView imageView = ((ConstraintRecyclerBinding) getBinding()).imageTwo;
        // imageTwo only closes the page through onBackPressed2.
        ViewsKt.setOnAvoidShakeClickListener(imageView, view -> onLayoutReady$lambda$0(this, (View) view));
        ((ConstraintRecyclerBinding) getBinding()).subtitleText.setText(new SimpleDateFormat(PofiUtils.getLocalizedString(2131821236), Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis())) + " " + getContext().getString(2131822117));
        TextView textView = ((ConstraintRecyclerBinding) getBinding()).labelThree;
        // labelThree gets a rounded ripple background: a 50% alpha white ripple over the given
        // base colour, with a 13dp corner radius.
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -14935010, ViewUtilsKt.dpToPxFloat(13.0f, getContext()));
        TextView textView2 = ((ConstraintRecyclerBinding) getBinding()).labelThree;
        ViewsKt.setOnAvoidShakeClickListener(textView2, view -> onLayoutReady$lambda$1(this, (View) view));
        final TargetPage targetPage = this;
        ((ConstraintRecyclerBinding) getBinding()).progressView.setOnClickListener(view -> onLayoutReady$lambda$2(targetPage, view));
        ((ConstraintRecyclerBinding) getBinding()).innerLayout.setBackground(ViewUtilKt.createGradientDrawableWithRadii(-14935010, new float[]{ViewUtilsKt.dpToPxFloat(20.0f, getContext()), ViewUtilsKt.dpToPxFloat(20.0f, getContext()), ViewUtilsKt.dpToPxFloat(20.0f, getContext()), ViewUtilsKt.dpToPxFloat(20.0f, getContext()), 0.0f, 0.0f, 0.0f, 0.0f}));
        TextView textView3 = ((ConstraintRecyclerBinding) getBinding()).labelTwo;
        ViewUtilKt.setRoundedRippleBackgroundRadii(textView3, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -14935010, new float[]{0.0f, 0.0f, 0.0f, 0.0f, ViewUtilsKt.dpToPxFloat(20.0f, getContext()), ViewUtilsKt.dpToPxFloat(20.0f, getContext()), ViewUtilsKt.dpToPxFloat(20.0f, getContext()), ViewUtilsKt.dpToPxFloat(20.0f, getContext())});
        TextView textView4 = ((ConstraintRecyclerBinding) getBinding()).labelTwo;
        ViewsKt.setOnAvoidShakeClickListener(textView4, view -> onLayoutReady$lambda$4(this, (View) view));
        ImageView imageView2 = ((ConstraintRecyclerBinding) getBinding()).imageThree;
        // Both imageThree and the progress view open a new TargetDaySlide, while labelTwo opens a
        // TargetPagerDialog.
        ViewsKt.setOnAvoidShakeClickListener(imageView2, view -> onLayoutReady$lambda$5(this, (View) view));
        RecyclerView recyclerView = ((ConstraintRecyclerBinding) getBinding()).recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 1 is RecyclerView.VERTICAL, so records stack top to bottom.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registration must come before the load so that a TargetSavedEvent or ColorsChangedEvent
        // posted while the page is open reaches the handlers below.
        EventBus.getDefault().register(this);
        // A mask of 1 makes the helper ignore the passed flag and use false, so the first load
        // fetches both the goal totals and the record list.
        loadTargetData$default(this, false, 1, null);
    }

    private static final Unit onLayoutReady$lambda$0(TargetPage targetPage, View view) {
        targetPage.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * Closes the page, then posts CanvasCreatedEvent and a TypedEvent to other subscribers.
     * Closing first calls onHideStart, which unregisters this page, so this page does not receive
     * its own posts.
     */
    private static final Unit onLayoutReady$lambda$1(TargetPage targetPage, View view) {
        targetPage.onBackPressed2();
        EventBus.getDefault().post(new CanvasCreatedEvent());
        EventBus.getDefault().post(new TypedEvent(null, 1, null));
        return Unit.INSTANCE;
    }

    private static final void onLayoutReady$lambda$2(TargetPage targetPage, View view) {
        new TargetDaySlide(targetPage.getBaseActivity(), null).show2();
    }

    private static final Unit onLayoutReady$lambda$4(TargetPage targetPage, View view) {
        new TargetPagerDialog(targetPage.getBaseActivity(), null).show2();
        return Unit.INSTANCE;
    }

    private static final Unit onLayoutReady$lambda$5(TargetPage targetPage, View view) {
        new TargetDaySlide(targetPage.getBaseActivity(), null).show2();
        return Unit.INSTANCE;
    }

    @Subscribe
    public final void linkedResponseEvent(ColorsChangedEvent targetColorsEvent) {
        ((ConstraintRecyclerBinding) getBinding()).progressView.setColors(targetColorsEvent.getColors());
        ViewGroup linearLayout = ((ConstraintRecyclerBinding) getBinding()).container;
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        TextView textView = (TextView) childAt.findViewById(R.id.info_text);
                        textView.setTextColor(Color.parseColor(targetColorsEvent.getColors().get(4)));
                    }
                } else {
                    TextView textView2 = (TextView) childAt.findViewById(R.id.info_text);
                    textView2.setTextColor(Color.parseColor(targetColorsEvent.getColors().get(2)));
                }
            } else {
                TextView textView3 = (TextView) childAt.findViewById(R.id.info_text);
                textView3.setTextColor(Color.parseColor(targetColorsEvent.getColors().get(0)));
            }
        }
    }

    @Subscribe
    public final void refreshTargetDataEvent(TargetSavedEvent targetDataRefreshEvent) {
        // Passing true refreshes only the totals and stat items after a save. The record list
        // keeps its current adapter.
        loadTargetData(true);
    }

    @Override
    public void onShown() {
    }

    // progressOnly skips reloading the record list
    private final void loadTargetData(boolean progressOnly) {
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND. Milliseconds are not
        // reset, so the divide and multiply by 1000 drops them to land exactly on local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        long timeInMillis = (calendar.getTimeInMillis() / 1000) * 1000;
        // The end of the window is midnight plus 86,400,000 ms, so the queries cover one calendar
        // day as the device sees it.
        long millis = TimeUnit.DAYS.toMillis(1L) + timeInMillis;
        // The goal query and the record query below are both sent right away. Nothing orders their
        // responses, and each one updates its own views.
        PaintApi.holder.getInstance().queryGoalDay(timeInMillis, millis, new ResponseCallback(TargetDayBean.class, false, 2, null) {
            @Override
            public void onSuccess(GlobalBean globalBean) {
                onResponse((TargetDayBean) globalBean);
            }

            public void onResponse(TargetDayBean targetDayBean) {
                Object obj;
                super.onSuccess(targetDayBean);
                String typeMinutesValue = "0";
                Collection dayData = targetDayBean.getData();
                // On an empty or null list, obj stays null. The progress view then keeps its
                // previous values, and every stat item falls back to its zero or default text.
                if (dayData != null && !dayData.isEmpty()) {
                    obj = targetDayBean.getData().get(0);
                    int i = 0;
                    // Sum all of today's entries into the first one
                    for (Object obj2 : targetDayBean.getData()) {
                        int i2 = i + 1;
                        TargetDayBean.TargetDayData targetDayData = (TargetDayBean.TargetDayData) obj2;
                        // Index 0 is the accumulator itself, so it is skipped. For example,
                        // entries with strokes 10 and 5 leave the first entry at 15. The goal
                        // fields are not summed, so the first entry's goals stand for the whole
                        // day.
                        if (i > 0) {
                            TargetDayBean.TargetDayData targetDayData2 = (TargetDayBean.TargetDayData) obj;
                            targetDayData2.setStrokes(targetDayData2.getStrokes() + targetDayData.getStrokes());
                            targetDayData2.setTargetMin(targetDayData2.getTargetMin() + targetDayData.getTargetMin());
                            targetDayData2.setTypeMin(targetDayData2.getTypeMin() + targetDayData.getTypeMin());
                        }
                        i = i2;
                    }
                    TargetProgressView progressView = ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).progressView;
                    TargetDayBean.TargetDayData targetDayData3 = (TargetDayBean.TargetDayData) obj;
                    // Each bar is a float percentage of its goal. For example, 30 strokes against
                    // a goal of 120 gives 25.0. Values above the goal give more than 100.
                    progressView.setProgress((targetDayData3.getStrokes() * 100.0f) / targetDayData3.getGoalStrokes(), (targetDayData3.getTargetMin() * 100.0f) / targetDayData3.getGoalTargetMin(), (targetDayData3.getTypeMin() * 100.0f) / targetDayData3.getGoalTypeMin(), true);
                } else {
                    obj = null;
                }
                ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).container.removeAllViews();
                TargetPage targetPage = TargetPage.this;
                String localizedString = PofiUtils.getLocalizedString(2131822033);
                String localizedString2 = PofiUtils.getLocalizedString(2131821912);
                String strokesValue = "0";
                if (obj != null) {
                    TargetDayBean.TargetDayData targetDayData4 = (TargetDayBean.TargetDayData) obj;
                    // The value is text such as "15/100 " with a trailing space, passed as the
                    // single argument of the localized format string.
                    strokesValue = targetDayData4.getStrokes() + "/" + targetDayData4.getGoalStrokes() + " ";
                }
                String format = String.format(localizedString2, Arrays.copyOf(new Object[]{strokesValue}, 1));
                TargetPage.addStatItem(targetPage, localizedString, format);
                TargetPage targetPage2 = TargetPage.this;
                String localizedString3 = PofiUtils.getLocalizedString(2131821699);
                String localizedString4 = PofiUtils.getLocalizedString(2131821914);
                String minutesValue = "0";
                if (obj != null) {
                    TargetDayBean.TargetDayData targetDayData5 = (TargetDayBean.TargetDayData) obj;
                    minutesValue = targetDayData5.getTargetMin() + "/" + targetDayData5.getGoalTargetMin() + " ";
                }
                String format2 = String.format(localizedString4, Arrays.copyOf(new Object[]{minutesValue}, 1));
                TargetPage.addStatItem(targetPage2, localizedString3, format2);
                TargetPage targetPage3 = TargetPage.this;
                String typeTitle;
                if (obj != null) {
                    TargetDayBean.TargetDayData targetDayData6 = (TargetDayBean.TargetDayData) obj;
                    // A nonzero goal type wraps the type name in a localized format. A zero type
                    // shows the name as it is, and no data at all shows a fixed localized title.
                    if (targetDayData6.getGoalType() != 0) {
                        typeTitle = String.format(PofiUtils.getLocalizedString(2131821116), Arrays.copyOf(new Object[]{targetDayData6.getTypeName()}, 1));
                    } else {
                        typeTitle = targetDayData6.getTypeName();
                    }
                } else {
                    typeTitle = PofiUtils.getLocalizedString(2131821115);
                }
                String localizedString6 = PofiUtils.getLocalizedString(2131821914);
                if (obj != null) {
                    TargetDayBean.TargetDayData targetDayData7 = (TargetDayBean.TargetDayData) obj;
                    typeMinutesValue = targetDayData7.getTypeMin() + "/" + targetDayData7.getGoalTypeMin() + " ";
                }
                String format4 = String.format(localizedString6, Arrays.copyOf(new Object[]{typeMinutesValue}, 1));
                TargetPage.addStatItem(targetPage3, typeTitle, format4);
                // When the day has no data, this block is skipped, so imageOne and labelThree keep
                // whatever visibility they had before.
                if (obj != null) {
                    TargetDayBean.TargetDayData targetDayData8 = (TargetDayBean.TargetDayData) obj;
                    // The image and labelThree are shown if any of the three goals is still short.
                    // Otherwise they are hidden.
                    if (targetDayData8.getStrokes() < targetDayData8.getGoalStrokes() || targetDayData8.getTargetMin() < targetDayData8.getGoalTargetMin() || targetDayData8.getTypeMin() < targetDayData8.getGoalTypeMin()) {
                        ImageView imageView = ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).imageOne;
                        ViewUtilsKt.animateVisible(imageView, 0L, null, false, null);
                        TextView textView = ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).labelThree;
                        ViewUtilsKt.animateVisible(textView, 0L, null, false, null);
                    } else {
                        ImageView imageView = ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).imageOne;
                        ViewUtilsKt.animateGone(imageView, 0L, false, null);
                        TextView textView = ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).labelThree;
                        ViewUtilsKt.animateGone(textView, 0L, false, null);
                    }
                }
            }
        });
        // A refresh triggered by a save stops here, so the record query runs only on the full load
        // from onLayoutReady.
        if (progressOnly) {
            return;
        }
        PaintApi.holder.getInstance().getGoalDrawQuery(timeInMillis, millis, new ResponseCallback(TargetRecordBean.class, false, 2, null) {
            @Override
            public void onError(String str) {
                super.onError(str);
            }

            @Override
            public void onSuccess(GlobalBean globalBean) {
                onResponse((TargetRecordBean) globalBean);
            }

            public void onResponse(TargetRecordBean targetRecordBean) {
                super.onSuccess(targetRecordBean);
                Collection recordData = targetRecordBean.getData();
                // A null or empty record list changes nothing, and any previously set adapter
                // stays in place.
                if (recordData != null && !recordData.isEmpty()) {
                    Iterable<TargetRecordBean.TargetRecordData> data = targetRecordBean.getData();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : data) {
                        // Only records whose show flag equals 1 are listed. If none qualify, the
                        // list is left untouched.
                        if (((TargetRecordBean.TargetRecordData) obj).getShow() == 1) {
                            arrayList.add(obj);
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        RecyclerView recyclerView = ((ConstraintRecyclerBinding) TargetPage.this.getBinding()).recyclerView;
                        Context context = TargetPage.this.getContext();
                        // A fresh adapter is built each time, with false as its second argument.
                        // The filtered records are copied into an array and passed as its items.
                        BaseAdapter adapter = new TargetRecordAdapter(context, false);
                        TargetRecordBean.TargetRecordData[] items = (TargetRecordBean.TargetRecordData[]) arrayList.toArray(new TargetRecordBean.TargetRecordData[0]);
                        adapter.setItems(Arrays.copyOf(items, items.length));
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    static void loadTargetData$default(TargetPage targetPage, boolean progressOnly, int mask, Object marker) {
        // Bit 1 of the mask selects the default. With mask 1 the call loads with progressOnly
        // false no matter what was passed, and with mask 0 the given flag is used.
        targetPage.loadTargetData((mask & 1) != 0 ? false : progressOnly);
    }

    @Override
    public void onHideStart() {
        // Unregisters after the superclass's hide handling. This pairs with the register in
        // onLayoutReady, so a page shown again must pass through onLayoutReady again to receive
        // events.
        super.onHideStart();
        EventBus.getDefault().unregister(this);
    }
}
