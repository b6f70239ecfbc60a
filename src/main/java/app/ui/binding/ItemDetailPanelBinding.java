/*
 * Binds item_detail_panel to ten typed child views under a ConstraintLayout root. The inflate
 * overloads build the view tree unattached, optionally add it to a parent, and call bind, which
 * looks up each required child in a fixed order and either passes all of them to the private
 * constructor or throws naming the first one missing.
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

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.item_detail_panel. Every field is non-null once bind
 * returns.
 */
public final class ItemDetailPanelBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor from views bind has already found.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final LinearLayout actionLayout;
    @NonNull public final FrameLayout bodyFrame;
    @NonNull public final ImageView firstIcon;
    @NonNull public final TextView firstTitle;
    @NonNull public final TextView footerText;
    @NonNull public final TextView hintText;
    @NonNull public final ImageView secondIcon;
    @NonNull public final TextView secondTitle;
    @NonNull public final TextView statusText;
    @NonNull public final View dividerView;

    /**
     * Private, so bind is the only way in; its argument order differs from the order in which bind
     * looks the views up.
     */
    private ItemDetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionLayout, @NonNull FrameLayout bodyFrame, @NonNull ImageView firstIcon, @NonNull TextView firstTitle, @NonNull TextView footerText, @NonNull TextView hintText, @NonNull ImageView secondIcon, @NonNull TextView secondTitle, @NonNull TextView statusText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.bodyFrame = bodyFrame;
        this.firstIcon = firstIcon;
        this.firstTitle = firstTitle;
        this.footerText = footerText;
        this.hintText = hintText;
        this.secondIcon = secondIcon;
        this.secondTitle = secondTitle;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast, so callers get the root with its concrete
        // type.
        return rootView;
    }

    @NonNull
    public static ItemDetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from its layout_ attributes at inflate
        // time and is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, which is what bind
        // must receive.
        View root = inflater.inflate(R.layout.item_detail_panel, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailPanelBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            // Lookups go in this order, not field order: with both firstTitle and hintText absent,
            // the break comes right after firstTitle's lookup and the message names firstTitle.
            id = R.id.firstTitle;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // dividerView, bodyFrame and actionLayout use ids that ScrollCardBinding also looks
            // up, there as bottomDivider, headerFrame and a ConstraintLayout cardLayout. The view
            // types must match what each binding expects in its own layout.
            id = R.id.dividerView;
            // Typed only as View, so any view class with this ID passes.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.bodyFrame;
            FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
            if (bodyFrame == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.secondTitle;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            // statusText is read from R.id.titleText, so that is the id the layout must define for
            // it.
            id = R.id.titleText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ItemDetailPanelBinding((ConstraintLayout) rootView, actionLayout, bodyFrame, firstIcon,
                    firstTitle, footerText, hintText, secondIcon, secondTitle, statusText, dividerView);
        }
        // getResourceName turns the int ID into a readable resource name and throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
