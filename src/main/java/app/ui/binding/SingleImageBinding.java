/*
 * Wraps a layout whose FrameLayout root holds a single required ImageView. inflate builds the
 * layout, and bind either returns a binding holding the root and that view or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a single ImageView under a FrameLayout root. iv is non-null on a returned instance.
 */
public final class SingleImageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView iv;

    private SingleImageBinding(FrameLayout rootView, ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    public static SingleImageBinding bind(View rootView) {
        // With only one required view, the ID is used directly instead of being tracked in a
        // variable. A missing view throws NullPointerException whose message carries that ID's
        // resource name.
        ImageView iv = ViewBindings.findChildViewById(rootView, 2131296989);
        if(iv == null) {
            String resourceName = rootView.getResources().getResourceName(2131296989);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            return new SingleImageBinding((FrameLayout)rootView, iv);
        }
    }

    public static SingleImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that parent only supplies LayoutParams. parent must
        // be non-null if attachToParent is true.
        View view = inflater.inflate(2131493006, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
