/*
 * Holds the views of a loading row: a RelativeLayout root with a progress bar and a title text,
 * each looked up once by id. inflate builds the layout, adds it to parent only when asked, and
 * passes it to bind, which checks the children in turn and throws on the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultMultipleLoadBinding
  implements ViewBinding
{

  @NonNull
public final TextView title;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  private final RelativeLayout root;

  private DefaultMultipleLoadBinding(
    @NonNull RelativeLayout rootView,
  @NonNull ProgressBar progressBar,
  @NonNull TextView title)
  {
    root = rootView;
    this.progressBar = progressBar;
    this.title = title;
  }

  public static DefaultMultipleLoadBinding bind(@NonNull View view)
  {
    // id is set before each lookup, so the exception below names the first child not found.
    int id = 2131297365;
    ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131297365);
    if (progressBar != null)
    {
      id = 2131297740;
      TextView title = ViewBindings.findChildViewById(view, 2131297740);
      if (title != null)
        return new DefaultMultipleLoadBinding((RelativeLayout) view, progressBar, title);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static DefaultMultipleLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflating unattached means bind always gets the layout's own root; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(2131492945, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot()
  {
    return root;
  }
}
