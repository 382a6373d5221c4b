/*
 * Fills the login activity's view fields and attaches click listeners that call its
 * forgot-password, login and register methods. The views that carry listeners are kept in private
 * fields so unbind can detach them. Unbind then nulls every field and the target, and throws on a
 * second call.
 */
package com.garlera.android.kartingtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View forgotPasswordButtonView;
  private View loginButtonView;
  private View registerButtonView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.emailEditText = finder.findRequiredViewAsType(source, R.id.loginEmail, "field 'emailEditText'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.loginPassword, "field 'passwordEditText'", EditText.class);
    // One lookup serves both the field and the click handler, so the error text names both uses.
    View view = finder.findRequiredView(source, R.id.forgotPasswordButton, "field 'forgotPasswordButton' and method 'forgotPassword'");
    target.forgotPasswordButton = finder.castView(view, R.id.forgotPasswordButton, "field 'forgotPasswordButton'", Button.class);
    forgotPasswordButtonView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap runs the
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.loginProgressBar, "field 'progressBar'", ProgressBar.class);
    // The login and register buttons have no field on the activity, so only the view is kept, for
    // unbinding.
    view = finder.findRequiredView(source, R.id.loginButton, "method 'loginButton'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButton();
      }
    });
    view = finder.findRequiredView(source, R.id.registerButton, "method 'registerAccount'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAccount();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.passwordEditText = null;
    target.forgotPasswordButton = null;
    target.progressBar = null;

    // Listeners are removed so these views no longer call into an activity whose binding was
    // cleared.
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    this.target = null;
  }
}
