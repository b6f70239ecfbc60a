/*
 * Binds the views of R.layout.item_clip, whose root is a ClipRadiusConstraintLayout, to typed
 * fields. inflate builds the hierarchy and passes it to bind, which requires all eight child ids.
 * bind builds the binding only when every view is found and otherwise throws with the name of the
 * first missing id. The one-argument inflate is for callers with no parent to attach to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

public final class ClipItemBinding implements ViewBinding {
    /**
     * bind casts the root to ClipRadiusConstraintLayout after all lookups pass, so a different
     * root type fails there with ClassCastException.
     */
    @NonNull
    private final ClipRadiusConstraintLayout rootView;

    /**
     * Bound from R.id.banner. The image fields below come from R.id.avatar, R.id.cover and
     * R.id.badge, so ivLike and ivShare do not match their ids by name.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivLike;

    /**
     * Bound from R.id.badge, the same id DetailLayoutBinding binds as ivShare.
     */
    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ViewPager2 viewPager2;

    private ClipItemBinding(@NonNull ClipRadiusConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
            @NonNull View divider, @NonNull TextView tvLabel, @NonNull TextView subtitle,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.divider = divider;
        this.tvLabel = tvLabel;
        this.subtitle = subtitle;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ClipRadiusConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root the inflater has no parent to build layout params from, so the layout_
        // attributes on the root of item_clip are not applied until some parent adds the view with
        // its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attach is always false here so that inflate returns the inflated root, not the parent.
        // The manual addView below then does the attaching.
        View view = inflater.inflate(R.layout.item_clip, root, false);
        if (attachToRoot) {
            // A true attachToRoot with a null root throws NullPointerException here.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ClipItemBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.banner;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.footer;
            // divider is bound from R.id.footer and is required here. DetailLayoutBinding and
            // LayoutFormBinding treat R.id.footer as optional.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.clip_title;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.clip_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.clip_pager;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed, so a missing child is always
            // reported before a wrong root type.
            return new ClipItemBinding((ClipRadiusConstraintLayout) rootView, ivBack, ivAvatar, ivLike,
                    ivShare, divider, tvLabel, subtitle, viewPager2);
        }
        // For example, a missing viewPager2 reports "Missing required view with ID:
        // <package>:id/clip_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
