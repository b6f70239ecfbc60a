/*
 * Binds the pressure settings layout: a LinearLayoutCompat root and seven required child views,
 * exposed as typed final fields. inflate loads the layout, attaches it to parent if asked, and
 * passes the root to bind. bind resolves each child in a fixed order and throws at the first
 * missing one, so a returned instance never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.BrushTaperView;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

/**
 * Every reference is final, so after bind returns, the binding always points at the same views.
 */
public final class BrushPressurePluginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UnitySeekbarValueLayout maxFlow;

  /**
   * Uses the same max_size and min_size IDs as the basic plugin binding, but each bind searches
   * only below its own root, so the two bindings resolve them separately.
   */
  @NonNull
  public final UnitySeekbarValueLayout maxSize;

  @NonNull
  public final UnitySeekbarValueLayout minFlow;

  @NonNull
  public final UnitySeekbarValueLayout minSize;

  @NonNull
  public final UnitySingleSelectorView pressureType;

  @NonNull
  public final BrushTaperView taper;

  @NonNull
  public final ClipRadiusLayout taperLayout;

  /**
   * Private so that only bind, after all lookups pass, can create an instance.
   */
  private BrushPressurePluginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UnitySeekbarValueLayout maxFlow, @NonNull UnitySeekbarValueLayout maxSize,
      @NonNull UnitySeekbarValueLayout minFlow, @NonNull UnitySeekbarValueLayout minSize,
      @NonNull UnitySingleSelectorView pressureType, @NonNull BrushTaperView taper,
      @NonNull ClipRadiusLayout taperLayout) {
    this.rootView = rootView;
    this.maxFlow = maxFlow;
    this.maxSize = maxSize;
    this.minFlow = minFlow;
    this.minSize = minSize;
    this.pressureType = pressureType;
    this.taper = taper;
    this.taperLayout = taperLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes yield no layout params; the caller adding it
   * later must provide them.
   */
  @NonNull
  public static BrushPressurePluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushPressurePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so parent only shapes the root's layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.paint_brush_editor_pressure_plugin, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static BrushPressurePluginBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id holds the ID being looked up, so after a break it names the first missing view; for
    // example, an absent min_flow stops the search before min_size, pressure_type, taper and
    // taper_layout.
    missingId: {
      id = R.id.max_flow;
      // findChildViewById checks only the root's descendants, never the root itself.
      UnitySeekbarValueLayout maxFlow = ViewBindings.findChildViewById(rootView, id);
      if (maxFlow == null) {
        break missingId;
      }

      id = R.id.max_size;
      UnitySeekbarValueLayout maxSize = ViewBindings.findChildViewById(rootView, id);
      if (maxSize == null) {
        break missingId;
      }

      id = R.id.min_flow;
      UnitySeekbarValueLayout minFlow = ViewBindings.findChildViewById(rootView, id);
      if (minFlow == null) {
        break missingId;
      }

      id = R.id.min_size;
      UnitySeekbarValueLayout minSize = ViewBindings.findChildViewById(rootView, id);
      if (minSize == null) {
        break missingId;
      }

      id = R.id.pressure_type;
      UnitySingleSelectorView pressureType = ViewBindings.findChildViewById(rootView, id);
      if (pressureType == null) {
        break missingId;
      }

      id = R.id.taper;
      BrushTaperView taper = ViewBindings.findChildViewById(rootView, id);
      if (taper == null) {
        break missingId;
      }

      id = R.id.taper_layout;
      ClipRadiusLayout taperLayout = ViewBindings.findChildViewById(rootView, id);
      if (taperLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat, even when
      // all seven children were found.
      return new BrushPressurePluginBinding((LinearLayoutCompat) rootView, maxFlow, maxSize,
          minFlow, minSize, pressureType, taper, taperLayout);
    }
    // getResourceName turns the failed numeric ID into its package:type/name string, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
