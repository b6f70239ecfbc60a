/*
 * Binds a two-label layout. inflate inflates the layout resource without attaching it, adds it to
 * parent if asked, and passes the root to bind. bind requires the title id and then the subtitle
 * id, and throws with the resource name of the first one missing. The holder keeps the root and
 * both TextViews in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Two required labels under a LinearLayoutCompat root, with the same ids as EmptyMessageBinding.
 * bind accepts any LinearLayoutCompat whose subtree holds both ids.
 */
public final class TwoTextBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The title comes before the subtitle because bind finds the lower id first.
     */
    private TwoTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This layout resource differs from EmptyMessageBinding's even though the view ids are the
        // same.
        View root = inflater.inflate(2131492971, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131296491;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after the title was found, so when both views are missing the title's
            // id is the one reported.
            id = 2131297633;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new TwoTextBinding((LinearLayoutCompat) rootView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
