/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout.
 * inflate builds the view tree without attaching it, adds it to the parent only when asked, and
 * hands it to bind. bind looks up five required children by id in a fixed order and throws on the
 * first one it cannot find. The getters near the end return the same view fields under other
 * names, so both naming schemes reach the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarrierItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Barrier barrier;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final View maskView;

	@NonNull
	public final TextView textView;

	@NonNull
	public final TextView textView2;

	/**
	 * Parameter order differs from field order, with maskView last, so arguments must be matched
	 * by position in this list, not in the field list.
	 */
	private BarrierItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
			@NonNull ImageView imageView, @NonNull TextView textView,
			@NonNull TextView textView2, @NonNull View maskView) {
		this.rootView = rootView;
		this.barrier = barrier;
		this.imageView = imageView;
		this.maskView = maskView;
		this.textView = textView;
		this.textView2 = textView2;
	}

	@NonNull
	public static BarrierItemBinding bind(@NonNull View rootView) {
		int id;
		// id is set before every lookup, so a break out of this labeled block leaves it holding
		// the id of the first view that was not found. The lines after the block turn that id into
		// a resource name for the exception message.
		missingId: {
			id = 2131296428;
			Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
			if (barrier == null) {
				break missingId;
			}

			id = 2131297022;
			ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			id = 2131297887;
			TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textView == null) {
				break missingId;
			}

			id = 2131297896;
			TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textView2 == null) {
				break missingId;
			}

			id = 2131297977;
			View maskView = ViewBindings.findChildViewById(rootView, id);
			if (maskView == null) {
				break missingId;
			}

			// The cast runs only after all five children are found; a root that is not a
			// ConstraintLayout throws ClassCastException here instead of the missing-view error.
			return new BarrierItemBinding((ConstraintLayout) rootView, barrier, imageView, textView, textView2, maskView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static BarrierItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false lets the inflater take layout params from the parent without
		// attaching; attaching is left to addView below. attachToParent true with a null parent
		// throws NullPointerException at addView.
		View root = inflater.inflate(2131493357, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	// The names UserGuideAdapter reads these views by.
	@NonNull public TextView getSubtitleText() { return textView; }
	@NonNull public TextView getTvSubTitle() { return textView2; }
	@NonNull public ImageView getIvCover() { return imageView; }
	@NonNull public View getViewLine() { return maskView; }
	/**
	 * getGuideline returns the Barrier field, so the caller gets a Barrier object despite the
	 * getter's name.
	 */
	@NonNull public Barrier getGuideline() { return barrier; }

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
