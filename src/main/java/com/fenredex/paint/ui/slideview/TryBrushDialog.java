/*
 * Shows a grid of brush resources in a sliding panel and reports a tapped item to the onSelect
 * callback. onLayoutReady styles the panel, hides the title and fills a five-column grid from the
 * list passed in. A tap on frameContainer closes the panel through the back path.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.BaseAdapter;
import app.ui.adapter.BrushResourceAdapter;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.TryBrushResourceBean;
import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.ListPanelBinding3;

public final class TryBrushDialog extends PaintSlideView {
    private final BaseActivity activity;
    private final ArrayList<TryBrushResourceBean.TryBrushResourceData> data;
    /**
     * Receives the tapped TryBrushResourceData. Its return value is ignored.
     */
    private final Function1 onSelect;

    /**
     * On tablets the panel uses the DIALOG slide type and otherwise NORMAL, with -2 as the height
     * argument and both flags false. All three arguments must be non-null.
     */
    public TryBrushDialog(BaseActivity activity, ArrayList<TryBrushResourceBean.TryBrushResourceData> data, Function1 onSelect) {
        super(activity, PofiUtils.isTablet() ? SlideType.DIALOG : SlideType.NORMAL, -2, false, false);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        this.activity = activity;
        this.data = data;
        this.onSelect = onSelect;
    }

    private static final void onCloseClick(TryBrushDialog tryBrushDialog, View view) {
        Intrinsics.checkNotNullParameter(tryBrushDialog, "this$0");
        tryBrushDialog.onBackPressed2();
    }

    /**
     * Forwards the tapped item to onSelect. It does not close the panel, so that is left to the
     * callback.
     */
    private static final Unit selectBrush(TryBrushDialog tryBrushDialog, TryBrushResourceBean.TryBrushResourceData it) {
        Intrinsics.checkNotNullParameter(tryBrushDialog, "this$0");
        tryBrushDialog.onSelect.invoke(it);
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        // The base setup runs before the styling and list filling below.
        super.onLayoutReady();
        ((ListPanelBinding3) getBinding()).getRoot().setBackground(getBgDrawable(-14342875));
        ((ListPanelBinding3) getBinding()).divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        TryBrushDialog tryBrushDialog = this;
        ((ListPanelBinding3) getBinding()).frameContainer.setOnClickListener(view -> onCloseClick(tryBrushDialog, view));
        ((ListPanelBinding3) getBinding()).linearContainer.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        TextView tvName = ((ListPanelBinding3) getBinding()).titleText;
        Intrinsics.checkNotNullExpressionValue(tvName, "tvName");
        // The title is made invisible with no animation delay.
        ViewUtilsKt.animateInvisible(tvName, 0L, false, null);
        ((ListPanelBinding3) getBinding()).recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 5));
        RecyclerView recyclerView = ((ListPanelBinding3) getBinding()).recyclerView;
        BaseAdapter brushResourceAdapter = new BrushResourceAdapter(getBaseActivity(), data -> selectBrush(this, (TryBrushResourceBean.TryBrushResourceData) data));
        ArrayList<TryBrushResourceBean.TryBrushResourceData> arrayList = this.data;
        // The list is copied into an array because setItems takes varargs. Item order follows the
        // list.
        TryBrushResourceBean.TryBrushResourceData[] tryBrushResourceDataArr = (TryBrushResourceBean.TryBrushResourceData[]) arrayList.toArray(new TryBrushResourceBean.TryBrushResourceData[0]);
        brushResourceAdapter.setItems(Arrays.copyOf(tryBrushResourceDataArr, tryBrushResourceDataArr.length));
        recyclerView.setAdapter(brushResourceAdapter);
    }

    /**
     * The three getters return the stored references as they are, so the returned list is the same
     * one shown in the grid.
     */
    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final ArrayList<TryBrushResourceBean.TryBrushResourceData> getData() {
        return this.data;
    }

    public final Function1 getOnSelect() {
        return this.onSelect;
    }

    /**
     * Supplies the binding the base class casts getBinding() to. It is inflated without a parent.
     */
    @Override
    protected ListPanelBinding3 getViewBinding() {
        ListPanelBinding3 listPanelBinding3Inflate = ListPanelBinding3.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(listPanelBinding3Inflate, "inflate(...)");
        return listPanelBinding3Inflate;
    }
}
