/*
 * Turns an inflated card-pair layout into typed references: inflate builds the view tree and hands
 * its root to bind, which looks up every child by id and stores it in a public final field. Three
 * of the children are included sections, and bind passes each one it finds to
 * IconTwoTextBinding.bind, keeping the nested binding instead of the raw view. All ten lookups are
 * required, so the first absent child stops binding with an exception that names its resource. The
 * root itself must be a ConstraintLayout, since bind casts it before building the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cardViewOne;

    /**
     * Nested binding for the first included section, not the section's root view; sectionTwo and
     * sectionThree work the same way.
     */
    public final IconTwoTextBinding sectionOne;

    public final ImageView imageView;

    public final IconTwoTextBinding sectionTwo;

    public final CardView cardViewTwo;

    public final IconTwoTextBinding sectionThree;

    public final ScrollView scrollView;

    public final View view;

    public final TextView textOne;

    public final TextView textTwo;

    /**
     * Private, and only bind calls it, so an instance exists only after every required view was
     * found and no field here is null.
     */
    private CardPairBinding(
            ConstraintLayout rootView, CardView cardViewOne, IconTwoTextBinding sectionOne,
            ImageView imageView, IconTwoTextBinding sectionTwo, CardView cardViewTwo,
            IconTwoTextBinding sectionThree, ScrollView scrollView, View view, TextView textOne,
            TextView textTwo
    ) {
        this.rootView = rootView;
        this.cardViewOne = cardViewOne;
        this.sectionOne = sectionOne;
        this.imageView = imageView;
        this.sectionTwo = sectionTwo;
        this.cardViewTwo = cardViewTwo;
        this.sectionThree = sectionThree;
        this.scrollView = scrollView;
        this.view = view;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static @NonNull CardPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CardPairBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot is always false here; the addView below does the attaching when asked, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(2131492895, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws only once the root is already in
        // parent.
        return bind(root);
    }

    public static @NonNull CardPairBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup writes its id into id before searching; a null result breaks out of
        // this block to the throw at the end, with id still holding the failed lookup.
        missingId:
        {
            // Lookups run in ascending id order. If cardViewOne and textTwo were both absent, the
            // first check breaks, so the message names cardViewOne and textTwo is never searched.
            id = 2131296313;
            CardView cardViewOne = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewOne == null) {
                break missingId;
            }

            id = 2131296763;
            View sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }
            // The section is bound as soon as its view is found, before imageView is searched, so
            // a nested binding may be built even if a later check fails.
            IconTwoTextBinding binding_sectionOne = IconTwoTextBinding.bind(sectionOne);

            id = 2131296998;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297315;
            View sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            IconTwoTextBinding binding_sectionTwo = IconTwoTextBinding.bind(sectionTwo);

            id = 2131297316;
            CardView cardViewTwo = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewTwo == null) {
                break missingId;
            }

            id = 2131297335;
            View sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }
            IconTwoTextBinding binding_sectionThree = IconTwoTextBinding.bind(sectionThree);

            id = 2131297490;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Required here, unlike the lookups of this id in DetailCardBinding and
            // TryBrushSlideViewBinding, where null is accepted.
            id = 2131297748;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = 2131297784;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131297786;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout
            // makes this cast throw ClassCastException.
            return new CardPairBinding(
                    (ConstraintLayout) rootView,
                    cardViewOne,
                    binding_sectionOne,
                    imageView,
                    binding_sectionTwo,
                    cardViewTwo,
                    binding_sectionThree,
                    scrollView,
                    view,
                    textOne,
                    textTwo
            );
        }
        // getResourceName turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
