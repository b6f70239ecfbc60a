/*
 * Supplies a ViewPager2 with three BadgeListFragment pages. Each page receives its one-based
 * position as the "type" argument.
 */
package com.fenredex.paint.ui.slideview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.BadgeListFragment;

import com.fenredex.paint.ui.base.BaseActivity;

public final class TabPagerAdapter extends FragmentStateAdapter {
    TabPagerAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public Fragment createFragment(int i) {
        Fragment lazyFragment = new BadgeListFragment();
        Bundle bundle = new Bundle();
        // Positions 0, 1 and 2 become types 1, 2 and 3.
        bundle.putInt("type", i + 1);
        lazyFragment.setArguments(bundle);
        return lazyFragment;
    }

    @Override
    public int getItemCount() {
        // The fixed count of three matches the three tabs CourseDialog adds.
        return 3;
    }
}
