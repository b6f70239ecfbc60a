/*
 * Shows a three-page slide-up pager for a daily target: stroke number, paint time and a third
 * value stored as customer, one SetDailyTargetFragment per page. Every page gets the same
 * TargetPagerListener, which advances the pager and returns the dialog's single
 * SetDailyTargetData, so a change made through its setters is visible to all pages. On each show
 * the daily target is fetched, its non-null fields overwrite the defaults, and only then is the
 * adapter attached. Swiping is disabled, so pages change only through next(), which on the last
 * page runs the optional completion callback and closes the panel.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function0;

import app.common.GsonHolder;
import app.common.PofiUtils;
import app.home.SetDailyTargetFragment;

import app.ui.binding.PagerLayoutBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenredex.paint.net.data.DailyTargetBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class TargetPagerDialog extends PaintSlideView<PagerLayoutBinding> {

    /**
     * Passed to each page under the "type" bundle key to tell it which category it belongs to.
     */
    public enum TargetCategory {
        STROKE_NUMBER,
        PAINT_TIME,
        CUSTOMER
    }

    /**
     * Mutable holder for the target values and a colour list; equals, hashCode and toString all
     * cover the same five fields.
     */
    public static final class SetDailyTargetData {

        public SetDailyTargetData(final int strokeNumber, final int paintTime, final int customer, final int targetType, final @NonNull ArrayList<String> color) {
            this.strokeNumber = strokeNumber;
            this.paintTime = paintTime;
            this.customer = customer;
            this.targetType = targetType;
            this.color = color;
        }

        private int strokeNumber;
        private int paintTime;
        private int customer;
        private int targetType;

        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        private @NonNull ArrayList<String> color;

        public @NonNull ArrayList<String> getColor() {
            return color;
        }

        public void setColor(@NonNull ArrayList<String> color) {
            this.color = color;
        }

        public int getPaintTime() {
            return paintTime;
        }

        public int getCustomer() {
            return customer;
        }

        public int getStrokeNumber() {
            return strokeNumber;
        }

        public void setCustomer(int customer) {
            this.customer = customer;
        }

        public void setPaintTime(int paintTime) {
            this.paintTime = paintTime;
        }

        public void setStrokeNumber(int strokeNumber) {
            this.strokeNumber = strokeNumber;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof SetDailyTargetData))
                return false;
            final SetDailyTargetData other = (SetDailyTargetData) o;
            return strokeNumber == other.strokeNumber
                    && paintTime == other.paintTime
                    && customer == other.customer
                    && targetType == other.targetType
                    && Intrinsics.areEqual(color, other.color);
        }

        @Override
        public int hashCode() {
            // Standard multiply-by-31 fold in field order, wrapping on overflow. For example, with
            // all ints 0 the result is color.hashCode(), and strokeNumber 1 alone adds 31^4 =
            // 923521.
            return (((Integer.hashCode(strokeNumber) * 31 + Integer.hashCode(paintTime)) * 31 + Integer.hashCode(customer)) * 31
                    + Integer.hashCode(targetType)) * 31 + color.hashCode();
        }

        @Override
        public String toString() {
            return "SetDailyTargetData(strokeNumber=" + strokeNumber + ", paintTime=" + paintTime + ", customer=" + customer + ", targetType=" + targetType
                    + ", color=" + color + ")";
        }
    }

    /**
     * Contract between the dialog and its pages: next() moves on or finishes, and getData()
     * returns the shared settings.
     */
    public interface PageListener {
        void next();
        SetDailyTargetData getData();
    }

    /**
     * An inner class, so it reads the dialog's fragments list and hands out those prebuilt
     * instances instead of making new ones.
     */
    public final class TargetPagerAdapter extends FragmentStateAdapter {

        public TargetPagerAdapter(final @NonNull FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public @NonNull Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is each fragment's hash code, and containsItem checks the same ids, as
            // ViewPager2 needs when ids are overridden. FragmentStateAdapter tags each fragment
            // "f" plus this id.
            return fragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (Fragment fragment : fragments) {
                if (fragment.hashCode() == itemId)
                    return true;
            }
            return false;
        }
    }

    /**
     * Defaults until fetched data arrives: 100 strokes, paint time 30, customer 30, target type 0
     * and six colour strings. applyTargetData replaces the colours only with another list of
     * exactly six.
     */
    private final @NonNull TargetPagerDialog.SetDailyTargetData settings = new SetDailyTargetData(100, 30, 30, 0, new ArrayList(Arrays.asList("#0044D2", "#00B7E3",   "#006ED2", "#00B7E3",   "#0097D2", "#00B7E3")));

    /**
     * Static nested listener that holds the dialog explicitly; supplier is the optional completion
     * callback passed to the constructor.
     */
    private static final class TargetPagerListener implements TargetPagerDialog.PageListener {

        TargetPagerListener(@NonNull TargetPagerDialog activity, final @Nullable Function0 complete) {
            this.dialog = activity;
            this.supplier = complete;
        }

        final @NonNull TargetPagerDialog dialog;
        final @Nullable Function0 supplier;

        @Override
        public void next() {
            // Index 2 is the third and last page. From page 0 or 1 the pager moves one page on;
            // from page 2 the callback runs, if present, before the panel closes.
            if (dialog.getBinding().pager.getCurrentItem() >= 2) {
                if (supplier != null)
                    supplier.invoke();
                dialog.onBackPressed2();
            } else {
                dialog.getBinding().pager.setCurrentItem(dialog.getBinding().pager.getCurrentItem() + 1);
            }
        }
        @Override
        public @NonNull SetDailyTargetData getData() {
            return dialog.settings;
        }
    }

    private final @NonNull Lazy<TargetPagerListener> listener;
    private final @NonNull ArrayList<Fragment> fragments;

    private final @NonNull BaseActivity activity;

    public final @NonNull BaseActivity getActivity() {
        return activity;
    }

    public TargetPagerDialog(final @NonNull BaseActivity activity) {
        this(activity, null);
    }

    public TargetPagerDialog(final @NonNull BaseActivity activity, final @Nullable Function0 complete) {
        super(activity, SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        this.activity = activity;
        // Though lazy, the listener is created in this constructor by the first getValue call
        // below, and that one instance goes to all three pages.
        this.listener = LazyKt.lazy(() -> new TargetPagerListener(this, complete));
        // Each page gets its category as the "type" argument. The list order below fixes page
        // order, which next() relies on to treat index 2 as the last page.
        final SetDailyTargetFragment strokeNumberFragment = new SetDailyTargetFragment();
        {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("type", TargetCategory.STROKE_NUMBER);
            strokeNumberFragment.setArguments(bundle);
            strokeNumberFragment.setPresenter(listener.getValue());
        }
        final SetDailyTargetFragment paintTimeFragment = new SetDailyTargetFragment();
        {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("type", TargetCategory.PAINT_TIME);
            paintTimeFragment.setArguments(bundle);
            paintTimeFragment.setPresenter(listener.getValue());
        }
        final SetDailyTargetFragment customerFragment = new SetDailyTargetFragment();
        {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("type", TargetCategory.CUSTOMER);
            customerFragment.setArguments(bundle);
            customerFragment.setPresenter(listener.getValue());
        }

        this.fragments = CollectionsKt.arrayListOf(strokeNumberFragment, paintTimeFragment, customerFragment);
    }

    @Override
    protected @NonNull PagerLayoutBinding getViewBinding() {
        return PagerLayoutBinding.inflate(LayoutInflater.from(getContext()));
    }



    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        getBinding().getRoot().setBackground(getBgDrawable());
        getBinding().content.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(Color.WHITE, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        // A tap on the pager frame closes the panel.
        getBinding().pagerFrame.setOnClickListener(this::onCloseClick);
        // With swiping off, only next() changes the page.
        getBinding().pager.setUserInputEnabled(false);
    }

    private void onCloseClick(final View v) {
        onBackPressed2();
    }

    @Override
    public void resetTranslateY() {
        // Removes the page fragments by the "f" plus hash code tags FragmentStateAdapter gave
        // them, matching the ids from getItemId.
        removeFragmentsByTag(fragments.stream().map(fragment -> "f" + fragment.hashCode()).toArray(String[]::new));
    }

    @Override
    public void onShown() {
        // Fetches the daily target each time the panel is shown and applies the result in the
        // callback.
        PofiUtils.fetchDailyTarget(dailyTargetData -> applyTargetData((DailyTargetBean.DailyTargetData) dailyTargetData));
    }

    /**
     * Overwrites only the fields the fetched data carries. For example, strokes 200 with all else
     * null sets strokeNumber to 200 and keeps the other defaults. typeMin maps to customer and
     * targetMin to paintTime.
     */
    private Unit applyTargetData(final @Nullable DailyTargetBean.DailyTargetData dailyTargetData) {
        if (dailyTargetData != null) {
            if (dailyTargetData.getType() != null)
                settings.setTargetType(dailyTargetData.getType().intValue());
            if (dailyTargetData.getStrokes() != null)
                settings.setStrokeNumber(dailyTargetData.getStrokes().intValue());
            if (dailyTargetData.getTypeMin() != null)
                settings.setCustomer(dailyTargetData.getTypeMin().intValue());
            if (dailyTargetData.getTargetMin() != null)
                settings.setPaintTime(dailyTargetData.getTargetMin().intValue());
        }
        ArrayList color;
        try {
            // With null data Gson gets a null string and returns null. Malformed JSON throws and
            // becomes an empty list, so in both cases the default colours stay.
            color = (ArrayList) GsonHolder.Companion.getGson().fromJson(dailyTargetData != null ? dailyTargetData.getColor() : null, new StringListTypeToken().getRawType());
        } catch (Exception e) {
            color = new ArrayList();
        }

        // A list of any other length is ignored; for example, five parsed colours leave the six
        // defaults in place.
        if (color != null && color.size() == 6)
            settings.setColor(color);

        // Attached only after settings are updated, so they already hold the fetched values when
        // pages are created. Each show installs a fresh adapter over the same fragment instances.
        getBinding().pager.setAdapter(new TargetPagerAdapter(getBaseActivity()));
        return Unit.INSTANCE;
    }
}
