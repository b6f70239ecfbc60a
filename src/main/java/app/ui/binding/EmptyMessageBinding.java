/*
 * Binds a layout whose LinearLayoutCompat root holds a title TextView, an ImageView and a subtitle
 * TextView. inflate passes the inflated root to bind, which requires all three ids before building
 * the holder. The constructor stores each view twice, once under the descriptive field and once
 * under a short alias, so both names reach the same object.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyMessageBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    // The same views under the names MessageListSheet reads them by.
    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Argument order follows the ascending ids bind checks, so the title comes before the icon.
     */
    private EmptyMessageBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView titleText,
            @NonNull ImageView icon, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        // The aliases are assigned from the same parameters, so iv == icon, title == titleText and
        // subtitle == subtitleText hold for every instance. Because the fields are final, the
        // pairs can never drift apart.
        this.iv = icon;
        this.title = titleText;
        this.subtitle = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached from parent and added below only if requested, so bind
        // always receives the layout's own root.
        View root = inflater.inflate(2131492970, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyMessageBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        missingId: {
            // Ids are checked in ascending order. The first one that finds nothing stays in id and
            // is reported after the block.
            id = 2131296491;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296989;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131297633;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Casting to LinearLayoutCompat fails with ClassCastException if bind is given a
            // different root type.
            return new EmptyMessageBinding((LinearLayoutCompat) rootView, titleText, icon,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
