/*
 * Forwards ViewPager2 page events to a DotIndicatorView. Every scroll frame goes to
 * dispatchPageScrolled with the page and its fractional offset, and each selected page goes to
 * setCurrSelectedDot. When scrolling settles, the pager's current item is sent once more with a
 * zero offset, so the last value the indicator receives has no fractional part.
 */
package com.fenredex.paint.ui.widget;

import androidx.viewpager2.widget.ViewPager2;

public final class DotIndicatorPageCallback extends ViewPager2.OnPageChangeCallback {
    DotIndicatorPageCallback(DotIndicatorView indicator) {
        super();
        this.dotIndicator = indicator;
    }

    private int settledPosition;
    final DotIndicatorView dotIndicator;

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // 0 is ViewPager2.SCROLL_STATE_IDLE; with no pager attached, the indicator is sent page 0.
        if (state == 0) {
            ViewPager2 pager = DotIndicatorView.getViewPager(this.dotIndicator);
            int currentItem = 0;
            if (pager != null) {
                currentItem = pager.getCurrentItem();
            }

            settledPosition = currentItem;
            DotIndicatorView.dispatchPageScrolled(this.dotIndicator, currentItem, 0.0F);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        DotIndicatorView.dispatchPageScrolled(this.dotIndicator, position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Dots are passed one-based: selecting page 0 sets dot 1, and page 3 sets dot 4.
        this.dotIndicator.setCurrSelectedDot(position + 1);
    }
}
