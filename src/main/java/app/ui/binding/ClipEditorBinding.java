/*
 * Holds direct references to the views of one layout, so callers read them as fields instead of
 * searching the view tree. inflate builds the tree from a layout resource and hands its root to
 * bind. bind looks up six child views by id in a fixed order and, once all are present, passes
 * them to the private constructor with the root cast to ConstraintLayout. A missing child stops
 * the lookup at the first gap and raises NullPointerException naming that id's resource. The
 * fields are final, so the binding keeps the same view objects for its whole life.
 */
package app.ui.binding;

public final class ClipEditorBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView unitySize500x;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout brightnessSeekbar;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout contrastSeekbar;

    @androidx.annotation.NonNull
    public final com.fenredex.ui.widget.ClipImageView paperPreview;

    @androidx.annotation.NonNull
    public final com.renlefen.ui.widget.UnitySeekbarValueLayout saturationSeekbar;

    // The same view under the name PaperTextureKt reads it by.
    @androidx.annotation.NonNull
    public final android.widget.ImageView add;

    private ClipEditorBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                              @androidx.annotation.NonNull android.widget.ImageView unitySize500x,
                              @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout panelLayout,
                              @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout brightnessSeekbar,
                              @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout contrastSeekbar,
                              @androidx.annotation.NonNull com.fenredex.ui.widget.ClipImageView paperPreview,
                              @androidx.annotation.NonNull com.renlefen.ui.widget.UnitySeekbarValueLayout saturationSeekbar) {
        this.rootView = rootView;
        this.unitySize500x = unitySize500x;
        this.panelLayout = panelLayout;
        this.brightnessSeekbar = brightnessSeekbar;
        this.contrastSeekbar = contrastSeekbar;
        this.paperPreview = paperPreview;
        this.saturationSeekbar = saturationSeekbar;
        // add gets the same object as unitySize500x and has no lookup of its own in bind. Both
        // fields are final, so they stay one view, and add can never be the view a failed bind
        // reports.
        this.add = unitySize500x;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ClipEditorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater always gets attachToRoot false, so it returns the layout's own root, which
        // bind needs as rootView. A non-null parent still supplies layout params for that root.
        android.view.View root = inflater.inflate(2131492918, parent, false);
        // Attaching is done by hand afterward. With attachToParent true, parent must be non-null,
        // or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ClipEditorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup, so when a lookup returns null, id still holds
            // that lookup's value for the message at the end. Example: if the first view is found
            // but the second is null, the message names the second id's resource.
            id = 2131296340;
            android.widget.ImageView unitySize500x = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (unitySize500x != null) {
                id = 2131296507;
                androidx.constraintlayout.widget.ConstraintLayout panelLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (panelLayout != null) {
                    id = 2131296697;
                    com.renlefen.ui.widget.UnitySeekbarValueLayout brightnessSeekbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (brightnessSeekbar != null) {
                        id = 2131297273;
                        com.renlefen.ui.widget.UnitySeekbarValueLayout contrastSeekbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (contrastSeekbar != null) {
                            id = 2131297304;
                            // The generic lookup casts to the declared widget type on assignment,
                            // so a view of another class carrying this id throws
                            // ClassCastException here.
                            com.fenredex.ui.widget.ClipImageView paperPreview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (paperPreview != null) {
                                id = 2131297477;
                                com.renlefen.ui.widget.UnitySeekbarValueLayout saturationSeekbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (saturationSeekbar != null) {
                                    // The root is cast only after all six children are found. A
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException instead of the missing-view error.
                                    return new ClipEditorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, unitySize500x, panelLayout, brightnessSeekbar, contrastSeekbar, paperPreview, saturationSeekbar);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. Leaving the labeled block skips the
            // return and goes straight to the throw.
            break missingId;
        }
        // getResourceName turns the int id into its package:type/name form, so the error names the
        // view as the layout resources define it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
