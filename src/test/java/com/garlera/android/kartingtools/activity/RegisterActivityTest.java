/*
 * Checks registration: the form's fields, the order in which they are validated, and what a
 * successful sign-up leaves behind. fill types all five fields and taps register. The test then
 * reads the snackbar, or the next started activity once Accounts.idle has let the asynchronous
 * work finish. Success is checked from the outside by logging in as the new user to read back
 * stored fields, and by making a second newsletter subscription that must fail as already
 * subscribed.
 */
package com.garlera.android.kartingtools.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garlera.android.kartingtools.activity.setups.SetupsActivity;
import com.garlera.android.kartingtools.util.MailChimpUtil;
import com.kinvey.android.AsyncUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import static com.garlera.android.kartingtools.activity.Accounts.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        Accounts.freshStart();
        // AsyncTasks run on the calling thread, so the register task has finished by the time
        // performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Every call overwrites all five fields, so one wrong value at a time isolates each check.
     */
    private void fill(String first, String last, String email, String password, String confirmation) {
        ((EditText) register.findViewById(R.id.registerFirstName)).setText(first);
        ((EditText) register.findViewById(R.id.registerLastName)).setText(last);
        ((EditText) register.findViewById(R.id.registerEmail)).setText(email);
        ((EditText) register.findViewById(R.id.registerPassword)).setText(password);
        ((EditText) register.findViewById(R.id.registerPasswordConfirmation)).setText(confirmation);
        register.findViewById(R.id.registerButton).performClick();
    }

    private String message(int id) {
        return register.getString(id);
    }

    /** Login's link with its email; each check in the code's order; the user, the newsletter, Setups. */
    @Test
    public void checksInOrderThenCreatesTheUserAndOpensSetups() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmail)).setText("ana@kart.example");
        login.findViewById(R.id.registerButton).performClick();
        // Login's register button passes the typed email along, and the form starts with it filled
        // in.
        register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("ana@kart.example", ((EditText) register.findViewById(R.id.registerEmail)).getText().toString());

        // A first name of one space fails, so names are checked after trimming.
        fill(" ", "Lopez", "ana@kart.example", "pass", "pass");
        assertEquals(message(R.string.register_invalid_first_name), snackbar(register));
        fill("Ana", "", "ana@kart.example", "pass", "pass");
        assertEquals(message(R.string.register_invalid_last_name), snackbar(register));
        fill("Ana", "Lopez", "ana@kart", "pass", "pass");
        assertEquals(message(R.string.login_invalid_email), snackbar(register));
        fill("Ana", "Lopez", "ana@kart.example", "", "pass");
        assertEquals(message(R.string.login_invalid_password), snackbar(register));
        fill("Ana", "Lopez", "ana@kart.example", "pass", "");
        assertEquals(message(R.string.register_invalid_password_confirmation), snackbar(register));
        // The passwords are compared case-sensitively: "pasS" does not match "pass".
        fill("Ana", "Lopez", "ana@kart.example", "pass", "pasS");
        assertEquals(message(R.string.register_passwords_do_not_match), snackbar(register));
        // None of the six refusals starts another screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        ((CheckBox) register.findViewById(R.id.subscribeToTheNewsletter)).setChecked(true);
        // The padded " Ana " is stored as "Ana", as the read-back below shows.
        fill(" Ana ", "Lopez", "ana@kart.example", "pass", "pass");
        Accounts.idle();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SetupsActivity.class.getName(), next.getComponent().getClassName());

        AsyncUser user = Accounts.client().user();
        user.logout().execute();
        // Logging out and back in as the new user proves the password works and loads the stored
        // fields for the reads below.
        user.login("ana@kart.example", "pass", null);
        assertEquals("Ana", user.get("first_name"));
        assertEquals("Lopez", user.get("last_name"));
        assertEquals("ana@kart.example", user.get("email"));
        assertEquals(Boolean.TRUE, user.get("subscribeToTheNewsletter"));
        try {
            // Subscribing the same address again to the list picked from the SIM country must fail
            // as already subscribed, which shows the register screen subscribed it.
            new ListMethods("key").subscribe(MailChimpUtil.getListIdFromSimCountry(register), "ana@kart.example");
            fail("the register screen did not subscribe the address");
        } catch (MailChimpApiException e) {
            assertEquals(ListMethods.CODE_ALREADY_SUBSCRIBED, e.getCode());
        }
    }

    /** An email that already has an account gives "already exists" and stays on the form. */
    @Test
    public void takenEmailGivesAlreadyExists() {
        // The account exists before the screen opens, so the backend refuses the sign-up.
        Accounts.user("tom@kart.example", "first");
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill("Tom", "Other", "tom@kart.example", "second", "second");
        assertEquals(message(R.string.register_user_already_exists), snackbar(register));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
