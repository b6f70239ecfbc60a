/*
 * Binds a ConstraintLayout-rooted layout whose single required child is a LinearLayout. bind looks
 * that child up by id and throws NullPointerException naming its resource if it is missing.
 * inflate creates the tree detached, attaches it when asked and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearBlockBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LinearLayout linearLayout2;

	private LinearBlockBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout2) {
		this.rootView = rootView;
		this.linearLayout2 = linearLayout2;
	}

	@NonNull
	public static LinearBlockBinding bind(@NonNull View rootView) {
		int id = 2131296971;
		// A child with this id that is not a LinearLayout throws ClassCastException here, not the
		// missing-view error.
		LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
		if (linearLayout2 == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// A root that is not a ConstraintLayout throws ClassCastException after the child check
		// passes.
		return new LinearBlockBinding((ConstraintLayout) rootView, linearLayout2);
	}

	@NonNull
	public static LinearBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToParent true needs a non-null parent, since addView is called on it directly.
		View root = inflater.inflate(2131493147, parent, false);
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
