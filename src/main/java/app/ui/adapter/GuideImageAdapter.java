/*
 * Binds guide entries into image cards: each card gets a translucent white fill, a white caption
 * from the entry title, the entry cover loaded into its image view, and a click that opens the
 * entry's jump link. Holders whose binding is not a card image binding get transparent footer
 * colors and are then bound by the superclass. createBinding inflates the same card layout for
 * every view type.
 */
package app.ui.adapter;

import app.common.ImageLoader;
import app.view.ViewUtilsKt;
import app.common.JumpLinks;
import app.common.ViewsKt;
import app.ui.binding.CardImageBinding;
import app.view.ColorKt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.net.data.UserGuideBean;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GuideImageAdapter extends ColoredListAdapter {
    public GuideImageAdapter(Context context) {
        super(context);
    }

    /**
     * Click target for a card: opens the link of the entry captured at bind time with the
     * adapter's context, and returns Unit as the listener lambda's result.
     */
    private static final Unit openImageGuide(UserGuideBean.UserGuideSonData $data, GuideImageAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        JumpLinks.openLink($data.getJump(), this$0.getContext(), null);
        return Unit.INSTANCE;
    }

    @Override
    public void bindItem(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only card image rows read entry data; any other holder falls through to the footer
        // branch, so getItem is never called for it.
        if (holder.getBinding() instanceof CardImageBinding) {
            UserGuideBean.UserGuideSonData data = (UserGuideBean.UserGuideSonData)this.getItem(holder);
            ((CardImageBinding)holder.getBinding()).cardView.setCardBackgroundColor(ColorKt.withAlpha(Color.WHITE, 0.1f));
            ((CardImageBinding)holder.getBinding()).captionText.setTextColor(Color.WHITE);
            ((CardImageBinding)holder.getBinding()).captionText.setText((CharSequence)data.getTitle());
            ImageView ivContent = ((CardImageBinding)holder.getBinding()).imageView;
            Intrinsics.checkNotNullExpressionValue(ivContent, "ivContent");
            // Loads the cover with center crop at match-parent size, with the corner setting on
            // all corners and automatic disk caching; the last argument is 0.5dp converted to
            // pixels for this view.
            ImageLoader.loadImage(ivContent, data.getCover(), 0, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, ivContent.getContext()));
            ConstraintLayout root = ((CardImageBinding)holder.getBinding()).getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The lambda captures the entry read in this bind, so a recycled card opens the link
            // of the entry it was last bound to.
            ViewsKt.setOnAvoidShakeClickListener(root, it -> openImageGuide(data, this, (View) it));
        } else {
            // Footer colors are set before delegating so the superclass binds with a transparent
            // background and white text at 35% alpha.
            this.setFooterBackgroundColor(0);
            this.setFooterTextColor(ColorKt.withAlpha(Color.WHITE, 0.35f));
            super.bindItem(holder, position);
        }

    }

    @Override
    public CardImageBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardImageBinding binding = CardImageBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
