/*
 * Binds the ly_list_panel layout, a ConstraintLayout with seven views that must be present and
 * seven that may be absent. inflate builds the tree and passes it to bind. bind looks up each
 * required view, breaking out on the first null, and fetches the optional ones without checking
 * them. Code that uses footerText, footerDivider, container, label, secondIcon, divider or
 * separator must null-check those fields; the @NonNull fields are guaranteed once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class LyListPanelBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView balance;

    @Nullable public final TextView footerText;

    @Nullable public final View footerDivider;

    @Nullable public final FrameLayout container;

    @NonNull public final ImageView firstIcon;

    @Nullable public final TextView label;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final LinearLayout btnLayout;

    @Nullable public final ImageView secondIcon;

    @NonNull public final LinearLayout firstPanel;

    @Nullable public final View divider;

    @NonNull public final TextView titleText;

    @NonNull public final AppCompatTextView subtitleText;

    @Nullable public final View separator;

    /**
     * Constructor parameters follow neither the lookup order nor the field order. Several share a
     * type (TextView, View, ImageView, LinearLayout), so a swapped argument compiles and binds the
     * wrong view without any error.
     */
    private LyListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
            @Nullable TextView footerText, @Nullable View footerDivider,
        @Nullable FrameLayout container, @NonNull ImageView firstIcon, @Nullable TextView label,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout btnLayout,
        @Nullable ImageView secondIcon, @NonNull LinearLayout firstPanel, @Nullable View divider,
            @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
            @Nullable View separator) {
        this.rootView = rootView;
        this.balance = balance;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.container = container;
        this.firstIcon = firstIcon;
        this.label = label;
        this.recyclerView = recyclerView;
        this.btnLayout = btnLayout;
        this.secondIcon = secondIcon;
        this.firstPanel = firstPanel;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a container's layout
        // params; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyListPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attachToRoot false gives the root layout params from
        // parent while leaving attachment to the check below. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.ly_list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyListPanelBinding bind(@NonNull View rootView) {
        int id;
        // Only the required lookups assign id; the optional ones pass their id directly. id
        // therefore always names the last required view tried, and a missing optional view never
        // reaches the exception.
        missingId: {
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.firstPanel;
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = R.id.btnLayout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            // optional view, may be absent from the layout
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);

            // This ID is item_list while the field is recyclerView. The layout must declare the ID as
            // written here.
            id = R.id.item_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // optional views, may be absent from the layout
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
            View footerDivider = ViewBindings.findChildViewById(rootView, R.id.footerDivider);
            TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

            // titleText is checked last, after the optional lookups; if it alone is missing, the
            // exception names titleText even though the other required views were found.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; the null
            // optional views are passed through unchanged.
            return new LyListPanelBinding((ConstraintLayout) rootView, balance, footerText,
                    footerDivider, container, firstIcon, label, recyclerView, btnLayout,
                    secondIcon, firstPanel, divider, titleText, subtitleText, separator);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
