/*
 * Hosts the login flow in a sliding panel: a ViewPager2 with a login page and an account-input
 * page, mirrored by a two-tab TabLayout. The constructor builds both fragments once and hooks
 * their callbacks, so either page can switch tabs and move the shared header views. The pager
 * adapter always hands back those same instances. While shown, the panel is registered with
 * EventBus; a CLOSE LinkedRespEvent runs afterLoginAction if the user is logged in and then closes
 * the panel. Hiding unregisters, hides the keyboard and removes the pager's fragments by tag.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function0;

import app.ui.binding.TabPagerBinding;
import app.common.PofiUtils;
import app.camera.event.CloseAction;
import app.camera.event.LinkedRespEvent;
import app.home.AccountInputFragment;
import app.home.LoginFragment;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import ui.slide.PaintSlideView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class TabbedDialog extends PaintSlideView {
    private final BaseActivity activity;
    /**
     * Optional callback run on a CLOSE event only when the user is logged in; when null, nothing
     * extra runs.
     */
    private Function0 afterLoginAction;
    /**
     * Holds the two pages in tab order, login first; the adapter, tab labels and onHideStart all
     * index or iterate it.
     */
    private final ArrayList<Fragment> fragments;

    /**
     * Serves the pre-built fragments instead of creating new ones.
     */
    public final class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            Object fragment = TabbedDialog.this.fragments.get(position);
            return (Fragment) fragment;
        }

        @Override
        public int getItemCount() {
            return TabbedDialog.this.fragments.size();
        }

        /**
         * Item ids are fragment hash codes, and containsItem scans the same list, so the two
         * agree. The id also becomes the fragment tag rebuilt in onHideStart.
         */
        @Override
        public long getItemId(int position) {
            return ((Fragment) TabbedDialog.this.fragments.get(position)).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (Fragment fragment : TabbedDialog.this.fragments) {
                if (fragment.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final void onLayoutReady$lambda$2(TabbedDialog tabbedDialog, View view) {
        tabbedDialog.onBackPressed2();
    }

    private static final void onLayoutReady$lambda$3(TabbedDialog tabbedDialog, View view) {
        tabbedDialog.onBackPressed2();
    }

    /**
     * Builds each tab's label: position 0 gets one localized title and every other position the
     * second. Labels start dimmed, and the selection listener brightens the active one.
     */
    private static final void onLayoutReady$lambda$4(TabbedDialog tabbedDialog, TabLayout.Tab tab, int position) {
        TextView textView = new TextView(tabbedDialog.getContext());
        textView.setTextSize(2, 14.0f);
        textView.setTextColor(ColorKt.withAlpha(-1, 0.55f));
        if (position == 0) {
            textView.setText(PofiUtils.getLocalizedString(2131821394));
        } else {
            textView.setText(PofiUtils.getLocalizedString(2131821879));
        }
        textView.setGravity(17);
        tab.setCustomView(textView);
    }

    /**
     * Tab switch requested by the login page; an index at or past the tab count is ignored.
     */
    private static final Unit onLayoutReady$lambda$6(TabbedDialog tabbedDialog, int position) {
        if (position < ((TabPagerBinding) tabbedDialog.getBinding()).tabLayout.getTabCount()) {
            ((TabPagerBinding) tabbedDialog.getBinding()).tabLayout.selectTab(((TabPagerBinding) tabbedDialog.getBinding()).tabLayout.getTabAt(position));
        }
        return Unit.INSTANCE;
    }

    /**
     * Vertical offset from the login page, applied to the right icon, pager frame and header only
     * while page 0 is current, so the hidden page cannot move them.
     */
    private static final Unit onLayoutReady$lambda$7(TabbedDialog tabbedDialog, float offset) {
        if (((TabPagerBinding) tabbedDialog.getBinding()).viewPager.getCurrentItem() == 0) {
            ((TabPagerBinding) tabbedDialog.getBinding()).rightIcon.setTranslationY(offset);
            ((TabPagerBinding) tabbedDialog.getBinding()).pagerFrame.setTranslationY(offset);
            View view = ((TabPagerBinding) tabbedDialog.getBinding()).headerFrame;
            if (view != null) {
                view.setTranslationY(offset);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The same bounds-checked tab switch, requested by the account-input page.
     */
    private static final Unit onLayoutReady$lambda$9(final TabbedDialog tabbedDialog, int position) {
        if (position < ((TabPagerBinding) tabbedDialog.getBinding()).tabLayout.getTabCount()) {
            ((TabPagerBinding) tabbedDialog.getBinding()).tabLayout.selectTab(((TabPagerBinding) tabbedDialog.getBinding()).tabLayout.getTabAt(position));
        }
        return Unit.INSTANCE;
    }

    /**
     * Offset from the account-input page, applied only while page 1 is current.
     */
    private static final Unit onLayoutReady$lambda$10(TabbedDialog tabbedDialog, float offset) {
        if (((TabPagerBinding) tabbedDialog.getBinding()).viewPager.getCurrentItem() == 1) {
            ((TabPagerBinding) tabbedDialog.getBinding()).rightIcon.setTranslationY(offset);
            ((TabPagerBinding) tabbedDialog.getBinding()).pagerFrame.setTranslationY(offset);
            View view = ((TabPagerBinding) tabbedDialog.getBinding()).headerFrame;
            if (view != null) {
                view.setTranslationY(offset);
            }
        }
        return Unit.INSTANCE;
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final Function0 getAfterLoginAction() {
        return this.afterLoginAction;
    }

    /**
     * Delivered only while registered, between onShowStart and onHideStart. Any action other than
     * CLOSE is ignored. On CLOSE the panel closes whether or not the user is logged in, and
     * afterLoginAction runs first only when they are.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void linkedResponseEvent(LinkedRespEvent linkedRespEvent) {
        if (linkedRespEvent.getAction() == CloseAction.CLOSE) {
            Context context = getContext();
            if (PofiUtils.isLoggedIn(context)) {
                Function0 action = this.afterLoginAction;
                if (action != null) {
                    action.invoke();
                }
            }
            onBackPressed2();
        }
    }

    public final void setAfterLoginAction(Function0 action) {
        this.afterLoginAction = action;
    }

    @Override
    protected TabPagerBinding getViewBinding() {
        TabPagerBinding inflate = TabPagerBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }

    /**
     * Tablets use the normal slide type and phones the activity type; the fourth argument follows
     * isTablet. Both fragments and their callbacks are set up here, before onLayoutReady attaches
     * the pager.
     */
    public TabbedDialog(BaseActivity baseActivity) {
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.NORMAL : PaintSlideView.SlideType.ACTIVITY, -1, PofiUtils.isTablet(), true);
        this.activity = baseActivity;
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setSliderCallback(value -> onLayoutReady$lambda$6(this, ((Integer) value).intValue()));
        loginFragment.setOffsetCallback(value -> onLayoutReady$lambda$7(this, (Float) value));
        AccountInputFragment accountInputFragment = new AccountInputFragment();
        accountInputFragment.setLoadingCallback(value -> onLayoutReady$lambda$9(this, (Integer) value));
        accountInputFragment.setProgressCallback(value -> onLayoutReady$lambda$10(this, (Float) value));
        this.fragments = CollectionsKt.arrayListOf(new Fragment[]{loginFragment, accountInputFragment});
    }

    @Override
    public void onLayoutReady() {
        // Tablets get the shared background drawable, phones the type's standard styling.
        if (isTablet()) {
            ((TabPagerBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        } else {
            applyTypeStyle();
        }
        View view = ((TabPagerBinding) getBinding()).topDivider;
        if (view != null) {
            view.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View view2 = ((TabPagerBinding) getBinding()).headerFrame;
        if (view2 != null) {
            view2.setOnClickListener(clicked -> onLayoutReady$lambda$2(this, clicked));
        }
        View view3 = ((TabPagerBinding) getBinding()).leftIcon;
        if (view3 != null) {
            view3.setOnClickListener(clicked -> onLayoutReady$lambda$3(this, clicked));
        }
        ((TabPagerBinding) getBinding()).pagerFrame.setBackground(ViewUtilKt.createRoundedGradient(-13421773, ViewUtilsKt.dpToPxFloat(17.0f, getContext())));
        ((TabPagerBinding) getBinding()).tabLayout.setTabRippleColor(null);
        ((TabPagerBinding) getBinding()).viewPager.setOffscreenPageLimit(2);
        ((TabPagerBinding) getBinding()).viewPager.setAdapter(new TabPagerAdapter(this.activity));
        // attach builds one tab per adapter item and calls the label builder for each.
        new TabLayoutMediator(((TabPagerBinding) getBinding()).tabLayout, ((TabPagerBinding) getBinding()).viewPager,
                (tab, position) -> onLayoutReady$lambda$4(this, tab, position)).attach();
        ((TabPagerBinding) getBinding()).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // The keyboard is hidden on every tab switch. Tabs without a TextView label are
            // skipped; selected labels go to full opacity and unselected ones back to 55% alpha.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView;
                customView = tab != null ? tab.getCustomView() : null;
                ViewUtilsKt.hideKeyboardForWindow(TabbedDialog.this.activity, TabbedDialog.this.activity.getWindow());
                if (customView == null || !(customView instanceof TextView)) {
                    return;
                }
                ((TextView) customView).setTextColor(-1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView;
                customView = tab != null ? tab.getCustomView() : null;
                if (customView == null || !(customView instanceof TextView)) {
                    return;
                }
                ((TextView) customView).setTextColor(ColorKt.withAlpha(-1, 0.55F));
            }
        });
        // Any selection made while attach built the tabs happened before the listener existed, so
        // the first tab's label is brightened here by hand.
        TabLayout.Tab firstTab = ((TabPagerBinding) getBinding()).tabLayout.getTabAt(0);
        View customView = firstTab != null ? firstTab.getCustomView() : null;
        if (customView == null || !(customView instanceof TextView)) {
            return;
        }
        ((TextView) customView).setTextColor(-1);
    }

    /**
     * After unregistering, events are no longer delivered. Each page is then removed by the tag
     * the pager gave it: "f" followed by its item id, so a hash code of 12345 gives "f12345".
     */
    @Override
    public void onHideStart() {
        super.onHideStart();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        Activity activity = this.activity;
        ViewUtilsKt.hideKeyboardForWindow(activity, activity.getWindow());
        Iterable fragments = this.fragments;
        // The size is only a capacity hint; the list ends up with one tag per fragment.
        Collection tags = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));
        Iterator it = fragments.iterator();
        // Tags under which the pager adapter added its fragments
        while (it.hasNext()) {
            tags.add("f" + (long) ((Fragment) it.next()).hashCode());
        }
        String[] array = (String[]) tags.toArray(new String[0]);
        removeFragmentsByTag(Arrays.copyOf(array, array.length));
    }

    /**
     * This registration pairs with the unregister in onHideStart, so show and hide need to
     * alternate.
     */
    @Override
    public void onShowStart() {
        super.onShowStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
}
