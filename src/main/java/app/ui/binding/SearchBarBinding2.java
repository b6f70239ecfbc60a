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
 * Binding for a search bar layout. Six views are required. bottomDivider, container, imageSearch,
 * screenBackground and topSearchBar are null when the layout lacks them.
 */
public final class SearchBarBinding2 implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@Nullable
	public final View bottomDivider;

	@Nullable
	public final FrameLayout container;

	@Nullable
	public final ImageView imageSearch;

	@NonNull
	public final ImageView leftIcon;

	@NonNull
	public final TextView leftText;

	@NonNull
	public final TextView rightText;

	@Nullable
	public final View screenBackground;

	@NonNull
	public final EditText searchText;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView titleThis;

	@Nullable
	public final ConstraintLayout topSearchBar;

	private SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText searchText,
			@NonNull TextView titleThis, @Nullable ConstraintLayout topSearchBar, @NonNull ImageView leftIcon,
			@Nullable ImageView imageSearch, @NonNull TextView leftText, @Nullable View bottomDivider,
			@Nullable FrameLayout container, @NonNull TextView rightText, @NonNull TextView title,
			@Nullable View screenBackground) {
		this.rootView = rootView;
		this.bottomDivider = bottomDivider;
		this.container = container;
		this.imageSearch = imageSearch;
		this.leftIcon = leftIcon;
		this.leftText = leftText;
		this.rightText = rightText;
		this.screenBackground = screenBackground;
		this.searchText = searchText;
		this.title = title;
		this.titleThis = titleThis;
		this.topSearchBar = topSearchBar;
	}

	@NonNull
	public static SearchBarBinding2 bind(@NonNull View rootView) {
		int id;
		// Required views are checked in this order. The first missing one breaks out of the block,
		// so id then holds that view's id and only that view is named in the error.
		missingId: {
			id = 2131296314;
			EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (searchText == null) {
				break missingId;
			}

			id = 2131296773;
			TextView titleThis = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleThis == null) {
				break missingId;
			}

			// Optional lookups pass their id directly and never assign id. They cannot fail bind
			// or change which id the error names.
			ConstraintLayout topSearchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296972);

			id = 2131296998;
			ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (leftIcon == null) {
				break missingId;
			}

			ImageView imageSearch = (ImageView) ViewBindings.findChildViewById(rootView, 2131297045);

			id = 2131297247;
			TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (leftText == null) {
				break missingId;
			}

			View bottomDivider = ViewBindings.findChildViewById(rootView, 2131297451);

			FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297452);

			id = 2131297637;
			TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (rightText == null) {
				break missingId;
			}

			id = 2131297740;
			TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			View screenBackground = ViewBindings.findChildViewById(rootView, 2131297748);

			// The root must be a ConstraintLayout or this cast throws ClassCastException.
			return new SearchBarBinding2((ConstraintLayout) rootView, searchText, titleThis, topSearchBar, leftIcon,
					imageSearch, leftText, bottomDivider, container, rightText, title, screenBackground);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only supplies layout params here. The root is added by hand, which needs a
		// non-null parent when attachToParent is true.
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
