/*
 * Signs users in against a Kinvey backend and offers password reset and account registration. The
 * login button and the keyboard Done action both go through loginButton, which validates the
 * trimmed email and password. login then logs out any current user and starts an asynchronous
 * login; success opens the setups screen and failure shows a snackbar. The email and password
 * fields keep the last values read from the form, and resetPassword uses that stored email.
 */
package com.garlera.android.kartingtools.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.setups.SetupsActivity;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.garlera.android.kartingtools.util.SnackBarUtil;
import com.garlera.android.kartingtools.util.StringUtil;
import com.google.api.client.repackaged.com.google.common.base.Strings;
import com.kinvey.android.Client;
import com.kinvey.android.callback.KinveyUserCallback;
import com.kinvey.android.callback.KinveyUserManagementCallback;
import com.kinvey.java.User;

import java.net.UnknownHostException;

public class LoginActivity extends AbstractSubActivity {

  /**
   * Set by loginButton and forgotPassword; resetPassword reads it, so it must be filled before
   * that call.
   */
  private String email;
  @BindView(R.id.loginEmail)
  EditText emailEditText;
  @BindView(R.id.forgotPasswordButton)
  Button forgotPasswordButton;
  @BindView(R.id.loginProgressBar)
  ProgressBar progressBar;
  private String password;
  @BindView(R.id.loginPassword)
  EditText passwordEditText;

  /**
   * The spinner stays visible until a callback arrives; both callbacks hide it again.
   */
  private void login(String email, final String password) {
    progressBar.setVisibility(View.VISIBLE);
    Client kinveyClient = KinveyUtil.get(this)
        .getKinveyClient();
    // Ends any current session before the new login attempt.
    kinveyClient.user()
        .logout()
        .execute();
    kinveyClient.user()
        .login(email,
            password,
            new KinveyUserCallback() {
              public void onFailure(Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // An unknown host means the server could not be reached, so a general error is
                // shown instead of the wrong-credentials message.
                if (throwable instanceof UnknownHostException) {
                  SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton,
                      LoginActivity.this,
                      R.string.login_error);
                }
                else {
                  SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton,
                      LoginActivity.this,
                      R.string.login_wrong_username_password);
                }
              }

              public void onSuccess(User user) {
                progressBar.setVisibility(View.GONE);
                startActivity(new Intent(LoginActivity.this, SetupsActivity.class));
              }
            });
  }

  /**
   * Requests a reset for the stored email; the outcome is reported only as a snackbar, with no
   * spinner.
   */
  private void resetPassword() {
    KinveyUtil.get(this)
        .getKinveyClient()
        .user()
        .resetPassword(email, new KinveyUserManagementCallback() {
          @Override
          public void onFailure(Throwable error) {
            SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton,
                LoginActivity.this,
                R.string.login_forgot_password_error);
          }

          @Override
          public void onSuccess(Void aVoid) {
            SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton,
                LoginActivity.this,
                R.string.login_forgot_password_success);
          }
        });
  }

  @OnClick(R.id.forgotPasswordButton)
  void forgotPassword() {
    email = emailEditText.getText()
        .toString()
        .trim();
    password = passwordEditText.getText()
        .toString()
        .trim();

    // A reset needs only the email; the password read above is not checked on this path.
    if (!StringUtil.isValidEmail(email)) {
      SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton, this, R.string.login_invalid_email);
    }
    else {
      // The reset runs only after the user confirms; Cancel closes the dialog and does nothing
      // else.
      new AlertDialog.Builder(LoginActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
          .setTitle(getString(R.string.login_forgot_password_confirmation_title))
          .setMessage(getString(R.string.login_forgot_password_confirmation_message))
          .setNegativeButton(getString(R.string.all_cancel), null)
          .setPositiveButton(getString(R.string.all_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              resetPassword();
            }
          })
          .show();
    }
  }

  @Override
  protected String getScreenName() {
    return getClass().getSimpleName();
  }

  @OnClick(R.id.loginButton)
  void loginButton() {
    email = emailEditText.getText()
        .toString()
        .trim();
    password = passwordEditText.getText()
        .toString()
        .trim();

    // The email is checked first, so an invalid email with an empty password shows only the email
    // message.
    if (!StringUtil.isValidEmail(email)) {
      SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton, this, R.string.login_invalid_email);
    }
    else if (StringUtil.isEmptyOrNull(password)) {
      SnackBarUtil.displaySimpleSnackbar(forgotPasswordButton,
          this,
          R.string.login_invalid_password);
    }
    else {
      login(email, password);
    }
  }

  /**
   * After the default back handling, home is started with CLEAR_TOP, which removes any activities
   * above an existing home in the task.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Intent intent = new Intent(this, HomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    ButterKnife.bind(this);
    initToolbar();

    // Done on the password keyboard submits like the login button; other actions return false so
    // the system handles them.
    passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          loginButton();
          handled = true;
        }
        return handled;
      }
    });
  }

  @OnClick(R.id.registerButton)
  void registerAccount() {
    Intent intent = new Intent(this, RegisterActivity.class);
    String emailText = emailEditText.getText()
        .toString();

    // Passes the typed email, untrimmed, to the registration screen; an empty field adds no extra.
    if (!Strings.isNullOrEmpty(emailText)) {
      intent.putExtra("email", emailText);
    }

    startActivity(intent);
  }
}
