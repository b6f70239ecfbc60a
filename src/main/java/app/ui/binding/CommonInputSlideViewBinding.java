/*
 * Binds an input screen's views to typed fields from a layout rooted at a ConstraintLayout. bind
 * checks the required views with the labeled-block pattern and fetches the optional ones with a
 * plain lookup and no check. A missing required view stops the walk and throws
 * NullPointerException with its resource name. An optional view that is not found just leaves its
 * field holding null. The one-argument inflate delegates to the three-argument form with no parent
 * and no attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for an input layout. Six views are required. dividerView, containerLayout, closeIcon,
 * screenBackground and contentLayout are null when the layout lacks them.
 */
public final class CommonInputSlideViewBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@Nullable
	public final View dividerView;

	@Nullable
	public final FrameLayout containerLayout;

	@Nullable
	public final ImageView closeIcon;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final TextView nextStep;

	@NonNull
	public final TextView subtitle;

	@Nullable
	public final View screenBackground;

	@NonNull
	public final EditText accountInput;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView errorMessage;

	@Nullable
	public final ConstraintLayout contentLayout;

	/**
	 * Parameters arrive in bind's lookup order while the fields are declared in another order. The
	 * assignments below match them by name, so reordering either list is safe only if the call in
	 * bind is changed to match.
	 */
	private CommonInputSlideViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountInput,
			@NonNull TextView errorMessage, @Nullable ConstraintLayout contentLayout, @NonNull ImageView ivBack,
			@Nullable ImageView closeIcon, @NonNull TextView nextStep, @Nullable View dividerView,
			@Nullable FrameLayout containerLayout, @NonNull TextView subtitle, @NonNull TextView title,
			@Nullable View screenBackground) {
		this.rootView = rootView;
		this.dividerView = dividerView;
		this.containerLayout = containerLayout;
		this.closeIcon = closeIcon;
		this.ivBack = ivBack;
		this.nextStep = nextStep;
		this.subtitle = subtitle;
		this.screenBackground = screenBackground;
		this.accountInput = accountInput;
		this.title = title;
		this.errorMessage = errorMessage;
		this.contentLayout = contentLayout;
	}

	@NonNull
	public static CommonInputSlideViewBinding bind(@NonNull View rootView) {
		int id;
		// id is updated only before required lookups. After a break it therefore names the
		// required view that was missing, never one of the optional ones.
		missingId: {
			id = 2131296314;
			EditText accountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (accountInput == null) {
				break missingId;
			}

			id = 2131296773;
			TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (errorMessage == null) {
				break missingId;
			}

			// There is no null check here and id is left unchanged, so an absent view gives a null
			// contentLayout instead of an exception. A view with this id that is not a
			// ConstraintLayout still throws ClassCastException.
			ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296972);

			id = 2131296998;
			ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivBack == null) {
				break missingId;
			}

			// closeIcon is optional in the same way as contentLayout: null when absent, with no
			// effect on id or on the error message.
			ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297045);

			id = 2131297247;
			TextView nextStep = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (nextStep == null) {
				break missingId;
			}

			// dividerView is held as a plain View, so any view type under this id is accepted, and
			// none at all is also allowed.
			View dividerView = ViewBindings.findChildViewById(rootView, 2131297451);

			// containerLayout is optional, but a view found under this id that is not a
			// FrameLayout throws ClassCastException.
			FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297452);

			id = 2131297637;
			TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = 2131297740;
			TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The last lookup is optional, so once title is found, bind cannot fail on a missing
			// view. Only the root cast below can still throw.
			View screenBackground = ViewBindings.findChildViewById(rootView, 2131297748);

			return new CommonInputSlideViewBinding((ConstraintLayout) rootView, accountInput, errorMessage, contentLayout, ivBack,
					closeIcon, nextStep, dividerView, containerLayout, subtitle, title, screenBackground);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CommonInputSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has nothing to build layout params from, so the root's
		// own layout attributes get no params object. false also keeps addView from being called
		// on null.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CommonInputSlideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent is given with false so layout params come from it; attaching happens only through
		// addView when attachToParent is true.
		View root = inflater.inflate(2131492934, parent, false);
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
