/*
 * Binds the large_card layout, exposing sixteen child views (four layouts, three images, a
 * divider, a frame and seven labels) under a ConstraintLayout root. Every child is required: bind
 * looks each one up in order and breaks out at the first null, so the exception names that id and
 * no binding is built. Several field names do not match the ids they are read from, so the lookup
 * in bind, not the field name, tells which layout view a field holds. Both inflate overloads end
 * in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class LargeCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Read from header_layout in bind, not from an id named like the field.
     */
    @NonNull
    public final LinearLayout innerPriceLayout;

    /**
     * Holds body_layout; the field name matches neither that id nor the action_layout id that
     * btnLayout reads.
     */
    @NonNull
    public final ConstraintLayout btnLayout2;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Holds action_layout.
     */
    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final ImageView iv;

    /**
     * Holds second_image.
     */
    @NonNull
    public final ImageView ivP;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TextView labelOne;

    /**
     * Holds label_two, the label between labelOne and labelThree.
     */
    @NonNull
    public final TextView tvPriceTips;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    private LargeCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout innerPriceLayout,
                             @NonNull ConstraintLayout btnLayout2,
                             @NonNull ConstraintLayout footerLayout,
                             @NonNull LinearLayout btnLayout, @NonNull ImageView iv,
                             @NonNull ImageView ivP, @NonNull ImageView thirdImage,
                             @NonNull View divider, @NonNull FrameLayout overlayFrame,
                             @NonNull TextView labelOne, @NonNull TextView tvPriceTips,
                             @NonNull TextView labelThree, @NonNull TextView labelFour,
                             @NonNull TextView labelFive, @NonNull TextView labelSix,
                             @NonNull TextView labelSeven) {
        this.rootView = rootView;
        this.innerPriceLayout = innerPriceLayout;
        this.btnLayout2 = btnLayout2;
        this.footerLayout = footerLayout;
        this.btnLayout = btnLayout;
        this.iv = iv;
        this.ivP = ivP;
        this.thirdImage = thirdImage;
        this.divider = divider;
        this.overlayFrame = overlayFrame;
        this.labelOne = labelOne;
        this.tvPriceTips = tvPriceTips;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a parent and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand when asked; parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.large_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeCardBinding bind(@NonNull View rootView) {
        int id;
        // All sixteen lookups follow one pattern: set id, find the view, break if null. Because id
        // is set before each find, the message after the block names exactly the first absent
        // view.
        missingId: {
            id = R.id.header_layout;
            LinearLayout innerPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerPriceLayout == null) {
                break missingId;
            }
            id = R.id.body_layout;
            ConstraintLayout btnLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout2 == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.action_layout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }
            // iv is looked up under image_view, not first_image. Renaming either side
            // alone breaks the binding.
            id = R.id.image_view;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }
            id = R.id.second_image;
            ImageView ivP = ViewBindings.findChildViewById(rootView, id);
            if (ivP == null) {
                break missingId;
            }
            id = R.id.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            // divider and overlay_frame are also looked up by other bindings; each search is
            // confined to the views under this rootView, so a match in another layout does not
            // count.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.overlay_frame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.label_two;
            TextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTips == null) {
                break missingId;
            }
            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = R.id.label_six;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = R.id.label_seven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter list. Many parameters share a
            // type, so a swap would compile and silently cross fields.
            return new LargeCardBinding((ConstraintLayout) rootView, innerPriceLayout, btnLayout2,
                    footerLayout, btnLayout, iv, ivP, thirdImage, divider,
                    overlayFrame, labelOne, tvPriceTips, labelThree, labelFour, labelFive, labelSix,
                    labelSeven);
        }
        // getResourceName gives the package-qualified name of id, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
