/*
 * Binds a layout of a ConstraintLayout Group, two images, three containers and five text views,
 * every one required. inflate builds the tree and delegates to bind, which walks the ids in
 * ascending order and keeps the current one in id. At the first missing view it leaves the
 * labelled block so the throw below can name that view. Two of these ids are looked up as optional
 * in other bindings of this package, so a layout lacking them binds there but fails here.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Group is found by id like any child view; the cast throws ClassCastException if that id
     * belongs to a view of another class.
     */
    public final Group group;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final View view;

    public final FrameLayout frameLayout;

    public final LinearLayout linearLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    /**
     * Private and used only by bind, so all eleven fields are non-null in any instance.
     */
    private GroupInfoBinding(
            ConstraintLayout rootView, Group group, ImageView imageOne, ImageView imageTwo,
            View view, FrameLayout frameLayout, LinearLayout linearLayout, TextView textOne,
            TextView textTwo, TextView textThree, TextView textFour, TextView textFive
    ) {
        this.rootView = rootView;
        this.group = group;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.view = view;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached.
     */
    public static @NonNull GroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull GroupInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Attaching is left to the addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131493116, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root was added, so a missing view throws with the root already in
        // parent.
        return bind(root);
    }

    public static @NonNull GroupInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // First required lookup. If group and textFive were both absent, the message names
            // group, since the block is left before textFive is searched.
            id = 2131296893;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = 2131296948;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = 2131296949;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            // Required here, while DetailCardBinding and TryBrushSlideViewBinding accept null for this
            // id.
            id = 2131297451;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // DetailCardBinding.closeArea and TryBrushSlideViewBinding.frameLayout use this id as
            // optional; here its absence ends binding.
            id = 2131297452;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131297453;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131297637;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131297740;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131297792;
            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131297806;
            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = 2131297868;
            TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // The five TextView arguments are passed by position, so swapping two of them would
            // still compile; their order must match the constructor's parameters. The root cast
            // throws if the root is not a ConstraintLayout.
            return new GroupInfoBinding(
                    (ConstraintLayout) rootView,
                    group,
                    imageOne,
                    imageTwo,
                    view,
                    frameLayout,
                    linearLayout,
                    textOne,
                    textTwo,
                    textThree,
                    textFour,
                    textFive
            );
        }
        // getResourceName turns the id of the first missing view into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
