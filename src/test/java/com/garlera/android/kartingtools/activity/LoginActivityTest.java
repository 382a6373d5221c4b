/*
 * Checks the login screen from both of its buttons, run against the backend that Accounts
 * prepares. The login button validates the email and then the password, and each failure shows its
 * own snackbar with no navigation; the right password leads on to Setups. The forgot password
 * button validates the email and asks for confirmation in a dialog, and the snackbar then reports
 * whether the backend accepted the address.
 */
package com.garlera.android.kartingtools.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.setups.SetupsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garlera.android.kartingtools.activity.Accounts.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so users created by one test are set up again through Accounts
        // and not relied on across tests.
        Accounts.freshStart();
    }

    /** Setups sends a guest to Login; its checks; the right password opens Setups. */
    @Test
    public void setupsAsksForLoginWhichChecksThenOpensSetups() {
        Accounts.user("max@kart.example", "secret1");
        // Logging out leaves the account existing but with no current user, which is what makes
        // Setups redirect.
        Accounts.client().user().logout().execute();

        SetupsActivity setups = Robolectric.buildActivity(SetupsActivity.class).setup().get();
        Intent toLogin = shadowOf(setups).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(setups.isFinishing()); // back from Login does not come back to an empty Setups
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        EditText email = (EditText) login.findViewById(R.id.loginEmail);
        EditText password = (EditText) login.findViewById(R.id.loginPassword);

        email.setText("max@kart");
        login.findViewById(R.id.loginButton).performClick();
        // An address with no dot after the "@" part is refused before the password is even looked
        // at.
        assertEquals(login.getString(R.string.login_invalid_email), snackbar(login));

        email.setText("max@kart.example");
        // A password of only spaces counts as empty.
        password.setText("   ");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.login_invalid_password), snackbar(login));

        password.setText("wrong");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.login_wrong_username_password), snackbar(login));
        // A rejected login must not navigate anywhere.
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        // The login finishes asynchronously, so the started intent only exists after Accounts.idle
        // lets it complete.
        Accounts.idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SetupsActivity.class.getName(), next.getComponent().getClassName());
        setups = Robolectric.buildActivity(SetupsActivity.class, next).setup().get();
        // A Setups opened with a user logged in stays put instead of redirecting back to Login.
        assertNull(shadowOf(setups).getNextStartedActivity());
    }

    /** Forgot password: an invalid email is refused; else a confirmation, then the answer. */
    @Test
    public void forgotPasswordConfirmsThenAnswers() {
        Accounts.user("lea@kart.example", "secret2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = (EditText) login.findViewById(R.id.loginEmail);

        email.setText("lea");
        login.findViewById(R.id.forgotPasswordButton).performClick();
        assertEquals(login.getString(R.string.login_invalid_email), snackbar(login));
        // An invalid email is refused before any confirmation dialog is built.
        assertNull(ShadowDialog.getLatestDialog());

        // Spaces around the address do not make it invalid, since the dialog follows and the reset
        // succeeds.
        email.setText(" lea@kart.example ");
        login.findViewById(R.id.forgotPasswordButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.login_forgot_password_confirmation_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(login.getString(R.string.login_forgot_password_success), snackbar(login));

        // An address with no account still gets the confirmation, and only the answer after it
        // reports the error.
        email.setText("nobody@kart.example");
        login.findViewById(R.id.forgotPasswordButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(login.getString(R.string.login_forgot_password_error), snackbar(login));
    }
}
