/*
 * Wraps the search_bar layout, whose root is a ConstraintLayout, in a holder of four TextViews and
 * one EditText. inflate builds the tree and calls bind, which requires all five children and
 * throws a NullPointerException with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class SearchBarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound to the first_text id.
     */
    public final TextView errorText;

    /**
     * Bound to the primary_text id.
     */
    public final TextView secondText;

    public final EditText searchInput;

    /**
     * Bound to label_view and typed as TextView.
     */
    public final TextView ivBack;

    /**
     * Bound to the title_text id.
     */
    public final TextView hintText;

    private SearchBarBinding(ConstraintLayout rootView, TextView errorText, TextView secondText,
            EditText searchInput, TextView ivBack, TextView hintText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.secondText = secondText;
        this.searchInput = searchInput;
        this.ivBack = ivBack;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent only lends layout params; addView attaches the
        // view when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id holding the id just searched, and the code after
        // this block turns it into the error message.
        missingId: {
            id = R.id.first_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.input_field;
            // Typed as EditText, so a view with this id of another class throws ClassCastException
            // rather than breaking out.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.label_view;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout.
            return new SearchBarBinding((ConstraintLayout) rootView, errorText, secondText,
                    searchInput, ivBack, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
