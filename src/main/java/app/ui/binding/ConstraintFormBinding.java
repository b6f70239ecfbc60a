package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a form layout with many required views and six optional ones. The optional ones may be
 * null.
 */
public final class ConstraintFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat centerLayout;

  /**
   * This and the other Nullable fields are null when the layout lacks that ID; check before use.
   */
  @androidx.annotation.Nullable
  public final ImageView closeImage;

  @androidx.annotation.NonNull
  public final CardView cvOne;

  @androidx.annotation.NonNull
  public final CardView cvThree;

  @androidx.annotation.NonNull
  public final CardView cvTwo;

  @androidx.annotation.Nullable
  public final View dividerView;

  @androidx.annotation.NonNull
  public final AppCompatEditText etEmail;

  @androidx.annotation.NonNull
  public final AppCompatEditText etName;

  @androidx.annotation.Nullable
  public final FrameLayout frameContainer;

  @androidx.annotation.NonNull
  public final AppCompatImageView imageView;

  @androidx.annotation.NonNull
  public final TextView labelText;

  @androidx.annotation.NonNull
  public final TextView nameLabelText;

  @androidx.annotation.Nullable
  public final View overlayView;

  @androidx.annotation.NonNull
  public final NestedScrollView scrollView;

  @androidx.annotation.NonNull
  public final TextView szEmailText;

  @androidx.annotation.NonNull
  public final TextView szNameText;

  @androidx.annotation.Nullable
  public final View topView;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat viewCancel;

  @androidx.annotation.Nullable
  public final LinearLayoutCompat viewConfirm;

  @androidx.annotation.NonNull
  public final TextView viewNote;

  @androidx.annotation.NonNull
  public final TextView viewRequired;

  @androidx.annotation.NonNull
  public final TextView viewSubmit;

  /**
   * Arguments must follow the lookup order in bind. Many neighbouring parameters are TextViews or
   * LinearLayoutCompats, so a misplaced argument compiles and binds the wrong view.
   */
  private ConstraintFormBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView imageView,
      @androidx.annotation.NonNull CardView cvOne, @androidx.annotation.NonNull CardView cvTwo,
      @androidx.annotation.NonNull CardView cvThree, @androidx.annotation.NonNull TextView labelText,
      @androidx.annotation.NonNull AppCompatEditText etEmail, @androidx.annotation.NonNull AppCompatEditText etName,
      @androidx.annotation.NonNull LinearLayoutCompat centerLayout, @androidx.annotation.NonNull TextView nameLabelText,
      @androidx.annotation.NonNull LinearLayoutCompat viewCancel, @androidx.annotation.Nullable LinearLayoutCompat viewConfirm,
      @androidx.annotation.NonNull TextView viewNote, @androidx.annotation.Nullable ImageView closeImage,
      @androidx.annotation.Nullable View dividerView, @androidx.annotation.NonNull NestedScrollView scrollView,
      @androidx.annotation.Nullable View overlayView, @androidx.annotation.Nullable FrameLayout frameContainer,
      @androidx.annotation.NonNull TextView viewRequired, @androidx.annotation.NonNull TextView szEmailText,
      @androidx.annotation.NonNull TextView szNameText, @androidx.annotation.Nullable View topView,
      @androidx.annotation.NonNull TextView viewSubmit) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cvOne = cvOne;
    this.cvTwo = cvTwo;
    this.cvThree = cvThree;
    this.labelText = labelText;
    this.etEmail = etEmail;
    this.etName = etName;
    this.centerLayout = centerLayout;
    this.nameLabelText = nameLabelText;
    this.viewCancel = viewCancel;
    this.viewConfirm = viewConfirm;
    this.viewNote = viewNote;
    this.closeImage = closeImage;
    this.dividerView = dividerView;
    this.scrollView = scrollView;
    this.overlayView = overlayView;
    this.frameContainer = frameContainer;
    this.viewRequired = viewRequired;
    this.szEmailText = szEmailText;
    this.szNameText = szNameText;
    this.topView = topView;
    this.viewSubmit = viewSubmit;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and is not attached.
   */
  @androidx.annotation.NonNull
  public static ConstraintFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConstraintFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root for bind. A non-null parent still provides its
    // layout params.
    View root = inflater.inflate(2131492982, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConstraintFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name;
    // optional views may stay null.
    int id;
    // Required lookups stop at the first missing view. Optional lookups in between never leave the
    // block.
    missingId: {
      id = 2131296344;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296510;
      CardView cvOne = ViewBindings.findChildViewById(rootView, id);
      if (cvOne == null) {
        break missingId;
      }

      id = 2131296511;
      CardView cvTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvTwo == null) {
        break missingId;
      }

      id = 2131296512;
      CardView cvThree = ViewBindings.findChildViewById(rootView, id);
      if (cvThree == null) {
        break missingId;
      }

      id = 2131296631;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296801;
      // The cast to AppCompatEditText is checked at this assignment. A view of another class under
      // this ID throws ClassCastException, not a missing-view error.
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = 2131296802;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = 2131296806;
      LinearLayoutCompat centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = 2131296807;
      TextView nameLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelText == null) {
        break missingId;
      }

      id = 2131296953;
      LinearLayoutCompat viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      // This optional lookup does not update id, so an earlier required ID cannot be overwritten
      // before a later break.
      LinearLayoutCompat viewConfirm = ViewBindings.findChildViewById(rootView, 2131296972);

      id = 2131296975;
      TextView viewNote = ViewBindings.findChildViewById(rootView, id);
      if (viewNote == null) {
        break missingId;
      }

      ImageView closeImage = ViewBindings.findChildViewById(rootView, 2131296998);

      View dividerView = ViewBindings.findChildViewById(rootView, 2131297098);

      id = 2131297239;
      // The view under this ID must be a NestedScrollView, or the implicit cast throws.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      View overlayView = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297635;
      TextView viewRequired = ViewBindings.findChildViewById(rootView, id);
      if (viewRequired == null) {
        break missingId;
      }

      id = 2131297637;
      TextView szEmailText = ViewBindings.findChildViewById(rootView, id);
      if (szEmailText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView szNameText = ViewBindings.findChildViewById(rootView, id);
      if (szNameText == null) {
        break missingId;
      }

      View topView = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297783;
      TextView viewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Optional arguments may be null, while required ones
      // are non-null once control reaches here.
      return new ConstraintFormBinding((ConstraintLayout) rootView, imageView, cvOne, cvTwo,
          cvThree, labelText, etEmail, etName, centerLayout, nameLabelText, viewCancel,
          viewConfirm, viewNote, closeImage, dividerView, scrollView, overlayView,
          frameContainer, viewRequired, szEmailText, szNameText, topView, viewSubmit);
    }
    // id holds the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
