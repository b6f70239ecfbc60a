/*
 * Binds an avatar selection layout whose children are split into required and optional ones. A
 * name text, a recycler list and two more text views must exist. The avatar image, a badge, a
 * separator, an action container and a footer may be absent, and are then left null. bind resolves
 * all nine ids in a fixed order, breaking only on the required ones, and inflate feeds a freshly
 * inflated root into bind. The recycler list and one text view are also exposed under second names
 * for a sheet that reads them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectDefaultAvatarSlideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null when the layout has no view with this id, so callers must check before use; the
   * same holds for badge, separator, actionContainer and footer.
   */
  @Nullable
  public final ImageView avatarImage;

  @Nullable
  public final View badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView messageList;

  @Nullable
  public final View separator;

  @Nullable
  public final FrameLayout actionContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @Nullable
  public final View footer;

  // The same views under the names AvatarSelectSheet reads them by.
  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView nextStep;

  private SelectDefaultAvatarSlideViewBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView avatarImage,
      @Nullable View badge, @NonNull TextView nameText, @NonNull RecyclerView messageList,
      @Nullable View separator, @Nullable FrameLayout actionContainer, @NonNull TextView timeText,
      @NonNull TextView statusText, @Nullable View footer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badge = badge;
    this.nameText = nameText;
    this.messageList = messageList;
    this.separator = separator;
    this.actionContainer = actionContainer;
    this.timeText = timeText;
    this.statusText = statusText;
    this.footer = footer;
    // rcy and nextStep point at the same objects as messageList and timeText. Both sources are
    // required, so these aliases are never null.
    this.rcy = messageList;
    this.nextStep = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDefaultAvatarSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDefaultAvatarSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is manual and needs a non-null parent.
    View root = inflater.inflate(2131493197, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDefaultAvatarSlideViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; views without a null check
    // are optional in this layout.
    int id;
    missingId: {
      // Optional lookups still assign id but never break, so the next assignment overwrites it,
      // and by the time a break happens id always holds a required view's id. With the avatar
      // image and badge both missing but nameText present, lookup carries on and both fields stay
      // null.
      id = 2131296998;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);

      id = 2131297098;
      View badge = ViewBindings.findChildViewById(rootView, id);

      id = 2131297247;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297406;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = 2131297451;
      View separator = ViewBindings.findChildViewById(rootView, id);

      id = 2131297452;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);

      // This id is also titleText's in PhotoItemBinding, and statusText's id below is shared with
      // PhotoItemBinding's captionText and MessageItemBinding's yearsView.
      id = 2131297637;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The footer lookup comes last and is optional, so a layout missing only the footer still
      // yields a binding with footer set to null.
      id = 2131297748;
      View footer = ViewBindings.findChildViewById(rootView, id);

      // Nullable references pass straight through; only the four required ones are sure to be
      // non-null at this point.
      return new SelectDefaultAvatarSlideViewBinding((ConstraintLayout) rootView, avatarImage, badge, nameText,
          messageList, separator, actionContainer, timeText, statusText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
