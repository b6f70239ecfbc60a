/*
 * Binds a layout rooted in a ConstraintLayout holding three CardView children, two ImageView
 * children and a title TextView. inflate creates the root and passes it to bind, which looks up
 * all six children in a fixed order. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first absent child. Callers always use the three-argument
 * inflate and pass the parent themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card2;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final CardView card3;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image2;

    private CardListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card1, @NonNull CardView card2,
        @NonNull ImageView image1, @NonNull CardView card3, @NonNull TextView title, @NonNull ImageView image2) {
        this.rootView = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.image1 = image1;
        this.card3 = card3;
        this.title = title;
        this.image2 = image2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, which bind needs.
        // Attaching is done by hand afterwards.
        View root = inflater.inflate(2131492911, parent, false);
        // attachToParent true is only valid with a non-null parent; otherwise addView on null
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131296875;
            // The result is cast to CardView. A view with this id but of another class throws a
            // ClassCastException rather than being reported as absent.
            CardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = 2131297096;
            CardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = 2131297097;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131297462;
            CardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            // Checked fifth, after the three cards and the first image. If both the title and the
            // second image are absent, only the title's id appears in the message.
            id = 2131297829;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131297926;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a ConstraintLayout.
            return new CardListBinding((ConstraintLayout) rootView, card1, card2, image1, card3, title, image2);
        }
        // Reached only by a break; id holds the child that was not found, and getResourceName
        // gives its readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
