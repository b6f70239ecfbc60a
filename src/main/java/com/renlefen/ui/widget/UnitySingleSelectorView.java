/*
 * Wraps a TabLayout whose tabs are custom views, each holding a title, a divider and an optional
 * image that acts as a more button. Adding a tab, selecting a tab or changing the shared drawable
 * runs refreshTabs, which recomputes divider visibility and shows the image only on the selected
 * tab. Selection changes reach two optional position callbacks, and a click on the visible image
 * reaches a callback with the tab view and position. While disabled, the view consumes every
 * touch, so the tabs ignore input.
 */
package com.renlefen.ui.widget;

import app.functional.Function;
import app.functional.BiFunction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.renlefen.tools.common.R;

import app.databinding.SingleSelectorBinding;
import app.databinding.SingleSelectorItemBinding;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorUtils;

public final class UnitySingleSelectorView extends FrameLayout {
    /**
     * A drawable set here overrides moreDrawableArrays for every tab. The array is consulted by
     * tab index only when this is null.
     */
    private Drawable moreDrawable;
    private Drawable[] moreDrawableArrays = new Drawable[0];
    private Function onTabSelectedListener;
    private Function onTabUnSelectedListener;
    private BiFunction moreClickListener;
    private float radius;
    /**
     * This is computed from the context after the superclass constructor has run. The constructor
     * then overwrites it from the indicator_radius attribute.
     */
    private float selectorIndicatorRadius = ViewUtilsKt.dpToPxFloat(12.0F, this.getContext());
    private final SingleSelectorBinding singleSelectorBinding;

    /**
     * Walks every tab and sets its divider and image state. A tab without a custom view gets
     * neither, since each lookup checks for null.
     */
    private final void refreshTabs() {
        SingleSelectorBinding binding = this.singleSelectorBinding;
        int tabCount = binding.categoryTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final TabLayout.Tab tab = binding.categoryTabLayout.getTabAt(i);
            ImageView imageView = null;
            View customView;
            View lineView;
            if (tab != null && (customView = tab.getCustomView()) != null) {
                lineView = customView.findViewById(R.id.viewLine);
            } else {
                lineView = null;
            }

            // Dividers beside the selected tab and after the last tab stay hidden
            int selectedTabPosition = this.getSelectedTabPosition();
            boolean selected = true;
            // Example with four tabs and tab 1 selected: tab 0 sits before the selection, tab 1 is
            // selected and tab 3 is last, so only tab 2 shows its divider. Hidden dividers use
            // invisible rather than gone, so they keep their layout space.
            if (i != selectedTabPosition && i != this.getSelectedTabPosition() - 1 && i != binding.categoryTabLayout.getTabCount() - 1) {
                if (lineView != null) {
                    lineView.setVisibility(0);
                }
            } else if (lineView != null) {
                lineView.setVisibility(4);
            }

            // The drawable is chosen as in addTab: the shared drawable, else the array entry at
            // this index, else none. With none, the image is left as it is.
            Drawable drawable = this.moreDrawable;
            if (drawable == null) {
                Drawable[] drawables = this.moreDrawableArrays;
                if (drawables.length > i) {
                    drawable = drawables[i];
                } else {
                    drawable = null;
                }
            }

            if (drawable != null) {
                if (tab != null) {
                    View tabView = tab.getCustomView();
                    if (tabView != null) {
                        imageView = (ImageView)tabView.findViewById(R.id.img);
                    }
                }

                if (imageView != null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }

                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                }

                if (imageView != null) {
                    // The image shows only on the selected tab, fading in or out over 150 ms.
                    if (i != this.getSelectedTabPosition()) {
                        selected = false;
                    }

                    ViewUtilsKt.toggleVisibilityGone((View)imageView, selected, 150L);
                }

                if (imageView != null) {
                    // The listener is set again on every refresh, replacing the previous one, and
                    // it captures the tab and index of this pass.
                    final int position = i;
                    imageView.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
                        public final void onClick(View view) {
                            onMoreClick(UnitySingleSelectorView.this, tab, position, view);
                        }
                    }));
                }
            }
        }

    }

    /**
     * Forwards to moreClickListener only while the clicked image is visible, passing the tab's own
     * view and the index captured by the refresh that set the listener.
     */
    private static final void onMoreClick(UnitySingleSelectorView selectorView, TabLayout.Tab tab, int position, View view) {
        boolean visible;
        if (view.getVisibility() == 0) {
            visible = true;
        } else {
            visible = false;
        }

        if (visible) {
            BiFunction listener = selectorView.moreClickListener;
            if (listener != null) {
                TabLayout.TabView tabView = tab.view;
                listener.apply2(tabView, position);
            }
        }

    }

    private static final void reselectCurrentTab(TabLayout tabLayout) {
        tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    /** Shows one title as the selector's only tab. */
    public final void setTitle(String title) {
        // Clearing first puts the new tab at index 0, so it takes the first array drawable when no
        // shared drawable is set.
        this.singleSelectorBinding.categoryTabLayout.removeAllTabs();
        addTab(title);
    }

    /** The name the transform panel adds its tabs by. */
    public final TabLayout.Tab addItem(String name) {
        return addTab(name);
    }

    public final TabLayout.Tab addTab(String name) {
        // The count before adding equals the new tab's index, which picks its entry in
        // moreDrawableArrays.
        int tabCount = this.singleSelectorBinding.categoryTabLayout.getTabCount();
        TabLayout.Tab tab = this.singleSelectorBinding.categoryTabLayout.newTab();
        SingleSelectorItemBinding itemBinding = SingleSelectorItemBinding.inflate(LayoutInflater.from(this.getContext()), tab.view, false);
        itemBinding.tvTab.setText((CharSequence)name);
        Drawable drawable = this.moreDrawable;
        if (drawable == null) {
            Drawable[] drawables = this.moreDrawableArrays;
            if (drawables.length > tabCount) {
                drawable = drawables[tabCount];
            } else {
                drawable = null;
            }
        }

        if (drawable != null) {
            itemBinding.img.setImageDrawable(drawable);
        } else {
            // Without a drawable, the image is hidden at once with no animation.
            ImageView img = itemBinding.img;
            ViewUtilsKt.animateGone((View)img, 0L, false, null);
        }

        // In fixed tab mode the title is stretched to match its parent's width.
        if (this.singleSelectorBinding.categoryTabLayout.getTabMode() == 1) {
            TextView tvTab = itemBinding.tvTab;
            ViewGroup.LayoutParams layoutParams = tvTab.getLayoutParams();
            layoutParams.width = -1;
            tvTab.setLayoutParams(layoutParams);
        }

        tab.setCustomView(itemBinding.getRoot());
        this.singleSelectorBinding.categoryTabLayout.addTab(tab);
        // A refresh after each add updates the dividers, since the tab that used to be last may
        // now need one.
        this.refreshTabs();
        return tab;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true while disabled consumes the event, so no child tab receives it.
        return this.isEnabled() ? super.dispatchTouchEvent(event) : true;
    }

    /**
     * Moves the tab layout to child index 0 of the root, then posts a reselect of the current tab
     * so it runs after the pending view changes.
     */
    public final void moveTabLayoutToFront() {
        final TabLayout tabLayout = this.singleSelectorBinding.categoryTabLayout;
        this.singleSelectorBinding.getRoot().removeView((View)tabLayout);
        this.singleSelectorBinding.getRoot().addView((View)tabLayout, 0);
        tabLayout.post((Runnable)(new Runnable() {
            public final void run() {
                reselectCurrentTab(tabLayout);
            }
        }));
    }

    public final BiFunction getMoreClickListener() {
        return this.moreClickListener;
    }

    public final Drawable getMoreDrawable() {
        return this.moreDrawable;
    }

    public final Drawable[] getMoreDrawableArrays() {
        return this.moreDrawableArrays;
    }

    public final Function getOnTabSelectedListener() {
        return this.onTabSelectedListener;
    }

    public final Function getOnTabUnSelectedListener() {
        return this.onTabUnSelectedListener;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final int getSelectedTabPosition() {
        return this.singleSelectorBinding.categoryTabLayout.getSelectedTabPosition();
    }

    public final float getSelectorIndicatorRadius() {
        return this.selectorIndicatorRadius;
    }

    public final SingleSelectorBinding getSingleSelectorBinding() {
        return this.singleSelectorBinding;
    }

    public final TabLayout getTabLayout() {
        return this.singleSelectorBinding.categoryTabLayout;
    }

    public final void selectTab(int position, boolean notify) {
        TabLayout.Tab tab = this.getTabLayout().getTabAt(position);
        if (tab != null) {
            // With notify false and a listener set, the listener is detached around the TabLayout
            // selection, so the onTabSelected callback finds none. Reattaching through
            // setOnTabSelectedListener then calls it once with the new position. The unselected
            // listener and the refresh still run.
            if (!notify) {
                Function listener = this.onTabSelectedListener;
                if (listener != null) {
                    if (listener != null) {
                        this.setOnTabSelectedListener((Function)null);
                        this.getTabLayout().selectTab(tab);
                        this.setOnTabSelectedListener(listener);
                    }

                    return;
                }
            }

            this.getTabLayout().selectTab(tab);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The indicator is rebuilt on every measure pass: a rounded shape with the current radius,
        // 414 dp wide and as tall as the measured tab layout, then tinted with a fixed color at
        // 30% alpha.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        SingleSelectorBinding binding = this.singleSelectorBinding;
        TabLayout tabLayout = binding.categoryTabLayout;
        GradientDrawable indicator = ViewUtilKt.createRoundedGradient(-1, this.selectorIndicatorRadius);
        indicator.setSize(ViewUtilsKt.dpToPxInt(414.0F, this.getContext()), binding.categoryTabLayout.getMeasuredHeight());
        tabLayout.setSelectedTabIndicator((Drawable)indicator);
        binding.categoryTabLayout.setSelectedTabIndicatorColor(ColorUtils.instance.withAlphaFraction(14211288, 0.3F));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isEnabled() ? super.onTouchEvent(event) : true;
    }

    public final void setMoreClickListener(BiFunction listener) {
        this.moreClickListener = listener;
    }

    public final void setMoreDrawable(Drawable drawable) {
        this.moreDrawable = drawable;
        this.refreshTabs();
    }

    /**
     * Stores the array without refreshing, so existing tabs pick it up on the next refresh and new
     * tabs in addTab.
     */
    public final void setMoreDrawableArrays(Drawable[] drawables) {
        this.moreDrawableArrays = drawables;
    }

    /**
     * The listener is called right away with the current selected position, which is -1 while no
     * tab is selected.
     */
    public final void setOnTabSelectedListener(Function listener) {
        this.onTabSelectedListener = listener;
        if (listener != null) {
            listener.apply(this.singleSelectorBinding.categoryTabLayout.getSelectedTabPosition());
        }

    }

    public final void setOnTabUnSelectedListener(Function listener) {
        this.onTabUnSelectedListener = listener;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        this.singleSelectorBinding.getRoot().setRadius(this.radius);
    }

    public final void setSelectorIndicatorRadius(float selectorIndicatorRadius) {
        // Equal values are skipped. Otherwise the current indicator's corners are rounded, and
        // later measure passes rebuild it with the new radius.
        if (this.selectorIndicatorRadius != selectorIndicatorRadius) {
            this.selectorIndicatorRadius = selectorIndicatorRadius;
            Drawable indicator = this.singleSelectorBinding.categoryTabLayout.getTabSelectedIndicator();
            ViewUtilKt.setDrawableCornerRadius(indicator, this.selectorIndicatorRadius);
        }

    }

    public UnitySingleSelectorView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitySingleSelectorView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final SingleSelectorBinding binding = SingleSelectorBinding.inflate(LayoutInflater.from(context), this, false);
        this.singleSelectorBinding = binding;
        // onTabSelected reports the selected position, makes its text fully opaque and refreshes
        // dividers and images. onTabUnselected reports the tab's position and dims its text to 20% alpha.
        this.singleSelectorBinding.categoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Function listener = UnitySingleSelectorView.this.getOnTabSelectedListener();
                if (listener != null) {
                    listener.apply(binding.categoryTabLayout.getSelectedTabPosition());
                }
                View customView = tab.getCustomView();
                TextView tvTab;
                if (customView != null) {
                    tvTab = (TextView) customView.findViewById(R.id.tvTab);
                } else {
                    tvTab = null;
                }
                if (tvTab != null) {
                    tvTab.setTextColor(-1);
                }
                requestRefresh(UnitySingleSelectorView.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Function listener = UnitySingleSelectorView.this.getOnTabUnSelectedListener();
                if (listener != null) {
                    listener.apply(tab.getPosition());
                }
                View customView = tab.getCustomView();
                TextView tvTab;
                if (customView != null) {
                    tvTab = (TextView) customView.findViewById(R.id.tvTab);
                } else {
                    tvTab = null;
                }
                if (tvTab != null) {
                    tvTab.setTextColor(ColorUtils.instance.withAlphaFraction(-1, 0.2F));
                }
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitySingleSelectorView);
        // Falls back to 12 dp, the same as the field default, in which case the setter sees no
        // change.
        this.setSelectorIndicatorRadius(typedArray.getDimension(R.styleable.UnitySingleSelectorView_indicator_radius, ViewUtilsKt.dpToPxFloat(12.0F, context)));
        typedArray.recycle();
        this.addView((View)this.singleSelectorBinding.getRoot());
        // Removes the tab ripple.
        this.getTabLayout().setTabRippleColor(null);
    }

    public static final void requestRefresh(UnitySingleSelectorView singleSelectorView) {
        singleSelectorView.refreshTabs();
    }
}
