/*
 * Collects twelve required child views of a FrameLayout-rooted layout into public fields for the
 * dialog code to drive. inflate inflates the layout without attaching it, adds it to the parent
 * only on request, and hands the root to bind. bind looks up each id in alphabetical field order.
 * It casts the root and calls the constructor only when all twelve are found. A missing view ends
 * bind with a NullPointerException that names that view's resource, so no binding with a null
 * field is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.CustomEllipsisTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout shop_topic_slide_view (TopicDetailDialog): a shop topic with its cover, texts,
 * list of materials and the back and share buttons over a refresh layout.
 */
public final class TopicDetailBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. It is typed FrameLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout contentView;

    /**
     * Typed as a plain View, so a view of any type under this id passes bind.
     */
    @NonNull
    public final View coverOverlay;

    /**
     * The custom text view type is enforced at assignment in bind. Another view type under this id
     * throws ClassCastException there.
     */
    @NonNull
    public final CustomEllipsisTextView descView;

    @NonNull
    public final TextView expandButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView topImage;

    /**
     * Private, so instances come only from bind. Several parameters share a type (three
     * ImageViews, four TextViews, two LinearLayouts), so a swapped argument would still compile
     * and bind the wrong field.
     */
    private TopicDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionBar, @NonNull ImageView backButton, @NonNull LinearLayout contentView, @NonNull View coverOverlay, @NonNull CustomEllipsisTextView descView, @NonNull TextView expandButton, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView shareButton, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.backButton = backButton;
        this.contentView = contentView;
        this.coverOverlay = coverOverlay;
        this.descView = descView;
        this.expandButton = expandButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.shareButton = shareButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no layout params until some
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, and the parent only supplies layout
        // params. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.shop_topic_slide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first absent view. For
        // example, if backButton is missing, id stays R.id.backButton and the ten lookups after it
        // never run.
        missingId: {
            id = R.id.actionBar;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.coverOverlay;
            View coverOverlay = ViewBindings.findChildViewById(rootView, id);
            if (coverOverlay == null) {
                break missingId;
            }

            id = R.id.descView;
            CustomEllipsisTextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.expandButton;
            TextView expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topImage;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // The FrameLayout cast runs last, so a root of another type throws ClassCastException
            // only after every child has been found.
            return new TopicDetailBinding((FrameLayout) rootView, actionBar, backButton, contentView, coverOverlay, descView, expandButton, recyclerView, refreshLayout, shareButton, subtitleView, titleView, topImage);
        }
        // Reached only through a break. getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
