package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds ten required children under a ConstraintLayout root. bind fills every field or throws, so
 * none is null afterwards.
 */
public final class ClipRadiusCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClipRadiusConstraintLayout clipLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final LinearLayoutCompat framelayout4;

    @NonNull
    public final View view2;

    /**
     * Parameters follow lookup order. Most are TextView, so reordering them still compiles but
     * assigns views to the wrong fields.
     */
    private ClipRadiusCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClipRadiusConstraintLayout clipLayout,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull AppCompatImageView imageView3,
            @NonNull TextView textView6,
            @NonNull TextView textView7,
            @NonNull LinearLayoutCompat framelayout4,
            @NonNull View view2) {
        this.rootView = rootView;
        this.clipLayout = clipLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.imageView3 = imageView3;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.framelayout4 = framelayout4;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipRadiusCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that attaching is decided only by attachToParent below.
        View root = inflater.inflate(2131493063, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipRadiusCardBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        missingId: {
            id = 2131296566;
            // The found view is cast to the declared type. A view of another type under this id
            // throws ClassCastException here instead of causing a break.
            ClipRadiusConstraintLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipLayout == null) {
                break missingId;
            }

            id = 2131296776;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131296777;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131296862;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131296863;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131297130;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131297835;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131297877;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = 2131297945;
            LinearLayoutCompat framelayout4 = ViewBindings.findChildViewById(rootView, id);
            if (framelayout4 == null) {
                break missingId;
            }

            id = 2131297972;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. This runs only
            // after all ten children are found.
            return new ClipRadiusCardBinding((ConstraintLayout) rootView, clipLayout,
                    textView1, textView2, textView4, textView5, imageView3, textView6, textView7,
                    framelayout4, view2);
        }
        // Names the first missing view in lookup order. Reordering the lookups changes which id
        // gets reported when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
