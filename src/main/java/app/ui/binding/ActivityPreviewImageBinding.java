/*
 * Wraps the inflated preview layout in final references to its back button, delete card and pager,
 * so callers reach those views without searching the tree again. The two inflate methods build the
 * view tree, attach it only on request and pass it to bind. bind looks up the children by id in a
 * fixed order and either builds the binding or throws. The binding holds no state beyond its four
 * view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;

/**
 * Binding of layout activity_preview_image (PreviewImageActivity): the pager of images and videos,
 * the back button and the delete card.
 */
public final class ActivityPreviewImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final CardView deleteCard;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityPreviewImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull CardView deleteCard, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.deleteCard = deleteCard;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached, so the parent, if any, only supplies layout params
        // and the root is added to it at most once, just below.
        View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first missing
        // child and later children are never searched. For example, with deleteCard absent, the
        // message names deleteCard's resource and viewPager is not looked up.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.deleteCard;
            CardView deleteCard = ViewBindings.findChildViewById(rootView, id);
            if (deleteCard == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityPreviewImageBinding((RelativeLayout) rootView, backButton, deleteCard, viewPager);
        }
        // getResourceName gives the id's "package:type/name" form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
