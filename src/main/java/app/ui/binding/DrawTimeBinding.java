/*
 * Binds a ConstraintLayout whose children are a DrawTimeView, a LinearLayout and three TextViews,
 * and exposes them under two sets of names. bind looks the children up one by one and stops with a
 * NullPointerException at the first absent one. The private constructor stores each view and then
 * points the second set of fields at the same objects. inflate supplies the root from a layout
 * resource. No views are copied, so each alias field refers to an object also held by a primary
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.DrawTimeView;

public final class DrawTimeBinding
  implements ViewBinding
{

  /**
   * Same object as the root: bind casts the view it was given instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
public final DrawTimeView drawTimeView;

  @NonNull
public final LinearLayout infoLayout;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
public final TextView subtitleText;

  @NonNull
public final TextView timeText;

  @NonNull
public final TextView titleText;

  // The same views under the names the target pages read them by (TargetPage, TargetDayTags).
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView maxNum;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final DrawTimeView progressView;

  private DrawTimeBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull ConstraintLayout contentLayout,
  @NonNull DrawTimeView drawTimeView,
  @NonNull LinearLayout infoLayout,
  @NonNull TextView titleText,
  @NonNull TextView subtitleText,
  @NonNull TextView timeText)
  {
    root = rootView;
    this.contentLayout = contentLayout;
    this.drawTimeView = drawTimeView;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    // infoText and progressText both refer to subtitleText, and maxNum and goalText both refer to
    // timeText, so changing one changes what the others show; e.g. progressText.setText also
    // changes the text seen through subtitleText and infoText.
    this.infoText = subtitleText;
    this.maxNum = timeText;
    this.ll = infoLayout;
    this.progressText = subtitleText;
    this.goalText = timeText;
    this.progressView = drawTimeView;
  }

  public static DrawTimeBinding bind(@NonNull View view)
  {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view message.
    ConstraintLayout contentLayout = (ConstraintLayout) view;
    int id = 2131296744;
    DrawTimeView drawTimeView = ViewBindings.findChildViewById(view, 2131296744);
    if (drawTimeView != null)
    {
      id = 2131297116;
      LinearLayout infoLayout = ViewBindings.findChildViewById(view, 2131297116);
      if (infoLayout != null)
      {
        id = 2131297177;
        TextView titleText = ViewBindings.findChildViewById(view, 2131297177);
        if (titleText != null)
        {
          id = 2131297261;
          TextView subtitleText = ViewBindings.findChildViewById(view, 2131297261);
          if (subtitleText != null)
          {
            // Last required lookup; if it fails, id still holds 2131297913 and the message names
            // that view.
            id = 2131297913;
            TextView timeText = ViewBindings.findChildViewById(view, 2131297913);
            if (timeText != null)
              return new DrawTimeBinding((ConstraintLayout) view, contentLayout, drawTimeView, infoLayout, titleText, subtitleText, timeText);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static DrawTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131493032, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot()
  {
    return root;
  }
}
