/*
 * Binds the value-editor layout to typed fields for its five required children: the start and end
 * symbols, the value display, the swipe editor and a plain view. inflate builds the layout
 * unattached, optionally adds it to the parent, and passes the root to bind. bind looks up each
 * child in turn and either wraps them all with the root or throws, naming the first one it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.SwipeControlEditText;

public final class ValueEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endSymbol;

  @NonNull
  public final TextView startSymbol;

  @NonNull
  public final TextView valueDisplay;

  @NonNull
  public final SwipeControlEditText valueSwipe;

  @NonNull
  public final View view;

  /**
   * Only bind calls this constructor, after every child has been found, so no field is ever null.
   */
  private ValueEditTextBinding(@NonNull FrameLayout rootView, @NonNull TextView endSymbol, @NonNull TextView startSymbol, @NonNull TextView valueDisplay, @NonNull SwipeControlEditText valueSwipe, @NonNull View view) {
    this.rootView = rootView;
    this.endSymbol = endSymbol;
    this.startSymbol = startSymbol;
    this.valueDisplay = valueDisplay;
    this.valueSwipe = valueSwipe;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards means the returned root is always the layout's
    // own FrameLayout, even when attachToParent is true.
    View root = inflater.inflate(R.layout.pofi_value_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order: end_symbol, start_symbol, value_display,
    // value_swipe, view. The first absent one breaks out with id set to it, so if both end_symbol
    // and view are missing, only end_symbol is reported.
    missingId: {
      id = R.id.end_symbol;
      TextView endSymbol = ViewBindings.findChildViewById(rootView, id);
      if (endSymbol == null) {
        break missingId;
      }

      id = R.id.start_symbol;
      TextView startSymbol = ViewBindings.findChildViewById(rootView, id);
      if (startSymbol == null) {
        break missingId;
      }

      id = R.id.value_display;
      TextView valueDisplay = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplay == null) {
        break missingId;
      }

      id = R.id.value_swipe;
      // findChildViewById is generic, so its result is typed here as SwipeControlEditText; a child
      // with this ID but of another view type would fail the cast.
      SwipeControlEditText valueSwipe = ViewBindings.findChildViewById(rootView, id);
      if (valueSwipe == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type; a layout with a different
      // root type fails at this point.
      return new ValueEditTextBinding((FrameLayout) rootView, endSymbol, startSymbol, valueDisplay, valueSwipe, view);
    }
    // The numeric ID left by the failed step becomes its readable resource name, so the message
    // points at the exact child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
