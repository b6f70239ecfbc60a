/*
 * Binds one layout's card, image, texture, text and foreground views to final fields, and adds
 * getters that expose some of them under other names. inflate creates the tree and passes the root
 * to bind. bind fetches five children by id in order and constructs the binding only when none is
 * missing; otherwise it throws NullPointerException naming the first missing id's resource. The
 * getters read the same final fields, so a field and its alias return one object.
 */
package app.ui.binding;

public final class ItemTextureCardBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;

    @androidx.annotation.NonNull
    public final android.view.TextureView textureView;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    /**
     * Found by the same id that TitleTextBinding uses for topLine. Each lookup runs only under
     * this binding's own root.
     */
    @androidx.annotation.NonNull
    public final android.view.View viewForeground;

    private ItemTextureCardBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                   @androidx.annotation.NonNull androidx.cardview.widget.CardView cardView,
                                   @androidx.annotation.NonNull android.widget.ImageView imageView,
                                   @androidx.annotation.NonNull android.view.TextureView textureView,
                                   @androidx.annotation.NonNull android.widget.TextView textView,
                                   @androidx.annotation.NonNull android.view.View viewForeground) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textureView = textureView;
        this.textView = textView;
        this.viewForeground = viewForeground;
    }

    // The names UserGuideDetailAdapter reads these views by.
    public androidx.cardview.widget.CardView getCard() { return cardView; }
    public android.widget.ImageView getIv() { return imageView; }
    /**
     * getViewLine maps to viewForeground, not to a separately found view.
     */
    public android.view.View getViewLine() { return viewForeground; }
    /**
     * getTvReplay returns textView. textureView has no alias at all, so it is reached only through
     * its field.
     */
    public android.widget.TextView getTvReplay() { return textView; }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemTextureCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                 @androidx.annotation.Nullable android.view.ViewGroup parent,
                                                 boolean attachToParent) {
        // Passes parent only for layout params and never attaches inside the inflater. When
        // attaching is asked for, addView does it afterward, which requires a non-null parent.
        android.view.View root = inflater.inflate(2131493348, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemTextureCardBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // Same id as cardView in TabsBinding. id is set before each lookup so that the failing
            // id stays in place for the error at the end.
            id = 2131296509;
            androidx.cardview.widget.CardView cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = 2131296989;
                android.widget.ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131297721;
                    // Looked up like any other child. A view of another class with this id fails
                    // the cast on assignment.
                    android.view.TextureView textureView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (textureView != null) {
                        id = 2131297874;
                        android.widget.TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = 2131297977;
                            android.view.View viewForeground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (viewForeground != null) {
                                // The root is cast to ConstraintLayout only after all five lookups
                                // succeed.
                                return new ItemTextureCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardView, imageView, textureView, textView, viewForeground);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if imageView's lookup returns null, id still holds imageView's value, so the
        // message names that resource and not cardView's.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
