package app.ui.binding;

/**
 * Binding for a layout with fourteen required views. A single missing view makes bind throw, and
 * no partial instance is ever returned.
 */
public final class SearchListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;

    @androidx.annotation.NonNull
    public final android.widget.ImageView leftImg;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImg;

    @androidx.annotation.NonNull
    public final android.view.View dividerView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    @androidx.annotation.NonNull
    public final android.view.View separatorView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout toolLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvHint;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvNull;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMessage;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;

    @androidx.annotation.NonNull
    public final android.widget.EditText etKeyword;

    /**
     * Private so that only bind creates instances, which keeps all fields non-null.
     */
    private SearchListBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                              @androidx.annotation.NonNull android.widget.TextView actionText,
                              @androidx.annotation.NonNull androidx.constraintlayout.widget.Group contentGroup,
                              @androidx.annotation.NonNull android.widget.ImageView leftImg,
                              @androidx.annotation.NonNull android.widget.ImageView iconImg,
                              @androidx.annotation.NonNull android.view.View dividerView,
                              @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView,
                              @androidx.annotation.NonNull android.view.View separatorView,
                              @androidx.annotation.NonNull android.widget.FrameLayout toolLayout,
                              @androidx.annotation.NonNull android.widget.TextView tvHint,
                              @androidx.annotation.NonNull android.widget.TextView tvNull,
                              @androidx.annotation.NonNull android.widget.TextView tvMessage,
                              @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout titleLayout,
                              @androidx.annotation.NonNull android.widget.TextView tvTitle,
                              @androidx.annotation.NonNull android.widget.EditText etKeyword) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.contentGroup = contentGroup;
        this.leftImg = leftImg;
        this.iconImg = iconImg;
        this.dividerView = dividerView;
        this.listView = listView;
        this.separatorView = separatorView;
        this.toolLayout = toolLayout;
        this.tvHint = tvHint;
        this.tvNull = tvNull;
        this.tvMessage = tvMessage;
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
        this.etKeyword = etKeyword;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against a container, and
        // the view is left unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, which bind casts. Attaching
        // happens afterwards when the flag is true, and it needs a non-null parent.
        android.view.View root = inflater.inflate(2131493206, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // Lookups run in declaration order, and id is set just before each one. Whichever view is
        // missing first is the one named in the exception, even if later ones are missing too.
        missingId:
        {
            id = 2131296503;
            android.widget.TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionText != null) {
                id = 2131296885;
                // A ConstraintLayout Group is a View, so it is found by id like any other child.
                androidx.constraintlayout.widget.Group contentGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (contentGroup != null) {
                    id = 2131296995;
                    android.widget.ImageView leftImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (leftImg != null) {
                        id = 2131297056;
                        android.widget.ImageView iconImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (iconImg != null) {
                            id = 2131297098;
                            android.view.View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = 2131297406;
                                // The generic lookup makes this assignment a checked cast, so a
                                // non-RecyclerView under this id throws ClassCastException instead
                                // of failing the null check.
                                androidx.recyclerview.widget.RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (listView != null) {
                                    // This id and the next are optional in MainPagerBinding2 but
                                    // required here. Changing either layout affects only its own
                                    // binding.
                                    id = 2131297451;
                                    android.view.View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (separatorView != null) {
                                        id = 2131297452;
                                        android.widget.FrameLayout toolLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (toolLayout != null) {
                                            id = 2131297635;
                                            android.widget.TextView tvHint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (tvHint != null) {
                                                id = 2131297637;
                                                android.widget.TextView tvNull = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (tvNull != null) {
                                                    id = 2131297740;
                                                    android.widget.TextView tvMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMessage != null) {
                                                        id = 2131297757;
                                                        androidx.constraintlayout.widget.ConstraintLayout titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (titleLayout != null) {
                                                            id = 2131297783;
                                                            android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTitle != null) {
                                                                id = 2131297948;
                                                                // Last required lookup; reaching the constructor
                                                                // needs every earlier check to pass.
                                                                android.widget.EditText etKeyword = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (etKeyword != null) {
                                                                    // The root must be a ConstraintLayout, or this cast
                                                                    // throws ClassCastException.
                                                                    return new SearchListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, actionText, contentGroup, leftImg, iconImg, dividerView, listView, separatorView, toolLayout, tvHint, tvNull, tvMessage, titleLayout, tvTitle, etKeyword);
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
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException if the id is not found in the root's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
