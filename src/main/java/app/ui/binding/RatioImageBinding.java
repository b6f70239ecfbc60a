/*
 * Binds an image item whose root is a RatioLayout, with a ClipImageView for the photo and an
 * ImageView for the badge. inflate builds the tree and bind checks both children, returning a full
 * binding or throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenredex.ui.widget.ClipImageView;
import com.fenredex.ui.widget.RatioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatioImageBinding implements ViewBinding {
    @NonNull
    private final RatioLayout rootView;

    @NonNull
    public final ClipImageView photoView;

    @NonNull
    public final ImageView badgeImage;

    private RatioImageBinding(
            @NonNull RatioLayout rootView,
            @NonNull ClipImageView photoView,
            @NonNull ImageView badgeImage) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.badgeImage = badgeImage;
    }

    /**
     * Narrows the return type to RatioLayout, the type bind casts the root to.
     */
    @Override
    @NonNull
    public RatioLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatioImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // attachToRoot stays false so root is the RatioLayout itself, which bind then casts;
        // attaching happens only via addView.
        View root = inflater.inflate(2131493164, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatioImageBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        missingId: {
            id = 2131296952;
            ClipImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // Reached only after photoView was found, so a missing badge alone reports this id.
            id = 2131297517;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // A root of any class other than RatioLayout fails this cast.
            return new RatioImageBinding((RatioLayout) rootView, photoView, badgeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
