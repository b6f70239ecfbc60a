/*
 * Holds typed references to eleven required views of an information screen laid out under a
 * ConstraintLayout: two linear containers, six text views, two images and a separator. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * layout and hands the root to bind. bind finds each view by id, stops at the first one that is
 * absent and reports it in a NullPointerException; otherwise it builds the binding in one
 * constructor call. Every field is final and non-null once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkArea;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView confirmDelete;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView warningTag;

  @NonNull
  public final View separatorView;

  private LinearInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout checkArea,
      @NonNull TextView agreementText, @NonNull ImageView backButton, @NonNull TextView confirmDelete,
      @NonNull TextView footerText, @NonNull LinearLayout itemContainer,
      @NonNull TextView captionText, @NonNull ImageView checkIcon, @NonNull TextView noticeText,
      @NonNull TextView warningTag, @NonNull View separatorView) {
    this.rootView = rootView;
    this.checkArea = checkArea;
    this.agreementText = agreementText;
    this.backButton = backButton;
    this.confirmDelete = confirmDelete;
    this.footerText = footerText;
    this.itemContainer = itemContainer;
    this.captionText = captionText;
    this.checkIcon = checkIcon;
    this.noticeText = noticeText;
    this.warningTag = warningTag;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and nothing is
   * attached; the caller must add the root itself.
   */
  @NonNull
  public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, happens through
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(2131492947, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, and each id is written to id before its lookup so the
      // throw below names exactly the view that failed. For example, if the first nine views were
      // found and warningTag was not, warningTag's id is reported.
      id = 2131296356;
      LinearLayout checkArea = ViewBindings.findChildViewById(rootView, id);
      if (checkArea == null) {
        break missingId;
      }

      id = 2131296357;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = 2131296541;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296627;
      TextView confirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (confirmDelete == null) {
        break missingId;
      }

      id = 2131296690;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296691;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = 2131296964;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131296998;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131297647;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = 2131297650;
      TextView warningTag = ViewBindings.findChildViewById(rootView, id);
      if (warningTag == null) {
        break missingId;
      }

      id = 2131297748;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root is cast to ConstraintLayout, so
      // a root of another type fails here.
      return new LinearInfoBinding((ConstraintLayout) rootView, checkArea, agreementText, backButton,
          confirmDelete, footerText, itemContainer, captionText, checkIcon, noticeText, warningTag,
          separatorView);
    }
    // The check stops at the first gap, so a layout missing several views needs several rounds to
    // reveal them all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
