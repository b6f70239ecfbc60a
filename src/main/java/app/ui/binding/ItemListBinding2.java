/*
 * Binds six required child views of an already inflated hierarchy, whose root is a
 * ConstraintLayout, to typed fields. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up each id in order and throws with the name of
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class ItemListBinding2 implements ViewBinding {
    /**
     * bind sets this by casting its argument, so the view passed in must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.list. The two text fields below come from R.id.item_title and
     * R.id.item_subtitle, not from R.id.title and R.id.subtitle.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    /**
     * Bound from R.id.fourth_label. A layout that binds with this class must contain that id, even
     * though the field is named caption.
     */
    @NonNull
    public final TextView caption;

    /**
     * Private, so bind is the only way in, and each argument has already been checked for null.
     */
    private ItemListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
            @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull ImageView icon, @NonNull TextView caption) {
        this.rootView = rootView;
        this.list = list;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListBinding2 bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // Each required lookup sets id first, so that a break leaves id naming the view that
            // was not found.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.item_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // caption is bound from R.id.fourth_label. TextGroupBinding binds the same id as
            // fourthLabel, and LayoutFormBinding binds it as submitText.
            id = R.id.fourth_label;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed.
            return new ItemListBinding2((ConstraintLayout) rootView, list, thumbnail, title,
                    subtitle, icon, caption);
        }
        // For example, a missing icon reports "Missing required view with ID: <package>:id/icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
