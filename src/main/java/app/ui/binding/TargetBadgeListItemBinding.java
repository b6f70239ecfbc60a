/*
 * Binds a list item whose ConstraintLayout root holds an ImageView, a Material
 * LinearProgressIndicator and two TextViews. inflate creates the item and optionally adds it to
 * parent. bind checks the four ids in ascending order and throws on the first absent view;
 * otherwise the resulting holder exposes the views through final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TargetBadgeListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * The binding only exposes this indicator; it sets neither progress nor range.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in bind's lookup order: icon, progress bar, subtitle, title.
     */
    private TargetBadgeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull LinearProgressIndicator progressBar, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TargetBadgeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated detached; with attachToParent true it is added to parent directly,
        // so either way the binding's root is the item itself.
        View root = inflater.inflate(2131493235, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TargetBadgeListItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131296989;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131297365;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This id is required here as subtitleText, while FormBinding binds it as textOne, and
            // 2131297740 below is titleText in both classes. Lookups stay inside rootView, so the
            // layouts do not interfere.
            id = 2131297637;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297740;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All four views were found; casting the root requires a ConstraintLayout.
            return new TargetBadgeListItemBinding((ConstraintLayout) rootView, icon, progressBar,
                    subtitleText, titleText);
        }
        // id names the first failed lookup. For a root with no matching children at all, that is
        // the icon's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
