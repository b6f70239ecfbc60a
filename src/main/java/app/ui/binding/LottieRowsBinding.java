/*
 * Binds the fragment_lottie_rows layout, whose RelativeLayout root holds five LinearLayoutCompat
 * rows with their icons and labels, two FrameLayouts, an ImageView and a LottieAnimationView. Both
 * inflate overloads end in the three-argument one, which inflates the layout and calls bind. bind
 * resolves all seventeen child views by id and builds the binding only when every one is found. A
 * missing view ends bind with a NullPointerException naming its resource id, so a layout that
 * drops or renames an id fails on the first bind rather than on later use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenredex.paint.R;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * tree it was bound to; binding a new tree means calling bind or inflate again.
 */
public final class LottieRowsBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    /**
     * Among the bound views the first row has only an icon and the second row only a label; rows
     * three to five each have a row, an icon and a label.
     */
    @NonNull public final LinearLayoutCompat firstRow;

    @NonNull public final AppCompatImageView firstIcon;

    @NonNull public final TextView fourthLabel;

    @NonNull public final LinearLayoutCompat thirdRow;

    @NonNull public final LottieAnimationView animation;

    @NonNull public final TextView secondLabel;

    @NonNull public final LinearLayoutCompat fourthRow;

    @NonNull public final AppCompatImageView fourthIcon;

    @NonNull public final AppCompatImageView thirdIcon;

    @NonNull public final FrameLayout rightFrame;

    @NonNull public final TextView thirdLabel;

    @NonNull public final TextView fifthLabel;

    @NonNull public final FrameLayout leftFrame;

    @NonNull public final ImageView image;

    @NonNull public final AppCompatImageView fifthIcon;

    @NonNull public final LinearLayoutCompat fifthRow;

    @NonNull public final LinearLayoutCompat secondRow;

    /**
     * Parameters arrive in bind's lookup order, which differs from the field declaration order.
     * With five LinearLayoutCompat, four AppCompatImageView and four TextView parameters, a
     * swapped argument of the same type still compiles and silently binds the wrong view.
     */
    private LottieRowsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayoutCompat firstRow,
            @NonNull LinearLayoutCompat secondRow, @NonNull AppCompatImageView firstIcon,
            @NonNull TextView secondLabel, @NonNull LinearLayoutCompat thirdRow,
            @NonNull AppCompatImageView thirdIcon, @NonNull TextView thirdLabel,
            @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
            @NonNull ImageView image, @NonNull LottieAnimationView animation,
            @NonNull LinearLayoutCompat fourthRow, @NonNull AppCompatImageView fourthIcon,
            @NonNull TextView fourthLabel, @NonNull LinearLayoutCompat fifthRow,
            @NonNull AppCompatImageView fifthIcon, @NonNull TextView fifthLabel) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstIcon = firstIcon;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.image = image;
        this.animation = animation;
        this.fourthRow = fourthRow;
        this.fourthIcon = fourthIcon;
        this.fourthLabel = fourthLabel;
        this.fifthRow = fifthRow;
        this.fifthIcon = fifthIcon;
        this.fifthLabel = fifthLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieRowsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieRowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without attaching; attaching is done below only when asked for.
        View root = inflater.inflate(R.layout.fragment_lottie_rows, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieRowsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this labeled block leaves id
        // naming the missing view. The order runs through the rows, then the frames, image and
        // animation, then the last two rows; the first missing view in that order is the one
        // reported.
        missingId: {
            id = R.id.first_row;
            LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.second_row;
            LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.first_icon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayoutCompat thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.third_icon;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.left_frame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = R.id.right_frame;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.fourth_row;
            LinearLayoutCompat fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fourth_icon;
            AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fifth_row;
            LinearLayoutCompat fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.fifth_icon;
            AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = R.id.fifth_label;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. The argument
            // order must match the constructor's parameter list, not the field declarations.
            return new LottieRowsBinding((RelativeLayout) rootView, firstRow, secondRow, firstIcon,
                    secondLabel, thirdRow, thirdIcon, thirdLabel, leftFrame, rightFrame, image,
                    animation, fourthRow, fourthIcon, fourthLabel, fifthRow, fifthIcon,
                    fifthLabel);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // points at the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
