/*
 * Binds texture_item: a ConstraintLayout root holding three texts, a separator, a content layout
 * and a TextureView, all required. inflate builds the tree and passes it to bind. bind checks each
 * id in order and throws a NullPointerException naming the first one absent. Three extra getters
 * expose textureView, contentLayout and actionText under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class TextureItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView actionText;

    /**
     * Found by the contentLayout id among the root's descendants; unlike ImageOverlayBinding's
     * field of the same name, it is not the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleText;

    /**
     * Required; bind's assignment casts the found view to TextureView, so another class with this
     * id throws ClassCastException.
     */
    @NonNull
    public final TextureView textureView;

    /**
     * Private; parameters follow bind's lookup order.
     */
    private TextureItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText, @NonNull TextView descriptionText,
            @NonNull View separator, @NonNull TextView actionText,
            @NonNull ConstraintLayout contentLayout, @NonNull TextureView textureView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.separator = separator;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.textureView = textureView;
    }

    // The names VideoPlayerFragment reads these views by.
    @NonNull public TextureView getVideoPlayer() { return textureView; }
    /**
     * Returns contentLayout, the child view, not the root.
     */
    @NonNull public ConstraintLayout getTopBar() { return contentLayout; }
    /**
     * Returns actionText, the view found under the messageText id.
     */
    @NonNull public TextView getFinish() { return actionText; }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Without a parent the root's XML layout_ attributes have no params to land in until it is
     * added to a container.
     */
    @NonNull
    public static TextureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextureItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root; the attach below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.texture_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextureItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // A missing view here is reported as textureTitleText, not titleText.
            id = R.id.textureTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Looked up under messageText, so a missing one is reported by that name, not
            // actionText.
            id = R.id.messageText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups succeed.
            return new TextureItemBinding((ConstraintLayout) rootView, titleText, descriptionText,
                    separator, actionText, contentLayout, textureView);
        }
        // id holds the failed lookup's id; for an absent separator the name ends in id/separator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
