/*
 * Binds the ly_text_panel layout: a ConstraintLayout root with a title, a row layout, a divider, a
 * frame and two texts. Both inflate overloads end in bind, which resolves each view by id and
 * throws a NullPointerException naming the first one absent. Three fields are found under ids that
 * differ from their names: paymentLayout under row, frame under container and confirm under
 * secondText. Renaming any of those ids in the layout makes bind throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class TextPanelBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Found under the id row; the layout must keep that id for this field to bind.
     */
    @NonNull public final LinearLayout paymentLayout;

    /**
     * Found under the id secondText.
     */
    @NonNull public final TextView confirm;

    @NonNull public final TextView title;

    @NonNull public final View divider;

    /**
     * Found under the id container.
     */
    @NonNull public final FrameLayout frame;

    @NonNull public final TextView firstText;

    private TextPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout paymentLayout,
            @NonNull TextView confirm, @NonNull TextView title, @NonNull View divider,
            @NonNull FrameLayout frame, @NonNull TextView firstText) {
        this.rootView = rootView;
        this.paymentLayout = paymentLayout;
        this.confirm = confirm;
        this.title = title;
        this.divider = divider;
        this.frame = frame;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.ly_text_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is title, paymentLayout, divider, container, firstText, confirm. The first
            // view missing in this order is the one named in the exception.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The id is row while the field is paymentLayout; the two names must stay in step only
            // through this line.
            id = R.id.row;
            LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // confirm is looked up under secondText, so a layout that renames secondText makes
            // bind throw here.
            id = R.id.secondText;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // The argument order is paymentLayout, confirm, title, divider, frame, firstText. title,
            // firstText and confirm are all TextView, so a swap among them compiles silently.
            return new TextPanelBinding((ConstraintLayout) rootView, paymentLayout, confirm, title,
                    divider, frame, firstText);
        }
        // getResourceName gives the package:type/entry name of the first missing id. That name is
        // the layout's id, such as row or secondText, not the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
