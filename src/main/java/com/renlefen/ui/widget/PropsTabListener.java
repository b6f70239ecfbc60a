/*
 * Listens to a TabLayout and, on each selection, pushes the tab index into a SwipeControlEditText
 * value view and passes a Boolean to the callback that is true only for tab 1. Reselect and
 * unselect only check that the tab argument is non-null.
 */
package com.renlefen.ui.widget;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PropsTabListener implements TabLayout.OnTabSelectedListener {
    final View valueView;
    final Function1 callback;

    PropsTabListener(View valueView, Function1 callback){
        this.valueView = valueView;
        this.callback = callback;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab,"tab");
    }

    // Syncs the value view with the selected tab and reports whether the second tab is selected.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab,"tab");

        View view = this.valueView;
        // Any view other than a SwipeControlEditText, or null, is skipped, but the callback below
        // still runs.
        if ((view != null) && (view instanceof SwipeControlEditText)) {
            ((SwipeControlEditText) view).setValue(tab.getPosition(), true);
        }

        Function1 function = callback;
        if (function != null) {
            // Tab 0 gives false and tab 1 gives true, so with a close/open pair of tabs the
            // callback receives the open state.
            function.invoke(tab.getPosition()==1);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab,"tab");
    }

}
