/*
 * Wraps a TabLayout from a lazily inflated binding with a category icon next to it and reports
 * events through Kotlin function objects. addTab and addTabs build tabs, each with a custom view
 * that holds a title text and a small indicator. The listener installed in init dims unselected
 * titles, whitens the selected one and then recomputes which per-tab icon children are visible.
 * The binding is attached as this view's child only outside edit mode. Callbacks are read when
 * each event fires, so setting them late still takes effect.
 */
package com.fenredex.paint.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;

import app.ui.binding.TabsBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

public final class CategoryTabView extends FrameLayout {
    /**
     * All three callbacks are optional; while one is null, its event is ignored.
     */
    private Function0 tabSelectedListener;
    private Function0 tabReselectedListener;
    private Function0 categoryIconClickListener;
    private final Lazy bindingLazy;

    public CategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before init, which reaches the binding through getTabLayout.
        this.bindingLazy = LazyKt.lazy(() -> createBinding(CategoryTabView.this));
        init(context, attrs);
    }

    /**
     * Hides (INVISIBLE, keeping layout space) the child with that id on the selected tab, the tab
     * before it and the last tab, and shows it on every other tab. Example: 5 tabs with tab 2
     * selected hide it on tabs 1, 2 and 4. With nothing selected (position -1), only the last tab
     * hides it.
     */
    private void updateTabIcons() {
        TabsBinding binding = getBinding();
        int selectedPosition = getSelectedTabPosition();
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View customView = tab != null ? tab.getCustomView() : null;
            View iconView = customView != null ? customView.findViewById(2131297977) : null;
            if (!(i == selectedPosition || i == selectedPosition - 1 || i == binding.tabLayout.getTabCount() - 1)) {
                if (iconView != null) {
                    iconView.setVisibility(0);
                }
            } else if (iconView != null) {
                iconView.setVisibility(4);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Runs before the edit-mode check, so the binding is inflated in the layout editor as
        // well, though not added as a child.
        getTabLayout().setTabRippleColor(null);
        if (!isInEditMode()) {
            addView(getBinding().getRoot());

            GradientDrawable indicatorBg =  ViewUtilKt.createRoundedGradient(
                    -10855841, ViewUtilsKt.dpToPxFloat(16F, context));

            // Only the 28dp height is fixed; a width of -1 gives the drawable no intrinsic width.
            indicatorBg.setSize(-1, ViewUtilsKt.dpToPxInt(28F, context));
            getBinding().tabLayout.setSelectedTabIndicator(indicatorBg);

            getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView;
                    View e = tab.getCustomView();
                    // Unselected titles turn white at half alpha.
                    if (e != null && (textView = (TextView) e.findViewById(2131297890)) != null) {
                        textView.setTextColor(ColorKt.withAlpha(Color.WHITE, 0.5F));
                    }
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView textView;
                    // The external callback runs first, before the title colour and icon
                    // visibility change.
                    Function0 tabSelectedListener = CategoryTabView.this.getOnTabSelectedListener();
                    if (tabSelectedListener != null) {
                        tabSelectedListener.invoke();
                    }
                    View e = tab.getCustomView();
                    if (e != null && (textView = (TextView) e.findViewById(2131297890)) != null) {
                        textView.setTextColor(Color.WHITE);
                    }
                    CategoryTabView.this.updateTabIcons();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // selectTab in this class returns early for the current position, so it never
                    // triggers this callback.
                    Function0 tabReselectedListener = CategoryTabView.this.getOnTabReselectedListener();
                    if (tabReselectedListener != null) {
                        tabReselectedListener.invoke();
                    }
                }
            });
            getBinding().iconView.setOnClickListener(view -> {
                onCategoryIconClick(CategoryTabView.this, view);
            });
        }
    }

    /**
     * Reads the field at click time, so a listener set after init still runs.
     */
    private static final void onCategoryIconClick(CategoryTabView this$0, View view) {
        Function0 mVoid = this$0.categoryIconClickListener;
        if (mVoid != null) {
            mVoid.invoke();
        }
    }

    private  TabsBinding getBinding() {
        return (TabsBinding) this.bindingLazy.getValue();
    }

    private static  TabsBinding createBinding(CategoryTabView this$0) {
        return TabsBinding.inflate(LayoutInflater.from(this$0.getContext()));
    }

    public final TabLayout.Tab addTab(String title, int mode, boolean selectTab) {
        TabLayout.Tab tab = getBinding().tabLayout.newTab();
        // Inflated against tab.view without attaching it, so it gets layout params from that
        // parent.
        View tabView = LayoutInflater.from(getContext()).inflate(2131493229, tab.view, false);
        TextView textView = (TextView) tabView.findViewById(2131297890);
        View indicatorView = tabView.findViewById(2131297981);

        GradientDrawable selectedBg = ViewUtilKt.createRoundedGradient(
                ColorKt.withAlpha(Color.WHITE, 0.55F), ViewUtilsKt.dpToPxFloat(2.0f, getContext()));

        indicatorView.setBackground(selectedBg);

        // The indicator shows only when selectTab is true, and no other method here changes it.
        ViewUtilsKt.toggleVisibilityGone(indicatorView, selectTab, 0L);

        textView.setText(title);

        // Mode 1 is TabLayout.MODE_FIXED and gravity 0 is GRAVITY_FILL; the title receives the tab
        // view's own params object with width MATCH_PARENT.
        if (getBinding().tabLayout.getTabMode() == 1) {
            getBinding().tabLayout.setTabGravity(0);
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            layoutParams.width = -1;
            textView.setLayoutParams(layoutParams);
        }
        tab.setCustomView(tabView);
        // Adding to an empty TabLayout selects the tab, which fires the selected callback; each
        // added tab then refreshes icon visibility.
        getBinding().tabLayout.addTab(tab);
        updateTabIcons();
        return tab;
    }

    public final void clearTabs() {
        // Icon visibility is not recomputed here; the next addTab does that.
        getBinding().tabLayout.removeAllTabs();
    }

    public final void selectTab(int position, boolean smoothScroll) {
        // The early return for the current position means no reselect callback fires.
        if (position == getBinding().tabLayout.getSelectedTabPosition()) {
            return;
        }
        if (smoothScroll) {
            getBinding().tabLayout.selectTab(getBinding().tabLayout.getTabAt(position));
        } else {
            // Selects without animating the indicator, then jumps the strip and indicator straight
            // to the position.
            getBinding().tabLayout.selectTab(getBinding().tabLayout.getTabAt(position), false);
            getBinding().tabLayout.setScrollPosition(position, 0.0f, true);
        }
    }

    /**
     * Defaults for each set mask bit: selectFirst false and configBlock null.
     */
    public static void addTabs$default(CategoryTabView categoryTabView, String[] titles, boolean selectFirst, Function2 configBlock, int mask, Object marker) {
        if ((mask & 2) != 0) {
            selectFirst = false;
        }
        if ((mask & 4) != 0) {
            configBlock = null;
        }
        categoryTabView.addTabs(titles, selectFirst, configBlock);
    }

    public final void addTabs(String[] titles, boolean selectFirst, Function2 configBlock) {
        int i = 0;
        // Every tab passes mode 1, and only index 0 can be created selected; configBlock then gets
        // the tab and its zero-based index.
        for (String str : titles) {
            int i2 = i + 1;
            TabLayout.Tab addTab = addTab(str, 1, selectFirst && i == 0);
            if (configBlock != null) {
                configBlock.invoke(addTab, Integer.valueOf(i));
            }
            i = i2;
        }
    }

    public final void setTabText(int index, String text) {
        TextView textView;
        // An out-of-range index gets null from getTabAt and changes nothing.
        TabLayout.Tab tab = getBinding().tabLayout.getTabAt(index);
        if (tab != null) {
            View e = tab.getCustomView();
            if (e != null && (textView = (TextView) e.findViewById(2131297890)) != null) {
                textView.setText(text);
            }
        }
    }

    public final int getSelectedTabPosition() {
        return getBinding().tabLayout.getSelectedTabPosition();
    }

    public final int getTabCount() {
        return getBinding().tabLayout.getTabCount();
    }

    public final CardView getCardView() {
        CardView card = getBinding().cardView;
        return card;
    }

    public final View getRoot() {
        LinearLayoutCompat root = getBinding().getRoot();
        return root;
    }

    public final ImageView getCategoryIcon() {
        ImageView imageView = getBinding().iconView;
        return imageView;
    }

    public final TabLayout getTabLayout() {
        TabLayout tabLayout = getBinding().tabLayout;
        return tabLayout;
    }

    public final void setOnCategoryIconClickListener(Function0 mutes) {
        this.categoryIconClickListener = mutes;
    }

    public final Function0 getOnCategoryIconClickListener() {
        return this.categoryIconClickListener;
    }

    public final Function0 getOnTabSelectedListener() {
        return this.tabSelectedListener;
    }

    public final void setOnTabSelectedListener(Function0 mutes) {
        this.tabSelectedListener = mutes;
    }

    public final Function0 getOnTabReselectedListener() {
        return this.tabReselectedListener;
    }

    public final void setOnTabReselectedListener(Function0 mutes) {
        this.tabReselectedListener = mutes;
    }

    /**
     * smoothScroll defaults to true when its mask bit is set.
     */
    public static void selectTab$default(CategoryTabView categoryTabView, int position, boolean smoothScroll, int mask, Object marker) {
        if ((mask & 2) != 0) {
            smoothScroll = true;
        }
        categoryTabView.selectTab(position, smoothScroll);
    }

    /**
     * Static entry point for recomputing icon visibility from outside this class.
     */
    public static final void refreshIconsFor(CategoryTabView categoryTabView) {
        categoryTabView.updateTabIcons();
    }
}
