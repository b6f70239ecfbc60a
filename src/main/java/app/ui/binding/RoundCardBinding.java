package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.RoundImageView;

/**
 * Binds a card whose root is itself a CardView, so getRoot returns the card rather than a
 * container.
 */
public final class RoundCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final LinearLayoutCompat llCenter;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvCenterSub;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvCenterTop;

  private RoundCardBinding(@NonNull CardView rootView, @NonNull RoundImageView imageView,
      @NonNull LinearLayoutCompat llCenter, @NonNull LinearLayoutCompat llContent,
      @NonNull TextView tvCenterSub, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvCenterTop) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llCenter = llCenter;
    this.llContent = llContent;
    this.tvCenterSub = tvCenterSub;
    this.tvCenterTitle = tvCenterTitle;
    this.tvCenterTop = tvCenterTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the CardView root is returned. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(2131492978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296414;
      RoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Shares its ID with topLayout in PageDetailBinding. The field name here differs from the
      // resource name reported on failure.
      id = 2131296806;
      LinearLayoutCompat llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = 2131296953;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131297429;
      TextView tvCenterSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterSub == null) {
        break missingId;
      }

      id = 2131297732;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // This ID backs tvTitle elsewhere. Here it is tvCenterTop, and the view found must be a
      // TextView.
      id = 2131297740;
      TextView tvCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTop == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException.
      return new RoundCardBinding((CardView) rootView, imageView, llCenter, llContent, tvCenterSub,
          tvCenterTitle, tvCenterTop);
    }
    // Reached only when a required view is absent. It names the first ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
