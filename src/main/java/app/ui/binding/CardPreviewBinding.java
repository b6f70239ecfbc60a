package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.GradientArcView;
import com.fenredex.paint.ui.widget.RadiusImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.card_preview. bind fills every field or throws, so
 * none is ever null.
 */
public final class CardPreviewBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final CardView cardView;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final GradientArcView arcView;
    @NonNull public final RadiusImageView avatarView;
    @NonNull public final ImageView imageView;
    @NonNull public final TextureView textureView;

    private CardPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull FrameLayout frameContainer, @NonNull GradientArcView arcView, @NonNull RadiusImageView avatarView, @NonNull ImageView imageView, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.frameContainer = frameContainer;
        this.arcView = arcView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.arcView;
            GradientArcView arcView = ViewBindings.findChildViewById(rootView, id);
            if (arcView == null) {
                break missingId;
            }

            // avatarView is bound from R.id.imgTL, the same id PenSpeedPanelBinding reads as a
            // plain ImageView. In this layout the view under it must be a RadiusImageView, or the
            // assignment throws ClassCastException.
            id = R.id.imgTL;
            RadiusImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new CardPreviewBinding((ConstraintLayout) rootView, cardView, frameContainer, arcView,
                    avatarView, imageView, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
