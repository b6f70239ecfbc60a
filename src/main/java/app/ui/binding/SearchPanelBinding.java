/*
 * Holds the views of a search panel: an edit text, a LinearLayout, an image view and four text
 * views, under a ConstraintLayout root. Both inflate overloads build the tree and pass it to bind,
 * which looks up the seven children in a fixed order and creates the binding only when every one
 * is present, otherwise throwing with the id of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView cnCountryCode;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView nextStep;

  /**
   * Private and fed only by bind; the four TextView parameters share a type, so their order must
   * match bind's call or views land in the wrong fields without a compile error.
   */
  private SearchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountInput,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull TextView cnCountryCode, @NonNull TextView errorMessage, @NonNull TextView nextStep) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cnCountryCode = cnCountryCode;
    this.errorMessage = errorMessage;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; layout params then come only from whatever
    // container the caller later adds getRoot() to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Field names and ids differ here: accountInput comes from input_text, container from box,
    // iconImage from info, and cnCountryCode, errorMessage and nextStep from search_label,
    // search_subtitle and tv_hint.
    missingId: {
      id = R.id.input_text;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.box;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.config_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.search_label;
      TextView cnCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (cnCountryCode == null) {
        break missingId;
      }

      id = R.id.search_subtitle;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Example: a layout without tv_hint passes the first six lookups, leaves id at tv_hint, and
      // fails with a message naming it.
      id = R.id.tv_hint;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchPanelBinding((ConstraintLayout) rootView, accountInput, container, titleText,
          iconImage, cnCountryCode, errorMessage, nextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
