/*
 * Binds text_image_row: a ConstraintLayout root that is also exposed as the layout field, plus six
 * required children (three texts besides the title, an icon and a divider). inflate builds the
 * tree and passes it to bind. bind casts the root first and then checks each child id in order,
 * throwing a NullPointerException that names the first one absent.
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

public final class TextImageRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Same object as rootLayout; bind assigns rootView to both.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * Required here, looked up under the divider id; a tree without it does not bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Private; bind's final call must pass arguments in this order, which starts with the root
     * twice.
     */
    private TextImageRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layout,
            @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView subtitleText,
            @NonNull TextView timeText, @NonNull TextView valueText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so inflate returns the row's own root; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.text_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextImageRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child is missing.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon;
            // Assigning to ImageView casts the result, so a view of another class with id icon
            // throws ClassCastException rather than the missing-view error.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // All six lookups succeeded; both root arguments are the same rootView.
            return new TextImageRowBinding((ConstraintLayout) rootView, layout, titleText, icon,
                    subtitleText, timeText, valueText, divider);
        }
        // id names the failed lookup; a missing timeText yields a name ending in id/timeText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
