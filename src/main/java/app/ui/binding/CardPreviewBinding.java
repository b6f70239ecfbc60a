/*
 * Gives typed references to the six child views of R.layout.card_preview, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands its root to bind. bind looks up each
 * view by id and returns a binding only when all six are found; otherwise it throws before any
 * binding exists. After construction the binding holds only these final references, so a second
 * binding over the same root sees the same view objects.
 */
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

public final class CardPreviewBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final CardView card;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final GradientArcView arcView;
    @NonNull public final RadiusImageView ivFullscreen;
    @NonNull public final ImageView iv;
    @NonNull public final TextureView textureView;

    private CardPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull FrameLayout frameLayout, @NonNull GradientArcView arcView, @NonNull RadiusImageView ivFullscreen, @NonNull ImageView iv, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.card = card;
        this.frameLayout = frameLayout;
        this.arcView = arcView;
        this.ivFullscreen = ivFullscreen;
        this.iv = iv;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent false here still lets parent supply the root's layout params, and
        // makes inflate return the inflated root rather than parent, which bind needs. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.card_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first id not found, and
        // the later views are never searched.
        missingId: {
            id = R.id.cardView;
            // findChildViewById searches only the subtrees of rootView's children, so rootView
            // itself never matches. A view of another class under this id throws
            // ClassCastException at the assignment.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.arcView;
            GradientArcView arcView = ViewBindings.findChildViewById(rootView, id);
            if (arcView == null) {
                break missingId;
            }

            // ivFullscreen is bound from R.id.imgTL, the same id PenSpeedPanelBinding reads as a
            // plain ImageView. In this layout the view under it must be a RadiusImageView, or the
            // assignment throws ClassCastException.
            id = R.id.imgTL;
            RadiusImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a root of another class throws
            // ClassCastException instead of the missing-view error.
            return new CardPreviewBinding((ConstraintLayout) rootView, card, frameLayout, arcView,
                    ivFullscreen, iv, textureView);
        }
        // For example, if R.id.arcView is absent, the cardView and frameContainer lookups succeed,
        // id stays R.id.arcView, and the message carries its full package:type/entry resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
