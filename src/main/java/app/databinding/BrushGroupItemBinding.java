/*
 * Inflates the brush group row, or wraps one already inflated, and resolves ten required child
 * views by id in one pass, failing on the first one absent. bind walks a fixed id array, fills a
 * parallel view array, then casts each slot to its field type by position. Each binding holds only
 * the root and the lettered fields, with nothing shared between instances.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.layers.UpdateProgressBar;
import com.fenredex.ui.widget.ClipImageView;
import com.fenredex.ui.widget.EditorTextView;
import com.renlefen.tools.common.R;

/**
 * Typed handles to the brush_group_item layout (a row of BrushGroupAdapter). The fields keep the
 * short names the adapter reads, in id order: b bg, d product_desc, e product_image, f product_name,
 * g product_type, h rcyBrush, i tvName, j tvUse, k tvUseProgress, l tvUseText.
 */
public final class BrushGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final TextView d;

  @NonNull
  public final ClipImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final EditorTextView i;

  @NonNull
  public final FrameLayout j;

  @NonNull
  public final UpdateProgressBar k;

  @NonNull
  public final TextView l;

  private BrushGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull View b,
      @NonNull TextView d, @NonNull ClipImageView e, @NonNull TextView f, @NonNull TextView g,
      @NonNull RecyclerView h, @NonNull EditorTextView i, @NonNull FrameLayout j,
      @NonNull UpdateProgressBar k, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never lets the inflater attach; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.brush_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushGroupItemBinding bind(@NonNull View rootView) {
    // Positions here must match the indexes below: slot 0 feeds b, slot 5 feeds h as a
    // RecyclerView, slot 9 feeds l, so inserting an id means shifting every later index in the
    // constructor call.
    int[] ids = {R.id.bg, R.id.product_desc, R.id.product_image, R.id.product_name,
        R.id.product_type, R.id.rcyBrush, R.id.tvName, R.id.tvUse, R.id.tvUseProgress,
        R.id.tvUseText};
    View[] views = new View[ids.length];
    for (int n = 0; n < ids.length; n++) {
      views[n] = ViewBindings.findChildViewById(rootView, ids[n]);
      // The loop stops at the first null, so later ids are not checked and the message names only
      // that one.
      if (views[n] == null) {
        String missingId = rootView.getResources().getResourceName(ids[n]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The views are unchecked until these casts; a view of another class under the matching id
    // throws ClassCastException rather than the missing-view error.
    return new BrushGroupItemBinding((ConstraintLayout) rootView, views[0], (TextView) views[1],
        (ClipImageView) views[2], (TextView) views[3], (TextView) views[4],
        (RecyclerView) views[5], (EditorTextView) views[6], (FrameLayout) views[7],
        (UpdateProgressBar) views[8], (TextView) views[9]);
  }
}
