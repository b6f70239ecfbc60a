/*
 * Binds a list row holding one TextView under a ConstraintLayout root. inflate creates the row and
 * bind requires the single id, so the same view lands in both textLabel and its alias tv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TargetBadgeListMonthItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textLabel;

    // The name TargetRecordAdapter reads this view by.
    public final TextView tv;

    private TargetBadgeListMonthItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.textLabel = textLabel;
        this.tv = textLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TargetBadgeListMonthItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493236, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TargetBadgeListMonthItemBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block, and the missing-view exception is
        // thrown inline. ImageTextBinding binds the same id as its label.
        int id = 2131297783;
        TextView textLabel = ViewBindings.findChildViewById(rootView, id);
        if (textLabel == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to ConstraintLayout fails for any other root type.
        return new TargetBadgeListMonthItemBinding((ConstraintLayout) rootView, textLabel);
    }
}
