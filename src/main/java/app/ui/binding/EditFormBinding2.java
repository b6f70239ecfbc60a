/*
 * Binds the views of edit_form_2 to fields, of which nine are required and five are nullable. bind
 * looks up the required children in a fixed order and throws a NullPointerException naming the
 * first one absent. It fetches the five optional ones (actionLayout, rightIcon, divider,
 * frameContainer, footerView) without a check, so each is null when the tree has no view with its
 * id. Code using this binding must null-check those five fields before touching them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class EditFormBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Null when the tree has no view with id actionLayout; bind raises no error for it.
     */
    @Nullable
    public final ConstraintLayout actionLayout;

    @Nullable
    public final FrameLayout frameContainer;

    @Nullable
    public final View divider;

    @Nullable
    public final View footerView;

    @NonNull
    public final TextView counterText;

    /**
     * Filled from the view with id inputEdit.
     */
    @NonNull
    public final EditText accountInput;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView errorMessage;

    @Nullable
    public final ImageView rightIcon;

    /**
     * Filled from the view with id hintText.
     */
    @NonNull
    public final TextView nextStep;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters interleave required and optional views in bind's lookup order; the new call in
     * bind must match this sequence, and the nullable ones may arrive as null.
     */
    private EditFormBinding2(@NonNull ConstraintLayout rootLayout, @NonNull EditText accountInput,
            @NonNull LinearLayout inputContainer, @NonNull TextView nextStep,
            @NonNull TextView errorMessage, @Nullable ConstraintLayout actionLayout,
            @NonNull ImageView ivBack, @Nullable ImageView rightIcon, @NonNull TextView title,
            @NonNull TextView subtitleText, @Nullable View divider,
            @Nullable FrameLayout frameContainer, @NonNull TextView subtitle,
            @NonNull TextView counterText, @Nullable View footerView) {
        this.rootLayout = rootLayout;
        this.accountInput = accountInput;
        this.inputContainer = inputContainer;
        this.nextStep = nextStep;
        this.errorMessage = errorMessage;
        this.actionLayout = actionLayout;
        this.ivBack = ivBack;
        this.rightIcon = rightIcon;
        this.title = title;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.subtitle = subtitle;
        this.counterText = counterText;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only shapes layout params; the attach
        // happens below, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.edit_form_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        // Optional views are looked up without a check and may be null.
        int id;
        missingId: {
            // actionLayout is declared here but assigned after errorMessage. Its lookup never breaks
            // out of the block.
            ConstraintLayout actionLayout;

            // A missing view here is reported as inputEdit, not accountInput.
            id = R.id.inputEdit;
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // This lookup does not assign id, so id keeps the last required id, and the next
            // required lookup overwrites it before any break, which keeps the error message
            // accurate.
            actionLayout = ViewBindings.findChildViewById(rootView, R.id.actionLayout);

            id = R.id.leftIcon;
            // Filled from leftIcon; a missing one is reported under that name.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.rightIcon);

            id = R.id.headerText;
            // Filled from headerText.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.formSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // These use the detailDivider and detailFrame ids, which DetailPanelBinding2 requires;
            // here a tree without them still binds, with both fields null.
            View divider = ViewBindings.findChildViewById(rootView, R.id.detailDivider);
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.detailFrame);

            id = R.id.labelText;
            // Filled from labelText, the id DetailPanelBinding2 reads into summaryText.
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.messageText;
            // Filled from messageText, the id several bindings in this package share.
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            View footerView = ViewBindings.findChildViewById(rootView, R.id.footerView);

            // The root cast runs only after every required lookup succeeds; a null optional view
            // is passed through unchanged.
            return new EditFormBinding2((ConstraintLayout) rootView, accountInput, inputContainer, nextStep, errorMessage, actionLayout, ivBack, rightIcon, title, subtitleText, divider, frameContainer, subtitle, counterText, footerView);
        }
        // Optional lookups never set id, so the name reported here is always one of the nine
        // required ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
