/*
 * Binds a list screen whose only required view is the RecyclerView; every other child is looked up
 * but may be null. bind fetches the optional views before and after the list, throws
 * NullPointerException naming the list's resource if it is absent, and casts the root to
 * ConstraintLayout. Five extra fields expose the same objects as topWatermark, bottomCover,
 * container, topTitle and subtitle under other names. They are typed as plain View, so code
 * reading them loses the TextView, ImageView and FrameLayout types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@Nullable
	public final View bottomCover;

	@Nullable
	public final FrameLayout container;

	@Nullable
	public final LinearLayout mainPanel;

	@NonNull
	public final RecyclerView recyclerView;

	@Nullable
	public final TextView subtitle;

	@Nullable
	public final View topBackground;

	@Nullable
	public final TextView topTitle;

	@Nullable
	public final ImageView topWatermark;

	// The same views under the names UserGuideListDialog reads them by.
	@Nullable
	public final View imageView;

	@Nullable
	public final View dividerView;

	@Nullable
	public final View containerLayout;

	@Nullable
	public final View titleView;

	@Nullable
	public final View subtitleView;

	private ListScreenBinding(@NonNull ConstraintLayout rootView, @Nullable TextView subtitle,
			@Nullable TextView topTitle, @Nullable ImageView topWatermark, @NonNull RecyclerView recyclerView,
			@Nullable View bottomCover, @Nullable FrameLayout container, @Nullable LinearLayout mainPanel,
			@Nullable View topBackground) {
		this.rootView = rootView;
		this.bottomCover = bottomCover;
		this.container = container;
		this.mainPanel = mainPanel;
		this.recyclerView = recyclerView;
		this.subtitle = subtitle;
		this.topBackground = topBackground;
		this.topTitle = topTitle;
		this.topWatermark = topWatermark;
		// Each alias holds the same object as its typed field, so it is null exactly when that
		// field is null.
		this.imageView = topWatermark;
		this.dividerView = bottomCover;
		this.containerLayout = container;
		this.titleView = topTitle;
		this.subtitleView = subtitle;
	}

	@NonNull
	public static ListScreenBinding bind(@NonNull View rootView) {
		// Only the list is required; the other views may be absent from the layout.
		TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131296447);
		TextView topTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131296448);
		// These optional lookups skip the null check, but a view found with the wrong class still
		// throws ClassCastException rather than being treated as absent.
		ImageView topWatermark = (ImageView) ViewBindings.findChildViewById(rootView, 2131296998);

		int id = 2131297406;
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
		if (recyclerView == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The lookups after the list are optional too, so once recyclerView is found, only a wrong
		// view class or a non-ConstraintLayout root can make bind fail.
		View bottomCover = ViewBindings.findChildViewById(rootView, 2131297451);
		FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297452);
		LinearLayout mainPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297743);
		View topBackground = ViewBindings.findChildViewById(rootView, 2131297748);

		// ClassCastException here if the root is not a ConstraintLayout.
		return new ListScreenBinding((ConstraintLayout) rootView, subtitle, topTitle, topWatermark, recyclerView,
				bottomCover, container, mainPanel, topBackground);
	}

	@NonNull
	public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attaching, so the root gets no layout params from a parent.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// With attachToParent true, parent must not be null, because addView is called on it.
		View root = inflater.inflate(2131493355, parent, false);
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
