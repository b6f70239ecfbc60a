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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is kept as a plain View with no cast, so bind accepts a root of any type. contentLayout
 * and footerLayout may be null; every other field is non-null once bind returns.
 */
public final class EditorFormBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Null when the inflated layout has no view with this id, so callers must check it before use.
     */
    @Nullable
    public final ConstraintLayout contentLayout;

    /**
     * Follows the same rule as contentLayout: it may be null.
     */
    @Nullable
    public final ConstraintLayout footerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    /**
     * 输入框控件
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    /** The names the exchange-code form reads: outside area, scan icon, next-step and how-to-get texts. */
    @NonNull
    public final FrameLayout rodLayout;

    @NonNull
    public final ImageView scan;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView tvHowToGet;

    /**
     * Parameters follow the lookup order in bind, not the field order. Many share a type, so
     * swapping two TextView or View arguments still compiles but binds views to the wrong fields.
     */
    private EditorFormBinding(
            @NonNull View rootView,
            @Nullable ConstraintLayout contentLayout,
            @NonNull EditText inputField,
            @NonNull View inputDivider,
            @NonNull ImageView iconStart,
            @NonNull ImageView iconEnd,
            @NonNull View dividerTop,
            @NonNull View dividerBottom,
            @NonNull FrameLayout frameContainer,
            @Nullable ConstraintLayout footerLayout,
            @NonNull CardView cardView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView valueText,
            @NonNull TextView detailText,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.inputDivider = inputDivider;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.rodLayout = frameContainer;
        this.scan = iconEnd;
        this.tvNextStep = actionText;
        this.tvHowToGet = detailText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file and returns a new instance of {@link EditorFormBinding}.
     *
     * @param inflater Layout inflater used to inflate the XML layout resource.
     * @return A new instance of {@link EditorFormBinding} bound to the inflated layout.
     * @throws NullPointerException if {@code inflater} is null.
     *
     * <p>Example usage:</p>
     * <pre>
     * EditorFormBinding binding = EditorFormBinding.inflate(LayoutInflater.from(context));
     * </pre>
     */
    @NonNull
    public static EditorFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file with the option to automatically attach it to a parent view.
     *
     * @param inflater      Layout inflater used to inflate the XML layout resource.
     * @param parent        Optional parent view to attach the inflated layout to.
     * @param attachToParent If {@code true}, attach the inflated layout as a child of {@code parent}.
     * @return A new instance of {@link EditorFormBinding} bound to the inflated layout.
     * @throws NullPointerException if {@code inflater} is null.
     *
     * <p>Example usage:</p>
     * <pre>
     * EditorFormBinding binding = EditorFormBinding.inflate(
     *     LayoutInflater.from(context),
     *     parentView,
     *     true
     * );
     * </pre>
     */
    @NonNull
    public static EditorFormBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attaching is requested, so the addView below is the only
        // attach. That path needs a non-null parent.
        View root = inflater.inflate(2131492972, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the corresponding ViewBinding instance.
     *
     * <p>This method maps all child views from the XML layout to their corresponding
     * properties in the binding class. Used internally by {@link #inflate(LayoutInflater)} methods.</p>
     *
     * @param rootView The root view of the inflated layout.
     * @return A fully bound instance of {@link EditorFormBinding}.
     * @throws NullPointerException if any required view ID is missing in the provided view hierarchy.
     */
    @NonNull
    public static EditorFormBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        missingId:
        {
            // Optional view: may be null.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296637);

            // The optional lookups pass their id directly and leave id untouched. Their absence
            // can never reach the throw below.
            id = 2131296755;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131296757;
            View inputDivider = ViewBindings.findChildViewById(rootView, id);
            if (inputDivider == null) {
                break missingId;
            }

            id = 2131296946;
            // The found view is cast to the declared type. A view of another type under this id
            // throws ClassCastException here instead of causing a break.
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = 2131297057;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            id = 2131297098;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = 2131297451;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // Optional view: may be null.
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131297453);

            id = 2131297479;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131297637;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297740;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297791;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131297823;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131297832;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131297852;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only when every required view was found. There is no cast here, so rootView
            // is stored exactly as given.
            return new EditorFormBinding(rootView, contentLayout, inputField, inputDivider,
                    iconStart, iconEnd, dividerTop, dividerBottom, frameContainer, footerLayout,
                    cardView, titleText, subtitleText, hintText, valueText,
                    detailText, actionText);
        }
        // id is always set by a required lookup before any break, so it names a required view.
        // getResourceName throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
