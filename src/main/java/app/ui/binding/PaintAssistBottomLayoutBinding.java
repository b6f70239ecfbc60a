/*
 * Binds a panel layout under a ConstraintLayout root to eight required child views: one of the
 * button-layout type, one selector view, two of the props frame type, three of the seekbar-value
 * type and one plain FrameLayout. inflate builds the layout, and bind resolves each child in
 * order, throwing NullPointerException on the first one it cannot find. As a result, every field
 * of a returned binding is non-null. The binding only locates these widgets and configures none of
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.ui.widget.UnityButtonLayout;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaintAssistBottomLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final UnityButtonLayout buttonLayout;
    public final UnitySingleSelectorView selectorView;
    public final UnityPropsFrameLayout propsLayout;
    public final UnitySeekbarValueLayout seekbarLayout;
    public final FrameLayout frameContainer;
    public final UnityPropsFrameLayout secondPropsLayout;
    public final UnitySeekbarValueLayout secondSeekbarLayout;
    public final UnitySeekbarValueLayout thirdSeekbarLayout;

    /**
     * Three parameters share UnitySeekbarValueLayout and two share UnityPropsFrameLayout. They are
     * passed by position, so the compiler cannot catch a swap among them in bind, which would
     * attach the wrong widget to a field.
     */
    private PaintAssistBottomLayoutBinding(ConstraintLayout rootView, UnityButtonLayout buttonLayout, UnitySingleSelectorView selectorView, UnityPropsFrameLayout propsLayout, UnitySeekbarValueLayout seekbarLayout, FrameLayout frameContainer, UnityPropsFrameLayout secondPropsLayout, UnitySeekbarValueLayout secondSeekbarLayout, UnitySeekbarValueLayout thirdSeekbarLayout) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.selectorView = selectorView;
        this.propsLayout = propsLayout;
        this.seekbarLayout = seekbarLayout;
        this.frameContainer = frameContainer;
        this.secondPropsLayout = secondPropsLayout;
        this.secondSeekbarLayout = secondSeekbarLayout;
        this.thirdSeekbarLayout = thirdSeekbarLayout;
    }

    public static PaintAssistBottomLayoutBinding bind(View rootView) {
        // id is overwritten just before each lookup, so at the throw it holds the ID of the lookup
        // that failed. For instance, if seekbarLayout is absent, id is 2131296694.
        int id = 2131296394;
        // Assigning the generic result to a custom type inserts a cast. A view of another class
        // under this ID therefore throws ClassCastException here, rather than the
        // NullPointerException below.
        UnityButtonLayout buttonLayout = ViewBindings.findChildViewById(rootView, 2131296394);
        if(buttonLayout != null) {
            id = 2131296395;
            UnitySingleSelectorView selectorView = ViewBindings.findChildViewById(rootView, 2131296395);
            if(selectorView != null) {
                id = 2131296396;
                UnityPropsFrameLayout propsLayout = ViewBindings.findChildViewById(rootView, 2131296396);
                if(propsLayout != null) {
                    id = 2131296694;
                    UnitySeekbarValueLayout seekbarLayout = ViewBindings.findChildViewById(rootView, 2131296694);
                    if(seekbarLayout != null) {
                        id = 2131296695;
                        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131296695);
                        if(frameContainer != null) {
                            id = 2131296766;
                            UnityPropsFrameLayout secondPropsLayout = ViewBindings.findChildViewById(rootView, 2131296766);
                            if(secondPropsLayout != null) {
                                id = 2131297549;
                                UnitySeekbarValueLayout secondSeekbarLayout = ViewBindings.findChildViewById(rootView, 2131297549);
                                if(secondSeekbarLayout != null) {
                                    id = 2131297778;
                                    UnitySeekbarValueLayout thirdSeekbarLayout = ViewBindings.findChildViewById(rootView, 2131297778);
                                    if(thirdSeekbarLayout != null) {
                                        // This cast requires the inflated layout's top view to be
                                        // a ConstraintLayout; any other root throws
                                        // ClassCastException.
                                        return new PaintAssistBottomLayoutBinding((ConstraintLayout)rootView, buttonLayout, selectorView, propsLayout, seekbarLayout, frameContainer, secondPropsLayout, secondSeekbarLayout, thirdSeekbarLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName yields the ID's package:type/entry name. It throws
        // Resources.NotFoundException instead if these resources do not know the ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PaintAssistBottomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so any non-null parent only supplies
        // LayoutParams. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(2131493134, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
