/*
 * Binds a ConstraintLayout-rooted item with a required icon ImageView and a required label
 * TextView. inflate builds the tree without attaching, adds it to the parent on request, and
 * passes it to bind. bind throws NullPointerException when a child is absent; with both present it
 * casts the root and returns the binding.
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

public final class UserGuideTextItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final TextView labelText;

	private UserGuideTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
			@NonNull TextView labelText) {
		this.rootView = rootView;
		this.iconView = iconView;
		this.labelText = labelText;
	}

	@NonNull
	public static UserGuideTextItemBinding bind(@NonNull View rootView) {
		int id;
		// If iconView is missing, the block is left before labelText is looked up, so the error names
		// only the first missing view of the two.
		missingId: {
			// A view under this id that is not an ImageView throws ClassCastException instead of
			// the missing-view message.
			id = 2131296947;
			ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconView == null) {
				break missingId;
			}

			id = 2131297813;
			TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (labelText == null) {
				break missingId;
			}

			// The root cast runs last, so a root of the wrong type is only detected, as
			// ClassCastException, after both children are found.
			return new UserGuideTextItemBinding((ConstraintLayout) rootView, iconView, labelText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static UserGuideTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToParent true with a null parent throws NullPointerException at addView.
		View root = inflater.inflate(2131493356, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
