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
 * Binds clip_card. headerCard, recyclerView and textView are required. imageView, both dividers
 * and frameLayout may be absent and stay null, so callers must null-check them.
 */
public final class ClipCardBinding implements ViewBinding {
  @NonNull
  private final ClipRadiusLayout rootView;

  @NonNull
  public final CardView headerCard;

  @Nullable
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final View firstDivider;

  @Nullable
  public final FrameLayout frameLayout;

  @Nullable
  public final View secondDivider;

  @NonNull
  public final TextView textView;

  private ClipCardBinding(@NonNull ClipRadiusLayout rootView, @NonNull CardView headerCard,
      @Nullable ImageView imageView, @NonNull RecyclerView recyclerView,
      @Nullable View firstDivider, @Nullable FrameLayout frameLayout, @Nullable View secondDivider,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.firstDivider = firstDivider;
    this.frameLayout = frameLayout;
    this.secondDivider = secondDivider;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ClipRadiusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. addView needs a non-null parent
    // when attachToParent is true.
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
      id = R.id.header_card;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      // Optional lookups leave id untouched and never break out, so a missing image_view still
      // yields a binding.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // firstDivider is found by first_divider, while secondDivider below uses divider_view.
      View firstDivider = ViewBindings.findChildViewById(rootView, R.id.first_divider);

      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);

      View secondDivider = ViewBindings.findChildViewById(rootView, R.id.divider_view);

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ClipRadiusLayout, or this cast throws.
      return new ClipCardBinding((ClipRadiusLayout) rootView, headerCard, imageView, recyclerView,
          firstDivider, frameLayout, secondDivider, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
