package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function1;

import app.ui.adapter.BaseAdapter;
import app.ui.adapter.ColorSwatchAdapter;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.ui.base.BaseActivity;
import com.renlefen.data.PofiColorSwatches;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;

import app.ui.binding.ListPanelBinding3;

/**
 * Panel that shows PofiColorSwatches in a 6-column grid and passes the tapped swatch object to
 * onSelect. Unlike the brush picker, no current selection is given to the adapter, and picking
 * does not close the panel.
 */
public final class ColorSwatchDialog extends PaintSlideView<ListPanelBinding3> {
    private final BaseActivity activity;
    private final String groupName;
    private final ArrayList<PofiColorSwatches> data;
    private final Function1<PofiColorSwatches, Unit> onSelect;

    public ColorSwatchDialog(
        BaseActivity activity,
        String groupName,
        ArrayList<PofiColorSwatches> data,
        Function1<PofiColorSwatches, Unit> onSelect
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        // Tablets get the DIALOG slide type and other devices get NORMAL. The choice is made once,
        // at construction.
        super(
            activity,
            PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL,
            -2,
            false,
            false,
            null,
            0,
            false,
            null,
            480,
            null
        );
        this.activity = activity;
        this.groupName = groupName;
        this.data = data;
        this.onSelect = onSelect;
    }

    private static final void onCloseClick(ColorSwatchDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Closes through the same path as the back button.
        dialog.onBackPressed2();
    }

    private static final Unit onSwatchSelected(ColorSwatchDialog dialog, PofiColorSwatches swatch) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(swatch, "d");
        // Only forwards the swatch. Any dismissal has to happen in onSelect.
        dialog.onSelect.invoke(swatch);
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        getBinding().getRoot().setBackground(getBgDrawable(-14342875));
        getBinding().divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        // Tapping the outer frame closes the panel.
        getBinding().frameContainer.setOnClickListener(view -> onCloseClick(this, view));
        getBinding().linearContainer.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        getBinding().titleText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(6.0f, getContext())));
        getBinding().titleText.setText(this.groupName);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 6));
        RecyclerView recyclerView = getBinding().recyclerView;
        BaseAdapter adapter = new ColorSwatchAdapter(
            getBaseActivity(),
            item -> onSwatchSelected(this, (PofiColorSwatches) item)
        );
        ArrayList<PofiColorSwatches> data = this.data;
        // Snapshot of data at layout time. Later edits to the list are not shown, and an empty
        // list gives an empty grid.
        PofiColorSwatches[] items = data.toArray(new PofiColorSwatches[0]);
        adapter.setItems(Arrays.copyOf(items, items.length));
        recyclerView.setAdapter(adapter);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList<PofiColorSwatches> getData() {
        return this.data;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final Function1<PofiColorSwatches, Unit> getOnSelect() {
        return this.onSelect;
    }

    @Override
    protected ListPanelBinding3 getViewBinding() {
        ListPanelBinding3 binding = ListPanelBinding3.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
