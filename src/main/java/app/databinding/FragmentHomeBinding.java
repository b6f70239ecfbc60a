/*
 * Inflates the home screen layout, or wraps an already inflated root, and exposes twenty-two
 * required child views as typed final fields next to the root ConstraintLayout. bind builds the
 * whole binding in one constructor call whose arguments each come from the generic find helper,
 * which takes its return type from the matching parameter. Java evaluates those arguments left to
 * right, so the first id missing in that list is the one reported. getCategoryTabs returns the
 * same CategoryTabView held in categoryTab.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.CategoryTabView;
import com.google.android.material.tabs.TabLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of the create tab (layout fragment_home): title tabs, tag strip, sync bar, tag pages, the open group, the select actions and the new-work button.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Set once in the constructor from the cast root; getRoot hands back this same instance on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFolderName;

  /**
   * The same object is also returned by getCategoryTabs, so both names refer to one view.
   */
  @NonNull
  public final CategoryTabView categoryTab;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ConstraintLayout syncLayout;

  @NonNull
  public final TextView tvSyncContent;

  @NonNull
  public final TextView syncWithButton;

  @NonNull
  public final ImageView syncArrow;

  @NonNull
  public final ImageView closeSyncBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerMine;

  @NonNull
  public final ConstraintLayout selectLayer;

  @NonNull
  public final RecyclerView rvSelectActions;

  /**
   * bind only looks this BlurView up, so any blur setup has to happen after binding.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivNewPaint;

  @NonNull
  public final ConstraintLayout addExperienceLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvShareUpload;

  /**
   * Parameter order must match the argument order in bind exactly, since each find call takes its
   * type from the parameter in the same position.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayoutTitle, @NonNull ImageView logo, @NonNull ImageView ivSetting, @NonNull ImageView ivBack, @NonNull TextView tvFolderName, @NonNull CategoryTabView categoryTab, @NonNull TextView tvSelect, @NonNull ConstraintLayout syncLayout, @NonNull TextView tvSyncContent, @NonNull TextView syncWithButton, @NonNull ImageView syncArrow, @NonNull ImageView closeSyncBar, @NonNull ViewPager2 viewPager, @NonNull FrameLayout container, @NonNull FrameLayout containerMine, @NonNull ConstraintLayout selectLayer, @NonNull RecyclerView rvSelectActions, @NonNull BlurView blurView, @NonNull ImageView ivNewPaint, @NonNull ConstraintLayout addExperienceLayout, @NonNull ImageView ivClose, @NonNull TextView tvShareUpload) {
    this.rootView = rootView;
    this.tabLayoutTitle = tabLayoutTitle;
    this.logo = logo;
    this.ivSetting = ivSetting;
    this.ivBack = ivBack;
    this.tvFolderName = tvFolderName;
    this.categoryTab = categoryTab;
    this.tvSelect = tvSelect;
    this.syncLayout = syncLayout;
    this.tvSyncContent = tvSyncContent;
    this.syncWithButton = syncWithButton;
    this.syncArrow = syncArrow;
    this.closeSyncBar = closeSyncBar;
    this.viewPager = viewPager;
    this.container = container;
    this.containerMine = containerMine;
    this.selectLayer = selectLayer;
    this.rvSelectActions = rvSelectActions;
    this.blurView = blurView;
    this.ivNewPaint = ivNewPaint;
    this.addExperienceLayout = addExperienceLayout;
    this.ivClose = ivClose;
    this.tvShareUpload = tvShareUpload;
  }

  // The names TabSwitchAnimatorListener reads these views by.
  @NonNull public CategoryTabView getCategoryTabs() { return categoryTab; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails on this cast, the first argument, before any
    // child lookup runs.
    return new FragmentHomeBinding((ConstraintLayout) rootView,
        find(rootView, R.id.tab_layout_title),
        find(rootView, R.id.logo),
        find(rootView, R.id.iv_setting),
        find(rootView, R.id.iv_back),
        find(rootView, R.id.tv_folder_name),
        find(rootView, R.id.category_tab),
        find(rootView, R.id.tv_select),
        find(rootView, R.id.sync_layout),
        find(rootView, R.id.tv_sync_content),
        find(rootView, R.id.sync_with_button),
        find(rootView, R.id.sync_arrow),
        find(rootView, R.id.close_sync_bar),
        find(rootView, R.id.view_pager),
        find(rootView, R.id.container),
        find(rootView, R.id.container_mine),
        find(rootView, R.id.select_layer),
        find(rootView, R.id.rv_select_actions),
        find(rootView, R.id.blur_view),
        find(rootView, R.id.iv_new_paint),
        find(rootView, R.id.add_experience_layout),
        find(rootView, R.id.iv_close),
        find(rootView, R.id.tv_share_upload));
  }

  /**
   * Generic with an unchecked result: erasure lets a view of the wrong class through here, and the
   * ClassCastException surfaces at the constructor argument instead.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the numeric id to its package:type/name resource string so the failure names the
      // view; no later lookups run after this throw.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
