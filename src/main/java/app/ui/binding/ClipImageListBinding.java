package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipImageView;

/**
 * Binding for a list screen with a clipped background image. clContentRoot and getRoot() return
 * the same ConstraintLayout.
 */
public final class ClipImageListBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View bgImage;

	@NonNull
	public final ConstraintLayout clContentRoot;

	@NonNull
	public final TextView tvFooterTip;

	@NonNull
	public final TextView tvListItemDate;

	@NonNull
	public final TextView tvListItemSub;

	@NonNull
	public final TextView tvListItemTitle;

	@NonNull
	public final RecyclerView whiteList;

	@NonNull
	public final ClipImageView whiteListBg;

	private ClipImageListBinding(@NonNull ConstraintLayout rootView, @NonNull View bgImage,
			@NonNull ConstraintLayout clContentRoot, @NonNull TextView tvListItemTitle,
			@NonNull ClipImageView whiteListBg, @NonNull TextView tvListItemDate,
			@NonNull TextView tvListItemSub, @NonNull RecyclerView whiteList,
			@NonNull TextView tvFooterTip) {
		this.rootView = rootView;
		this.bgImage = bgImage;
		this.clContentRoot = clContentRoot;
		this.tvFooterTip = tvFooterTip;
		this.tvListItemDate = tvListItemDate;
		this.tvListItemSub = tvListItemSub;
		this.tvListItemTitle = tvListItemTitle;
		this.whiteList = whiteList;
		this.whiteListBg = whiteListBg;
	}

	@NonNull
	public static ClipImageListBinding bind(@NonNull View rootView) {
		int id;
		// The first missing required view breaks out of the block. id keeps that view's id for the
		// error message, and later lookups are skipped.
		missingId: {
			id = 2131296436;
			View bgImage = ViewBindings.findChildViewById(rootView, id);
			if (bgImage == null) {
				break missingId;
			}

			// The root layout itself doubles as the content root.
			ConstraintLayout clContentRoot = (ConstraintLayout) rootView;

			// The root cast above runs only after bgImage is found. A missing bgImage reports
			// NullPointerException, and a non-ConstraintLayout root with bgImage present throws
			// ClassCastException.
			id = 2131297361;
			TextView tvListItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvListItemTitle == null) {
				break missingId;
			}

			id = 2131297362;
			ClipImageView whiteListBg = (ClipImageView) ViewBindings.findChildViewById(rootView, id);
			if (whiteListBg == null) {
				break missingId;
			}

			id = 2131297363;
			TextView tvListItemDate = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvListItemDate == null) {
				break missingId;
			}

			id = 2131297364;
			TextView tvListItemSub = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvListItemSub == null) {
				break missingId;
			}

			id = 2131297408;
			RecyclerView whiteList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (whiteList == null) {
				break missingId;
			}

			id = 2131297848;
			TextView tvFooterTip = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFooterTip == null) {
				break missingId;
			}

			// Four TextViews are passed here by position. Their order must match the constructor
			// parameters, since the compiler cannot tell them apart.
			return new ClipImageListBinding((ConstraintLayout) rootView, bgImage, clContentRoot, tvListItemTitle, whiteListBg, tvListItemDate, tvListItemSub, whiteList, tvFooterTip);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ClipImageListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent true requires a non-null parent, because the root is added by hand after
		// inflation.
		View root = inflater.inflate(2131493148, parent, false);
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
