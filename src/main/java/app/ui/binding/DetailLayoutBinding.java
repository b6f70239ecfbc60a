/*
 * Binds the views of R.layout.layout_detail, whose root is a ConstraintLayout, to typed fields.
 * Two of them, firstImage and footer, are optional. inflate builds the hierarchy and passes it to
 * bind. bind looks up eighteen required ids in order and throws on the first one missing. The two
 * optional ids are looked up without a check and may leave their fields null. Several ids here are
 * shared with other bindings under different field names, so a rename in the layout has to be
 * matched in each of them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.MultipleStateLayout;
import com.fenredex.paint.ui.widget.ViewPager2HContainer;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class DetailLayoutBinding implements ViewBinding {
    /**
     * Root view, cast from bind's argument. It is separate from scrollView, which is a child found
     * under R.id.root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.header, which ArcDetailBinding binds as content.
     */
    @NonNull
    public final LinearLayout dotIndicatorLayout;

    @NonNull
    public final CardView cardMore;

    /**
     * Bound from R.id.divider. ArcDetailBinding uses R.id.divider_line instead, so these are
     * different views.
     */
    @NonNull
    public final View dragBar;

    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    /**
     * Bound from R.id.content_frame.
     */
    @NonNull
    public final FrameLayout backView;

    /**
     * Optional, from R.id.avatar. It is null when the layout has no such view, so callers must
     * check it. ClipItemBinding and LayoutFormBinding both require the same id.
     */
    @Nullable
    public final ImageView firstImage;

    /**
     * Bound from R.id.badge, as ClipItemBinding's ivShare is.
     */
    @NonNull
    public final ImageView ivShare;

    /**
     * Bound from R.id.state_frame.
     */
    @NonNull
    public final MultipleStateLayout stateLayout;

    @NonNull
    public final RecyclerView rcy;

    /**
     * Bound from R.id.separator. It is required here but optional in LayoutFormBinding.
     */
    @NonNull
    public final View dotBgView;

    @NonNull
    public final FrameLayout botLayout;

    /**
     * A child bound from R.id.root. Despite that id, it is not the binding's root view; getRoot
     * returns the ConstraintLayout.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Optional, from R.id.footer, so it may be null. ClipItemBinding requires this id.
     */
    @Nullable
    public final View footer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ViewPager2 pager;

    /**
     * secondaryPager and vp4Container come from R.id.secondary_pager and
     * R.id.secondary_pager_container. pager and vpContainer come from R.id.pager and
     * R.id.pager_container.
     */
    @NonNull
    public final ViewPager2 secondaryPager;

    @NonNull
    public final ViewPager2HContainer vpContainer;

    @NonNull
    public final ViewPager2HContainer vp4Container;

    private DetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dotIndicatorLayout,
            @NonNull CardView cardMore, @NonNull View dragBar,
            @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull FrameLayout backView,
            @Nullable ImageView firstImage, @NonNull ImageView ivShare,
            @NonNull MultipleStateLayout stateLayout, @NonNull RecyclerView rcy,
            @NonNull View dotBgView, @NonNull FrameLayout botLayout,
            @NonNull NestedScrollView scrollView, @Nullable View footer, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView caption, @NonNull ViewPager2 pager,
            @NonNull ViewPager2 secondaryPager, @NonNull ViewPager2HContainer vpContainer,
            @NonNull ViewPager2HContainer vp4Container) {
        this.rootView = rootView;
        this.dotIndicatorLayout = dotIndicatorLayout;
        this.cardMore = cardMore;
        this.dragBar = dragBar;
        this.pagerIndicator = pagerIndicator;
        this.backView = backView;
        this.firstImage = firstImage;
        this.ivShare = ivShare;
        this.stateLayout = stateLayout;
        this.rcy = rcy;
        this.dotBgView = dotBgView;
        this.botLayout = botLayout;
        this.scrollView = scrollView;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.pager = pager;
        this.secondaryPager = secondaryPager;
        this.vpContainer = vpContainer;
        this.vp4Container = vp4Container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach: the view comes back with no parent and no layout params
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attach is forced to false so that the inflated root, not the parent, goes to bind. The
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.layout_detail, root, false);
        if (attachToRoot) {
            // Requires a non-null root when attachToRoot is true; otherwise addView throws
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.header;
            LinearLayout dotIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.card;
            CardView cardMore = ViewBindings.findChildViewById(rootView, id);
            if (cardMore == null) {
                break missingId;
            }

            id = R.id.divider;
            View dragBar = ViewBindings.findChildViewById(rootView, id);
            if (dragBar == null) {
                break missingId;
            }

            id = R.id.pager_indicator;
            ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            // This optional lookup does not assign id or break. A missing avatar leaves firstImage
            // null, and id still names the last view that was found.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.avatar);

            id = R.id.badge;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.state_frame;
            MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }

            id = R.id.separator;
            View dotBgView = ViewBindings.findChildViewById(rootView, id);
            if (dotBgView == null) {
                break missingId;
            }

            id = R.id.pager_frame;
            // botLayout is bound from R.id.pager_frame, the same id PagerLayoutBinding binds as
            // pagerFrame.
            FrameLayout botLayout = ViewBindings.findChildViewById(rootView, id);
            if (botLayout == null) {
                break missingId;
            }

            id = R.id.root;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Optional, like avatar. Its absence never ends binding, and footer stays null.
            View footer = ViewBindings.findChildViewById(rootView, R.id.footer);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.secondary_pager;
            ViewPager2 secondaryPager = ViewBindings.findChildViewById(rootView, id);
            if (secondaryPager == null) {
                break missingId;
            }

            id = R.id.pager_container;
            ViewPager2HContainer vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            id = R.id.secondary_pager_container;
            ViewPager2HContainer vp4Container = ViewBindings.findChildViewById(rootView, id);
            if (vp4Container == null) {
                break missingId;
            }

            // The root cast runs only after all eighteen required lookups pass, so a missing child
            // is reported before a wrong root type.
            return new DetailLayoutBinding((ConstraintLayout) rootView, dotIndicatorLayout, cardMore, dragBar,
                    pagerIndicator, backView, firstImage, ivShare, stateLayout, rcy,
                    dotBgView, botLayout, scrollView, footer, title, subtitle, caption, pager,
                    secondaryPager, vpContainer, vp4Container);
        }
        // For example, a missing vp4Container reports "Missing required view with ID:
        // <package>:id/secondary_pager_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
