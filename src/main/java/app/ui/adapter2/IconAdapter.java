/*
 * Shows a row of menu icons whose taps run each item's action or fallback, while the base class
 * tracks one selected position. The constructor copies the given items into the base list. Full
 * binds set the tag, icon, title, alphas and click handling from the item at the holder's current
 * position. Partial binds carrying the base class marker only animate the icon background between
 * a selected and an unselected color. selectFirst enables selection and runs the first item's
 * action as if it were tapped.
 */
package app.ui.adapter2;

import app.databinding.ToolsBottomTypeItemBinding;

import app.functional.Function;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.view.ColorUtils;
import app.view.VibratorUtilKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class IconAdapter extends BaseListAdapter {
    public final class IconViewHolder extends RecyclerView.ViewHolder {
        private final ToolsBottomTypeItemBinding binding;

        public IconViewHolder(ToolsBottomTypeItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            ImageView icon = binding.icon;
            Intrinsics.checkNotNullExpressionValue(icon, "icon");

            // Gives each icon a rounded ripple background once per holder, so later partial binds
            // only animate its color.
            ViewUtilKt.setRoundedRippleBackgroundDefaults(
                    icon
                    , 0
                    , -16777216
                    , ViewUtilsKt.dpToPxFloat(12, getContext())

                    , 1
                    , null
            );
        }

        public final ToolsBottomTypeItemBinding getBinding() {
            return this.binding;
        }
    }

    public IconAdapter(Context context, BottomMenuItem[] items) {
        super(context);

        CollectionsKt.addAll(this.getItemList(), items);
    }

    public final void selectFirst() {
        setSelectable(true);

        // Selection is set to 0 even on an empty list; the action is then skipped because
        // getOrNull returns null.
        setSelectedPosition(0);

        BottomMenuItem item = (BottomMenuItem) CollectionsKt.getOrNull(
                this.getItemList(), 0
        );
        if (item != null) {
            Function action = item.getAction();
            if (action != null) {
                // The action receives a new View that is not attached to any row.
                action.apply(new View(getContext()));
            }
        }
    }

    public void bindItem(IconViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the item by the holder's current binding position rather than by the position
        // argument.
        Object o = this.getItemList().get(holder.getBindingAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(o, "get(...)");
        BottomMenuItem item = (BottomMenuItem)o;
        // Only resource items show the tag image; other items hide it with zero duration so a
        // recycled row does not keep an earlier tag.
        if (item instanceof ResourceMenuItem) {
            holder.getBinding().tagImg.setImageResource(((ResourceMenuItem)item).getResId());
            holder.getBinding().tagImg.setVisibility(View.VISIBLE);
        }
        else {
            ImageView tagImg = holder.getBinding().tagImg;
            Intrinsics.checkNotNullExpressionValue(tagImg, "tagImg");
            ViewUtilsKt.animateGone(tagImg, 0L, false, null);
        }

        Function action = item.getAction();
        if (item.getIconUrl() != null) {
            Glide.with(this.getContext()).load(item.getIconUrl()).into(holder.getBinding().icon);
        }
        else {
            // Clearing cancels any pending load and empties the view, so a recycled row shows no
            // stale icon.
            Glide.with(this.getContext()).clear(holder.getBinding().icon);
        }
        holder.getBinding().title.setText(item.getTitle());

        // A row without an action gets a title alpha of 0.2, and a row with a fallback gets a
        // whole-row alpha of 0.35; for example, an item with both an action and a fallback ends
        // with title 1.0 and row 0.35.
        holder.getBinding().title.setAlpha(
                (action == null)
                ? 0.2f
                : 1.0f
        );

        // This flag is fixed at bind time, while the click handler reads the fallback again when
        // tapped.
        boolean noFallback = item.getFallbackAction() == null;
        holder.getBinding().getRoot().setAlpha(
                (!noFallback)
                ? 0.35f
                : 1.0f
        );

        if (action == null) {
            // Removes any listener left from an earlier bind, so a row without an action ignores
            // taps.
            holder.getBinding().getRoot().setOnClickListener(null);
        }
        else {
            holder.getBinding().getRoot().setOnClickListener(
                    view -> {
                        VibratorUtilKt.vibrateClick(getContext());

                        // Without a fallback the tap moves the selection and runs the action; with
                        // one it runs only the fallback and leaves the selection unchanged.
                        if (noFallback) {
                            setSelectedPosition(holder.getBindingAdapterPosition());
                            Intrinsics.checkNotNull(view);
                            action.apply(view);
                        }
                        else {
                            Function fallback = item.getFallbackAction();
                            if (fallback != null) {
                                Intrinsics.checkNotNull(view);
                                fallback.apply(view);
                            }
                        }
                    }
            );
        }
    }

    public void bindPayloads(IconViewHolder holder, int position, List payloads) {
        int pos = position;

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        if (!payloads.isEmpty()) {
            Object payloadData = payloads.get(0);

            // Only the first payload is checked; a marker payload recolors the icon by whether
            // this row is the selected one, and nothing else is rebound.
            if (Intrinsics.areEqual(payloadData, getPayloadMarker())) {
                int pos2 = holder.getBindingAdapterPosition();

                if (getSelectedPosition() == pos2) {
                    ImageView icon = holder.getBinding().icon;
                    Intrinsics.checkNotNullExpressionValue(icon, "icon");

                    ViewUtilKt.animateBackgroundColor(
                            icon
                            , ColorUtils.instance.withAlpha(-1, 0.5f)
                            , 150
                    );
                }
                else {
                    ImageView icon = holder.getBinding().icon;
                    Intrinsics.checkNotNullExpressionValue(icon, "icon");

                    // This is the same color value the holder's constructor passed for the ripple
                    // background.
                    ViewUtilKt.animateBackgroundColor(
                            icon
                            , -16777216 // Turn black
                            , 150
                    );
                }
            }
            else {
                // Calls the superclass overload directly, because calling this class's own
                // three-argument onBindViewHolder would loop back here.
                super.onBindViewHolder((RecyclerView.ViewHolder)holder, pos, payloads);
            }
        }
        else {
            super.onBindViewHolder((RecyclerView.ViewHolder) holder, pos, payloads);
        }
    }

    @Override
    public IconAdapter.IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ToolsBottomTypeItemBinding binding =
                ToolsBottomTypeItemBinding.inflate(
                        LayoutInflater.from(getContext())
                        , parent
                        , false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new IconViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IconViewHolder.
        this.bindItem((IconViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.bindPayloads((IconViewHolder)holder, position, payloads);
    }
}
