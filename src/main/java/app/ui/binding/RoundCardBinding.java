/*
 * Binds a card layout whose root is a CardView, with a round avatar image, two LinearLayoutCompat
 * containers and three text views, all required. inflate creates the card detached, adds it to the
 * parent on request and passes it to bind. bind checks the six IDs one after another and throws on
 * the first miss, naming it by its resource name.
 */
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

public final class RoundCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayoutCompat fileLayout;

  @NonNull
  public final LinearLayoutCompat imgFileLayout;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private RoundCardBinding(@NonNull CardView rootView, @NonNull RoundImageView avatar,
      @NonNull LinearLayoutCompat fileLayout, @NonNull LinearLayoutCompat imgFileLayout,
      @NonNull TextView detailView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fileLayout = fileLayout;
    this.imgFileLayout = imgFileLayout;
    this.detailView = detailView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the card, while false keeps
    // it from attaching. The addView below then needs a non-null parent whenever attachToParent is
    // true.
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
      // The avatar must be a RoundImageView; any other View subclass under this ID throws
      // ClassCastException on assignment.
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296806;
      // fileLayout and imgFileLayout share their IDs with the same-named fields in
      // PageDetailBinding, while detailView and subtitleView below do not.
      LinearLayoutCompat fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = 2131296953;
      LinearLayoutCompat imgFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLayout == null) {
        break missingId;
      }

      id = 2131297429;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131297732;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // This ID backs tvTitle elsewhere. Here it is titleView, and the view found must be a
      // TextView.
      id = 2131297740;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; a different root class fails here, and only
      // after all six children were found.
      return new RoundCardBinding((CardView) rootView, avatar, fileLayout, imgFileLayout, detailView,
          subtitleView, titleView);
    }
    // If, for instance, only detailView is absent, id was last set to 2131297429 and that resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
