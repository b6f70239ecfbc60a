package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a screen layout with a FrameLayout root. Seven views are optional and may be null after
 * bind: badgeImage, dividerBottom, overlayFrame, separatorView, priceText, extraText and
 * buttonText. All other public fields are non-null on a returned instance, so only the optional
 * ones need null checks.
 */
public final class DetailScreenBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * actionText and buttonText are typed as plain View. Callers need a cast before using TextView
     * methods on them.
     */
    public final View actionText;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final View buttonText;
    public final TextView captionText;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView dateText;
    public final TextView detailText;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView emptyText;
    public final TextView emptyView;
    public final TextView extraText;
    public final NestedScrollView scrollView;
    public final Group firstGroup;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    public final TextView hintText;
    public final ConstraintLayout infoLayout;
    public final ImageView leftIcon;
    public final FrameLayout overlayFrame;
    public final TextView priceText;
    public final ImageView rightIcon;
    public final TextView noteText;
    public final TextView statusText;
    public final Group secondGroup;
    public final View separatorView;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout bottomLayout;
    public final TabLayout tabLayout;
    public final ImageView thumbnailImage;
    public final RecyclerView listView;

    /**
     * bind must follow this parameter order, not the field order. There are thirty-six parameters,
     * many sharing TextView, ImageView, View or ConstraintLayout. An argument moved by one place
     * still compiles and quietly binds the wrong view.
     */
    private DetailScreenBinding(FrameLayout rootView, View actionText, TextView titleText, ImageView avatarImage, TextView nameText, TextView subtitleText, ConstraintLayout contentLayout, RecyclerView listView, Group firstGroup, Group secondGroup, ImageView badgeImage, ConstraintLayout infoLayout, ImageView leftIcon, ImageView rightIcon, TabLayout tabLayout, View dividerTop, ImageView thumbnailImage, View dividerBottom, FrameLayout overlayFrame, ConstraintLayout footerLayout, TextView captionText, NestedScrollView scrollView, View separatorView, TextView priceText, TextView dateText, TextView countText, TextView statusText, TextView detailText, TextView noteText, TextView hintText, TextView emptyView, TextView extraText, View buttonText, TextView emptyText, ConstraintLayout bottomLayout, TextView footerText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabLayout = tabLayout;
        this.dividerTop = dividerTop;
        this.thumbnailImage = thumbnailImage;
        this.dividerBottom = dividerBottom;
        this.overlayFrame = overlayFrame;
        this.footerLayout = footerLayout;
        this.captionText = captionText;
        this.scrollView = scrollView;
        this.separatorView = separatorView;
        this.priceText = priceText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.emptyView = emptyView;
        this.extraText = extraText;
        this.buttonText = buttonText;
        this.emptyText = emptyText;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
    }

    public static DetailScreenBinding bind(View rootView) {
        // Required views are checked in nested order, and id tracks the current required lookup.
        // The message below therefore names the first required view missing. Optional lookups
        // leave id unchanged, because a null result from them never fails the bind.
        int id = 2131296408;
        View actionText = ViewBindings.findChildViewById(rootView, 2131296408);
        if(actionText != null) {
            id = 2131296409;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131296409);
            if(titleText != null) {
                id = 2131296542;
                ImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131296542);
                if(avatarImage != null) {
                    id = 2131296575;
                    TextView nameText = ViewBindings.findChildViewById(rootView, 2131296575);
                    if(nameText != null) {
                        id = 2131296620;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131296620);
                        if(subtitleText != null) {
                            id = 2131296629;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296629);
                            if(contentLayout != null) {
                                id = 2131296878;
                                RecyclerView listView = ViewBindings.findChildViewById(rootView, 2131296878);
                                if(listView != null) {
                                    id = 2131296885;
                                    Group firstGroup = ViewBindings.findChildViewById(rootView, 2131296885);
                                    if(firstGroup != null) {
                                        id = 2131296886;
                                        Group secondGroup = ViewBindings.findChildViewById(rootView, 2131296886);
                                        if(secondGroup != null) {
                                            // optional view, may be null
                                            ImageView badgeImage = ViewBindings.findChildViewById(rootView, 2131296998);
                                            // id resumes tracking here. Any failure from this
                                            // point on names a required view, never the optional
                                            // badge.
                                            id = 2131297341;
                                            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, 2131297341);
                                            if(infoLayout != null) {
                                                id = 2131297368;
                                                ImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131297368);
                                                if(leftIcon != null) {
                                                    id = 2131297369;
                                                    ImageView rightIcon = ViewBindings.findChildViewById(rootView, 2131297369);
                                                    if(rightIcon != null) {
                                                        id = 2131297374;
                                                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131297374);
                                                        if(tabLayout != null) {
                                                            id = 2131297375;
                                                            View dividerTop = ViewBindings.findChildViewById(rootView, 2131297375);
                                                            if(dividerTop != null) {
                                                                id = 2131297394;
                                                                ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, 2131297394);
                                                                if(thumbnailImage != null) {
                                                                    // dividerBottom and overlayFrame are optional. A
                                                                    // null result does not stop the bind; the fields
                                                                    // simply stay null.
                                                                    View dividerBottom = ViewBindings.findChildViewById(rootView, 2131297451);
                                                                    FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, 2131297452);
                                                                    id = 2131297453;
                                                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131297453);
                                                                    if(footerLayout != null) {
                                                                        id = 2131297463;
                                                                        TextView captionText = ViewBindings.findChildViewById(rootView, 2131297463);
                                                                        if(captionText != null) {
                                                                            id = 2131297488;
                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131297488);
                                                                            if(scrollView != null) {
                                                                                // separatorView and priceText are optional and may
                                                                                // be null.
                                                                                View separatorView = ViewBindings.findChildViewById(rootView, 2131297595);
                                                                                TextView priceText = ViewBindings.findChildViewById(rootView, 2131297637);
                                                                                id = 2131297647;
                                                                                TextView dateText = ViewBindings.findChildViewById(rootView, 2131297647);
                                                                                if(dateText != null) {
                                                                                    id = 2131297650;
                                                                                    TextView countText = ViewBindings.findChildViewById(rootView, 2131297650);
                                                                                    if(countText != null) {
                                                                                        id = 2131297651;
                                                                                        TextView statusText = ViewBindings.findChildViewById(rootView, 2131297651);
                                                                                        if(statusText != null) {
                                                                                            id = 2131297652;
                                                                                            TextView detailText = ViewBindings.findChildViewById(rootView, 2131297652);
                                                                                            if(detailText != null) {
                                                                                                id = 2131297707;
                                                                                                TextView noteText = ViewBindings.findChildViewById(rootView, 2131297707);
                                                                                                if(noteText != null) {
                                                                                                    id = 2131297708;
                                                                                                    TextView hintText = ViewBindings.findChildViewById(rootView, 2131297708);
                                                                                                    if(hintText != null) {
                                                                                                        id = 2131297732;
                                                                                                        TextView emptyView = ViewBindings.findChildViewById(rootView, 2131297732);
                                                                                                        if(emptyView != null) {
                                                                                                            // extraText and buttonText are optional and may be
                                                                                                            // null. buttonText keeps the plain View type.
                                                                                                            TextView extraText = ViewBindings.findChildViewById(rootView, 2131297740);
                                                                                                            View buttonText = ViewBindings.findChildViewById(rootView, 2131297748);
                                                                                                            id = 2131297942;
                                                                                                            TextView emptyText = ViewBindings.findChildViewById(rootView, 2131297942);
                                                                                                            if(emptyText != null) {
                                                                                                                id = 2131297943;
                                                                                                                ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131297943);
                                                                                                                if(bottomLayout != null) {
                                                                                                                    id = 2131297944;
                                                                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, 2131297944);
                                                                                                                    if(footerText != null) {
                                                                                                                        // The root must be a FrameLayout, or this cast
                                                                                                                        // throws ClassCastException rather than the
                                                                                                                        // missing-view error.
                                                                                                                        return new DetailScreenBinding((FrameLayout)rootView, actionText, titleText, avatarImage, nameText, subtitleText, contentLayout, listView, firstGroup, secondGroup, badgeImage, infoLayout, leftIcon, rightIcon, tabLayout, dividerTop, thumbnailImage, dividerBottom, overlayFrame, footerLayout, captionText, scrollView, separatorView, priceText, dateText, countText, statusText, detailText, noteText, hintText, emptyView, extraText, buttonText, emptyText, bottomLayout, footerText);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing; an absent optional view never gets here.
        // getResourceName throws Resources.NotFoundException if id has no resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DetailScreenBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is never attached.
        return inflateWithParent(inflater, null, false);
    }

    public static DetailScreenBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, so bind searches the
        // inflated tree and not parent. Attaching is done by hand and needs a non-null parent.
        View view = inflater.inflate(2131492923, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
