/*
 * Binds the frame_panel_layout tree: inflate creates it, and bind finds five required children by
 * ID and stores them with the ConstraintLayout root in a new instance whose fields never hold
 * null. A missing ID stops binding with a NullPointerException that carries the resource name of
 * the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FramePanelLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView confirm;

  public final LinearLayout headerRow;

  /**
   * Bound to important_text_layout and typed as a plain View, so only View methods are available
   * without a cast.
   */
  public final View overlay;

  public final FrameLayout frame;

  public final LinearLayout bottomBar;

  private FramePanelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull LinearLayout headerRow, @NonNull View overlay, @NonNull FrameLayout frame,
      @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.headerRow = headerRow;
    this.overlay = overlay;
    this.frame = frame;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramePanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by
    // addView, so the binding's root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.frame_panel_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramePanelLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // The first lookup that fails decides the reported ID; header_title is checked before
      // header_row, so a layout missing both reports header_title.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.important_text_layout;
      View importantTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (importantTextLayout == null) {
        break missingId;
      }

      id = R.id.panel_frame;
      FrameLayout panelFrame = ViewBindings.findChildViewById(rootView, id);
      if (panelFrame == null) {
        break missingId;
      }

      id = R.id.panel_bottom_bar;
      LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }

      // confirm comes from header_title and bottomBar from panel_bottom_bar. A root that is not
      // a ConstraintLayout fails this cast.
      return new FramePanelLayoutBinding((ConstraintLayout) rootView, headerTitle, headerRow,
          importantTextLayout, panelFrame, panelBottomBar);
    }
    // id holds the last lookup attempted, which is the one that failed; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
