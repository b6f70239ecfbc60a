/*
 * Binds a FrameLayout root to twenty-one children, fourteen required and seven that may be absent.
 * bind walks them in a fixed order. Each required lookup first sets id and then stops the walk
 * with a NullPointerException if it fails. Optional lookups leave id untouched and keep whatever
 * they return, including null. inflate creates the hierarchy and passes its root to bind, and
 * callers must null-check the @Nullable fields before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SyncSettingSlideViewBinding
  implements ViewBinding
{

  @NonNull
  public final ConstraintLayout bottomLayout;

  @Nullable
  public final View bottomDivider;

  @Nullable
  public final FrameLayout containerFrame;

  @Nullable
  public final View dividerView;

  @NonNull
  public final ConstraintLayout workStationData;

  @NonNull
public final TextView footerText;

  /**
   * The root is a FrameLayout; archiveData, bottomLayout and workStationData are ConstraintLayouts
   * found below it, not the root.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
public final ConstraintLayout archiveData;

  @Nullable
public final ImageView iconImage;

  @NonNull
public final LinearLayout infoLayout;

  /**
   * label1 and label10 are optional while label2 through label9 are required, so only these two
   * labels may be null.
   */
  @Nullable
public final TextView label1;

  @Nullable
public final TextView label10;

  @NonNull
public final TextView label2;

  @NonNull
public final TextView label3;

  @NonNull
public final TextView label4;

  @NonNull
public final TextView label5;

  @NonNull
public final TextView label6;

  @NonNull
public final TextView label7;

  @NonNull
public final TextView label8;

  @NonNull
public final TextView label9;

  @Nullable
  public final View spacerView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores references only; the parameter order follows bind's lookup order, not the field
   * declaration order, so a new view must go into both the parameter list and the call in matching
   * positions.
   */
  private SyncSettingSlideViewBinding(
    @NonNull FrameLayout rootView,
  @NonNull ConstraintLayout archiveData,
  @NonNull TextView titleText,
  @Nullable ImageView iconImage,
  @NonNull LinearLayout infoLayout,
  @Nullable View dividerView,
  @Nullable FrameLayout containerFrame,
  @NonNull ConstraintLayout bottomLayout,
  @Nullable View bottomDivider,
  @Nullable TextView label1,
  @NonNull TextView label2,
  @NonNull TextView label3,
  @NonNull TextView label4,
  @NonNull TextView label5,
  @NonNull TextView label6,
  @NonNull TextView label7,
  @NonNull TextView label8,
  @NonNull TextView label9,
  @Nullable TextView label10,
  @Nullable View spacerView,
  @NonNull ConstraintLayout workStationData,
  @NonNull TextView footerText)
  {
    root = rootView;
    this.archiveData = archiveData;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.dividerView = dividerView;
    this.containerFrame = containerFrame;
    this.bottomLayout = bottomLayout;
    this.bottomDivider = bottomDivider;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.spacerView = spacerView;
    this.workStationData = workStationData;
    this.footerText = footerText;
  }

  public static SyncSettingSlideViewBinding bind(@NonNull View view)
  {
    // Required lookups set id before searching, so id holds the most recent required id; e.g. if
    // archiveData and titleText are found but infoLayout is missing, the message names 2131297078.
    int id = 2131296387;
    ConstraintLayout archiveData = ViewBindings.findChildViewById(view, 2131296387);
    if (archiveData != null)
    {
      id = 2131296388;
      TextView titleText = ViewBindings.findChildViewById(view, 2131296388);
      if (titleText != null)
      {
        // Fetched without setting id or checking for null, so its absence never triggers the error
        // and a null reaches the constructor.
        ImageView iconImage = ViewBindings.findChildViewById(view, 2131296998);
        id = 2131297078;
        LinearLayout infoLayout = ViewBindings.findChildViewById(view, 2131297078);
        if (infoLayout != null)
        {
          // Both optional; if bottomLayout then fails, the message names 2131297453, because id
          // was set just before that lookup and not by these two.
          View dividerView = ViewBindings.findChildViewById(view, 2131297451);
          FrameLayout containerFrame = ViewBindings.findChildViewById(view, 2131297452);
          id = 2131297453;
          ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, 2131297453);
          if (bottomLayout != null)
          {
            // bottomDivider and label1 are optional and are looked up just before label2, the
            // first of eight consecutive required labels.
            View bottomDivider = ViewBindings.findChildViewById(view, 2131297595);
            TextView label1 = ViewBindings.findChildViewById(view, 2131297637);
            id = 2131297647;
            TextView label2 = ViewBindings.findChildViewById(view, 2131297647);
            if (label2 != null)
            {
              id = 2131297650;
              TextView label3 = ViewBindings.findChildViewById(view, 2131297650);
              if (label3 != null)
              {
                id = 2131297651;
                TextView label4 = ViewBindings.findChildViewById(view, 2131297651);
                if (label4 != null)
                {
                  id = 2131297653;
                  TextView label5 = ViewBindings.findChildViewById(view, 2131297653);
                  if (label5 != null)
                  {
                    id = 2131297654;
                    TextView label6 = ViewBindings.findChildViewById(view, 2131297654);
                    if (label6 != null)
                    {
                      id = 2131297655;
                      TextView label7 = ViewBindings.findChildViewById(view, 2131297655);
                      if (label7 != null)
                      {
                        id = 2131297656;
                        TextView label8 = ViewBindings.findChildViewById(view, 2131297656);
                        if (label8 != null)
                        {
                          // If label2 through label8 are found but label9 is missing, id is
                          // 2131297657 and the thrown message carries that id's resource name.
                          id = 2131297657;
                          TextView label9 = ViewBindings.findChildViewById(view, 2131297657);
                          if (label9 != null)
                          {
                            // label10 and spacerView are optional, so workStationData is the next
                            // view that can fail.
                            TextView label10 = ViewBindings.findChildViewById(view, 2131297740);
                            View spacerView = ViewBindings.findChildViewById(view, 2131297748);
                            id = 2131298023;
                            ConstraintLayout workStationData = ViewBindings.findChildViewById(view, 2131298023);
                            if (workStationData != null)
                            {
                              id = 2131298024;
                              // footerText is the last required view; control reaches the
                              // constructor call only when it is found, and the FrameLayout cast
                              // there can still throw ClassCastException.
                              TextView footerText = ViewBindings.findChildViewById(view, 2131298024);
                              if (footerText != null)
                                return new SyncSettingSlideViewBinding((FrameLayout) view, archiveData, titleText, iconImage,  infoLayout, dividerView, containerFrame, bottomLayout, bottomDivider, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, spacerView, workStationData, footerText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName resolves the numeric id to its full resource name for the message, and
    // throws Resources.NotFoundException instead if the id is unknown.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static SyncSettingSlideViewBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Null parent and attach false: returns an unattached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static SyncSettingSlideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflated detached so inflate returns this layout's root rather than parent, which bind
    // needs; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131493227, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot()
  {
    return root;
  }
}
