/*
 * Maps an already inflated view, whose root is a LinearLayout, to its icon and two text views; the
 * class offers only bind, so the caller inflates the layout itself and passes the result in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class IconTwoTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private IconTwoTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
                               @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTwoTextBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so the exception after the block names
        // whichever of the three views was missing first.
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            // title is bound to footer_text, not to an id named after the field.
            id = R.id.footer_text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // value reads secondary_text; like title, the field name does not follow the id.
            id = R.id.secondary_text;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            // Casting requires the root view to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new IconTwoTextBinding((LinearLayout) rootView, iconView, title,
                    value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
