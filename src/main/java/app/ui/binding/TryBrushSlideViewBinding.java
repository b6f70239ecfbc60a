/*
 * Binds a slide layout in which most children are kept even when absent. bind interleaves two
 * kinds of lookup: optional ones pass their id straight to findChildViewById and store whatever
 * comes back. Required ones first copy their id into id, so that a null result can leave the
 * labelled block and be reported. Because optional lookups never write id, the exception always
 * names a required view. inflate builds the tree and calls bind, and the root must be a
 * ConstraintLayout for the final cast.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;

/**
 * Most views here are optional. Only clipLayoutFirst, container, ivCover, ivDelete and
 * view must exist, and every other field must be null-checked before use.
 */
public final class TryBrushSlideViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final ClipRadiusLayout clipLayoutFirst;

    public final ClipRadiusLayout container;

    /**
     * imageOne, imageTwo, imageThree and imageSix may be null. ivCover and ivDelete are
     * required.
     */
    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    /**
     * Required, like ivDelete, even though the image lookups on either side of them are optional.
     */
    public final ImageView ivCover;

    public final ImageView ivDelete;

    public final ImageView imageSix;

    public final LinearLayout linearOne;

    public final LinearLayout linearTwo;

    public final LinearLayout linearThree;

    public final NestedScrollView scrollView;

    /**
     * bind only stores the three RecyclerViews; it sets no adapter or layout manager on them.
     */
    public final RecyclerView recyclerOne;

    public final RecyclerView recyclerTwo;

    public final RecyclerView recyclerThree;

    public final View viewOne;

    public final FrameLayout frameLayout;

    public final View viewTwo;

    /**
     * Shares its id with CardPairBinding.textOne, as textThree does with CardPairBinding.textTwo;
     * both are required there and optional here.
     */
    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    /**
     * Required, and checked last. The binding is built only after it is found, even though every
     * view between ivDelete and it is optional.
     */
    public final View view;

    /**
     * Private and called only from bind, so the five required fields are non-null in any instance;
     * all the others can be null.
     */
    private TryBrushSlideViewBinding(
            ConstraintLayout rootView, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
            ClipRadiusLayout clipLayoutFirst, ClipRadiusLayout container, ImageView imageOne,
            ImageView imageTwo, ImageView imageThree, ImageView ivCover, ImageView ivDelete,
            ImageView imageSix, LinearLayout linearOne, LinearLayout linearTwo,
            LinearLayout linearThree, NestedScrollView scrollView, RecyclerView recyclerOne,
            RecyclerView recyclerTwo, RecyclerView recyclerThree, View viewOne,
            FrameLayout frameLayout, View viewTwo, TextView textOne, TextView textTwo,
            TextView textThree, TextView textFour, TextView textFive, TextView textSix,
            View view
    ) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.clipLayoutFirst = clipLayoutFirst;
        this.container = container;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.imageSix = imageSix;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.scrollView = scrollView;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.viewOne = viewOne;
        this.frameLayout = frameLayout;
        this.viewTwo = viewTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static @NonNull TryBrushSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull TryBrushSlideViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The inflater never attaches; addView below does, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(2131493264, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing required view throws while the root is already
        // in parent.
        return bind(root);
    }

    public static @NonNull TryBrushSlideViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Optional views, may be null
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296477);

            // This and the topLayout lookup above run before any required check, so they are done
            // even when a later required view is missing and no binding is built.
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296551);

            // First write to id. If clipLayoutFirst is absent, the throw names it and nothing
            // after it is searched.
            id = 2131296561;
            ClipRadiusLayout clipLayoutFirst = (ClipRadiusLayout) ViewBindings.findChildViewById(rootView, id);
            if (clipLayoutFirst == null) {
                break missingId;
            }

            id = 2131296632;
            ClipRadiusLayout container = (ClipRadiusLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Optional views, may be null
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, 2131296998);

            // Stored as found; if this id is absent, id still holds container's id, but nothing
            // breaks before ivCover overwrites it.
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, 2131297002);

            ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, 2131297013);

            // Example: with imageOne and ivCover both absent, imageOne is kept as null and the
            // error names ivCover, because only ivCover wrote id.
            id = 2131297022;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = 2131297028;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // Optional views, may be null
            ImageView imageSix = (ImageView) ViewBindings.findChildViewById(rootView, 2131297062);

            // From here up to view, every lookup is optional and none can end the search.
            LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297105);

            LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297106);

            LinearLayout linearThree = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297107);

            // Casting null is legal, so an absent scrollView is stored as null; a present view of
            // another class throws ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131297239);

            RecyclerView recyclerOne = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297407);

            RecyclerView recyclerTwo = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297408);

            RecyclerView recyclerThree = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297412);

            View viewOne = ViewBindings.findChildViewById(rootView, 2131297451);

            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297452);

            View viewTwo = ViewBindings.findChildViewById(rootView, 2131297748);

            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, 2131297784);

            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131297785);

            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, 2131297786);

            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, 2131297849);

            TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, 2131297850);

            TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, 2131297851);

            // Last required check. If view is absent, every optional lookup above has already run,
            // and id holds view's id because none of them changed it.
            id = 2131297961;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Arguments go by position and many share a type, such as six TextViews and three
            // RecyclerViews, so swapping two views of the same type would still compile; keep this
            // order in step with the constructor. The root cast throws ClassCastException unless
            // the root is a ConstraintLayout.
            return new TryBrushSlideViewBinding(
                    (ConstraintLayout) rootView,
                    topLayout,
                    bottomLayout,
                    clipLayoutFirst,
                    container,
                    imageOne,
                    imageTwo,
                    imageThree,
                    ivCover,
                    ivDelete,
                    imageSix,
                    linearOne,
                    linearTwo,
                    linearThree,
                    scrollView,
                    recyclerOne,
                    recyclerTwo,
                    recyclerThree,
                    viewOne,
                    frameLayout,
                    viewTwo,
                    textOne,
                    textTwo,
                    textThree,
                    textFour,
                    textFive,
                    textSix,
                    view
            );
        }
        // id holds the required lookup that failed; its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
