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

/**
 * Card binding with four required children under a ClipRadiusConstraintLayout root. A root of
 * another type makes bind throw ClassCastException.
 */
public final class ClipCardBinding2 implements ViewBinding {
	@NonNull
	private final ClipRadiusConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView avatarIv;

	@NonNull
	public final ImageView backgroundIv;

	@NonNull
	public final TextView libraryTv;

	@NonNull
	public final TextView titleTv;

	private ClipCardBinding2(@NonNull ClipRadiusConstraintLayout rootView,
			@NonNull AppCompatImageView avatarIv, @NonNull ImageView backgroundIv,
			@NonNull TextView titleTv, @NonNull TextView libraryTv) {
		this.rootView = rootView;
		this.avatarIv = avatarIv;
		this.backgroundIv = backgroundIv;
		this.libraryTv = libraryTv;
		this.titleTv = titleTv;
	}

	@NonNull
	public static ClipCardBinding2 bind(@NonNull View rootView) {
		int id;
		// Checks run in this order and stop at the first missing view. id then holds that view's
		// id, which is the only one named in the error.
		missingId: {
			id = 2131296989;
			AppCompatImageView avatarIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (avatarIv == null) {
				break missingId;
			}

			id = 2131297047;
			ImageView backgroundIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (backgroundIv == null) {
				break missingId;
			}

			id = 2131297887;
			TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleTv == null) {
				break missingId;
			}

			id = 2131297896;
			TextView libraryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (libraryTv == null) {
				break missingId;
			}

			// titleTv and libraryTv are both TextViews, so their positions in this call are
			// checked only by order, not by type.
			return new ClipCardBinding2((ClipRadiusConstraintLayout) rootView, avatarIv, backgroundIv, titleTv, libraryTv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ClipCardBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here. attachToParent true requires a non-null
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
