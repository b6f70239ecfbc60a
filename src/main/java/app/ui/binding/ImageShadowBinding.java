/*
 * Holds the two children of the item_image_shadow layout, an ImageView and a ShadowView, under a
 * ConstraintLayout root. inflate creates the view and delegates to bind, which looks both children
 * up by id and throws if either is absent, so both fields are non-null in any instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.ShadowView;

public final class ImageShadowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShadowView shadowView;

    private ImageShadowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                               @NonNull ShadowView shadowView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageShadowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only supplies layout params, and
        // the view is added below when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_image_shadow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageShadowBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set to that lookup; for example, a
        // missing shadow_view gives a message naming shadow_view.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.shadow_view;
            // The declared ShadowView type sets the cast of the returned view, so a view of
            // another class under shadow_view throws ClassCastException here.
            ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }
            return new ImageShadowBinding((ConstraintLayout) rootView, imageView, shadowView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
