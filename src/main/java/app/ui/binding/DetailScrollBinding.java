/*
 * Gives typed access to the children of a layout whose root is a ConstraintLayout. inflate creates
 * the layout and calls bind, which checks each required child in turn and builds the binding only
 * when all of them are found. Four extra fields are not looked up at all. The constructor copies
 * four already-bound views into them, so the same views can be reached under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, because the constructor is private.
 */
public final class DetailScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Null when the layout lacks a view with this id; frameContainer and separator follow the same
   * rule.
   */
  @Nullable
  public final View overlayView;

  @Nullable
  public final FrameLayout frameContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView ratingText;

  @Nullable
  public final View separator;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerDate;

  @NonNull
  public final TextView footerAuthor;

  @NonNull
  public final TextView footerText;

  // The same views under the names CaptchaLoginDialog reads them by.
  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the same ImageView object as shareImage, so changes made through either field show on
   * one view.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Holds the same TextView as titleText.
   */
  @NonNull
  public final TextView tvLogin;

  /**
   * Holds the same TextView as dateText.
   */
  @NonNull
  public final TextView tvOther;

  private DetailScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backImage,
      @NonNull ImageView shareImage, @NonNull ImageView favoriteImage,
      @NonNull ImageView moreImage, @NonNull ImageView closeImage, @NonNull ImageView thumbImage,
      @Nullable View overlayView, @Nullable FrameLayout frameContainer, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView dateText, @NonNull TextView authorText,
      @NonNull TextView summaryText, @NonNull TextView bodyText, @NonNull TextView tagText,
      @NonNull TextView ratingText, @Nullable View separator, @NonNull TextView footerTitle,
      @NonNull TextView footerDate, @NonNull TextView footerAuthor, @NonNull TextView footerText) {
    // Each parameter lands in exactly one field, except the four reused below for the alias
    // fields.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.favoriteImage = favoriteImage;
    this.moreImage = moreImage;
    this.closeImage = closeImage;
    this.thumbImage = thumbImage;
    this.overlayView = overlayView;
    this.frameContainer = frameContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.summaryText = summaryText;
    this.bodyText = bodyText;
    this.tagText = tagText;
    this.ratingText = ratingText;
    this.separator = separator;
    this.footerTitle = footerTitle;
    this.footerDate = footerDate;
    this.footerAuthor = footerAuthor;
    this.footerText = footerText;
    // The aliases are filled from parameters rather than from separate lookups. ivLogo, ivAvatar,
    // tvLogin and tvOther therefore always equal backImage, shareImage, titleText and dateText,
    // and need no null checks of their own.
    this.ivLogo = backImage;
    this.ivAvatar = shareImage;
    this.tvLogin = titleText;
    this.tvOther = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root already cast in bind, so callers get a ConstraintLayout without a cast of
    // their own.
    return rootView;
  }

  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the layout's root with no LayoutParams until some caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; a non-null parent
    // still provides LayoutParams for it.
    View root = inflater.inflate(2131493166, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views looked up without a check may be null.
    int id;
    missingId: {
      // id is set before each required lookup, so a break reports exactly the view that just
      // failed.
      id = 2131296972;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296990;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296991;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = 2131296992;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = 2131296997;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = 2131296998;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297045;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Passed as a literal so id keeps naming the last required view, and a null here does not
      // end the block.
      View overlayView = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297490;
      // The result is cast to ScrollView at this assignment, so a different view class under this
      // id throws ClassCastException here.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297637;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297647;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297650;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131297651;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131297652;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131297653;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // Optional like the two lookups above, and likewise leaves id untouched.
      View separator = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297789;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = 2131297838;
      TextView footerDate = ViewBindings.findChildViewById(rootView, id);
      if (footerDate == null) {
        break missingId;
      }

      id = 2131297853;
      TextView footerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (footerAuthor == null) {
        break missingId;
      }

      id = 2131297861;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast runs only after every required child was found. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new DetailScrollBinding((ConstraintLayout) rootView, contentLayout, backImage,
          shareImage, favoriteImage, moreImage, closeImage, thumbImage, overlayView, frameContainer,
          scrollView, titleText, dateText, authorText, summaryText, bodyText, tagText, ratingText,
          separator, footerTitle, footerDate, footerAuthor, footerText);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
