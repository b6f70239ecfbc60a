/*
 * Inflates or wraps the recycler_card layout and returns typed references to its icons, card, list
 * and texts beneath a ConstraintLayout root. bind searches for each child by id in a fixed order.
 * Six lookups must succeed or binding stops with a NullPointerException naming the first missing
 * id. Four may come back null and are stored that way, so those fields need a null check before
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class RecyclerCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * May be null: bind keeps the left_icon lookup without checking it.
     */
    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * Resolved from the list_card id.
     */
    public final CardView card;

    public final RecyclerView recyclerList;

    public final TextView headerText;

    /**
     * Bound to the divider id; it may be null, as may frameContainer.
     */
    public final View headerDivider;

    public final FrameLayout frameContainer;

    /**
     * Resolved from subtitle_text; secondText comes from title_text.
     */
    public final TextView firstText;

    public final TextView secondText;

    /**
     * May be null, taken unchecked from the bottom_divider lookup.
     */
    public final View bottomDivider;

    private RecyclerCardBinding(ConstraintLayout rootView, ImageView leftIcon, ImageView rightIcon,
            CardView card, RecyclerView recyclerList, TextView headerText, View headerDivider,
            FrameLayout frameContainer, TextView firstText, TextView secondText,
            View bottomDivider) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.card = card;
        this.recyclerList = recyclerList;
        this.headerText = headerText;
        this.headerDivider = headerDivider;
        this.frameContainer = frameContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only contributes layout params; when
        // attachToParent is true, addView adds the view and needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCardBinding bind(@NonNull View rootView) {
        int id;
        // A null from a required lookup breaks out with id still set; the first lookup is
        // optional, so if both icons are missing the message names right_icon, not left_icon.
        missingId: {
            // Optional view: may be absent in some layout variants
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.list_card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            id = R.id.divider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);

            // subtitle_text is required even though the two lookups just before it are not.
            id = R.id.subtitle_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);

            // Reached only when all six required views were found; the cast requires rootView to
            // be a ConstraintLayout.
            return new RecyclerCardBinding((ConstraintLayout) rootView, leftIcon, rightIcon, card,
                    recyclerList, headerText, headerDivider, frameContainer, firstText, secondText,
                    bottomDivider);
        }
        // Resolves the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
