/*
 * Binds a form layout rooted at a FrameLayout whose twelve required children are two EditTexts,
 * two TextViews, five LinearLayouts, a divider View, a FrameLayout and a ConstraintLayout. Besides
 * the fields named after those views, the constructor fills four more fields that alias existing
 * ones, so the same EditText or TextView can be reached under two names. inflate produces the view
 * tree and delegates to bind. bind looks up each child, throws on the first that is missing, and
 * otherwise passes them to the private constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.EditFormBinding - z6 binding 类。
 */
public final class EditFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * firstEdit and heightInput hold the same reference after construction.
   */
  @androidx.annotation.NonNull
  public final android.widget.EditText firstEdit;

  @androidx.annotation.NonNull
  public final android.widget.EditText secondEdit;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout  contentFrame;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout  container;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  fourthFieldLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  secondFieldLayout;

  /**
   * labelText is also stored as cancel, and secondLabelText as confirmNew, so these TextView
   * fields come in pairs.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView  labelText;

  @androidx.annotation.NonNull
  public final android.widget.TextView  secondLabelText;

  @androidx.annotation.NonNull
  public final android.view.View  divider;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  firstFieldLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  thirdFieldLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  buttonLayout;

  /** The names the canvas-size form reads: the two edits (height, width) and the two buttons. */
  @androidx.annotation.NonNull
  public final android.widget.EditText heightInput;

  @androidx.annotation.NonNull
  public final android.widget.EditText widthInput;

  @androidx.annotation.NonNull
  public final android.widget.TextView cancel;

  @androidx.annotation.NonNull
  public final android.widget.TextView confirmNew;

  /**
   * There are thirteen positional parameters but seventeen fields. The four alias fields are
   * derived from these arguments, so a wrong argument order would corrupt both the field and its
   * alias.
   */
  private EditFormBinding(
      @androidx.annotation.NonNull final android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull final android.widget.EditText firstEdit,
      @androidx.annotation.NonNull final android.widget.EditText secondEdit,
      @androidx.annotation.NonNull final android.widget.LinearLayout secondFieldLayout,
      @androidx.annotation.NonNull final android.widget.LinearLayout fourthFieldLayout,
      @androidx.annotation.NonNull final android.widget.TextView labelText,
      @androidx.annotation.NonNull final android.widget.LinearLayout firstFieldLayout,
      @androidx.annotation.NonNull final android.widget.LinearLayout buttonLayout,
      @androidx.annotation.NonNull final android.widget.LinearLayout thirdFieldLayout,
      @androidx.annotation.NonNull final android.widget.TextView secondLabelText,
      @androidx.annotation.NonNull final android.view.View divider,
      @androidx.annotation.NonNull final android.widget.FrameLayout contentFrame,
      @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout container) {
    // Fields are assigned in an order unrelated to the parameter list; only the names tie each
    // parameter to its field.
    this.rootView = rootView;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.contentFrame = contentFrame;
    this.container = container;
    this.fourthFieldLayout = fourthFieldLayout;
    this.secondFieldLayout = secondFieldLayout;
    this.labelText = labelText;
    this.secondLabelText = secondLabelText;
    this.divider = divider;
    this.firstFieldLayout = firstFieldLayout;
    this.thirdFieldLayout = thirdFieldLayout;
    this.buttonLayout = buttonLayout;
    // heightInput and firstEdit refer to one EditText, as do widthInput and secondEdit, so text
    // set through one name is visible through the other.
    this.heightInput = firstEdit;
    this.widthInput = secondEdit;
    // cancel is the labelText view and confirmNew is secondLabelText. A listener attached through
    // either name lands on the same TextView.
    this.cancel = labelText;
    this.confirmNew = secondLabelText;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.EditFormBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater
  ) {
    // This delegates with a null parent and no attachment, so the returned root has no
    // LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.EditFormBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent, final boolean attachToParent
  ) {
    // attachToRoot is false so inflate returns the form's root and not parent; attaching is done
    // separately below.
    final android.view.View root = inflater.inflate(2131492941, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.EditFormBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call, to the shared
    // error path.
    missingId: {
      // Assigning id first keeps it pointing at the view currently being looked up, which the
      // error message relies on.
      id = 2131296503;
      final android.widget.TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296599;
      final android.widget.LinearLayout firstFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFieldLayout == null) {
        break missingId;
      }

      id = 2131296628;
      final android.widget.TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = 2131296679;
      final android.widget.LinearLayout secondFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFieldLayout == null) {
        break missingId;
      }

      id = 2131296734;
      final android.widget.LinearLayout thirdFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFieldLayout == null) {
        break missingId;
      }

      // firstEdit must be an EditText in the layout. The value comes back through a generic return
      // and is checked only when assigned to this typed variable.
      id = 2131296912;
      final android.widget.EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = 2131296913;
      final android.widget.LinearLayout fourthFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthFieldLayout == null) {
        break missingId;
      }

      id = 2131297451;
      final android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297452;
      final android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297453;
      final androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298016;
      final android.widget.EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = 2131298017;
      final android.widget.LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twelve lookups succeed. Argument order here
      // mirrors the constructor signature, not the lookup order above.
      return new EditFormBinding((android.widget.FrameLayout) rootView, firstEdit, secondEdit,
          secondFieldLayout, fourthFieldLayout, labelText, firstFieldLayout, buttonLayout,
          thirdFieldLayout, secondLabelText, divider, contentFrame, container);
    }
    // getResourceName converts the failing ID into a readable name for the exception message.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
