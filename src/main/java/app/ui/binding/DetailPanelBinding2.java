/*
 * Binds the views of the detail_panel_2 layout to typed final fields, so callers reach them
 * without repeated id lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up all twenty-two required children by id and builds the object only when every
 * one is present. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The root must be a ConstraintLayout, because bind casts it before construction, and the
 * instance never reassigns a reference afterward.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Implementing ViewBinding lets generic code that only knows the interface reach the inflated tree
 * through getRoot.
 */
public final class DetailPanelBinding2 implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Typed as plain View, so a view of any widget class carrying this id satisfies the lookup;
     * the TextView and ImageView fields instead need a view of that class.
     */
    @NonNull
    public final View detailDivider;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View detailSeparator;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final FrameLayout detailFrame;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView ninthText;

    /**
     * Filled from the view with id firstLayout, not an id matching this field's name.
     */
    @NonNull
    public final ConstraintLayout cloudData;

    /**
     * Filled from the view with id secondLayout.
     */
    @NonNull
    public final ConstraintLayout localData;

    @NonNull
    public final View detailOverlay;

    @NonNull
    public final TextView secondText;

    /**
     * Filled from the view with id labelText, the same id EditFormBinding2 reads into its subtitle
     * field.
     */
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ImageView summaryIcon;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView thirdText;

    /**
     * Private, so the only way to get an instance is bind. The parameter order follows bind's
     * lookup order, not the field declaration order, so the new call at the end of bind must pass
     * arguments in exactly this sequence.
     */
    private DetailPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull ConstraintLayout cloudData,
            @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull TextView seventhText, @NonNull TextView eighthText,
            @NonNull TextView ninthText, @NonNull TextView tenthText,
            @NonNull ConstraintLayout localData, @NonNull TextView detailText,
            @NonNull ImageView detailIcon, @NonNull View detailDivider,
            @NonNull FrameLayout detailFrame, @NonNull LinearLayout detailContainer,
            @NonNull View detailSeparator, @NonNull View detailOverlay,
            @NonNull TextView summaryText, @NonNull ImageView summaryIcon,
            @NonNull TextView confirm) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.cloudData = cloudData;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.localData = localData;
        this.detailText = detailText;
        this.detailIcon = detailIcon;
        this.detailDivider = detailDivider;
        this.detailFrame = detailFrame;
        this.detailContainer = detailContainer;
        this.detailSeparator = detailSeparator;
        this.detailOverlay = detailOverlay;
        this.summaryText = summaryText;
        this.summaryIcon = summaryIcon;
        this.confirm = confirm;
    }

    /**
     * Returns the cast root, the very object the inflater produced or the caller handed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent the inflater has nothing to generate layout params from, so the root's
     * layout_ attributes from XML are dropped until it is added to a container that supplies
     * params.
     */
    @NonNull
    public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams of the
        // parent's type while keeping the attach step under the flag below, and it makes inflate
        // return the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.detail_panel_2, parent, false);
        // attachToParent true requires a non-null parent; with null, addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any existing tree, not only one made by inflate. Every lookup runs before the root
     * is cast, so a tree missing a child fails with the missing-view NullPointerException, while a
     * complete tree whose root is not a ConstraintLayout fails with ClassCastException at
     * construction.
     */
    @NonNull
    public static DetailPanelBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups run in constructor order, firstText through confirm. When several views are
        // missing, only the earliest is reported, so fixing one may reveal the next on the
        // following run.
        missingId: {
            id = R.id.firstText;
            // findChildViewById returns null when rootView is not a ViewGroup, and otherwise the
            // first match among the root's children and their subtrees, so the root's own id never
            // matches. Assigning the result to TextView casts it, and a non-TextView with this id
            // throws ClassCastException here rather than the missing-view error.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // A missing view here is reported as firstLayout, because the message is built from
            // the id, not the field name.
            id = R.id.firstLayout;
            ConstraintLayout cloudData = ViewBindings.findChildViewById(rootView, id);
            if (cloudData == null) {
                break missingId;
            }

            id = R.id.fifthText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.sixthText;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.seventhText;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = R.id.eighthText;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            id = R.id.ninthText;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingId;
            }

            id = R.id.tenthText;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingId;
            }

            // Reported as secondLayout if absent.
            id = R.id.secondLayout;
            ConstraintLayout localData = ViewBindings.findChildViewById(rootView, id);
            if (localData == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.detailIcon;
            ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.detailDivider;
            View detailDivider = ViewBindings.findChildViewById(rootView, id);
            if (detailDivider == null) {
                break missingId;
            }

            id = R.id.detailFrame;
            FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
            if (detailFrame == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.detailSeparator;
            View detailSeparator = ViewBindings.findChildViewById(rootView, id);
            if (detailSeparator == null) {
                break missingId;
            }

            id = R.id.detailOverlay;
            View detailOverlay = ViewBindings.findChildViewById(rootView, id);
            if (detailOverlay == null) {
                break missingId;
            }

            // A missing view here is reported as labelText, not summaryText.
            id = R.id.labelText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.summaryIcon;
            ImageView summaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (summaryIcon == null) {
                break missingId;
            }

            // confirm is bound to R.id.messageText, the id also used by TextureItemBinding and
            // EditFormBinding2. A missing view is reported as messageText.
            id = R.id.messageText;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned non-null; the root cast happens
            // here, after every child is confirmed.
            return new DetailPanelBinding2((ConstraintLayout) rootView, firstText, secondText, thirdText, fourthText, cloudData, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, localData, detailText, detailIcon, detailDivider, detailFrame, detailContainer, detailSeparator, detailOverlay, summaryText, summaryIcon, confirm);
        }
        // Only a break reaches this point, and id still holds the value set just before the failed
        // lookup. For example, if detailIcon is absent, id is R.id.detailIcon and the name
        // resolves to the package-qualified id/detailIcon entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that catch this see the full resource name after the fixed prefix; no partial
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
