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

/**
 * Typed references to the views of R.layout.view_pinch_image. There is no single-argument inflate,
 * so callers pass a parent argument, which may be null only when not attaching.
 */
public final class PinchImageBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final PinchImageView pinchImageView;
    @NonNull public final ProgressBar loadingBar;
    @NonNull public final TextureView videoTextureView;

    private PinchImageBinding(@NonNull RelativeLayout rootView, @NonNull PinchImageView pinchImageView, @NonNull ProgressBar loadingBar, @NonNull TextureView videoTextureView) {
        this.rootView = rootView;
        this.pinchImageView = pinchImageView;
        this.loadingBar = loadingBar;
        this.videoTextureView = videoTextureView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinchImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then attached by hand. The parent's LayoutParams apply, and bind
        // always receives the inflated root.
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
            id = R.id.pinchImageView;
            PinchImageView pinchImageView = ViewBindings.findChildViewById(rootView, id);
            if (pinchImageView == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            // videoTextureView is bound from R.id.textureView, not an id of its own name. Renaming
            // that id in this layout makes bind throw here.
            id = R.id.textureView;
            TextureView videoTextureView = ViewBindings.findChildViewById(rootView, id);
            if (videoTextureView == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PinchImageBinding((RelativeLayout) rootView, pinchImageView, loadingBar, videoTextureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
