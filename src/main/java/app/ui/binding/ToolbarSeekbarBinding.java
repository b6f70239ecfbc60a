/*
 * Binds a back button, four seekbar value controls and one more button layout from a single layout
 * to final fields. inflate builds the tree and delegates to bind. bind looks up the six children
 * by id in a fixed order, each one only after the previous lookup succeeded. When all are present
 * it constructs the binding around the root cast to ConstraintLayout; otherwise it throws
 * NullPointerException naming the resource of the first missing id.
 */
package app.ui.binding;

public final class ToolbarSeekbarBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnityButtonLayout buttonBack;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarAngle;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarOpacity;

    /**
     * Typed as a button layout, not a seekbar. If the view carrying its id is of another class,
     * the assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnityButtonLayout seekbarOpacityLayout;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarRadius;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarRoughness;

    private ToolbarSeekbarBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                  @androidx.annotation.NonNull com.renlefen.ui.widget.UnityButtonLayout buttonBack,
                                  @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarAngle,
                                  @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarOpacity,
                                  @androidx.annotation.NonNull com.renlefen.ui.widget.UnityButtonLayout seekbarOpacityLayout,
                                  @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarRadius,
                                  @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarRoughness) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.seekbarAngle = seekbarAngle;
        this.seekbarOpacity = seekbarOpacity;
        this.seekbarOpacityLayout = seekbarOpacityLayout;
        this.seekbarRadius = seekbarRadius;
        this.seekbarRoughness = seekbarRoughness;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ToolbarSeekbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                @androidx.annotation.Nullable android.view.ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater does not attach. addView does it afterward when attachToParent is true, and
        // that requires a non-null parent.
        android.view.View root = inflater.inflate(2131493132, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ToolbarSeekbarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // id is set before every lookup. findChildViewById returns null for a missing child
            // instead of throwing, and the nested ifs depend on that.
            id = 2131296347;
            com.renlefen.ui.widget.UnityButtonLayout buttonBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonBack != null) {
                id = 2131297227;
                com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarAngle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (seekbarAngle != null) {
                    id = 2131297405;
                    com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarOpacity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (seekbarOpacity != null) {
                        // Same id as buttonCheck in SeekbarButtonBinding. Here the view found
                        // fills seekbarOpacityLayout.
                        id = 2131297513;
                        com.renlefen.ui.widget.UnityButtonLayout seekbarOpacityLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (seekbarOpacityLayout != null) {
                            id = 2131297629;
                            com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarRadius = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (seekbarRadius != null) {
                                id = 2131297782;
                                com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarRoughness = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (seekbarRoughness != null) {
                                    // All six were found. The constructor only stores the
                                    // references and makes no further checks.
                                    return new ToolbarSeekbarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonBack, seekbarAngle, seekbarOpacity, seekbarOpacityLayout, seekbarRadius, seekbarRoughness);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with buttonBack and seekbarAngle present but seekbarOpacity missing, id holds
        // seekbarOpacity's value and the message names that resource. The last three ids are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
