/*
 * Binds the views of R.layout.layout_form, a ConstraintLayout form with two text inputs, to typed
 * fields. Nine of the views are required and five are optional. inflate builds the hierarchy and
 * passes it to bind. bind checks each required id in order and throws with the first one missing.
 * The optional views are looked up without a check and may leave their fields null. Many field
 * names differ from the ids they come from, so the lookup in bind is the only reliable map from
 * field to view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class LayoutFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.label. ivBack and eye below come from R.id.icon_start and R.id.icon_end.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView eye;

    @Nullable
    public final ConstraintLayout inputContainer;

    /**
     * Required here, although DetailLayoutBinding treats the same R.id.avatar as optional.
     */
    @NonNull
    public final ImageView eyeAgain;

    @Nullable
    public final ImageView helpButton;

    @NonNull
    public final TextView errorMessage;

    /**
     * Bound from R.id.username_input. passwordInput comes from R.id.password_input.
     */
    @NonNull
    public final EditText passwordAgainInput;

    @NonNull
    public final EditText passwordInput;

    /**
     * Optional here, from R.id.separator, which DetailLayoutBinding and PagerLayoutBinding both
     * require.
     */
    @Nullable
    public final View separator;

    /**
     * Optional, from R.id.pager_frame, the id PagerLayoutBinding requires as pagerFrame.
     */
    @Nullable
    public final FrameLayout buttonFrame;

    /**
     * Bound from R.id.forgot_text.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView nextStep;

    @Nullable
    public final View footer;

    private LayoutFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull ImageView ivBack, @NonNull ImageView eye,
            @Nullable ConstraintLayout inputContainer, @NonNull ImageView eyeAgain,
            @Nullable ImageView helpButton, @NonNull TextView errorMessage,
            @NonNull EditText passwordAgainInput, @NonNull EditText passwordInput,
            @Nullable View separator, @Nullable FrameLayout buttonFrame,
            @NonNull TextView subtitle, @NonNull TextView nextStep, @Nullable View footer) {
        this.rootView = rootView;
        this.title = title;
        this.ivBack = ivBack;
        this.eye = eye;
        this.inputContainer = inputContainer;
        this.eyeAgain = eyeAgain;
        this.helpButton = helpButton;
        this.errorMessage = errorMessage;
        this.passwordAgainInput = passwordAgainInput;
        this.passwordInput = passwordInput;
        this.separator = separator;
        this.buttonFrame = buttonFrame;
        this.subtitle = subtitle;
        this.nextStep = nextStep;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing root with attach false lets the parent shape the layout params while inflate
        // still returns the form's own root for bind.
        View view = inflater.inflate(R.layout.layout_form, root, false);
        if (attachToRoot) {
            // A true attachToRoot with a null root throws NullPointerException here.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutFormBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.label;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.icon_start;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.icon_end;
            ImageView eye = ViewBindings.findChildViewById(rootView, id);
            if (eye == null) {
                break missingId;
            }

            // An optional lookup: a missing input_container leaves the field null and binding goes
            // on.
            ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, R.id.input_container);

            // eyeAgain is bound from R.id.avatar.
            id = R.id.avatar;
            ImageView eyeAgain = ViewBindings.findChildViewById(rootView, id);
            if (eyeAgain == null) {
                break missingId;
            }

            ImageView helpButton = ViewBindings.findChildViewById(rootView, R.id.help_button);

            id = R.id.error_text;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.username_input;
            EditText passwordAgainInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordAgainInput == null) {
                break missingId;
            }

            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

            FrameLayout buttonFrame = ViewBindings.findChildViewById(rootView, R.id.pager_frame);

            id = R.id.forgot_text;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // nextStep is bound from R.id.fourth_label, the same id TextGroupBinding binds as
            // fourthLabel.
            id = R.id.fourth_label;
            TextView nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            // An optional footer, as in DetailLayoutBinding. ClipItemBinding requires it.
            View footer = ViewBindings.findChildViewById(rootView, R.id.footer);

            // The root is cast only after every required lookup has passed.
            return new LayoutFormBinding((ConstraintLayout) rootView, title, ivBack, eye,
                    inputContainer, eyeAgain, helpButton, errorMessage, passwordAgainInput,
                    passwordInput, separator, buttonFrame, subtitle, nextStep, footer);
        }
        // For example, a missing password_input reports "Missing required view with ID:
        // <package>:id/password_input".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
