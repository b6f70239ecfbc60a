/*
 * Holds typed references to the views of an inflated form layout rooted at a ConstraintLayout.
 * Callers either use inflate, which inflates the layout resource, optionally adds it to a parent
 * and passes the root to bind, or call bind directly on a view they already hold. bind looks up
 * each child id in a fixed order and throws a NullPointerException naming the first required view
 * it cannot find. Optional views are fetched without a check and stay null when absent. Every
 * reference is final and set once by the private constructor, so a binding never changes after
 * bind returns it.
 */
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

public final class ConstraintFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat fileLayout;

  /**
   * May be null, because bind looks this id up without a check. ConstraintRecyclerBinding requires
   * the same id as imageThree.
   */
  @androidx.annotation.Nullable
  public final ImageView closeImage;

  @androidx.annotation.NonNull
  public final CardView cvOne;

  @androidx.annotation.NonNull
  public final CardView cvThree;

  @androidx.annotation.NonNull
  public final CardView cvTwo;

  /**
   * Null when the layout has no view with this id, so callers must check it before use.
   */
  @androidx.annotation.Nullable
  public final View dividerView;

  @androidx.annotation.NonNull
  public final AppCompatEditText feedbackContactEmail;

  @androidx.annotation.NonNull
  public final AppCompatEditText feedbackContent;

  /**
   * Optional. ConstraintFrameBinding binds the same id as detailContainer, and
   * ConstraintRecyclerListBinding binds it as frameContainer.
   */
  @androidx.annotation.Nullable
  public final FrameLayout contentFrame;

  @androidx.annotation.NonNull
  public final AppCompatImageView addFile;

  @androidx.annotation.NonNull
  public final TextView contactEmailTips;

  @androidx.annotation.NonNull
  public final TextView detailsLabel;

  /**
   * Optional. ConstraintFrameBinding stores the view with this id as dividerView.
   */
  @androidx.annotation.Nullable
  public final View overlayView;

  @androidx.annotation.NonNull
  public final NestedScrollView nestedScrollView;

  @androidx.annotation.NonNull
  public final TextView footerText;

  @androidx.annotation.NonNull
  public final TextView szNameText;

  /**
   * Optional here, while ConstraintRecyclerBinding requires the same id as statusView.
   */
  @androidx.annotation.Nullable
  public final View topView;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat actionsLayout;

  /**
   * Optional, unlike actionsLayout, which bind checks just before it.
   */
  @androidx.annotation.Nullable
  public final LinearLayoutCompat footerLayout;

  @androidx.annotation.NonNull
  public final TextView noteText;

  @androidx.annotation.NonNull
  public final TextView statusText;

  @androidx.annotation.NonNull
  public final TextView summaryText;

  /**
   * Private, so instances come only from bind. Parameters follow bind's lookup order, not the
   * field order, and there are no null checks here. cvOne, cvTwo and cvThree share a type, as do
   * many TextView parameters, so a swapped argument still compiles.
   */
  private ConstraintFormBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView addFile,
      @androidx.annotation.NonNull CardView cvOne, @androidx.annotation.NonNull CardView cvTwo,
      @androidx.annotation.NonNull CardView cvThree, @androidx.annotation.NonNull TextView contactEmailTips,
      @androidx.annotation.NonNull AppCompatEditText feedbackContactEmail, @androidx.annotation.NonNull AppCompatEditText feedbackContent,
      @androidx.annotation.NonNull LinearLayoutCompat fileLayout, @androidx.annotation.NonNull TextView detailsLabel,
      @androidx.annotation.NonNull LinearLayoutCompat actionsLayout, @androidx.annotation.Nullable LinearLayoutCompat footerLayout,
      @androidx.annotation.NonNull TextView noteText, @androidx.annotation.Nullable ImageView closeImage,
      @androidx.annotation.Nullable View dividerView, @androidx.annotation.NonNull NestedScrollView nestedScrollView,
      @androidx.annotation.Nullable View overlayView, @androidx.annotation.Nullable FrameLayout contentFrame,
      @androidx.annotation.NonNull TextView statusText, @androidx.annotation.NonNull TextView footerText,
      @androidx.annotation.NonNull TextView szNameText, @androidx.annotation.Nullable View topView,
      @androidx.annotation.NonNull TextView summaryText) {
    this.rootView = rootView;
    this.addFile = addFile;
    this.cvOne = cvOne;
    this.cvTwo = cvTwo;
    this.cvThree = cvThree;
    this.contactEmailTips = contactEmailTips;
    this.feedbackContactEmail = feedbackContactEmail;
    this.feedbackContent = feedbackContent;
    this.fileLayout = fileLayout;
    this.detailsLabel = detailsLabel;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.closeImage = closeImage;
    this.dividerView = dividerView;
    this.nestedScrollView = nestedScrollView;
    this.overlayView = overlayView;
    this.contentFrame = contentFrame;
    this.statusText = statusText;
    this.footerText = footerText;
    this.szNameText = szNameText;
    this.topView = topView;
    this.summaryText = summaryText;
  }

  /**
   * Returns the root that bind received, already typed as ConstraintLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConstraintFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params generated from one.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConstraintFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can use it without attaching. With
    // attach true, inflate would return the parent instead of the inflated root, which is what
    // bind needs.
    View root = inflater.inflate(2131492982, parent, false);
    // A true flag needs a non-null parent; with null, addView is called on null and throws.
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
    // Each failed required lookup breaks out of this labeled block with id still holding the
    // failing value. Reaching the return means every required view was found.
    missingId: {
      // Required lookups assign id first so the error path can name the view. Optional lookups
      // pass the literal directly and leave id unchanged.
      id = 2131296344;
      // findChildViewById returns null when no view has this id. If a view with the id exists but
      // is not an AppCompatImageView, the implicit cast of the generic result throws
      // ClassCastException instead.
      AppCompatImageView addFile = ViewBindings.findChildViewById(rootView, id);
      if (addFile == null) {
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
      TextView contactEmailTips = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailTips == null) {
        break missingId;
      }

      id = 2131296801;
      AppCompatEditText feedbackContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactEmail == null) {
        break missingId;
      }

      id = 2131296802;
      AppCompatEditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = 2131296806;
      LinearLayoutCompat fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = 2131296807;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = 2131296953;
      LinearLayoutCompat actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // No id assignment and no null check, so a missing footerLayout passes through as null and
      // is never named in the error.
      LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, 2131296972);

      id = 2131296975;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      ImageView closeImage = ViewBindings.findChildViewById(rootView, 2131296998);

      View dividerView = ViewBindings.findChildViewById(rootView, 2131297098);

      id = 2131297239;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      View overlayView = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297635;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297637;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView szNameText = ViewBindings.findChildViewById(rootView, id);
      if (szNameText == null) {
        break missingId;
      }

      View topView = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297783;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new ConstraintFormBinding((ConstraintLayout) rootView, addFile, cvOne, cvTwo,
          cvThree, contactEmailTips, feedbackContactEmail, feedbackContent, fileLayout, detailsLabel, actionsLayout,
          footerLayout, noteText, closeImage, dividerView, nestedScrollView, overlayView,
          contentFrame, statusText, footerText, szNameText, topView, summaryText);
    }
    // Reached only through a break. For example, if feedbackContent is missing, id holds the value
    // assigned just before its lookup and the message names that resource. The views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message takes the form "Missing required view with ID: " followed by the
    // package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
