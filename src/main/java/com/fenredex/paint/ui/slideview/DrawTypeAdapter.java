/*
 * Supplies the pages for DrawTargetDialog's ViewPager2. Each entry of the type list gets one
 * ViewportSettingBinding fragment, and the entry's value is passed to it as the "type" int
 * argument.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.home.ViewportSettingBinding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;

public final class DrawTypeAdapter extends FragmentStateAdapter {
    final ArrayList list;

    DrawTypeAdapter(ArrayList arrayList, BaseActivity baseActivity) {
        super(baseActivity);
        this.list = arrayList;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int i10) {
        ViewportSettingBinding viewportSettingBinding = new ViewportSettingBinding();
        Bundle bundle = new Bundle();

        Object obj = this.list.get(i10);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        bundle.putInt("type", ((Number) obj).intValue());

        viewportSettingBinding.setArguments(bundle);
        return viewportSettingBinding;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.list.size();
    }
}
