/*
 * Inflates login_screen_layout and binds its five required views under a LinearLayout root. Both
 * inflate overloads create the root unattached, optionally add it to the parent, and then hand it
 * to bind. bind looks up each child by ID, in the same order as the fields, and stops at the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * LoginFragment's content: the account and password fields, an error line, the login button and
 * the link to the sign-up page under a LinearLayout root.
 */
public final class LoginScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView registerButton;

  private LoginScreenBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountInput,
      @NonNull EditText passwordInput,
      @NonNull TextView errorMessage,
      @NonNull TextView loginButton,
      @NonNull TextView registerButton) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.errorMessage = errorMessage;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params, so bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.login_screen_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.account_input;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }
      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      // The cast runs only after all five lookups succeed, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new LoginScreenBinding((LinearLayout) rootView, accountInput, passwordInput, errorMessage, loginButton, registerButton);
    }
    // For example, a missing register_button yields "Missing required view with ID:
    // <package>:id/register_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
