/*
 * Binds the recycler_card2 layout: a FrameLayout root holding text views, a tag row, a nested
 * ConstraintLayout and a RecyclerView. Seven children are required and three, clipLayout,
 * separator and contentFrame, are optional; bind looks them up but never breaks on null, so those
 * fields may be null and callers must check them. Several fields are read from ids unlike their
 * names, so bind shows which view each field holds. Both inflate overloads feed the new view into
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.ClipRadiusLayout;

public final class RecyclerCardBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the title_text view, not a view with an id named after the field.
     */
    @NonNull
    public final TextView cancel;

    /**
     * Null when the layout has no clip_layout view, because bind does not require it.
     */
    @Nullable
    public final ClipRadiusLayout clipLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds count_text.
     */
    @NonNull
    public final TextView goUnityLayer;

    @NonNull
    public final LinearLayout tagLayout;

    @Nullable
    public final View separator;

    @Nullable
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final TextView footerText;

    /**
     * Holds list_view.
     */
    @NonNull
    public final RecyclerView unityLayerList;

    private RecyclerCardBinding2(@NonNull FrameLayout rootView, @NonNull TextView cancel,
                                 @Nullable ClipRadiusLayout clipLayout,
                                 @NonNull TextView subtitleText, @NonNull TextView goUnityLayer,
                                 @NonNull LinearLayout tagLayout, @Nullable View separator,
                                 @Nullable FrameLayout contentFrame,
                                 @NonNull ConstraintLayout rootContent,
                                 @NonNull TextView footerText, @NonNull RecyclerView unityLayerList) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.clipLayout = clipLayout;
        this.subtitleText = subtitleText;
        this.goUnityLayer = goUnityLayer;
        this.tagLayout = tagLayout;
        this.separator = separator;
        this.contentFrame = contentFrame;
        this.rootContent = rootContent;
        this.footerText = footerText;
        this.unityLayerList = unityLayerList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerCardBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added through addView,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_card2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            // No null check follows, so a missing clip_layout leaves clipLayout null and binding
            // continues. id is overwritten on the next line, so an optional id never appears in
            // the exception message.
            id = R.id.clip_layout;
            ClipRadiusLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
            // subtitleText holds description_text.
            id = R.id.description_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView goUnityLayer = ViewBindings.findChildViewById(rootView, id);
            if (goUnityLayer == null) {
                break missingId;
            }
            id = R.id.tag_layout;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }
            // separator and contentFrame, below, are likewise optional and unchecked; for example,
            // a layout without divider still binds, with separator null.
            id = R.id.divider;
            View separator = ViewBindings.findChildViewById(rootView, id);
            id = R.id.overlay_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            // rootContent is looked up under container_layout.
            id = R.id.container_layout;
            ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
            if (rootContent == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView unityLayerList = ViewBindings.findChildViewById(rootView, id);
            if (unityLayerList == null) {
                break missingId;
            }
            // The FrameLayout cast requires the inflated root to be a FrameLayout.
            return new RecyclerCardBinding2((FrameLayout) rootView, cancel, clipLayout, subtitleText,
                    goUnityLayer, tagLayout, separator, contentFrame, rootContent, footerText, unityLayerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
