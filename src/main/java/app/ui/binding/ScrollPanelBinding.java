/*
 * Binds a panel made of a container layout, three linear rows, horizontal and nested scrolling
 * views, a HorizontalSeekBar, an icon and seven text labels. inflate parses R.layout.scroll_panel
 * and hands the root to bind. bind looks up sixteen required children by ID in a fixed order and
 * throws an exception naming the first one that is absent. The accessor methods return four of the
 * label fields and the container under other names, so the same view objects can be reached both
 * ways.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.NestedScrollHost;
import com.fenredex.ui.widget.ClipRadiusConstraintLayout;
import com.renlefen.ui.widget.HorizontalSeekBar;
import com.fenredex.paint.R;

public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClipRadiusConstraintLayout clipContainer;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final LinearLayout linearC;

  @NonNull
  public final HorizontalScrollView scrollHorizontal;

  @NonNull
  public final NestedScrollHost nestedHost;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final HorizontalSeekBar seekBar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelD;

  @NonNull
  public final TextView labelE;

  @NonNull
  public final TextView labelF;

  @NonNull
  public final TextView labelG;

  private ScrollPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ClipRadiusConstraintLayout clipContainer,
      @NonNull final LinearLayout linearA, @NonNull final LinearLayout linearB,
      @NonNull final LinearLayout linearC,
      @NonNull final HorizontalScrollView scrollHorizontal,
      @NonNull final NestedScrollHost nestedHost, @NonNull final NestedScrollView nestedScroll,
      @NonNull final HorizontalSeekBar seekBar, @NonNull final ImageView iconView,
      @NonNull final TextView labelA, @NonNull final TextView labelB,
      @NonNull final TextView labelC, @NonNull final TextView labelD,
      @NonNull final TextView labelE, @NonNull final TextView labelF,
      @NonNull final TextView labelG) {
    this.rootView = rootView;
    this.clipContainer = clipContainer;
    this.linearA = linearA;
    this.linearB = linearB;
    this.linearC = linearC;
    this.scrollHorizontal = scrollHorizontal;
    this.nestedHost = nestedHost;
    this.nestedScroll = nestedScroll;
    this.seekBar = seekBar;
    this.iconView = iconView;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.labelG = labelG;
  }

  // The names MaterialDetailFragment reads these views by.
  @NonNull public TextView getTvTitle() { return labelB; }
  /**
   * Each accessor returns the field itself, so text set through getTvSubTitle shows in labelC; the
   * mapping is title to labelB, subtitle to labelC, more to labelE and price tips to labelF.
   */
  @NonNull public TextView getTvSubTitle() { return labelC; }
  @NonNull public TextView getTvMore() { return labelE; }
  @NonNull public TextView getTvPriceTips() { return labelF; }
  /**
   * Returns the same clipContainer instance as the public field.
   */
  @NonNull public ClipRadiusConstraintLayout getBtnLayout() { return clipContainer; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is inflated against the parent to get
   * layout parameters and is added only afterwards.
   */
  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order differs from field order, with iconView checked between linearB and linearC;
   * this only changes which ID the exception names when several views are missing.
   */
  @NonNull
  public static ScrollPanelBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clipContainer;
      ClipRadiusConstraintLayout clipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipContainer == null) {
        break missingId;
      }

      id = R.id.linearA;
      LinearLayout linearA = ViewBindings.findChildViewById(rootView, id);
      if (linearA == null) {
        break missingId;
      }

      id = R.id.linearB;
      LinearLayout linearB = ViewBindings.findChildViewById(rootView, id);
      if (linearB == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.linearC;
      LinearLayout linearC = ViewBindings.findChildViewById(rootView, id);
      if (linearC == null) {
        break missingId;
      }

      id = R.id.scrollHorizontal;
      HorizontalScrollView scrollHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (scrollHorizontal == null) {
        break missingId;
      }

      id = R.id.nestedHost;
      NestedScrollHost nestedHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedHost == null) {
        break missingId;
      }

      // The nested scroll view is looked up under R.id.scrollView, which does not match the field
      // name, so a layout edit must keep this ID on a NestedScrollView.
      id = R.id.scrollView;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.seekBar;
      HorizontalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.labelA;
      TextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.labelB;
      TextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.labelC;
      TextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.labelD;
      TextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = R.id.labelE;
      TextView labelE = ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = R.id.labelF;
      TextView labelF = ViewBindings.findChildViewById(rootView, id);
      if (labelF == null) {
        break missingId;
      }

      id = R.id.labelG;
      TextView labelG = ViewBindings.findChildViewById(rootView, id);
      if (labelG == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all sixteen lookups have succeeded.
      return new ScrollPanelBinding((ConstraintLayout) rootView, clipContainer, linearA, linearB,
          linearC, scrollHorizontal, nestedHost, nestedScroll, seekBar, iconView,
          labelA, labelB, labelC, labelD, labelE, labelF, labelG);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
