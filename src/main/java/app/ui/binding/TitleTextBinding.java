/*
 * Binds two text views and a line view from one layout, and also exposes them through getters
 * under other names. inflate builds the tree and calls bind. bind looks up the three children in
 * order and throws NullPointerException naming the first missing id's resource if any is absent.
 */
package app.ui.binding;

public final class TitleTextBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvLeft;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvRight;

    @androidx.annotation.NonNull
    public final android.view.View topLine;

    private TitleTextBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                             @androidx.annotation.NonNull android.widget.TextView tvLeft,
                             @androidx.annotation.NonNull android.widget.TextView tvRight,
                             @androidx.annotation.NonNull android.view.View topLine) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.topLine = topLine;
    }

    // The names UserGuideDetailAdapter reads these views by.
    public android.widget.TextView getSecondaryText() { return tvLeft; }
    public android.widget.TextView getPrimaryText() { return tvRight; }
    /**
     * getViewLine returns topLine here. ItemTextureCardBinding also has a getViewLine, which
     * returns its viewForeground, found by the same id.
     */
    public android.view.View getViewLine() { return topLine; }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TitleTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                           @androidx.annotation.Nullable android.view.ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects. parent
        // must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(2131493349, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TitleTextBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so the throw can report the first one that failed.
            id = 2131297887;
            android.widget.TextView tvLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLeft != null) {
                id = 2131297896;
                android.widget.TextView tvRight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvRight != null) {
                    // Same id as viewForeground in ItemTextureCardBinding.
                    id = 2131297977;
                    android.view.View topLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (topLine != null) {
                        // The root is cast to ConstraintLayout only after all three children are
                        // found.
                        return new TitleTextBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvLeft, tvRight, topLine);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
