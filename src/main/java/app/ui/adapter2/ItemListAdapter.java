/*
 * Shows a list of menu rows, each with an image and a title, where a tap selects the row and runs
 * its action. The constructor keeps the given list and copies its elements into the base list,
 * which every bind and selection call reads. Full binds style the row background, load or clear
 * the image, set the title and attach the click handler. Partial binds with the base class marker
 * only animate the row background between a selected and an unselected color. performFirstClick
 * and selectFirst both select row 0 and run its action with a detached View, but they differ in
 * their guards.
 */
package app.ui.adapter2;

import app.databinding.ToolsSeriesTypeItemBinding;

import app.functional.Function;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.view.ColorKt;
import app.view.ColorUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class ItemListAdapter
        extends BaseListAdapter {
    public final class ItemViewHolder
            extends RecyclerView.ViewHolder
    {
        private final ToolsSeriesTypeItemBinding binding;

        public ItemViewHolder(ToolsSeriesTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ToolsSeriesTypeItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holds the caller's list; later changes to it do not reach the base list, which received a
     * copy of its elements.
     */
    private final ArrayList items;

    public ItemListAdapter(Context context, ArrayList data) {
        super(context);
        this.items = data;

        this.getItemList().addAll(this.items);
    }

    /** The rows shown; add to it, then call notifyChanged. */
    public final ArrayList<Object> getItems() {
        return getItemList();
    }

    /** Selects the first row and runs what a tap on it runs. */
    public final void performFirstClick() {
        BottomMenuItem item = (BottomMenuItem) CollectionsKt.getOrNull(this.getItemList(), 0);
        // Returns before any selection change on an empty list; unlike selectFirst, it neither
        // needs a selection listener nor turns selection on.
        if (item == null) return;
        setSelectedPosition(0);
        Function action = item.getAction();
        if (action != null) {
            action.apply(new View(getContext()));
        }
    }

    public final void selectFirst() {
        if (getSelectionListener() == null) return;

        setSelectable(true);
        if (!this.getItemList().isEmpty()) {
            int ind = 0;
            setSelectedPosition(ind);
            BottomMenuItem item = (BottomMenuItem) CollectionsKt.getOrNull(
                    this.getItemList(), ind);

            if (item != null) {
                Function action = item.getAction();
                if (action != null) {
                    action.apply(new View(getContext()));
                }
            }
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        int pos = position;
        Intrinsics.checkNotNullParameter(holder, "holder");

        LinearLayoutCompat root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        // The rounded background is rebuilt on every full bind, rather than once per holder as in
        // IconAdapter.
        ViewUtilKt.setRoundedRippleBackgroundDefaults(
                root
                , 0
                , ColorKt.withAlpha(-2565928, 0.3f)
                , ViewUtilsKt.dpToPxFloat(12, getContext())

                , 1
                , null
        );

        // Items are read by the position argument throughout this bind.
        if (((BottomMenuItem) getItemList().get(position)).getIconUrl() != null) {
          Glide.with(this.getContext()).load(((BottomMenuItem) getItemList().get(position)).getIconUrl()).into(holder.getBinding().img);
        } else {
          // Clearing cancels pending loads, and the drawable is also dropped so a recycled row
          // shows no previous image.
          Glide.with(this.getContext()).clear(holder.getBinding().img);
          holder.getBinding().img.setImageDrawable(null);
        }
        holder.getBinding().text.setText(((BottomMenuItem) getItemList().get(position)).getTitle());

        holder.getBinding().getRoot().setOnClickListener(v -> {
                    // Selection uses the holder's position at tap time, while the action comes
                    // from the item at the position captured when this row was bound.
                    setSelectedPosition(holder.getBindingAdapterPosition());

                    Function action = (Function)((BottomMenuItem) getItemList().get(pos)).getAction();
                    // A row without an action still moves the selection when tapped.
                    if (action != null) {
                        Intrinsics.checkNotNull(v);
                        action.apply(v);
                    }
                }
        );
    }

    public void bindPayloads(ItemViewHolder holder, int position, List payloads) {
        int pos = position;

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        if (!payloads.isEmpty()) {
            Object payloadData = payloads.get(0);

            // Only the first payload is checked; a marker payload recolors the row background by
            // whether this row is the selected one and skips the full rebind.
            if (Intrinsics.areEqual(payloadData, getPayloadMarker())) {
                int pos2 = holder.getBindingAdapterPosition();

                if (getSelectedPosition() == pos2) {
                    LinearLayoutCompat root = holder.getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

                    ViewUtilKt.animateBackgroundColor(
                            root
                            , ColorUtils.instance.withAlpha(-1, 0.5f)
                            , 150
                    );
                }
                else {
                    LinearLayoutCompat root = holder.getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

                    ViewUtilKt.animateBackgroundColor(
                            root
                            , ColorUtils.instance.withAlpha(14211288, 0.3f)
                            , 150
                    );
                }
            }
            else {
                // Goes to the superclass overload so the call does not loop back through this
                // class's own three-argument override.
                super.onBindViewHolder((RecyclerView.ViewHolder)holder, pos, payloads);
            }
        }
        else {
            super.onBindViewHolder((RecyclerView.ViewHolder)holder, pos, payloads);
        }
    }

    @Override
    public ItemListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ToolsSeriesTypeItemBinding binding =
                ToolsSeriesTypeItemBinding.inflate(
                        LayoutInflater.from(getContext())
                        , parent
                        , false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        this.bindItem((ItemViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.bindPayloads((ItemViewHolder)holder, position, payloads);
    }
}
