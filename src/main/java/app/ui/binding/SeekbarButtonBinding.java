/*
 * Binds a seekbar value layout and a button layout from one layout resource so callers use them as
 * fields. inflate builds the tree and calls bind. bind finds both children by id in order and, if
 * either is absent, throws NullPointerException naming the first missing id's resource.
 */
package app.ui.binding;

public final class SeekbarButtonBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarSize;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnityButtonLayout buttonCheck;

    private SeekbarButtonBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                 @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarSize,
                                 @androidx.annotation.NonNull com.renlefen.ui.widget.UnityButtonLayout buttonCheck) {
        this.rootView = rootView;
        this.seekbarSize = seekbarSize;
        this.buttonCheck = buttonCheck;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SeekbarButtonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                               @androidx.annotation.Nullable android.view.ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates without attaching. addView attaches the root to parent afterward when asked,
        // and parent must then not be null.
        android.view.View root = inflater.inflate(2131493131, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SeekbarButtonBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            id = 2131296455;
            com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarSize = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seekbarSize != null) {
                // Same id as seekbarOpacityLayout in ToolbarSeekbarBinding. Here it is searched
                // for under this binding's root.
                id = 2131297513;
                com.renlefen.ui.widget.UnityButtonLayout buttonCheck = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (buttonCheck != null) {
                    // Both children were found. The root is cast to ConstraintLayout, which throws
                    // ClassCastException if the layout's root is another type.
                    return new SeekbarButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, seekbarSize, buttonCheck);
                }
            }
            break missingId;
        }
        // id holds whichever lookup failed first. For example, it holds buttonCheck's id if only
        // the seekbar was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
