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
 * Binding rooted at a FrameLayout with nine required children. topBar and tvTime2WorkView are
 * ConstraintLayouts, and scrollView is a HorizontalScrollView.
 */
public final class ScrollableTabsBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final FrameLayout bottomContainer;

	@NonNull
	public final View divider1;

	@NonNull
	public final LinearLayout linearLayout;

	@NonNull
	public final HorizontalScrollView scrollView;

	@NonNull
	public final ConstraintLayout topBar;

	@NonNull
	public final TextView tvOldest;

	@NonNull
	public final TextView tvOldest2Total;

	@NonNull
	public final ConstraintLayout tvTime2WorkView;

	@NonNull
	public final TextView tvTip;

	private ScrollableTabsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout topBar,
			@NonNull HorizontalScrollView scrollView, @NonNull TextView tvTip,
			@NonNull View divider1, @NonNull FrameLayout bottomContainer,
			@NonNull ConstraintLayout tvTime2WorkView, @NonNull LinearLayout linearLayout,
			@NonNull TextView tvOldest, @NonNull TextView tvOldest2Total) {
		this.rootView = rootView;
		this.bottomContainer = bottomContainer;
		this.divider1 = divider1;
		this.linearLayout = linearLayout;
		this.scrollView = scrollView;
		this.topBar = topBar;
		this.tvOldest = tvOldest;
		this.tvOldest2Total = tvOldest2Total;
		this.tvTime2WorkView = tvTime2WorkView;
		this.tvTip = tvTip;
	}

	@NonNull
	public static ScrollableTabsBinding bind(@NonNull View rootView) {
		int id;
		// Each required view is looked up in turn. The first null breaks out with id set to that
		// lookup, so only that view is named and later ones are never searched.
		missingId: {
			id = 2131296732;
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
			TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTip == null) {
				break missingId;
			}

			id = 2131297451;
			// divider1 is kept as a plain View, so any view type with this id satisfies the check.
			View divider1 = ViewBindings.findChildViewById(rootView, id);
			if (divider1 == null) {
				break missingId;
			}

			id = 2131297452;
			FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (bottomContainer == null) {
				break missingId;
			}

			id = 2131297453;
			ConstraintLayout tvTime2WorkView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (tvTime2WorkView == null) {
				break missingId;
			}

			id = 2131297533;
			LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (linearLayout == null) {
				break missingId;
			}

			id = 2131297637;
			TextView tvOldest = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvOldest == null) {
				break missingId;
			}

			id = 2131297740;
			TextView tvOldest2Total = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvOldest2Total == null) {
				break missingId;
			}

			// Argument order follows the constructor, not the field declarations. tvTip, tvOldest
			// and tvOldest2Total share a type, so a swap would compile but bind the wrong fields.
			return new ScrollableTabsBinding((FrameLayout) rootView, topBar, scrollView, tvTip,
					divider1, bottomContainer, tvTime2WorkView, linearLayout, tvOldest,
					tvOldest2Total);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ScrollableTabsBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, the root gets no container layout params and stays detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScrollableTabsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The root is added by hand after detached inflation, which needs a non-null parent when
		// attachToParent is true.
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
