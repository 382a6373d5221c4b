/*
 * Fills RegisterActivity's bound view fields from the given source when it is constructed, and
 * clears them again in unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails during binding, and the quoted field name appears in the message. Only the register
 * button gets a listener. It is a debouncing click listener that ignores rapid repeat clicks and
 * calls registerButton(). That view is also kept in registerButtonView so unbind can detach the
 * listener.
 */
package com.garlera.android.kartingtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;


public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View registerButtonView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.firstNameEditText = finder.findRequiredViewAsType(source, R.id.registerFirstName, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = finder.findRequiredViewAsType(source, R.id.registerLastName, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = finder.findRequiredViewAsType(source, R.id.registerEmail, "field 'emailEditText'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.registerPassword, "field 'passwordEditText'", EditText.class);
    target.passwordConfirmEditText = finder.findRequiredViewAsType(source, R.id.registerPasswordConfirmation, "field 'passwordConfirmEditText'", EditText.class);
    target.subscribeToTheNewsletterCheckBox = finder.findRequiredViewAsType(source, R.id.subscribeToTheNewsletter, "field 'subscribeToTheNewsletterCheckBox'", CheckBox.class);
    View view;
    // The button is looked up once and serves as both the field value and the click source, which
    // is why the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButton'");
    target.registerButton = finder.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerButton();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.registerProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.passwordConfirmEditText = null;
    target.subscribeToTheNewsletterCheckBox = null;
    target.registerButton = null;
    target.progressBar = null;

    // Detaching the listener means a click arriving after unbind cannot call registerButton() on
    // an activity whose fields are now null.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    this.target = null;
  }
}
