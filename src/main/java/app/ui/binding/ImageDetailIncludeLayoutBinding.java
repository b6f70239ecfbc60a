/*
 * Binds a FrameLayout-rooted layout that holds one required PinchImageView. inflate builds the
 * tree without attaching, adds it to the parent on request, and passes it to bind. bind throws
 * NullPointerException with the view's resource name if the image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.PinchImageView;

public final class ImageDetailIncludeLayoutBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final PinchImageView pinchImage;

	private ImageDetailIncludeLayoutBinding(@NonNull FrameLayout rootView, @NonNull PinchImageView pinchImage) {
		this.rootView = rootView;
		this.pinchImage = pinchImage;
	}

	@NonNull
	public static ImageDetailIncludeLayoutBinding bind(@NonNull View rootView) {
		// With a single required view there is no labeled block; the check and the throw sit
		// inline.
		int id = 2131297339;
		PinchImageView pinchImage = (PinchImageView) ViewBindings.findChildViewById(rootView, id);
		if (pinchImage == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// A root that is not a FrameLayout throws ClassCastException here.
		return new ImageDetailIncludeLayoutBinding((FrameLayout) rootView, pinchImage);
	}

	@NonNull
	public static ImageDetailIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent supplies layout params only; addView does the attaching, and it needs a non-null
		// parent.
		View root = inflater.inflate(2131493012, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}
}
