/*
 * Binds a row layout under a ConstraintLayout root to seven required children: four TextViews, an
 * ImageView, a LinearLayout and a plain View. Both inflate entry points inflate the layout and
 * pass it to bind, which searches for each child in a fixed order. bind throws
 * NullPointerException naming the first child it cannot find, so every field of a returned binding
 * is set. getRoot returns the typed root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout contentLayout;
    public final View divider;
    public final ImageView ivBack;
    public final TextView subtitleText;
    public final TextView beian;
    public final TextView actionText;
    public final TextView tvLogout;

    private ImageTextRowBinding(ConstraintLayout rootView, TextView beian, TextView subtitleText, ImageView ivBack, LinearLayout contentLayout, View divider, TextView tvLogout, TextView actionText) {
        this.rootView = rootView;
        this.beian = beian;
        this.subtitleText = subtitleText;
        this.ivBack = ivBack;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.tvLogout = tvLogout;
        this.actionText = actionText;
    }

    public static ImageTextRowBinding bind(View rootView) {
        // If the first four views are found and divider is not, id was last set to 2131297748, and
        // that ID's resource name ends the exception message.
        int id = 2131296433;
        TextView beian = ViewBindings.findChildViewById(rootView, 2131296433);
        if(beian != null) {
            id = 2131296650;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131296650);
            if(subtitleText != null) {
                // This ID is optional in DetailScreenBinding but required here, because each bind
                // applies its own rule within its own root.
                id = 2131296998;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, 2131296998);
                if(ivBack != null) {
                    id = 2131297103;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131297103);
                    if(contentLayout != null) {
                        id = 2131297748;
                        View divider = ViewBindings.findChildViewById(rootView, 2131297748);
                        if(divider != null) {
                            id = 2131297839;
                            TextView tvLogout = ViewBindings.findChildViewById(rootView, 2131297839);
                            if(tvLogout != null) {
                                id = 2131297902;
                                TextView actionText = ViewBindings.findChildViewById(rootView, 2131297902);
                                if(actionText != null) {
                                    return new ImageTextRowBinding((ConstraintLayout)rootView, beian, subtitleText, ivBack, contentLayout, divider, tvLogout, actionText);
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent is passed, so the root's layout_ attributes have no parent to build
     * LayoutParams from; the container the view is later added to supplies its own.
     */
    public static ImageTextRowBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ImageTextRowBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attaching is asked for, it happens before bind, so if bind throws, the new view
        // stays in parent. parent must then be non-null.
        View view = inflater.inflate(2131493210, parent, false);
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
