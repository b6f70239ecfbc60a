/*
 * Shows category tags as a list of rows, each with a remove icon, and styles the first tag
 * differently when the user is not VIP. createBinding inflates the IconLabelBinding row, and
 * onBindViewHolder passes each holder to bindCategory. bindCategory sets the colors, text, icon
 * visibility and click handler from the vip flag and the holder's current adapter position.
 * Tapping the icon removes the row through the base adapter, then passes the bound item to
 * onAction.
 */
package app.ui.adapter;

import app.ui.binding.IconLabelBinding;
import app.common.ViewsKt;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.CreateIndexCategoryBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryTagAdapter extends BaseAdapter<CreateIndexCategoryBean.CreateCategoryData, IconLabelBinding> {
    /**
     * Fixed at construction. It decides both the first-row styling and which drawable removeTag
     * shows.
     */
    private final boolean vip;
    /**
     * Called with the CreateCategoryData of a tapped row after that row is removed. Its return
     * value is ignored by the click lambda.
     */
    private final Function1 onAction;

    public CategoryTagAdapter(Context context, boolean vip, Function1 onAction) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onAction, "onAction");
        this.vip = vip;
        this.onAction = onAction;
    }

    @Override
    public IconLabelBinding createBinding(ViewGroup vg, int viewType) {
        Intrinsics.checkNotNullParameter(vg, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches row views itself.
        IconLabelBinding b = IconLabelBinding.inflate(LayoutInflater.from(getContext()), vg, false);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(...)");
        return b;
    }

    public void bindCategory(DetailViewHolder h, int position) {
        Intrinsics.checkNotNullParameter(h, "holder");
        CreateIndexCategoryBean.CreateCategoryData item = getItem(h);
        // Uses the holder's current adapter position, not the position argument. For a non-VIP
        // user, the first tag gets text color -1 on a background of -1 at 0.1 alpha. Every other
        // row gets a 0.9-alpha text color on -1 at 0.55 alpha. Both cases use 8 dp corners.
        if (h.getBindingAdapterPosition() == 0 && !this.vip) {
            ((IconLabelBinding) h.getBinding()).name.setTextColor(-1);
            h.getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(
                    ColorKt.withAlpha(-1, 0.1f),
                    ViewUtilsKt.dpToPxFloat(8.0f, getContext())));
        } else {
            ((IconLabelBinding) h.getBinding()).name.setTextColor(ColorKt.withAlpha(-16777216, 0.9f));
            h.getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(
                    ColorKt.withAlpha(-1, 0.55f),
                    ViewUtilsKt.dpToPxFloat(8.0f, getContext())));
        }
        ((IconLabelBinding) h.getBinding()).name.setText(item.getName());
        ImageView add = ((IconLabelBinding) h.getBinding()).add;
        Intrinsics.checkNotNullExpressionValue(add, "add");
        // Hides add and shows name with zero duration on every bind, so a recycled row never keeps
        // another row's visibility.
        ViewUtilsKt.animateGone(add, 0L, false, null);
        TextView name = ((IconLabelBinding) h.getBinding()).name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        ViewUtilsKt.animateVisible(name, 0L, null, false, null);
        ImageView removeTag = ((IconLabelBinding) h.getBinding()).removeTag;
        Intrinsics.checkNotNullExpressionValue(removeTag, "removeTag");
        // The condition reduces to vip || position != 0, so the icon is hidden only on the first
        // row for a non-VIP user. For example, non-VIP positions 0, 1 and 2 give hidden, shown,
        // shown.
        ViewUtilsKt.toggleVisibilityGone(removeTag, !this.vip && h.getBindingAdapterPosition() != 0 || this.vip, 0L);
        ((IconLabelBinding) h.getBinding()).removeTag.setImageResource(this.vip ? R.drawable.ic_vip_medium : R.drawable.module_index_ic_delete_tag);
        ImageView removeTag2 = ((IconLabelBinding) h.getBinding()).removeTag;
        Intrinsics.checkNotNullExpressionValue(removeTag2, "removeTag");
        // The lambda captures item from this bind, so onAction gets the tag that row showed.
        // remove(h) runs first, so the row is already out of the base adapter when the callback
        // runs.
        ViewsKt.setOnAvoidShakeClickListener(removeTag2, view -> {
            remove(h);
            this.onAction.invoke(item);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createBinding is the only view factory here, and the cast relies on the base class
        // wrapping it in a DetailViewHolder.
        bindCategory((DetailViewHolder) holder, position);
    }
}
