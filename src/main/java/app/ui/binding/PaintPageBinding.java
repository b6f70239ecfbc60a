/*
 * Inflates or wraps the paint_page layout and collects typed references to its title, icon, text,
 * shadow and pager views under a FrameLayout root. bind resolves each child by id in a fixed
 * order. Most lookups are required and stop binding with a NullPointerException naming the first
 * missing id, while three may come back null and are stored as they are. Callers therefore get
 * either a holder whose other fields are all set or an exception.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.ShadowView;
import com.fenredex.paint.ui.widget.ViewPager2HContainer;

public final class PaintPageBinding implements ViewBinding {
    /**
     * Root view; bind casts the view it is given to FrameLayout, so the layout root must be one.
     */
    private final FrameLayout rootView;

    public final TextView tvTitle;

    /**
     * Bound to the top_linear id.
     */
    public final LinearLayout brushFunctionLayout;

    /**
     * Bound to main_layout; the content_layout id goes to footerLayout instead.
     */
    public final ConstraintLayout contentLayout;

    public final TextView tvSubtitle;

    /**
     * May be null: the result of the first_icon lookup is stored without a check.
     */
    public final ImageView firstIcon;

    public final ImageView ivCopyright;

    public final ImageView ivGo;

    public final LinearLayout bottomLinear;

    /**
     * May be null, like frameContainer below, because bind stores both lookups unchecked.
     */
    public final View divider;

    public final FrameLayout frameContainer;

    public final ConstraintLayout footerLayout;

    public final ShadowView shadowView;

    /**
     * Bound to the name_text id.
     */
    public final TextView tvSetting;

    public final TextView tvRecoverySampleArchive;

    public final TextView countText;

    public final TextView beian;

    public final TextView statusText;

    public final ViewPager2 viewPager;

    public final ViewPager2HContainer vp2Container;

    private PaintPageBinding(FrameLayout rootView, TextView tvTitle, LinearLayout brushFunctionLayout,
            ConstraintLayout contentLayout, TextView tvSubtitle, ImageView firstIcon,
            ImageView ivCopyright, ImageView ivGo, LinearLayout bottomLinear, View divider,
            FrameLayout frameContainer, ConstraintLayout footerLayout, ShadowView shadowView,
            TextView tvSetting, TextView tvRecoverySampleArchive, TextView countText, TextView beian,
            TextView statusText, ViewPager2 viewPager, ViewPager2HContainer vp2Container) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.brushFunctionLayout = brushFunctionLayout;
        this.contentLayout = contentLayout;
        this.tvSubtitle = tvSubtitle;
        this.firstIcon = firstIcon;
        this.ivCopyright = ivCopyright;
        this.ivGo = ivGo;
        this.bottomLinear = bottomLinear;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.shadowView = shadowView;
        this.tvSetting = tvSetting;
        this.tvRecoverySampleArchive = tvRecoverySampleArchive;
        this.countText = countText;
        this.beian = beian;
        this.statusText = statusText;
        this.viewPager = viewPager;
        this.vp2Container = vp2Container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the inflater drops the root
        // element's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaintPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; the addView below does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.paint_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintPageBinding bind(@NonNull View rootView) {
        int id;
        // Required lookups break out of this block on null with id still set to the id just
        // searched; the optional lookups reassign id but never break, so at a break id always
        // names a required view.
        missingId: {
            id = R.id.page_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.top_linear;
            LinearLayout brushFunctionLayout = ViewBindings.findChildViewById(rootView, id);
            if (brushFunctionLayout == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.body_text;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            id = R.id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);

            id = R.id.second_icon;
            ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyright == null) {
                break missingId;
            }

            id = R.id.third_icon;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.bottom_linear;
            LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinear == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.content_layout;
            // The content_layout id is required and fills footerLayout; the lookup order only
            // decides which missing id is reported first.
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            // Like the other typed lookups, the result is cast to the declared type, so a view
            // with this id of another class throws ClassCastException instead of breaking out.
            ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            // amount_text becomes tvRecoverySampleArchive, and badge_text becomes beian.
            id = R.id.amount_text;
            TextView tvRecoverySampleArchive = ViewBindings.findChildViewById(rootView, id);
            if (tvRecoverySampleArchive == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.badge_text;
            TextView beian = ViewBindings.findChildViewById(rootView, id);
            if (beian == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // Both view_pager and pager_container are required; if both are missing, only
            // view_pager is reported because it is searched first.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.pager_container;
            ViewPager2HContainer vp2Container = ViewBindings.findChildViewById(rootView, id);
            if (vp2Container == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; firstIcon, divider and
            // frameContainer may still be null here.
            return new PaintPageBinding((FrameLayout) rootView, tvTitle, brushFunctionLayout,
                    contentLayout, tvSubtitle, firstIcon, ivCopyright, ivGo, bottomLinear,
                    divider, frameContainer, footerLayout, shadowView, tvSetting, tvRecoverySampleArchive,
                    countText, beian, statusText, viewPager, vp2Container);
        }
        // Turns the failing id into its full resource name, for example package:id/shadow_view,
        // and throws with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
