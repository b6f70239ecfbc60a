/*
 * Binds fourteen child views of one layout to final fields; among them are a list, a text field,
 * two icons, a loading frame and several text labels. Both inflate overloads end in bind, which
 * walks the ids in a fixed order, with each lookup nested under the success of the one before. It
 * builds the binding only when every child is present. When one is missing, it throws
 * NullPointerException naming the first missing id in that order, and the views after it are not
 * looked up. The one-argument inflate makes a detached tree with no parent layout params.
 */
package app.ui.binding;

public final class SetDailyTargetCustomTypeSlideViewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView cancel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group group;

    @androidx.annotation.NonNull
    public final android.widget.ImageView leadingIcon;

    @androidx.annotation.NonNull
    public final android.widget.ImageView trailingIcon;

    @androidx.annotation.NonNull
    public final android.view.View dividerView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    @androidx.annotation.NonNull
    public final android.view.View placeholderView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout loadingFrame;

    @androidx.annotation.NonNull
    public final android.widget.TextView submit;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvNull;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMessage;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;

    @androidx.annotation.NonNull
    public final android.widget.EditText value;

    private SetDailyTargetCustomTypeSlideViewBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                              @androidx.annotation.NonNull android.widget.TextView cancel,
                              @androidx.annotation.NonNull androidx.constraintlayout.widget.Group group,
                              @androidx.annotation.NonNull android.widget.ImageView leadingIcon,
                              @androidx.annotation.NonNull android.widget.ImageView trailingIcon,
                              @androidx.annotation.NonNull android.view.View dividerView,
                              @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView,
                              @androidx.annotation.NonNull android.view.View placeholderView,
                              @androidx.annotation.NonNull android.widget.FrameLayout loadingFrame,
                              @androidx.annotation.NonNull android.widget.TextView submit,
                              @androidx.annotation.NonNull android.widget.TextView tvNull,
                              @androidx.annotation.NonNull android.widget.TextView tvMessage,
                              @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout searchLayout,
                              @androidx.annotation.NonNull android.widget.TextView tvTitle,
                              @androidx.annotation.NonNull android.widget.EditText value) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.group = group;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.dividerView = dividerView;
        this.listView = listView;
        this.placeholderView = placeholderView;
        this.loadingFrame = loadingFrame;
        this.submit = submit;
        this.tvNull = tvNull;
        this.tvMessage = tvMessage;
        this.searchLayout = searchLayout;
        this.tvTitle = tvTitle;
        this.value = value;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SetDailyTargetCustomTypeSlideViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Detached inflate: a null parent gives the root no parent layout params. attachToParent
        // false means addView is never reached with that null parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SetDailyTargetCustomTypeSlideViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater returns the layout root itself rather
        // than parent. bind searches and casts that root, so with true it would be working on
        // parent instead.
        android.view.View root = inflater.inflate(2131493206, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SetDailyTargetCustomTypeSlideViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // Each id is stored before its lookup so the throw at the end can name the first view
            // that was not found.
            id = 2131296503;
            android.widget.TextView cancel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                id = 2131296885;
                androidx.constraintlayout.widget.Group group = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (group != null) {
                    id = 2131296995;
                    android.widget.ImageView leadingIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (leadingIcon != null) {
                        id = 2131297056;
                        android.widget.ImageView trailingIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (trailingIcon != null) {
                            id = 2131297098;
                            android.view.View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = 2131297406;
                                androidx.recyclerview.widget.RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (listView != null) {
                                    // This id and the next are optional in GoodsDetailSlideViewBinding but
                                    // required here. Changing either layout affects only its own
                                    // binding.
                                    id = 2131297451;
                                    android.view.View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (placeholderView != null) {
                                        id = 2131297452;
                                        android.widget.FrameLayout loadingFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (loadingFrame != null) {
                                            id = 2131297635;
                                            android.widget.TextView submit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (submit != null) {
                                                id = 2131297637;
                                                android.widget.TextView tvNull = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (tvNull != null) {
                                                    id = 2131297740;
                                                    android.widget.TextView tvMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMessage != null) {
                                                        // This is a child ConstraintLayout, found by id
                                                        // under the root and distinct from the root, which
                                                        // has the same type.
                                                        id = 2131297757;
                                                        androidx.constraintlayout.widget.ConstraintLayout searchLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (searchLayout != null) {
                                                            id = 2131297783;
                                                            android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTitle != null) {
                                                                id = 2131297948;
                                                                android.widget.EditText value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (value != null) {
                                                                    // Reached only after all fourteen lookups return
                                                                    // non-null. The root is then cast to
                                                                    // ConstraintLayout, which throws ClassCastException
                                                                    // if the root has another type.
                                                                    return new SetDailyTargetCustomTypeSlideViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cancel, group, leadingIcon, trailingIcon, dividerView, listView, placeholderView, loadingFrame, submit, tvNull, tvMessage, searchLayout, tvTitle, value);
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
            // Any null lookup falls out of its if-chain to here, and leaving the labeled block
            // skips the return.
            break missingId;
        }
        // Example: if cancel, group and both icons are found but dividerView is not, id still
        // holds dividerView's value and the message names its resource. listView and the views
        // after it were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
