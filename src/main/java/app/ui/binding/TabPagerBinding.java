/*
 * Binds a tab-and-pager screen rooted at a ConstraintLayout. A TabLayout, a ViewPager2, a
 * FrameLayout and a right-hand ImageView are required, while a left ImageView, two divider Views
 * and a header FrameLayout may be absent and are then null. bind tells the two groups apart only
 * by whether a lookup is followed by a null check. The optional lookups never update id, so the
 * error message can name only a required view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.TabPagerBinding - z6 binding 类。
 */
public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout  pagerFrame;

  /**
   * Null whenever bind found no view with this ID, so callers must check it before use; the same
   * holds for bottomDivider, leftIcon and topDivider.
   */
  @androidx.annotation.Nullable
  public final android.widget.FrameLayout  headerFrame;

  @androidx.annotation.Nullable
  public final android.view.View  bottomDivider;

  @androidx.annotation.Nullable
  public final android.widget.ImageView  leftIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView  rightIcon;

  @androidx.annotation.Nullable
  public final android.view.View  topDivider;

  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The nullable and non-null parameters are interleaved, and the order must match the call in
   * bind. bottomDivider and topDivider are both plain Views, so swapping them would compile.
   */
  private TabPagerBinding(@androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.Nullable final android.view.View bottomDivider,
      @androidx.annotation.Nullable final android.widget.ImageView leftIcon,
      @androidx.annotation.NonNull final android.widget.ImageView rightIcon,
      @androidx.annotation.Nullable final android.view.View topDivider,
      @androidx.annotation.NonNull final com.google.android.material.tabs.TabLayout tabLayout,
      @androidx.annotation.NonNull final androidx.viewpager2.widget.ViewPager2 viewPager,
      @androidx.annotation.NonNull final android.widget.FrameLayout pagerFrame,
      @androidx.annotation.Nullable final android.widget.FrameLayout headerFrame) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pagerFrame = pagerFrame;
    this.headerFrame = headerFrame;
    this.bottomDivider = bottomDivider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topDivider = topDivider;
    this.viewPager = viewPager;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.TabPagerBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater
  ) {
    // This delegates with no parent and no attachment, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.TabPagerBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent, final boolean attachToParent
  ) {
    // attachToRoot is false so inflate returns this layout's own root for bind to cast.
    final android.view.View root = inflater.inflate(2131493360, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.TabPagerBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // Only the four required lookups can break out of this block; the optional ones always fall
    // through.
    missingId: {
      // Views without a null check are optional in the layout and may be null.
      final android.widget.ImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131296998);

      // From here, required lookups follow the pattern of setting id first so that a failure
      // reports the right view.
      id = 2131297045;
      final android.widget.ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // These three optional lookups pass the ID directly without touching id, so a missing view
      // yields a null field instead of a break.
      final android.view.View topDivider = ViewBindings.findChildViewById(rootView, 2131297451);
      final android.widget.FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, 2131297452);
      final android.view.View bottomDivider = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297914;
      final com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297915;
      final android.widget.FrameLayout pagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (pagerFrame == null) {
        break missingId;
      }

      id = 2131298000;
      final androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every required view was found; the
      // optional arguments may be null here.
      return new TabPagerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomDivider, leftIcon, rightIcon, topDivider, tabLayout, viewPager, pagerFrame, headerFrame);
    }
    // id can hold only one of the four required IDs, since the optional lookups never assign it.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
