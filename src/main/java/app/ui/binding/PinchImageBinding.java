/*
 * Binds R.layout.view_pinch_image, a RelativeLayout holding a PinchImageView, a ProgressBar and a
 * TextureView, to typed final fields. inflate creates the tree and passes its root to bind. bind
 * requires all three children and otherwise throws, naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.PinchImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinchImageBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final PinchImageView img;
    @NonNull public final ProgressBar progress;
    @NonNull public final TextureView textureView;

    private PinchImageBinding(@NonNull RelativeLayout rootView, @NonNull PinchImageView img, @NonNull ProgressBar progress, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.img = img;
        this.progress = progress;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinchImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so its layout params apply to the root, even though attaching is done
        // by hand below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_pinch_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinchImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order sets the reported id: pinchImageView, then loadingBar, then textureView.
            // If loadingBar is absent, the message names it and textureView is not searched. Note
            // that progress is read from R.id.loadingBar and img from R.id.pinchImageView.
            id = R.id.pinchImageView;
            PinchImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The cast runs only after all three children are found, so a root of another class
            // fails with ClassCastException rather than the missing-view error.
            return new PinchImageBinding((RelativeLayout) rootView, img, progress, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
