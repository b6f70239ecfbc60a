/*
 * Holds typed references to the views of the clip_card layout, whose root is a ClipRadiusLayout.
 * The one-argument inflate delegates with no parent and no attaching, and both inflate routes end
 * in bind. bind checks the three required views in order and reads the optional ones without any
 * check. A missing required view makes bind throw with that view's resource name; otherwise every
 * view found goes to the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.ClipRadiusLayout;

/**
 * Binds clip_card. card, messageList and buttonText are required. closeButton, both dividers
 * and closeArea may be absent and stay null, so callers must null-check them.
 */
public final class ClipCardBinding implements ViewBinding {
  /**
   * Typed as ClipRadiusLayout so getRoot returns the custom root without a cast.
   */
  @NonNull
  private final ClipRadiusLayout rootView;

  @NonNull
  public final CardView card;

  @Nullable
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView messageList;

  @Nullable
  public final View dragHandle;

  @Nullable
  public final FrameLayout closeArea;

  @Nullable
  public final View secondDivider;

  @NonNull
  public final TextView buttonText;

  private ClipCardBinding(@NonNull ClipRadiusLayout rootView, @NonNull CardView card,
      @Nullable ImageView closeButton, @NonNull RecyclerView messageList,
      @Nullable View dragHandle, @Nullable FrameLayout closeArea, @Nullable View secondDivider,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.card = card;
    this.closeButton = closeButton;
    this.messageList = messageList;
    this.dragHandle = dragHandle;
    this.closeArea = closeArea;
    this.secondDivider = secondDivider;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ClipRadiusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container turns the root's layout attributes into layout params;
    // whoever adds the root to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent can build the root's layout params. When attachToParent
    // is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.clip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    missingId: {
      // card is found by the header_card id.
      id = R.id.header_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // There is no id assignment and no null check here: closeButton, read from image_view, may
      // be null without stopping the binding.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.image_view);

      id = R.id.recycler_view;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // dragHandle is found by first_divider, while secondDivider below uses divider_view.
      View dragHandle = ViewBindings.findChildViewById(rootView, R.id.first_divider);

      // closeArea comes from frame_layout. Optional lookups leave id unchanged and only required
      // ones update it before their check, so the name in the exception always belongs to a
      // required view.
      FrameLayout closeArea = ViewBindings.findChildViewById(rootView, R.id.frame_layout);

      View secondDivider = ViewBindings.findChildViewById(rootView, R.id.divider_view);

      // buttonText is found by the text_view id.
      id = R.id.text_view;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Optional fields are passed on exactly as found, possibly null. The cast requires the root
      // to be a ClipRadiusLayout.
      return new ClipCardBinding((ClipRadiusLayout) rootView, card, closeButton, messageList,
          dragHandle, closeArea, secondDivider, buttonText);
    }
    // For example, if recycler_view is absent the message names recycler_view. The later optional
    // lookups and the text_view lookup never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
