package app.ui.binding;

/**
 * Binding with twelve required views and six nullable ones (container, imageMore, imagesLayout,
 * separatorView, tool, viewLeft). Unlike the other bindings, its root is a
 * ClipRadiusConstraintLayout, and getRoot returns that type.
 */
public final class MainPagerBinding2 implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final com.fenredex.ui.widget.ClipRadiusConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat buttonLayout;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnClose;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClose;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewTextClose;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnEdit;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgEdit;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewTextEdit;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnLayout;

    /**
     * Nullable fields hold whatever the lookup returned, so callers must null-check each of them
     * before use.
     */
    @androidx.annotation.Nullable
    public final android.widget.FrameLayout container;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewTextLayout;

    @androidx.annotation.Nullable
    public final android.widget.ImageView imageMore;

    @androidx.annotation.Nullable
    public final android.widget.LinearLayout imagesLayout;

    @androidx.annotation.Nullable
    public final android.view.View separatorView;

    @androidx.annotation.Nullable
    public final android.widget.FrameLayout tool;

    @androidx.annotation.Nullable
    public final android.view.View viewLeft;

    @androidx.annotation.NonNull
    public final android.view.View viewList;

    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager2;

    /**
     * Private so that only bind creates instances, which keeps the non-null fields non-null.
     */
    private MainPagerBinding2(@androidx.annotation.NonNull com.fenredex.ui.widget.ClipRadiusConstraintLayout rootView,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat buttonLayout,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat btnClose,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imgClose,
                              @androidx.annotation.NonNull android.widget.TextView viewTextClose,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat btnEdit,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imgEdit,
                              @androidx.annotation.NonNull android.widget.TextView viewTextEdit,
                              @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat btnLayout,
                              @androidx.annotation.Nullable android.widget.FrameLayout container,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imgLayout,
                              @androidx.annotation.NonNull android.widget.TextView viewTextLayout,
                              @androidx.annotation.Nullable android.widget.ImageView imageMore,
                              @androidx.annotation.Nullable android.widget.LinearLayout imagesLayout,
                              @androidx.annotation.Nullable android.view.View separatorView,
                              @androidx.annotation.Nullable android.widget.FrameLayout tool,
                              @androidx.annotation.Nullable android.view.View viewLeft,
                              @androidx.annotation.NonNull android.view.View viewList,
                              @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.btnClose = btnClose;
        this.imgClose = imgClose;
        this.viewTextClose = viewTextClose;
        this.btnEdit = btnEdit;
        this.imgEdit = imgEdit;
        this.viewTextEdit = viewTextEdit;
        this.btnLayout = btnLayout;
        this.container = container;
        this.imgLayout = imgLayout;
        this.viewTextLayout = viewTextLayout;
        this.imageMore = imageMore;
        this.imagesLayout = imagesLayout;
        this.separatorView = separatorView;
        this.tool = tool;
        this.viewLeft = viewLeft;
        this.viewList = viewList;
        this.viewPager2 = viewPager2;
    }

    @androidx.annotation.NonNull
    @Override
    public com.fenredex.ui.widget.ClipRadiusConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MainPagerBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container,
        // and the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MainPagerBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; with true it would return
        // the parent, and bind's cast would fail.
        android.view.View root = inflater.inflate(2131493002, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MainPagerBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // A missing required view breaks out to the throw with id naming it. The first miss wins,
        // because later lookups never run.
        missingId:
        {
            id = 2131296466;
            androidx.appcompat.widget.LinearLayoutCompat buttonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout != null) {
                id = 2131296707;
                androidx.appcompat.widget.LinearLayoutCompat btnClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (btnClose != null) {
                    id = 2131296708;
                    androidx.appcompat.widget.AppCompatImageView imgClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (imgClose != null) {
                        id = 2131296709;
                        android.widget.TextView viewTextClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (viewTextClose != null) {
                            id = 2131296782;
                            androidx.appcompat.widget.LinearLayoutCompat btnEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (btnEdit != null) {
                                id = 2131296783;
                                androidx.appcompat.widget.AppCompatImageView imgEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (imgEdit != null) {
                                    id = 2131296784;
                                    android.widget.TextView viewTextEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (viewTextEdit != null) {
                                        id = 2131296978;
                                        androidx.appcompat.widget.LinearLayoutCompat btnLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (btnLayout != null) {
                                            // optional view, may be absent from the layout
                                            android.widget.FrameLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131296979);
                                            // The optional lookup above does not touch id, so an
                                            // absent container neither reaches the throw nor
                                            // changes which id is reported.
                                            id = 2131296980;
                                            androidx.appcompat.widget.AppCompatImageView imgLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (imgLayout != null) {
                                                id = 2131296981;
                                                android.widget.TextView viewTextLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (viewTextLayout != null) {
                                                    // optional views, may be absent from the layout
                                                    android.widget.ImageView imageMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131296998);
                                                    android.widget.LinearLayout imagesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297103);
                                                    android.view.View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297451);
                                                    android.widget.FrameLayout tool = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297452);
                                                    android.view.View viewLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131297748);
                                                    // The five optional lookups above likewise skip id.
                                                    // The ids given to separatorView and tool are
                                                    // required in SearchListBinding, so the same ids
                                                    // have different rules in each binding.
                                                    id = 2131297970;
                                                    android.view.View viewList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (viewList != null) {
                                                        id = 2131297980;
                                                        androidx.viewpager2.widget.ViewPager2 viewPager2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (viewPager2 != null) {
                                                            // The root must be a ClipRadiusConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            return new MainPagerBinding2((com.fenredex.ui.widget.ClipRadiusConstraintLayout) rootView, buttonLayout, btnClose, imgClose, viewTextClose, btnEdit, imgEdit, viewTextEdit, btnLayout, container, imgLayout, viewTextLayout, imageMore, imagesLayout, separatorView, tool, viewLeft, viewList, viewPager2);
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
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException if the id does not belong to these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
