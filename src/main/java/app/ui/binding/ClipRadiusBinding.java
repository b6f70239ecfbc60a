/*
 * Binds a layout rooted in a ConstraintLayout that holds two ClipRadiusLayout containers, a
 * divider, two TextView titles and two ImageView children. inflate creates the root and hands it
 * to bind, and bind resolves the seven children in order. bind returns a binding only when all
 * seven are present; otherwise it throws a NullPointerException naming the first absent one. Every
 * field is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;

public final class ClipRadiusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClipRadiusLayout clipLayout1;

    @NonNull
    public final ClipRadiusLayout clipLayout2;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    private ClipRadiusBinding(@NonNull ConstraintLayout rootView, @NonNull ClipRadiusLayout clipLayout1,
        @NonNull ClipRadiusLayout clipLayout2, @NonNull View divider, @NonNull TextView title1,
        @NonNull TextView title2, @NonNull ImageView image1, @NonNull ImageView image2) {
        this.rootView = rootView;
        this.clipLayout1 = clipLayout1;
        this.clipLayout2 = clipLayout2;
        this.divider = divider;
        this.title1 = title1;
        this.title2 = title2;
        this.image1 = image1;
        this.image2 = image2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipRadiusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root for bind. The parent only
        // supplies layout params.
        View root = inflater.inflate(2131493202, parent, false);
        // With attachToParent true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipRadiusBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131296566;
            ClipRadiusLayout clipLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (clipLayout1 == null) {
                break missingId;
            }

            id = 2131296567;
            ClipRadiusLayout clipLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (clipLayout2 == null) {
                break missingId;
            }

            id = 2131296969;
            // The divider is typed as a plain View, so any view class matches this id. This lookup
            // fails only when the id is absent, not when the class differs.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131296987;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = 2131297075;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = 2131297357;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131297511;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws a
            // ClassCastException here.
            return new ClipRadiusBinding((ConstraintLayout) rootView, clipLayout1, clipLayout2, divider, title1,
                title2, image1, image2);
        }
        // Only reached through a break. For example, if the first clip layout is found but the
        // second is not, id still holds the second one's id, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
