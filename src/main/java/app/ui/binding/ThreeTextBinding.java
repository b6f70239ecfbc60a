/*
 * Wraps the three_text layout in a holder of a nested ConstraintLayout and three TextViews under a
 * ConstraintLayout root. bind finds all four children by id in order and throws a
 * NullPointerException naming the first missing id, so a returned holder has no null fields.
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

public final class ThreeTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound to the text_container id, a view below the root.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Bound to primary_text; secondText comes from label_view and thirdText from title_text.
     */
    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private ThreeTextBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; addView does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the failing lookup; for example, if only label_view is missing,
        // the message names label_view and title_text is never searched.
        missingId: {
            id = R.id.text_container;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.label_view;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout.
            return new ThreeTextBinding((ConstraintLayout) rootView, contentLayout, firstText,
                    secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
