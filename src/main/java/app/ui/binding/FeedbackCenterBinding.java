/*
 * Inflates feedback_type_center_layout and binds its four children into final fields. Every lookup
 * is required: bind checks image_view, text_view, recycler_view and my_feedback in that order, and
 * throws a NullPointerException naming the first one absent. A returned binding therefore never
 * holds a null view. inflate always passes false to the inflater and attaches the view itself
 * before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * FeedbackSlideView's content: back button, title, the list of feedback types and the row that opens the user's own feedback, under a LinearLayout root.
 */
public final class FeedbackCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView myFeedback;

  private FeedbackCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull TextView myFeedback) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.myFeedback = myFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, so the cast in bind applies to it and not
    // to the parent.
    View root = inflater.inflate(R.layout.feedback_type_center_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackCenterBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after the block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.my_feedback;
      TextView myFeedback = ViewBindings.findChildViewById(rootView, id);
      if (myFeedback == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new FeedbackCenterBinding((LinearLayout) rootView, imageView, textView, recyclerView, myFeedback);
    }
    // The numeric id becomes its full resource name, so a missing my_feedback gives a message
    // ending in id/my_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
