/*
 * Binds a screen holding a card, an image, a ViewPager2 and a ScrollingPagerIndicator, all
 * required. inflate builds the tree and calls bind, which checks each view in ascending id order
 * and, at the first absent one, throws with that view's resource name. Alongside the public
 * fields, two getters return the card and the pager under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentArchiveDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cardView;

    public final ImageView imageView;

    public final ScrollingPagerIndicator indicator;

    public final ViewPager2 pager;

    /**
     * Private and called only from bind, so all four views are non-null in any instance.
     */
    private FragmentArchiveDetailBinding(
            ConstraintLayout rootView, CardView cardView, ImageView imageView,
            ScrollingPagerIndicator indicator, ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.indicator = indicator;
        this.pager = pager;
    }

    // The names ArchiveDetailFragment reads these views by, matched by type and id order.
    @NonNull public CardView getBack() { return cardView; }
    /**
     * Returns the same object as pager, just as getBack returns cardView, so field and getter
     * always agree.
     */
    @NonNull public ViewPager2 getVp2() { return pager; }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static @NonNull FragmentArchiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentArchiveDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Never attaches during inflation; the addView below does it, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(2131492987, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull FragmentArchiveDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // First required lookup; if the card is absent nothing else is searched and the error
            // names it.
            id = 2131296419;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131296420;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131296729;
            ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = 2131298000;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout.
            return new FragmentArchiveDetailBinding(
                    (ConstraintLayout) rootView,
                    cardView,
                    imageView,
                    indicator,
                    pager
            );
        }
        // id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
