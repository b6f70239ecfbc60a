/*
 * Binds a two-text item layout rooted at a ConstraintLayout, exposing its title and subtitle
 * views. Only the three-argument inflate exists, and bind throws naming the first of the two views
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberCenterBenefitsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatTextView, so a plain TextView under this id fails the assignment in bind
     * with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView twoTextTitle;

    @NonNull
    public final AppCompatTextView twoTextSubtitle;

    private MemberCenterBenefitsItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView twoTextTitle,
            @NonNull AppCompatTextView twoTextSubtitle) {
        this.rootView = rootView;
        this.twoTextTitle = twoTextTitle;
        this.twoTextSubtitle = twoTextSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberCenterBenefitsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // Inflated detached; when attachToParent is true the container must be non-null since
        // addView is called on it.
        View root = inflater.inflate(2131493064, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberCenterBenefitsItemBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        // If twoTextTitle is missing, the block exits with its id before the subtitle is searched.
        missingId: {
            id = 2131297637;
            AppCompatTextView twoTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (twoTextTitle == null) {
                break missingId;
            }

            id = 2131297740;
            AppCompatTextView twoTextSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (twoTextSubtitle == null) {
                break missingId;
            }

            // Casting requires the root to be a ConstraintLayout.
            return new MemberCenterBenefitsItemBinding((ConstraintLayout) rootView, twoTextTitle, twoTextSubtitle);
        }
        // Resolving the id to a resource name gives the message a readable view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
