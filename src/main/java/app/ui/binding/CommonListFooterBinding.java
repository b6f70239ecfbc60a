/*
 * Binds a footer layout rooted at a LinearLayout, with two image views and three text views, all
 * required. inflate creates the tree detached, attaches it only when asked, and calls bind. bind
 * finds each child by id and throws NullPointerException naming the first one absent. The image
 * field is a second reference to ivCenterIcon, not a separate view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonListFooterBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView ivCenterIcon;

	@NonNull
	public final ImageView secondIcon;

	@NonNull
	public final TextView tvCenterText;

	@NonNull
	public final TextView tvLeftText;

	@NonNull
	public final TextView thirdText;

	// ivCenterIcon under the name UserGuideDialog reads it by.
	@NonNull
	public final ImageView image;

	private CommonListFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCenterIcon,
			@NonNull ImageView secondIcon, @NonNull TextView tvCenterText, @NonNull TextView tvLeftText,
			@NonNull TextView thirdText) {
		this.rootView = rootView;
		this.ivCenterIcon = ivCenterIcon;
		this.secondIcon = secondIcon;
		this.tvCenterText = tvCenterText;
		this.tvLeftText = tvLeftText;
		this.thirdText = thirdText;
		// image is assigned the same object as ivCenterIcon, so a change made through either name
		// affects one ImageView.
		this.image = ivCenterIcon;
	}

	@NonNull
	public static CommonListFooterBinding bind(@NonNull View rootView) {
		int id;
		// A break from any check below leaves id set to the view that was not found, which feeds
		// the message after the block.
		missingId: {
			id = 2131297012;
			ImageView ivCenterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivCenterIcon == null) {
				break missingId;
			}

			id = 2131297130;
			ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (secondIcon == null) {
				break missingId;
			}

			id = 2131297647;
			TextView tvCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCenterText == null) {
				break missingId;
			}

			id = 2131297650;
			TextView tvLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvLeftText == null) {
				break missingId;
			}

			id = 2131297692;
			TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (thirdText == null) {
				break missingId;
			}

			// The cast to LinearLayout runs only once all five children exist; a root of another
			// type throws ClassCastException.
			return new CommonListFooterBinding((LinearLayout) rootView, ivCenterIcon, secondIcon, tvCenterText, tvLeftText, thirdText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CommonListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToParent true with a null parent throws NullPointerException at addView.
		View root = inflater.inflate(2131492935, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
