/*
 * Binds a layout under a FrameLayout root to thirteen required children: two ConstraintLayouts,
 * three ImageViews and eight TextViews. inflate feeds the inflated tree to bind, which checks each
 * child in a fixed order. bind returns a binding only when every child is present; otherwise it
 * throws NullPointerException naming the first one missing. All fields are final, so one instance
 * stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaintBrushInfoLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ConstraintLayout bodyLayout;
    public final ImageView logoImage;
    public final TextView line1Text;
    public final TextView line2Text;
    public final TextView line3Text;
    public final TextView line4Text;
    public final TextView line5Text;
    public final TextView line6Text;
    public final TextView line7Text;
    public final ImageView badgeImage;
    public final ConstraintLayout headerLayout;
    public final ImageView arrowImage;
    public final TextView titleText;

    /**
     * The parameter order matches bind's lookup order, not the field order above. The eight
     * TextView parameters are positional, so reordering them at the call compiles and silently
     * shifts text views between fields.
     */
    private PaintBrushInfoLayoutBinding(FrameLayout rootView, ConstraintLayout headerLayout, ImageView logoImage, ImageView badgeImage, ImageView arrowImage, TextView titleText, ConstraintLayout bodyLayout, TextView line1Text, TextView line2Text, TextView line3Text, TextView line4Text, TextView line5Text, TextView line6Text, TextView line7Text) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.line1Text = line1Text;
        this.line2Text = line2Text;
        this.line3Text = line3Text;
        this.line4Text = line4Text;
        this.line5Text = line5Text;
        this.line6Text = line6Text;
        this.line7Text = line7Text;
    }

    public static PaintBrushInfoLayoutBinding bind(View rootView) {
        // id is refreshed before every lookup. For example, if all views through line3Text exist
        // but line4Text does not, id is 2131297816 when the nesting unwinds to the throw.
        int id = 2131296403;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131296403);
        if(headerLayout != null) {
            id = 2131296650;
            // This ID also names subtitleText in ImageTextRowBinding, where it is a TextView; here
            // it is an ImageView. The two lookups never meet because each searches only its own
            // root.
            ImageView logoImage = ViewBindings.findChildViewById(rootView, 2131296650);
            if(logoImage != null) {
                id = 2131296933;
                ImageView badgeImage = ViewBindings.findChildViewById(rootView, 2131296933);
                if(badgeImage != null) {
                    id = 2131297130;
                    ImageView arrowImage = ViewBindings.findChildViewById(rootView, 2131297130);
                    if(arrowImage != null) {
                        id = 2131297228;
                        TextView titleText = ViewBindings.findChildViewById(rootView, 2131297228);
                        if(titleText != null) {
                            id = 2131297264;
                            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, 2131297264);
                            if(bodyLayout != null) {
                                id = 2131297732;
                                // line1Text shares its ID with the required emptyView of
                                // DetailScreenBinding.
                                TextView line1Text = ViewBindings.findChildViewById(rootView, 2131297732);
                                if(line1Text != null) {
                                    id = 2131297783;
                                    TextView line2Text = ViewBindings.findChildViewById(rootView, 2131297783);
                                    if(line2Text != null) {
                                        id = 2131297784;
                                        TextView line3Text = ViewBindings.findChildViewById(rootView, 2131297784);
                                        if(line3Text != null) {
                                            id = 2131297816;
                                            TextView line4Text = ViewBindings.findChildViewById(rootView, 2131297816);
                                            if(line4Text != null) {
                                                id = 2131297875;
                                                TextView line5Text = ViewBindings.findChildViewById(rootView, 2131297875);
                                                if(line5Text != null) {
                                                    id = 2131297876;
                                                    TextView line6Text = ViewBindings.findChildViewById(rootView, 2131297876);
                                                    if(line6Text != null) {
                                                        id = 2131297894;
                                                        TextView line7Text = ViewBindings.findChildViewById(rootView, 2131297894);
                                                        if(line7Text != null) {
                                                            // This line is reached only when all thirteen checks
                                                            // pass. The FrameLayout cast throws
                                                            // ClassCastException if bind was given a root of
                                                            // another type.
                                                            return new PaintBrushInfoLayoutBinding((FrameLayout)rootView, headerLayout, logoImage, badgeImage, arrowImage, titleText, bodyLayout, line1Text, line2Text, line3Text, line4Text, line5Text, line6Text, line7Text);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // At this point id is the ID whose lookup returned null. The message carries its resource
        // name, so the missing view can be found in the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PaintBrushInfoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and, when asked, added to parent by hand before bind
        // runs. A bind failure therefore leaves the view already in parent, and a null parent with
        // attachToParent true throws NullPointerException at addView.
        View view = inflater.inflate(2131493141, parent, false);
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
