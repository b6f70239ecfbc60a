/*
 * Binds relative_message, a RelativeLayout root with one required TextView child, messageText.
 * inflate builds the tree and passes it to bind. bind returns the binding when the child is found
 * and otherwise throws a NullPointerException naming messageText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class RelativeMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView messageText;

    private RelativeMessageBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelativeMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching happens below and fails with a
        // NullPointerException if the flag is true and the parent is null.
        View root = inflater.inflate(R.layout.relative_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeMessageBinding bind(@NonNull View rootView) {
        // id is assigned once; the labeled block exits to the error path only when the single
        // lookup fails.
        int id;
        missingId: {
            id = R.id.messageText;
            // Several bindings in this package also look up messageText, each within its own tree.
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The RelativeLayout cast runs after the lookup, so a root of another type throws
            // ClassCastException here.
            return new RelativeMessageBinding((RelativeLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
