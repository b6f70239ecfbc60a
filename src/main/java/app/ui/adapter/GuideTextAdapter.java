/*
 * Binds guide entries as white text rows that together form one rounded block: the first row is
 * rounded at the top, the last at the bottom, middle rows are square, and a lone row is rounded on
 * every corner. Each row shows the entry title with a white-tinted icon and opens the entry's jump
 * link on click. RecyclerView's generic bind call is cast to DetailViewHolder and routed to
 * bindTextItem, which does all the work. createBinding inflates one row layout for every view
 * type.
 */
package app.ui.adapter;

import app.common.JumpLinks;
import app.common.ViewsKt;
import app.ui.binding.UserGuideTextItemBinding;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.net.data.UserGuideBean;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GuideTextAdapter extends BaseAdapter<UserGuideBean.UserGuideSonData, UserGuideTextItemBinding> {
    public GuideTextAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Click target: opens the captured entry's link with the adapter's context and returns Unit as
     * the listener lambda's result.
     */
    private static final Unit openTextGuide(UserGuideBean.UserGuideSonData $data, GuideTextAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        JumpLinks.openLink($data.getJump(), this$0.getContext(), null);
        return Unit.INSTANCE;
    }

    @Override
    public UserGuideTextItemBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        UserGuideTextItemBinding binding = UserGuideTextItemBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * Resets every visual property on each call because holders are recycled between positions;
     * the position argument is not used, and the row's place is read from the holder instead.
     */
    public void bindTextItem(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserGuideBean.UserGuideSonData data = (UserGuideBean.UserGuideSonData)this.getItem(holder);
        // Round only the outer corners of the first and last rows
        if (this.getItemCount() == 1) {
            ((UserGuideTextItemBinding)holder.getBinding()).getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext())));
        } else {
            // A single row gets the 22dp rounded shape on all corners; otherwise the holder's
            // adapter position picks the shape. As a color int, -1 is opaque white, so every row's
            // fill is white at 10% alpha.
            int holderPosition = holder.getBindingAdapterPosition();
            // First row: the first four radius entries are 22dp and the last four are 0. The
            // last-row branch below uses the mirrored array.
            if (holderPosition == 0) {
                ((UserGuideTextItemBinding)holder.getBinding()).getRoot().setBackground(ViewUtilKt.createGradientDrawableWithRadii(ColorKt.withAlpha(-1, 0.1F), new float[]{ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), 0.0F, 0.0F, 0.0F, 0.0F}));
            } else if (holderPosition == this.getItemCount() - 1) {
                ((UserGuideTextItemBinding)holder.getBinding()).getRoot().setBackground(ViewUtilKt.createGradientDrawableWithRadii(ColorKt.withAlpha(-1, 0.1F), new float[]{0.0F, 0.0F, 0.0F, 0.0F, ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext()), ViewUtilsKt.dpToPxFloat(22.0F, this.getContext())}));
            } else {
                ((UserGuideTextItemBinding)holder.getBinding()).getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1F), 0.0F));
            }
        }

        ((UserGuideTextItemBinding)holder.getBinding()).labelText.setTextColor(-1);
        ImageView imageView3 = ((UserGuideTextItemBinding)holder.getBinding()).iconView;
        Intrinsics.checkNotNullExpressionValue(imageView3, "imageView3");
        // Icon tint and label color are set to white on every bind so a recycled row never keeps
        // another color.
        ViewUtilKt.setTintColor(imageView3, -1);
        ((UserGuideTextItemBinding)holder.getBinding()).labelText.setText(data.getTitle());
        ConstraintLayout root = ((UserGuideTextItemBinding)holder.getBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The click lambda captures this bind's entry, so the row opens the link of the entry last
        // bound to it.
        ViewsKt.setOnAvoidShakeClickListener(root, it -> openTextGuide(data, this, (View) it));
    }

    /**
     * Bridges RecyclerView's generic bind signature to the typed overload; the cast throws if the
     * holder is not a DetailViewHolder.
     */
    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((DetailViewHolder) holder, position);
    }

    /**
     * Typed entry point that forwards to bindTextItem with the same arguments.
     */
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        bindTextItem(holder, position);
    }
}
