/*
 * Binds an image view and two text views from a layout whose root is a ViewPage2VNestedScrollView.
 * inflate builds the tree and delegates to bind. bind looks up the three children in order and
 * constructs the binding when all are found; otherwise it throws NullPointerException naming the
 * first missing id's resource.
 */
package app.ui.binding;

public final class ScrollPageBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final com.fenredex.paint.ui.widget.ViewPage2VNestedScrollView rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iv;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    private ScrollPageBinding(@androidx.annotation.NonNull com.fenredex.paint.ui.widget.ViewPage2VNestedScrollView rootView,
                              @androidx.annotation.NonNull android.widget.ImageView iv,
                              @androidx.annotation.NonNull android.widget.TextView titleText,
                              @androidx.annotation.NonNull android.widget.TextView subtitleText) {
        this.rootView = rootView;
        this.iv = iv;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @androidx.annotation.NonNull
    @Override
    public com.fenredex.paint.ui.widget.ViewPage2VNestedScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ScrollPageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false. With attachToParent true, the root is added by hand, and
        // parent must then be non-null.
        android.view.View root = inflater.inflate(2131493003, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ScrollPageBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // The same id as iv in ItemTextureCardBinding. The lookup searches only this
            // rootView.
            id = 2131296989;
            android.widget.ImageView iv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iv != null) {
                // Reached only if iv was found. id now holds titleText's value in case this lookup
                // fails.
                id = 2131297836;
                android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131297894;
                    android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The cast to the scroll-view type runs after all three lookups. A root of
                        // a different type throws ClassCastException instead.
                        return new ScrollPageBinding((com.fenredex.paint.ui.widget.ViewPage2VNestedScrollView) rootView, iv, titleText, subtitleText);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
