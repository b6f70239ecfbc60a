package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenredex.paint.R;

/**
 * Binding of layout activity_main (MainActivity): the tab fragments' container, the bottom bar with
 * its four tabs (shop, create, challenge, mine) and the loading overlay with its animation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout bottomFunctionLayout;

  @NonNull
  public final LinearLayout challenge;

  @NonNull
  public final ImageView challengeIcon;

  @NonNull
  public final TextView challengeText;

  @NonNull
  public final LinearLayout create;

  @NonNull
  public final ImageView createIcon;

  @NonNull
  public final TextView createText;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout mine;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final LinearLayout shop;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView shopText;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animation, @NonNull LinearLayout bottomFunctionLayout, @NonNull LinearLayout challenge, @NonNull ImageView challengeIcon, @NonNull TextView challengeText, @NonNull LinearLayout create, @NonNull ImageView createIcon, @NonNull TextView createText, @NonNull FrameLayout flLoading, @NonNull LinearLayout mine, @NonNull ImageView mineIcon, @NonNull TextView mineText, @NonNull LinearLayout shop, @NonNull ImageView shopIcon, @NonNull TextView shopText) {
    this.rootView = rootView;
    this.animation = animation;
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.challenge = challenge;
    this.challengeIcon = challengeIcon;
    this.challengeText = challengeText;
    this.create = create;
    this.createIcon = createIcon;
    this.createText = createText;
    this.flLoading = flLoading;
    this.mine = mine;
    this.mineIcon = mineIcon;
    this.mineText = mineText;
    this.shop = shop;
    this.shopIcon = shopIcon;
    this.shopText = shopText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bottomFunctionLayout;
      LinearLayout bottomFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFunctionLayout == null) {
        break missingId;
      }

      id = R.id.challenge;
      LinearLayout challenge = ViewBindings.findChildViewById(rootView, id);
      if (challenge == null) {
        break missingId;
      }

      id = R.id.challengeIcon;
      ImageView challengeIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeIcon == null) {
        break missingId;
      }

      id = R.id.challengeText;
      TextView challengeText = ViewBindings.findChildViewById(rootView, id);
      if (challengeText == null) {
        break missingId;
      }

      id = R.id.create;
      LinearLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.createIcon;
      ImageView createIcon = ViewBindings.findChildViewById(rootView, id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.createText;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.mine;
      LinearLayout mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.mineIcon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mineText;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.shop;
      LinearLayout shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.shopIcon;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shopText;
      TextView shopText = ViewBindings.findChildViewById(rootView, id);
      if (shopText == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, animation, bottomFunctionLayout, challenge, challengeIcon, challengeText, create, createIcon, createText, flLoading, mine, mineIcon, mineText, shop, shopIcon, shopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
