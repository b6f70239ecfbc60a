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

/**
 * Binding for a card rooted at a ClipRadiusConstraintLayout. All ten child views are required, so
 * every field is non-null once bind returns.
 */
public final class BlurCardBinding2 implements ViewBinding {
	@NonNull
	private final ClipRadiusConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView authorIcon;

	@NonNull
	public final TextView authorName;

	@NonNull
	public final BlurView blurView;

	@NonNull
	public final Group grpAuthorGroup;

	@NonNull
	public final Group grpPinchFirstGroup;

	@NonNull
	public final ImageView ivPinchImage;

	@NonNull
	public final View ivTest;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvMeta;

	@NonNull
	public final TextView tvTitle;

	private BlurCardBinding2(@NonNull ClipRadiusConstraintLayout rootView, @NonNull BlurView blurView,
			@NonNull Group grpAuthorGroup, @NonNull Group grpPinchFirstGroup, @NonNull AppCompatImageView authorIcon,
			@NonNull ImageView ivPinchImage, @NonNull View ivTest, @NonNull TextView tvTitle,
			@NonNull TextView tvContent, @NonNull TextView authorName, @NonNull TextView tvMeta) {
		this.rootView = rootView;
		this.authorIcon = authorIcon;
		this.authorName = authorName;
		this.blurView = blurView;
		this.grpAuthorGroup = grpAuthorGroup;
		this.grpPinchFirstGroup = grpPinchFirstGroup;
		this.ivPinchImage = ivPinchImage;
		this.ivTest = ivTest;
		this.tvContent = tvContent;
		this.tvMeta = tvMeta;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public static BlurCardBinding2 bind(@NonNull View rootView) {
		int id;
		// Checks run in this fixed order. On the first null, break leaves id set to that lookup,
		// so the error names exactly the missing view and nothing after it is searched.
		missingId: {
			id = 2131296453;
			BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
			if (blurView == null) {
				break missingId;
			}

			id = 2131296885;
			// A Group only references other views, but it must still exist as its own child with
			// this id or bind fails.
			Group grpAuthorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
			if (grpAuthorGroup == null) {
				break missingId;
			}

			id = 2131296889;
			Group grpPinchFirstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
			if (grpPinchFirstGroup == null) {
				break missingId;
			}

			id = 2131296989;
			AppCompatImageView authorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (authorIcon == null) {
				break missingId;
			}

			id = 2131297047;
			ImageView ivPinchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivPinchImage == null) {
				break missingId;
			}

			id = 2131297200;
			// ivTest is kept as a plain View, so any view type with this id passes. The other
			// lookups cast and throw ClassCastException on a type mismatch.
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
			TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = 2131297887;
			TextView authorName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (authorName == null) {
				break missingId;
			}

			id = 2131297896;
			TextView tvMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvMeta == null) {
				break missingId;
			}

			// Arguments follow the constructor's parameter order, not the field order. The four
			// TextViews share a type, so a swap here would compile and bind the wrong fields.
			return new BlurCardBinding2((ClipRadiusConstraintLayout) rootView, blurView, grpAuthorGroup, grpPinchFirstGroup, authorIcon, ivPinchImage, ivTest, tvTitle, tvContent, authorName, tvMeta);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static BlurCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToParent true requires a non-null parent, since the root is added by hand after
		// detached inflation.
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
