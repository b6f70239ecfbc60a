/*
 * Binds the views of image_overlay: an overlay, two icons and two texts, plus the root. The root
 * is exposed both through getRoot and as contentLayout. bind requires all five child ids and
 * throws a NullPointerException naming the first one absent. Four extra getters return overlay,
 * secondaryText, firstIcon and secondIcon under other names, while primaryText has none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View overlay;

    /**
     * Same object as rootLayout, so any change made through either reference affects the one root
     * view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Private; bind passes rootView for both rootLayout and contentLayout.
     */
    private ImageOverlayBinding(@NonNull ConstraintLayout rootLayout, @NonNull View overlay,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    // The names SetDailyTargetFragment reads these views by.
    @NonNull public View getBg() { return overlay; }
    /**
     * Returns secondaryText, not primaryText.
     */
    @NonNull public TextView getType() { return secondaryText; }
    @NonNull public ImageView getIv() { return firstIcon; }
    @NonNull public ImageView getSelect() { return secondIcon; }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the attach is done below, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.image_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The root view itself serves as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The root cast above has already run, so once overlay is found, a root that is not a
            // ConstraintLayout fails with ClassCastException before the icons are checked.
            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.primaryText;
            // Required even though no getter exposes it; code that reads primaryText must use the
            // field.
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The root is cast a second time here; it is the same object as contentLayout.
            return new ImageOverlayBinding((ConstraintLayout) rootView, overlay, contentLayout,
                    firstIcon, secondIcon, primaryText, secondaryText);
        }
        // Reached only through a break, with id set to the failed lookup; for an absent secondIcon
        // the name ends in id/secondIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
