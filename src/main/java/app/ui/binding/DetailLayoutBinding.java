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

/**
 * Holds the views of R.layout.layout_detail. firstImage and footer are the only fields that may be
 * null; bind checks every other field.
 */
public final class DetailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final CardView card;

    @NonNull
    public final View divider;

    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Null when the inflated layout has no R.id.avatar; check before use.
     */
    @Nullable
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final MultipleStateLayout stateLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View separator;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Null when the inflated layout has no R.id.footer; check before use.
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

    @NonNull
    public final ViewPager2 secondaryPager;

    @NonNull
    public final ViewPager2HContainer pagerContainer;

    @NonNull
    public final ViewPager2HContainer secondaryPagerContainer;

    private DetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
            @NonNull CardView card, @NonNull View divider,
            @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull FrameLayout contentFrame,
            @Nullable ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull MultipleStateLayout stateLayout, @NonNull RecyclerView list,
            @NonNull View separator, @NonNull FrameLayout footerFrame,
            @NonNull NestedScrollView scrollView, @Nullable View footer, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView caption, @NonNull ViewPager2 pager,
            @NonNull ViewPager2 secondaryPager, @NonNull ViewPager2HContainer pagerContainer,
            @NonNull ViewPager2HContainer secondaryPagerContainer) {
        this.rootView = rootView;
        this.header = header;
        this.card = card;
        this.divider = divider;
        this.pagerIndicator = pagerIndicator;
        this.contentFrame = contentFrame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.stateLayout = stateLayout;
        this.list = list;
        this.separator = separator;
        this.footerFrame = footerFrame;
        this.scrollView = scrollView;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.pager = pager;
        this.secondaryPager = secondaryPager;
        this.pagerContainer = pagerContainer;
        this.secondaryPagerContainer = secondaryPagerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params here; the addView below attaches the view on request.
        // attachToRoot true with a null root throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        // Each required lookup sets id first. A null result breaks past the constructor while id
        // still names that view.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.pager_indicator;
            ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // This lookup is optional and leaves id unchanged. A missing R.id.avatar never raises
            // the error; firstImage simply stays null.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.avatar);

            id = R.id.badge;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.state_frame;
            MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.pager_frame;
            // footerFrame is bound from R.id.pager_frame, the same id PagerLayoutBinding binds as
            // pagerFrame.
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = R.id.root;
            // scrollView is a descendant with id R.id.root, not rootView itself, because the
            // search only covers views below the root.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Optional, like firstImage. The next required lookup resets id before any error can
            // be reported.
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
            ViewPager2HContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            id = R.id.secondary_pager_container;
            ViewPager2HContainer secondaryPagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryPagerContainer == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every required view is found. A root of
            // another type fails with ClassCastException, not the missing-view message.
            return new DetailLayoutBinding((ConstraintLayout) rootView, header, card, divider,
                    pagerIndicator, contentFrame, firstImage, secondImage, stateLayout, list,
                    separator, footerFrame, scrollView, footer, title, subtitle, caption, pager,
                    secondaryPager, pagerContainer, secondaryPagerContainer);
        }
        // The message reads "Missing required view with ID: <package>:id/<name>". For example, a
        // missing caption ends in ":id/caption".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
