/*
 * Binds the goods detail slide layout to typed fields. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, and pass the root to bind. bind checks the
 * required children in a fixed order through nested null tests, collects the others that may be
 * absent, and builds the binding through the private constructor. The first required child not
 * found ends the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

/**
 * Binding with twelve required views and six nullable ones (frameContainer, imageMore, footerLayout,
 * footerDivider, overlayFrame, viewLeft). Unlike the other bindings, its root is a
 * ClipRadiusConstraintLayout, and getRoot returns that type.
 */
public final class GoodsDetailSlideViewBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept as the concrete ClipRadiusConstraintLayout type so getRoot can return it without a
     * cast.
     */
    @androidx.annotation.NonNull
    private final com.fenredex.ui.widget.ClipRadiusConstraintLayout rootView;

    /**
     * badgeImage and the other required fields are set from lookups that bind has already
     * null-checked, and being final they keep those views for the binding's lifetime.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat badgeImage;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat detail;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView detailIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView detailText;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat experience;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView experienceIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView experienceText;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat intro;

    /**
     * Nullable fields hold whatever the lookup returned, so callers must null-check each of them
     * before use.
     */
    @androidx.annotation.Nullable
    public final android.widget.FrameLayout frameContainer;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView introIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView introText;

    @androidx.annotation.Nullable
    public final android.widget.ImageView imageMore;

    @androidx.annotation.Nullable
    public final android.widget.LinearLayout footerLayout;

    /**
     * Typed as View, so when present it may be of any view class.
     */
    @androidx.annotation.Nullable
    public final android.view.View footerDivider;

    @androidx.annotation.Nullable
    public final android.widget.FrameLayout overlayFrame;

    @androidx.annotation.Nullable
    public final android.view.View viewLeft;

    @androidx.annotation.NonNull
    public final android.view.View endDivider;

    /**
     * pager is required: a layout without it makes bind throw rather than leave this field null.
     */
    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Private so that only bind creates instances, which keeps the non-null fields non-null.
     */
    private GoodsDetailSlideViewBinding(@androidx.annotation.NonNull com.fenredex.ui.widget.ClipRadiusConstraintLayout rootView,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat badgeImage,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat detail,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView detailIcon,
                              @androidx.annotation.NonNull android.widget.TextView detailText,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat experience,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView experienceIcon,
                              @androidx.annotation.NonNull android.widget.TextView experienceText,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat intro,
                              @androidx.annotation.Nullable android.widget.FrameLayout frameContainer,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView introIcon,
                              @androidx.annotation.NonNull android.widget.TextView introText,
                              @androidx.annotation.Nullable android.widget.ImageView imageMore,
                              @androidx.annotation.Nullable android.widget.LinearLayout footerLayout,
                              @androidx.annotation.Nullable android.view.View footerDivider,
                              @androidx.annotation.Nullable android.widget.FrameLayout overlayFrame,
                              @androidx.annotation.Nullable android.view.View viewLeft,
                              @androidx.annotation.NonNull android.view.View endDivider,
                              @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 pager) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.detail = detail;
        this.detailIcon = detailIcon;
        this.detailText = detailText;
        this.experience = experience;
        this.experienceIcon = experienceIcon;
        this.experienceText = experienceText;
        this.intro = intro;
        this.frameContainer = frameContainer;
        this.introIcon = introIcon;
        this.introText = introText;
        this.imageMore = imageMore;
        this.footerLayout = footerLayout;
        this.footerDivider = footerDivider;
        this.overlayFrame = overlayFrame;
        this.viewLeft = viewLeft;
        this.endDivider = endDivider;
        this.pager = pager;
    }

    @androidx.annotation.NonNull
    @Override
    public com.fenredex.ui.widget.ClipRadiusConstraintLayout getRoot() {
        // Returns the same root view bind received, typed by the cast made there.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GoodsDetailSlideViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any frameContainer,
        // and the view comes back unattached.
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, lets the inflater build layout params for the root from its layout_
     * attributes even though the root is not attached yet.
     */
    @androidx.annotation.NonNull
    public static GoodsDetailSlideViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; with true it would return
        // the parent, and bind's cast would fail.
        android.view.View root = inflater.inflate(2131493002, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind, so when a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any View but succeeds only when rootView is a ClipRadiusConstraintLayout holding
     * every required child; otherwise it throws NullPointerException or ClassCastException and
     * never returns a partly filled binding.
     */
    @androidx.annotation.NonNull
    public static GoodsDetailSlideViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id holds the ID of the required lookup in progress and is read only on the failure path.
        int id;
        // A missing required view breaks out to the throw with id naming it. The first miss wins,
        // because later lookups never run.
        missingId:
        {
            // ViewBindings.findChildViewById searches the descendants of rootView, and each typed
            // assignment casts the result, so a view with the right ID but a different class
            // throws ClassCastException instead of reaching the missing-view path.
            id = 2131296466;
            androidx.appcompat.widget.LinearLayoutCompat badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // Each found view nests the next lookup one level deeper; a null skips every remaining
            // level and falls straight to the break at the end of the block.
            if (badgeImage != null) {
                // Example: with badgeImage present and detail absent, id keeps 2131296707 from
                // this assignment, the null test below fails, and the message names that resource.
                id = 2131296707;
                androidx.appcompat.widget.LinearLayoutCompat detail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (detail != null) {
                    id = 2131296708;
                    androidx.appcompat.widget.AppCompatImageView detailIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (detailIcon != null) {
                        id = 2131296709;
                        // detailText, like the other TextView fields, only needs to be a TextView
                        // or a subclass at runtime, since the cast on assignment accepts
                        // subclasses.
                        android.widget.TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            id = 2131296782;
                            androidx.appcompat.widget.LinearLayoutCompat experience = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            // The experience views are looked up after all the detail views, so a
                            // layout missing views from both groups reports a detail view.
                            if (experience != null) {
                                id = 2131296783;
                                androidx.appcompat.widget.AppCompatImageView experienceIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (experienceIcon != null) {
                                    id = 2131296784;
                                    android.widget.TextView experienceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (experienceText != null) {
                                        id = 2131296978;
                                        androidx.appcompat.widget.LinearLayoutCompat intro = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        // Only once intro is found does the optional
                                        // frameContainer lookup run; when an earlier required view
                                        // is missing, no optional view is looked up at all.
                                        if (intro != null) {
                                            // optional view, may be absent from the layout
                                            android.widget.FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131296979);
                                            // The optional lookup above does not touch id, so an
                                            // absent frameContainer neither reaches the throw nor
                                            // changes which id is reported.
                                            id = 2131296980;
                                            // If introIcon is absent, id was set just above, so
                                            // the message names introIcon even when frameContainer
                                            // is missing too.
                                            androidx.appcompat.widget.AppCompatImageView introIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (introIcon != null) {
                                                id = 2131296981;
                                                android.widget.TextView introText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                // The five optional lookups run only once introText
                                                // has been found, and their null results pass
                                                // unchanged into the binding.
                                                if (introText != null) {
                                                    // optional views, may be absent from the layout
                                                    android.widget.ImageView imageMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131296998);
                                                    android.widget.LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297103);
                                                    android.view.View footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297451);
                                                    android.widget.FrameLayout overlayFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297452);
                                                    // viewLeft is the last optional lookup and, typed as
                                                    // View, accepts any view class.
                                                    android.view.View viewLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297748);
                                                    // The five optional lookups above likewise skip id.
                                                    // The ids given to footerDivider and overlayFrame are
                                                    // required in SetDailyTargetCustomTypeSlideViewBinding, so the same ids
                                                    // have different rules in each binding.
                                                    id = 2131297970;
                                                    // endDivider is typed as View, so a view of any
                                                    // class with this ID passes the check.
                                                    android.view.View endDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (endDivider != null) {
                                                        id = 2131297980;
                                                        // pager is the last required view; finding it is the
                                                        // only path to a returned binding.
                                                        androidx.viewpager2.widget.ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (pager != null) {
                                                            // The root must be a ClipRadiusConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            return new GoodsDetailSlideViewBinding((com.fenredex.ui.widget.ClipRadiusConstraintLayout) rootView, badgeImage, detail, detailIcon, detailText, experience, experienceIcon, experienceText, intro, frameContainer, introIcon, introText, imageMore, footerLayout, footerDivider, overlayFrame, viewLeft, endDivider, pager);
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
            // Reached only after some required lookup returned null, since success returns from
            // the innermost level; id is left on that lookup's ID.
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException if the id does not belong to these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
