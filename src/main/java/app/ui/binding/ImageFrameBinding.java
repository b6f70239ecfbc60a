/*
 * Inflates or wraps the image_frame layout, whose root is a ConstraintLayout, and exposes five of
 * its child views as final fields. inflate builds the view tree and hands it to bind, which finds
 * each child by id in a set order and throws a NullPointerException naming the first id it cannot
 * find. All five views are required, so none of the fields is null after a successful bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class ImageFrameBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final View divider;

    public final FrameLayout frameContainer;

    /**
     * Bound to subtitle_text, while secondText is bound to title_text.
     */
    public final TextView firstText;

    public final TextView secondText;

    private ImageFrameBinding(ConstraintLayout rootView, ImageView icon, View divider,
            FrameLayout frameContainer, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params; addView then attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding the id that was searched, and the code
        // after the block turns it into the error message.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view passed to bind is not a ConstraintLayout.
            return new ImageFrameBinding((ConstraintLayout) rootView, icon, divider,
                    frameContainer, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
