/*
 * Binds a card layout whose root is a ClipRadiusConstraintLayout, with ten required children: a
 * BlurView, two constraint Groups, an AppCompatImageView, an ImageView, a plain View and four
 * TextViews. bind finds them by id in a fixed order, stops at the first one absent and throws
 * NullPointerException with that id's resource name. If all are found, it casts the root and
 * builds the binding. inflate creates the tree detached, adds it to the parent when asked and
 * returns bind's result.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.BlurView;
import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

public final class ShopInnerTopicItemBinding implements ViewBinding {
	@NonNull
	private final ClipRadiusConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView coverImage;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final BlurView blurView;

	@NonNull
	public final Group group;

	@NonNull
	public final Group groupMore;

	@NonNull
	public final ImageView iv;

	@NonNull
	public final View ivTest;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView tvTitle;

	/**
	 * Parameters follow bind's lookup order. Four TextView parameters sit in a row, so swapping
	 * tvTitle, subtitleText, nameText or timeText compiles but binds the wrong view.
	 */
	private ShopInnerTopicItemBinding(@NonNull ClipRadiusConstraintLayout rootView, @NonNull BlurView blurView,
			@NonNull Group group, @NonNull Group groupMore, @NonNull AppCompatImageView coverImage,
			@NonNull ImageView iv, @NonNull View ivTest, @NonNull TextView tvTitle,
			@NonNull TextView subtitleText, @NonNull TextView nameText, @NonNull TextView timeText) {
		this.rootView = rootView;
		this.coverImage = coverImage;
		this.nameText = nameText;
		this.blurView = blurView;
		this.group = group;
		this.groupMore = groupMore;
		this.iv = iv;
		this.ivTest = ivTest;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public static ShopInnerTopicItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// id is written before each lookup, so a break leaves it on the first missing view for
			// the message after the block.
			id = 2131296453;
			BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
			if (blurView == null) {
				break missingId;
			}

			id = 2131296885;
			// A Group is a ConstraintLayout helper that sets the visibility of the views it
			// references; here it is found and cast like any other child.
			Group group = (Group) ViewBindings.findChildViewById(rootView, id);
			if (group == null) {
				break missingId;
			}

			id = 2131296889;
			Group groupMore = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupMore == null) {
				break missingId;
			}

			id = 2131296989;
			// The cast needs an AppCompatImageView; a plain ImageView under this id throws
			// ClassCastException.
			AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (coverImage == null) {
				break missingId;
			}

			id = 2131297047;
			ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iv == null) {
				break missingId;
			}

			id = 2131297200;
			// ivTest is kept as a plain View, so any view type under this id passes the check.
			View ivTest = ViewBindings.findChildViewById(rootView, id);
			if (ivTest == null) {
				break missingId;
			}

			id = 2131297847;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = 2131297857;
			TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131297887;
			TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = 2131297896;
			TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (timeText == null) {
				break missingId;
			}

			// The root cast runs after all ten children are found; a root of another class throws
			// ClassCastException.
			return new ShopInnerTopicItemBinding((ClipRadiusConstraintLayout) rootView, blurView, group, groupMore, coverImage, iv, ivTest, tvTitle, subtitleText, nameText, timeText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ShopInnerTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// With attachToParent true, a null parent throws NullPointerException at addView.
		View root = inflater.inflate(2131493214, parent, false);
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
