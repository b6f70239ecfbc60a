/*
 * Binds the views of R.layout.layout_arc to typed fields so callers can reach them without their
 * own id lookups. inflate builds the hierarchy and passes its root to bind. bind looks up each
 * required id in turn below that root. It either builds the binding from the views it found or
 * throws with the name of the first id it could not find. The constructor is private, so every
 * instance comes from bind, and each field holds a view from the one hierarchy that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.GradientArcView;

public final class ArcDetailBinding implements ViewBinding {
    /**
     * This is the same object as scrollView. bind takes both from the root view it was given, and
     * getRoot returns this one.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Bound from R.id.header. DetailLayoutBinding binds the same id as dotIndicatorLayout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final CardView headerCard;

    /**
     * Bound from R.id.card, the id DetailLayoutBinding binds as cardMore.
     */
    @NonNull
    public final CardView statsCard;

    @NonNull
    public final FrameLayout chartFrame;

    @NonNull
    public final GradientArcView arcView;

    /**
     * avatar is bound from R.id.image and cover from R.id.preview, so the field names do not
     * follow the ids.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView footerCard;

    /**
     * Not found by lookup: bind casts the root itself, so scrollView == getRoot().
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText is bound from R.id.subtitle_text, while valueText below comes from
     * R.id.subtitle. Swapping the two ids in bind would swap which text each field shows.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    /**
     * Private, so bind is the only path that creates a binding; it checks every required view for
     * null before calling here.
     */
    private ArcDetailBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout content,
            @NonNull CardView headerCard, @NonNull CardView statsCard,
            @NonNull FrameLayout chartFrame, @NonNull GradientArcView arcView,
            @NonNull ImageView avatar, @NonNull ImageView cover, @NonNull View divider,
            @NonNull CardView footerCard, @NonNull NestedScrollView scrollView,
            @NonNull TextureView textureView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.content = content;
        this.headerCard = headerCard;
        this.statsCard = statsCard;
        this.chartFrame = chartFrame;
        this.arcView = arcView;
        this.avatar = avatar;
        this.cover = cover;
        this.divider = divider;
        this.footerCard = footerCard;
        this.scrollView = scrollView;
        this.textureView = textureView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always pass a parent, or null with
     * attachToRoot false. If attachToRoot is true, root must not be null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ArcDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed but attach is forced to false. The inflater then uses root only to
        // build the layout params for the inflated view, and it returns that view rather than the
        // parent, which is what bind needs.
        View view = inflater.inflate(R.layout.layout_arc, root, false);
        if (attachToRoot) {
            // Attaching by hand after inflating means bind gets the inflated root in both cases.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups run in source order and stop at the first miss. If both R.id.header_card and
     * R.id.texture are absent, the exception names only header_card.
     */
    @NonNull
    public static ArcDetailBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        // A successful run returns from inside this block. So the code after the block runs only
        // after a break, with id still holding the view that was missing.
        missingId: {
            id = R.id.header;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.header_card;
            CardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }

            id = R.id.card;
            CardView statsCard = ViewBindings.findChildViewById(rootView, id);
            if (statsCard == null) {
                break missingId;
            }

            id = R.id.chartFrame;
            FrameLayout chartFrame = ViewBindings.findChildViewById(rootView, id);
            if (chartFrame == null) {
                break missingId;
            }

            id = R.id.arc_view;
            GradientArcView arcView = ViewBindings.findChildViewById(rootView, id);
            if (arcView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.footer_card;
            CardView footerCard = ViewBindings.findChildViewById(rootView, id);
            if (footerCard == null) {
                break missingId;
            }

            // The cast comes partway through the checks. A root that is not a NestedScrollView
            // throws ClassCastException here, not the missing-view error, but only once the nine
            // lookups above have all succeeded.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.texture;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // This repeats the cast above on the same object, so rootView and scrollView end up
            // identical.
            return new ArcDetailBinding((NestedScrollView) rootView, content, headerCard, statsCard,
                chartFrame, arcView, avatar, cover, divider, footerCard, scrollView, textureView,
                titleText, subtitleText, valueText, captionText);
        }
        // getResourceName gives the full name. For example, a missing chartFrame reports "Missing
        // required view with ID: <package>:id/chartFrame".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
