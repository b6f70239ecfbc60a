/*
 * Holds typed references to six required views of the title_card layout, whose root is a
 * ConstraintLayout. Both inflate forms create the layout and call bind; the one-argument form
 * passes no parent and does not attach. bind looks up a compat linear layout, a divider, a frame
 * and three texts in that order. It throws at the first missing id or returns a binding holding
 * all six views plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class TitleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeQuestionLayout is a LinearLayoutCompat found by the compat_layout id.
   */
  @NonNull
  public final LinearLayoutCompat closeQuestionLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private TitleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat closeQuestionLayout, @NonNull View dividerView,
      @NonNull FrameLayout frameLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.closeQuestionLayout = closeQuestionLayout;
    this.dividerView = dividerView;
    this.frameLayout = frameLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.title_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.compat_layout;
      LinearLayoutCompat closeQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeQuestionLayout == null) {
        break missingId;
      }

      // dividerView is found by the first_divider id.
      id = R.id.first_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // frameLayout is found by the frame_layout id and is required here.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The three texts are read from header_text, title_text and detail_text, in that order, into
      // firstText, secondText and thirdText.
      id = R.id.header_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TitleCardBinding((ConstraintLayout) rootView, closeQuestionLayout, dividerView,
          frameLayout, firstText, secondText, thirdText);
    }
    // For example, if header_text is absent, the three earlier views were found, id is
    // R.id.header_text, and title_text and detail_text are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
