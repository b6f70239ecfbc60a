/*
 * Builds a sliding panel whose slide type is fixed at construction, DIALOG when
 * PofiUtils.isTablet() is true and NORMAL otherwise, and relays each tapped uuid unchanged to the
 * caller's onSelect. After getViewBinding inflates ListPanelBinding3, onLayoutReady styles the
 * views, sets up the grid and builds a ColorPickerAdapter from currentBrushUuid and the data
 * triples. The caller's list is held by reference and copied into an array only inside
 * onLayoutReady.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function1;

import app.ui.adapter.ColorPickerAdapter;
import app.ui.adapter.BaseAdapter;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;

import app.ui.binding.ListPanelBinding3;

/**
 * Picker panel that shows the given (name, cover, uuid) triples in a 6-column grid and reports the uuid of the
 * tapped item to onSelect. Picking an item does not close the panel; only the close area or back
 * does.
 */
public final class BrushPickerDialog extends PaintSlideView<ListPanelBinding3> {
    private final BaseActivity activity;
    private final String groupName;
    private final String currentBrushUuid;
    /**
     * Kept by reference, so the grid shows the list's contents as they are when onLayoutReady
     * runs; edits after that never reach the adapter's array.
     */
    private final ArrayList<Triple<String, Object, String>> data;
    private final Function1<String, Unit> onSelect;

    public BrushPickerDialog(
        BaseActivity activity,
        String groupName,
        String currentBrushUuid,
        ArrayList<Triple<String, Object, String>> data,
        Function1<String, Unit> onSelect
    ) {
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, false, false);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(currentBrushUuid, "currentBrushUuid");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        this.activity = activity;
        this.groupName = groupName;
        this.currentBrushUuid = currentBrushUuid;
        this.data = data;
        this.onSelect = onSelect;
    }

    /**
     * Handler for the outside frame; closing goes through onBackPressed2, the same path the base
     * class uses for back.
     */
    private static final void onCloseClick(BrushPickerDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onBackPressed2();
    }

    /**
     * Adapter callback that forwards the uuid as given and leaves the panel open, so several picks
     * in a row each reach onSelect.
     */
    private static final Unit onBrushSelected(BrushPickerDialog dialog, String uuid) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        dialog.onSelect.invoke(uuid);
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // The root takes the base drawable for the given colour; the divider, container and title
        // get translucent rounded gradients with radii of 3dp, 12dp and 6dp, converted to pixels
        // for this context.
        getBinding().getRoot().setBackground(getBgDrawable(-14342875));
        getBinding().divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        getBinding().frameContainer.setOnClickListener(view -> onCloseClick(this, view));
        getBinding().linearContainer.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        getBinding().titleText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(6.0f, getContext())));
        getBinding().titleText.setText(this.groupName);
        // Six items per row, so for example 14 triples lay out as rows of 6, 6 and 2.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 6));
        RecyclerView recyclerView = getBinding().recyclerView;
        // The adapter receives currentBrushUuid alongside the items; its callback item is cast to
        // String, so it must deliver the uuid component of the triple.
        BaseAdapter adapter = new ColorPickerAdapter(
            getBaseActivity(),
            this.currentBrushUuid,
            item -> onBrushSelected(this, (String) item)
        );
        ArrayList<Triple<String, Object, String>> data = this.data;
        // toArray with an empty typed array returns a new array sized to the list; Arrays.copyOf
        // then gives setItems a second array of the same length.
        Triple[] items = data.toArray(new Triple[0]);
        adapter.setItems(Arrays.copyOf(items, items.length));
        // The adapter is attached only after its items are set, so the grid's first layout already
        // has the data.
        recyclerView.setAdapter(adapter);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final String getCurrentBrushUuid() {
        return this.currentBrushUuid;
    }

    public final ArrayList<Triple<String, Object, String>> getData() {
        return this.data;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final Function1<String, Unit> getOnSelect() {
        return this.onSelect;
    }

    @Override
    protected ListPanelBinding3 getViewBinding() {
        // Inflates from the panel's own context without a parent view.
        ListPanelBinding3 binding = ListPanelBinding3.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
