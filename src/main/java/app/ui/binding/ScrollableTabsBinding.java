/*
 * Binds a FrameLayout-rooted layout with nine required children: two ConstraintLayouts, a
 * HorizontalScrollView, a FrameLayout, a LinearLayout, three TextViews and a plain View. bind
 * checks them one by one inside a labeled block. The first one absent ends the block with id still
 * set to its id, which becomes the resource name in a NullPointerException. inflate builds the
 * tree detached, attaches it only on request and then calls bind; the one-argument form passes no
 * parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding rooted at a FrameLayout with nine required children. topBar and bottomLayout are
 * ConstraintLayouts, and scrollView is a HorizontalScrollView.
 */
public final class ScrollableTabsBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final View dividerView;

	@NonNull
	public final LinearLayout shareSocialLayout;

	@NonNull
	public final HorizontalScrollView scrollView;

	@NonNull
	public final ConstraintLayout topBar;

	@NonNull
	public final TextView leftButton;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final ConstraintLayout bottomLayout;

	@NonNull
	public final TextView firstText;

	/**
	 * Parameters follow the lookup order in bind, and the body assigns by name, so the order of
	 * the field declarations has no effect.
	 */
	private ScrollableTabsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout topBar,
			@NonNull HorizontalScrollView scrollView, @NonNull TextView firstText,
			@NonNull View dividerView, @NonNull FrameLayout frameLayout,
			@NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout shareSocialLayout,
			@NonNull TextView leftButton, @NonNull TextView secondText) {
		this.rootView = rootView;
		this.frameLayout = frameLayout;
		this.dividerView = dividerView;
		this.shareSocialLayout = shareSocialLayout;
		this.scrollView = scrollView;
		this.topBar = topBar;
		this.leftButton = leftButton;
		this.secondText = secondText;
		this.bottomLayout = bottomLayout;
		this.firstText = firstText;
	}

	@NonNull
	public static ScrollableTabsBinding bind(@NonNull View rootView) {
		int id;
		// Setting id before each lookup lets the code after the block report which view was
		// missing. A lookup added without that assignment would be reported under the previous
		// view's id.
		missingId: {
			id = 2131296732;
			// A child with this id of another type throws ClassCastException instead of the
			// missing-view message.
			ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (topBar == null) {
				break missingId;
			}

			id = 2131296924;
			HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = 2131297082;
			TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (firstText == null) {
				break missingId;
			}

			id = 2131297451;
			// dividerView is kept as a plain View, so any view type with this id satisfies the check.
			View dividerView = ViewBindings.findChildViewById(rootView, id);
			if (dividerView == null) {
				break missingId;
			}

			id = 2131297452;
			FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (frameLayout == null) {
				break missingId;
			}

			id = 2131297453;
			ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = 2131297533;
			LinearLayout shareSocialLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (shareSocialLayout == null) {
				break missingId;
			}

			id = 2131297637;
			TextView leftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (leftButton == null) {
				break missingId;
			}

			id = 2131297740;
			TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (secondText == null) {
				break missingId;
			}

			// Argument order follows the constructor, not the field declarations. firstText, leftButton
			// and secondText share a type, so a swap would compile but bind the wrong fields.
			return new ScrollableTabsBinding((FrameLayout) rootView, topBar, scrollView, firstText,
					dividerView, frameLayout, bottomLayout, shareSocialLayout, leftButton,
					secondText);
		}
		// Reached only through a break; the success path returns from inside the block.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ScrollableTabsBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attaching.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScrollableTabsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent is used for layout params only; addView attaches the root when asked and requires
		// a non-null parent.
		View root = inflater.inflate(2131493013, parent, false);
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
