/*
 * Lists color swatches as ColorPieceView rows and passes a tapped swatch to onSelect. It keeps no
 * selection state, so every tap, even a second tap on the same swatch, calls onSelect again.
 */
package app.ui.adapter;

import app.common.ViewsKt;
import app.databinding.ItemColorBinding;
import app.view.ViewScaleKt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlefen.data.PofiColorSwatches;
import com.renlefen.ui.widget.ColorPieceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSwatchAdapter extends BaseAdapter {
    /**
     * Receives the tapped swatch; each click handler set in onBindViewHolder calls it.
     */
    private final Function1<? super PofiColorSwatches, Unit> onSelect;

    public ColorSwatchAdapter(Context context, Function1<? super PofiColorSwatches, Unit> onSelect) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        this.onSelect = onSelect;
    }

    private static final Unit onSwatchClick(ColorSwatchAdapter this$0, PofiColorSwatches data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(it, "it");
        // Passes the swatch captured when the row was bound, not one looked up by position.
        this$0.onSelect.invoke(data);
        return Unit.INSTANCE;
    }

    @Override
    public ItemColorBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemColorBinding itemColorBindingInflate = ItemColorBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemColorBindingInflate, "inflate(...)");
        return itemColorBindingInflate;
    }

    public void onBindViewHolder(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final PofiColorSwatches data = (PofiColorSwatches) getItem(holder);
        ColorPieceView colorView = ((ItemColorBinding) holder.getBinding()).colorView;
        Intrinsics.checkNotNullExpressionValue(colorView, "colorView");
        // Full bind: the view gets elastic touch scaling and then its color, where Color.rgb
        // builds a fully opaque color from the swatch's red, green and blue values.
        ViewScaleKt.setElasticTouch(colorView, 0.9f, 1.1f);
        ((ItemColorBinding) holder.getBinding()).colorView.setColor(Color.rgb(data.getRed(), data.getGreen(), data.getBlue()));
        ColorPieceView colorView2 = ((ItemColorBinding) holder.getBinding()).colorView;
        Intrinsics.checkNotNullExpressionValue(colorView2, "colorView");
        // The handler captures this swatch, so each rebind of a recycled view sets a handler for
        // the new swatch.
        Function1 function1 = view -> onSwatchClick(this, data, (View) view);
        ViewsKt.setOnAvoidShakeClickListener(colorView2, function1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f_2, int i) {
        // Raw-typed override that RecyclerView calls; it casts the holder and forwards to the
        // typed bind.
        onBindViewHolder((DetailViewHolder) f_2, i);
    }
}
