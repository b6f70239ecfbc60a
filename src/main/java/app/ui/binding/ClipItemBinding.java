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

/**
 * The root is a ClipRadiusConstraintLayout, and getRoot returns that type, so callers need no
 * cast. All eight child fields are required.
 */
public final class ClipItemBinding implements ViewBinding {
    @NonNull
    private final ClipRadiusConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ViewPager2 pager;

    private ClipItemBinding(@NonNull ClipRadiusConstraintLayout rootView, @NonNull ImageView banner,
            @NonNull ImageView avatar, @NonNull ImageView cover, @NonNull ImageView badge,
            @NonNull View divider, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.banner = banner;
        this.avatar = avatar;
        this.cover = cover;
        this.badge = badge;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ClipRadiusConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params; addView attaches the view when attachToRoot is true.
        // In that case root must be non-null.
        View view = inflater.inflate(R.layout.item_clip, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ClipItemBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        // id tracks the lookup in progress, so the error names the first view that is absent.
        missingId: {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.footer;
            // divider is bound from R.id.footer and is required here. DetailLayoutBinding and
            // FormBinding2 treat R.id.footer as optional.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.clip_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.clip_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.clip_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The cast runs after every lookup succeeds. A root of any other type throws
            // ClassCastException rather than the missing-view error.
            return new ClipItemBinding((ClipRadiusConstraintLayout) rootView, banner, avatar, cover,
                    badge, divider, title, subtitle, pager);
        }
        // For example, a missing pager reports "Missing required view with ID:
        // <package>:id/clip_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
