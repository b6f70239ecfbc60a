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

/**
 * Holds the views of R.layout.paint_page under a FrameLayout root. firstIcon, divider and
 * frameContainer may be null, and every other field is set once bind returns.
 */
public final class PaintPageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleText;

    public final LinearLayout topLinear;

    public final ConstraintLayout contentLayout;

    public final TextView bodyText;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final LinearLayout bottomLinear;

    public final View divider;

    public final FrameLayout frameContainer;

    public final ConstraintLayout footerLayout;

    public final ShadowView shadowView;

    public final TextView nameText;

    public final TextView priceText;

    public final TextView countText;

    public final TextView tagText;

    public final TextView statusText;

    public final ViewPager2 viewPager;

    public final ViewPager2HContainer pagerContainer;

    private PaintPageBinding(FrameLayout rootView, TextView titleText, LinearLayout topLinear,
            ConstraintLayout contentLayout, TextView bodyText, ImageView firstIcon,
            ImageView secondIcon, ImageView thirdIcon, LinearLayout bottomLinear, View divider,
            FrameLayout frameContainer, ConstraintLayout footerLayout, ShadowView shadowView,
            TextView nameText, TextView priceText, TextView countText, TextView tagText,
            TextView statusText, ViewPager2 viewPager, ViewPager2HContainer pagerContainer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.topLinear = topLinear;
        this.contentLayout = contentLayout;
        this.bodyText = bodyText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.bottomLinear = bottomLinear;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.shadowView = shadowView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.viewPager = viewPager;
        this.pagerContainer = pagerContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaintPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return parent, so attaching goes through addView
        // and bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.paint_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintPageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the missing view. Only the first
        // missing view in this order is reported, even if several are absent.
        missingId: {
            id = R.id.page_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.top_linear;
            LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
            if (topLinear == null) {
                break missingId;
            }

            // main_layout is exposed as contentLayout, while content_layout further down becomes
            // footerLayout.
            id = R.id.main_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.body_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            id = R.id.first_icon;
            // id is overwritten by the next lookup, so an absent first_icon never appears in the
            // exception.
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);

            id = R.id.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.third_icon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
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

            // content_layout is required even though divider and frameContainer just before it are
            // optional.
            id = R.id.content_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // amount_text becomes priceText, and badge_text becomes tagText.
            id = R.id.amount_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.badge_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.pager_container;
            ViewPager2HContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            // firstIcon, divider and frameContainer may be passed as null. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new PaintPageBinding((FrameLayout) rootView, titleText, topLinear,
                    contentLayout, bodyText, firstIcon, secondIcon, thirdIcon, bottomLinear,
                    divider, frameContainer, footerLayout, shadowView, nameText, priceText,
                    countText, tagText, statusText, viewPager, pagerContainer);
        }
        // The missing view's full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
