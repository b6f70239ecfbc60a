/*
 * Gives typed access to the item_quad_text layout: four TextViews and a nested ConstraintLayout
 * under a ConstraintLayout root. inflate builds the view tree, optionally attaches it, then hands
 * it to bind. bind checks the five ids in order and either returns a fully populated binding or
 * throws naming the first absent id. Fields are final and set once in the private constructor, so
 * a binding always refers to the views it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class ItemQuadTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    private ItemQuadTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull TextView subtitleText, @NonNull TextView valueText,
                                @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuadTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the manual addView keeps that step separate from inflation,
        // and parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_quad_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuadTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run title_text, content_layout, subtitle_text, value_text, footer_text. If both
        // subtitle_text and footer_text are missing, only subtitle_text is reported because the
        // block stops at the first break.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.content_layout;
            // contentLayout is a ConstraintLayout inside the root; the search covers the views
            // below rootView, so the root's own id does not satisfy this lookup.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root cast needs a ConstraintLayout at the top of whatever view is passed to
            // bind.
            return new ItemQuadTextBinding((ConstraintLayout) rootView, titleText, contentLayout,
                    subtitleText, valueText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
