/*
 * Binds a form layout with a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * walks the ids in ascending order: it fails on the first required view that is absent and lets
 * optional views come back null. The result is an immutable holder of cards, edit fields, icons,
 * text views and containers. The five @Nullable fields mirror the unchecked lookups, so code using
 * them must test for null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    /**
     * Null whenever the layout has no view with this id; bind does not treat that as an error.
     */
    @Nullable
    public final View dividerFirst;

    @Nullable
    public final View dividerSecond;

    @Nullable
    public final View dividerThird;

    @NonNull
    public final EditText editFirst;

    @NonNull
    public final EditText editSecond;

    @NonNull
    public final ImageView iconFirst;

    /**
     * The only optional ImageView; the other two icons are required.
     */
    @Nullable
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    @Nullable
    public final FrameLayout frameHolder;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor takes nineteen parameters in bind's lookup order. Several share a type (two
     * CardViews, two EditTexts, six TextViews), so a misordered call still compiles and swaps
     * views without any error.
     */
    private FormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerLayout,
            @NonNull TextView labelText, @NonNull CardView cardFirst,
            @NonNull CardView cardSecond, @NonNull ImageView iconFirst,
            @NonNull EditText editFirst, @NonNull EditText editSecond,
            @Nullable ImageView iconSecond, @NonNull ImageView iconThird,
            @Nullable View dividerFirst, @NonNull TextView textFour,
            @Nullable View dividerSecond, @Nullable FrameLayout frameHolder,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView titleText, @Nullable View dividerThird) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
        this.frameHolder = frameHolder;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is never
        // attached; this is the same as calling inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached. Attaching, when requested, happens through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(2131492968, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name;
        // optional views are looked up without a check.
        int id;
        missingId: {
            id = 2131296356;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = 2131296357;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131296513;
            CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst == null) {
                break missingId;
            }

            id = 2131296515;
            CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond == null) {
                break missingId;
            }

            id = 2131296541;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = 2131296756;
            EditText editFirst = ViewBindings.findChildViewById(rootView, id);
            if (editFirst == null) {
                break missingId;
            }

            id = 2131296758;
            EditText editSecond = ViewBindings.findChildViewById(rootView, id);
            if (editSecond == null) {
                break missingId;
            }

            // This optional lookup passes its id inline. id keeps the previous required id, so a
            // missing optional view can never be the one reported.
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, 2131296998);

            id = 2131297035;
            ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            View dividerFirst = ViewBindings.findChildViewById(rootView, 2131297098);

            id = 2131297247;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // Both lookups here are optional. PagerBinding binds the same two ids as required
            // views, so this layout tolerates their absence where that one does not.
            View dividerSecond = ViewBindings.findChildViewById(rootView, 2131297451);
            FrameLayout frameHolder = ViewBindings.findChildViewById(rootView, 2131297452);

            id = 2131297637;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131297647;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131297650;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131297740;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The last optional lookup comes after every required check, so it runs only once all
            // required views are found; its result may still be null.
            View dividerThird = ViewBindings.findChildViewById(rootView, 2131297748);

            // Reached only with all thirteen required views non-null; the five optional ones are
            // passed through as found.
            return new FormBinding((ConstraintLayout) rootView, containerLayout, labelText,
                    cardFirst, cardSecond, iconFirst, editFirst, editSecond, iconSecond,
                    iconThird, dividerFirst, textFour, dividerSecond, frameHolder, textOne,
                    textTwo, textThree, titleText, dividerThird);
        }
        // For example, if cardFirst is present but cardSecond is not, id is 2131296515 when the
        // break happens, and that id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
