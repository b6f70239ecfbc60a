/*
 * Binds a smaller card layout rooted at a ClipRadiusConstraintLayout, with an AppCompatImageView,
 * an ImageView and two TextViews, all required. bind looks them up in a fixed order and throws
 * NullPointerException with the resource name of the first one absent. inflate builds the tree
 * detached, attaches it when asked and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

public final class ShopTopicItemBinding implements ViewBinding {
	@NonNull
	private final ClipRadiusConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView iv;

	@NonNull
	public final ImageView ivMore;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	/**
	 * subtitleText comes before titleText here, though the fields are declared the other way
	 * round; the body assigns by name.
	 */
	private ShopTopicItemBinding(@NonNull ClipRadiusConstraintLayout rootView,
			@NonNull AppCompatImageView iv, @NonNull ImageView ivMore,
			@NonNull TextView subtitleText, @NonNull TextView titleText) {
		this.rootView = rootView;
		this.iv = iv;
		this.ivMore = ivMore;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@NonNull
	public static ShopTopicItemBinding bind(@NonNull View rootView) {
		int id;
		// Each id is stored before its lookup, so after a break, id identifies the view that was
		// not found.
		missingId: {
			id = 2131296989;
			AppCompatImageView iv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (iv == null) {
				break missingId;
			}

			id = 2131297047;
			ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivMore == null) {
				break missingId;
			}

			id = 2131297887;
			TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131297896;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// subtitleText and titleText are both TextViews, so their positions in this call are
			// checked only by order, not by type.
			return new ShopTopicItemBinding((ClipRadiusConstraintLayout) rootView, iv, ivMore, subtitleText, titleText);
		}
		// Reached only through a break out of the block above.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ShopTopicItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent gives layout params only; attaching needs attachToParent true and a non-null
		// parent.
		View root = inflater.inflate(2131493215, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public ClipRadiusConstraintLayout getRoot() {
		return rootView;
	}
}
