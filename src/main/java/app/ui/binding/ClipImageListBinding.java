/*
 * Binds the views of a list layout with a ConstraintLayout root: a background view, count, date,
 * footer and title text, a clip image and a RecyclerView, all of them required. inflate builds the
 * tree detached, attaches it only on request and passes it to bind. bind checks the children one
 * at a time and throws NullPointerException naming the first one it cannot find. clContentRoot is
 * the root itself, so that field and getRoot return the same object.
 */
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

public final class ClipImageListBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View backgroundView;

	@NonNull
	public final ConstraintLayout clContentRoot;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView footerText;

	@NonNull
	public final TextView countText;

	@NonNull
	public final RecyclerView listView;

	@NonNull
	public final ClipImageView clipImage;

	/**
	 * Parameters follow the lookup order in bind, not the field order. countText, dateText,
	 * footerText and titleText share a type, so only their position keeps them apart.
	 */
	private ClipImageListBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
			@NonNull ConstraintLayout clContentRoot, @NonNull TextView countText,
			@NonNull ClipImageView clipImage, @NonNull TextView dateText,
			@NonNull TextView footerText, @NonNull RecyclerView listView,
			@NonNull TextView titleText) {
		this.rootView = rootView;
		this.backgroundView = backgroundView;
		this.clContentRoot = clContentRoot;
		this.titleText = titleText;
		this.dateText = dateText;
		this.footerText = footerText;
		this.countText = countText;
		this.listView = listView;
		this.clipImage = clipImage;
	}

	@NonNull
	public static ClipImageListBinding bind(@NonNull View rootView) {
		int id;
		// Each required lookup writes its id first, so breaking out of this block leaves id naming
		// the missing view for the message built after it.
		missingId: {
			id = 2131296436;
			View backgroundView = ViewBindings.findChildViewById(rootView, id);
			if (backgroundView == null) {
				break missingId;
			}

			// The root layout itself doubles as the content root.
			ConstraintLayout clContentRoot = (ConstraintLayout) rootView;

			// The root cast above runs only after backgroundView is found. A missing backgroundView reports
			// NullPointerException, and a non-ConstraintLayout root with backgroundView present throws
			// ClassCastException.
			id = 2131297361;
			TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (countText == null) {
				break missingId;
			}

			id = 2131297362;
			ClipImageView clipImage = (ClipImageView) ViewBindings.findChildViewById(rootView, id);
			if (clipImage == null) {
				break missingId;
			}

			id = 2131297363;
			TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (dateText == null) {
				break missingId;
			}

			id = 2131297364;
			TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			id = 2131297408;
			RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (listView == null) {
				break missingId;
			}

			id = 2131297848;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// rootView is cast a second time here. The same cast already succeeded when
			// clContentRoot was set, so it cannot fail at this point.
			return new ClipImageListBinding((ConstraintLayout) rootView, backgroundView, clContentRoot, countText, clipImage, dateText, footerText, listView, titleText);
		}
		// Reached only through a break; the success path returns inside the block. getResourceName
		// throws Resources.NotFoundException if the id has no resource name, which would replace
		// the missing-view message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ClipImageListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with parent but false takes layout params from the parent while leaving
		// attachment to the addView call below.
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
