/*
 * Binds a card, an icon and a tab strip from one layout whose root is a LinearLayoutCompat. Either
 * inflate overload builds the tree and passes its root to bind. bind finds the three children by
 * id in order and either returns the binding or throws NullPointerException naming the first
 * missing id's resource.
 */
package app.ui.binding;

public final class TabsBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    private TabsBinding(@androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
                        @androidx.annotation.NonNull androidx.cardview.widget.CardView cardView,
                        @androidx.annotation.NonNull android.widget.ImageView iconView,
                        @androidx.annotation.NonNull com.google.android.material.tabs.TabLayout tabLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TabsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Detached inflate: there is no parent to take layout params from, and addView is not
        // called.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TabsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                      @androidx.annotation.Nullable android.view.ViewGroup parent,
                                      boolean attachToParent) {
        // The inflater does not attach. The addView below needs a non-null parent when
        // attachToParent is true.
        android.view.View root = inflater.inflate(2131492919, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TabsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // Same id as cardView in ItemTextureCardBinding. id is set first so that a failed
            // lookup leaves it for the error message.
            id = 2131296509;
            androidx.cardview.widget.CardView cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = 2131296520;
                android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = 2131296522;
                    com.google.android.material.tabs.TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        return new TabsBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, cardView, iconView, tabLayout);
                    }
                }
            }
            break missingId;
        }
        // Example: if cardView and iconView are found but the tab layout is missing, id holds the
        // third value and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
