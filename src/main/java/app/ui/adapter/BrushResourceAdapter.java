/*
 * Shows brush resource covers with at most one selected item, marked by the right image on its
 * row. Taps go to onItemClick, which moves or clears selected, refreshes the old and new rows with
 * a payload and passes the choice to onSelect, or null when the selection is cleared. A bind with
 * a payload goes to bindPayloads, which only toggles the selection image. A bind without one runs
 * the full onBindViewHolder and loads the cover again.
 */
package app.ui.adapter;

import app.common.ImageLoader;
import app.common.ViewsKt;
import app.ui.binding.ImagePairBinding;
import app.view.ViewScaleKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.TryBrushResourceBean;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BrushResourceAdapter extends BaseAdapter {
    private final Function1 onSelect;
    /**
     * Selected item, or null; rows are matched to it with equals, so an equal copy also counts as
     * selected.
     */
    private TryBrushResourceBean.TryBrushResourceData selected;

    public BrushResourceAdapter(Context context, Function1 onSelect) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        this.onSelect = onSelect;
    }

    // Tapping the selected item clears the selection, any other item becomes selected
    private static final Unit onItemClick(BrushResourceAdapter this$0, DetailViewHolder holder, TryBrushResourceBean.TryBrushResourceData data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(it, "it");
        // Finds the row index of the current selection by equality, or -1 when nothing in the list
        // matches it.
        Iterator it2 = this$0.getItems().iterator();
        int i = 0;
        while (true) {
            if (!it2.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual((TryBrushResourceBean.TryBrushResourceData) it2.next(), this$0.selected)) {
                break;
            }
            i++;
        }
        // Tapping a row other than the selected one moves the selection: with row 2 selected and
        // row 5 tapped, rows 2 and 5 are both refreshed and onSelect gets row 5's item.
        if (i != holder.getBindingAdapterPosition()) {
            this$0.selected = data;
            if (i != -1) {
                // The payload 1 makes RecyclerView call the three-argument bind, so bindPayloads
                // only animates the selection image instead of rebinding the whole row.
                this$0.notifyItemChanged(i, 1);
            }
            this$0.notifyItemChanged(holder.getBindingAdapterPosition(), 1);
            this$0.onSelect.invoke(data);
        } else {
            this$0.selected = null;
            this$0.notifyItemChanged(holder.getBindingAdapterPosition(), 1);
            this$0.onSelect.invoke(null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public ImagePairBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImagePairBinding imagePairBindingInflate = ImagePairBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(imagePairBindingInflate, "inflate(...)");
        return imagePairBindingInflate;
    }

    public void onBindViewHolder(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TryBrushResourceBean.TryBrushResourceData data = (TryBrushResourceBean.TryBrushResourceData) getItem(holder);
        ConstraintLayout root = ((ImagePairBinding) holder.getBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Each full bind applies the elastic touch scale to the row root again.
        ViewScaleKt.setElasticTouch(root, 0.9f, 1.1f);
        ImageView iv = ((ImagePairBinding) holder.getBinding()).leftImage;
        Intrinsics.checkNotNullExpressionValue(iv, "iv");
        int i = 8;
        // Loads the cover into the left image with center crop; the other arguments go to
        // ImageLoader as given.
        ImageLoader.loadImage(iv, data.getCover(), i, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, iv.getContext()));
        ImageView select = ((ImagePairBinding) holder.getBinding()).rightImage;
        Intrinsics.checkNotNullExpressionValue(select, "select");
        // The selection image is visible only when this row's item equals selected.
        ViewUtilsKt.animateVisible(select, Intrinsics.areEqual(this.selected, data), 0L, 2, null);
        ConstraintLayout root2 = ((ImagePairBinding) holder.getBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        // The handler captures this holder and item, so rebinding a recycled row swaps in a
        // handler for its new item.
        Function1 function1 = view -> onItemClick(this, holder, data, (View) view);
        ViewsKt.setOnAvoidShakeClickListener(root2, function1);
    }

    public void bindPayloads(DetailViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            // With no payload the parent's default three-argument bind calls the two-argument
            // onBindViewHolder, giving a full bind.
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        TryBrushResourceBean.TryBrushResourceData data = (TryBrushResourceBean.TryBrushResourceData) getItem(holder);
        ImageView select = ((ImagePairBinding) holder.getBinding()).rightImage;
        Intrinsics.checkNotNullExpressionValue(select, "select");
        ViewUtilsKt.animateVisible(select, Intrinsics.areEqual(this.selected, data), 0L, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f_2, int i) {
        // RecyclerView calls these raw-typed overrides; they cast the holder to DetailViewHolder
        // and forward to the typed methods above.
        onBindViewHolder((DetailViewHolder) f_2, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f_2, int i, List list) {
        bindPayloads((DetailViewHolder) f_2, i, list);
    }
}
