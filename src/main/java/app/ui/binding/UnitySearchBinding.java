/*
 * Binds a search bar layout under a ConstraintLayout root made of three icons, a relative
 * container, an edit text and an included sub-layout. Unlike the plain view fields, searchBar
 * holds a nested RecyclerRefreshBinding built by binding the included view, so its children are
 * reached through that binding. bind resolves the ids in order and throws, naming the first
 * missing one. inflate inflates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerRefreshBinding searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  private UnitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull ImageView clearIcon,
      @NonNull RecyclerRefreshBinding searchBar, @NonNull RelativeLayout searchContainer,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(2131493337, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = 2131296503;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // searchIcon is typed as AppCompatImageView rather than ImageView, so the view with this id
      // must be of that class or a subclass, or the assignment fails its cast.
      id = 2131296556;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131296965;
      // The included view is found as a plain View and checked for null first, so a missing
      // include is reported here under its own id rather than inside the nested bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested bind runs before searchContainer and searchInput are looked up, so any failure
      // it raises stops this bind before those ids are searched.
      RecyclerRefreshBinding binding_searchBar = RecyclerRefreshBinding.bind(searchBar);

      id = 2131297493;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = 2131297497;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is what goes into the constructor.
      return new UnitySearchBinding((ConstraintLayout) rootView, backIcon, searchIcon, clearIcon,
          binding_searchBar, searchContainer, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
