/*
 * Inflates the relation layout and binds the linkObj, linkObjTips and linkObjUnlink TextViews
 * under a ConstraintLayout root. The root is also exposed as the layout field, so layout and
 * getRoot return the same object. bind checks the three text view ids in order and throws a
 * NullPointerException naming the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.tools.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linkObj;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView linkObjTips;

  @NonNull
  public final TextView linkObjUnlink;

  private RelationLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView linkObj,
      @NonNull ConstraintLayout layout, @NonNull TextView linkObjTips,
      @NonNull TextView linkObjUnlink) {
    this.rootView = rootView;
    this.linkObj = linkObj;
    this.layout = layout;
    this.linkObjTips = linkObjTips;
    this.linkObjUnlink = linkObjUnlink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root comes back instead of the parent; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.unity_relation_layout, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.link_obj;
      TextView linkObj = ViewBindings.findChildViewById(rootView, id);
      if (linkObj == null) {
        break missingId;
      }

      // Taken from the root itself. A non-ConstraintLayout root throws a ClassCastException here,
      // after link_obj has been found but before the other two lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.link_obj_tips;
      TextView linkObjTips = ViewBindings.findChildViewById(rootView, id);
      if (linkObjTips == null) {
        break missingId;
      }

      // If link_obj_unlink is the only missing id, the first two lookups succeed and the message
      // names link_obj_unlink.
      id = R.id.link_obj_unlink;
      TextView linkObjUnlink = ViewBindings.findChildViewById(rootView, id);
      if (linkObjUnlink == null) {
        break missingId;
      }

      return new RelationLayoutBinding((ConstraintLayout) rootView, linkObj, layout, linkObjTips,
          linkObjUnlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
