/*
 * Binds R.layout.item_icon_title, whose root is a LinearLayoutCompat, to three child references
 * that bind looks up once and then holds as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the icon, title and clear views of R.layout.item_icon_title. Only the
 * three-argument inflate exists, so callers always pass a parent argument, which may be null only
 * when attachToParent is false.
 */
public final class IconTitleBinding implements ViewBinding {
    @NonNull private final LinearLayoutCompat rootView;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView titleView;
    @NonNull public final ImageView clearImg;

    private IconTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull ImageView clearImg) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.clearImg = clearImg;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps parent's layout params on the root,
        // while bind still receives the inflated root itself. A null parent with attachToParent
        // true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_icon_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTitleBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order, iconView then titleView then clearImg, decides which id the error
        // names. If titleView and clearImg are both absent, id is left at R.id.titleView and
        // clearImg is never searched.
        missingId: {
            id = R.id.iconView;
            // The lookup searches only below rootView, and a view of the wrong class under this id
            // fails with ClassCastException at the assignment.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.clearImg;
            ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
            if (clearImg == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another class fails with ClassCastException
            // only after all three children were found.
            return new IconTitleBinding((LinearLayoutCompat) rootView, iconView, titleView, clearImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
