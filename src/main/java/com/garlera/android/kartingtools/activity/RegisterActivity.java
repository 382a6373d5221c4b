/*
 * Lets a user create a Kinvey account from first name, last name, email, password, confirmation
 * and a newsletter choice. The button click and the keyboard Done action on the confirmation field
 * both run registerButton, which checks the fields in order; only a form that passes every check
 * reaches register. register logs out any current Kinvey user, puts the profile fields on the user
 * object and calls create. Its callback hides the progress bar, then either shows an error
 * snackbar or opens SetupsActivity, first starting a background MailChimp subscription if the box
 * was checked.
 */
package com.garlera.android.kartingtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.setups.SetupsActivity;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.garlera.android.kartingtools.util.MailChimpUtil;
import com.garlera.android.kartingtools.util.SnackBarUtil;
import com.garlera.android.kartingtools.util.StringUtil;
import com.kinvey.android.AsyncUser;
import com.kinvey.android.Client;
import com.kinvey.android.callback.KinveyUserCallback;
import com.kinvey.java.User;
import com.kinvey.java.core.KinveyJsonResponseException;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import timber.log.Timber;

public class RegisterActivity extends AbstractSubActivity {

    public static final String TAG = RegisterActivity.class.getSimpleName();

    @BindView(R.id.registerFirstName)
    EditText firstNameEditText;
    @BindView(R.id.registerLastName)
    EditText lastNameEditText;
    @BindView(R.id.registerEmail)
    EditText emailEditText;
    @BindView(R.id.registerPassword)
    EditText passwordEditText;
    @BindView(R.id.registerPasswordConfirmation)
    EditText passwordConfirmEditText;
    @BindView(R.id.subscribeToTheNewsletter)
    CheckBox subscribeToTheNewsletterCheckBox;
    @BindView(R.id.registerButton)
    Button registerButton;
    @BindView(R.id.registerProgressBar)
    ProgressBar progressBar;

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Back always leads to LoginActivity rather than whatever lies beneath.
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing LoginActivity in the task,
     * so that instance is reused instead of a second one being stacked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        initToolbar();
        // Done on the last field submits the form exactly as the button does. Returning true only
        // for IME_ACTION_DONE leaves every other editor action to default handling.
        passwordConfirmEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    registerButton();
                    handled = true;
                }
                return handled;
            }
        });

        // An "email" extra, for example one typed on the login screen, prefills the field; with no
        // extra the field keeps its layout content.
        final String loginEmail = getIntent().getStringExtra("email");
        if (loginEmail != null) {
            emailEditText.setText(loginEmail);
        }

        // If we have already subscribed to the newsletter
        if (MailChimpUtil.isNewsletterSubscribed(this)) {
            // Unchecking before hiding matters because registerButton reads isChecked(), so a
            // hidden but still checked box would still start a subscription.
            subscribeToTheNewsletterCheckBox.setChecked(false);
            subscribeToTheNewsletterCheckBox.setVisibility(View.GONE);
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a single snackbar
     * anchored to the button. Every value is trimmed first, so whitespace-only input becomes ""
     * before it is checked, and spaces around the password are never sent. For example, "abcd"
     * against "abce" passes the earlier checks and ends at the equals test with
     * register_passwords_do_not_match.
     */
    @OnClick(R.id.registerButton)
    void registerButton() {
        final String firstName = firstNameEditText.getText().toString().trim();
        final String lastName = lastNameEditText.getText().toString().trim();
        final String email = emailEditText.getText().toString().trim();
        final String password = passwordEditText.getText().toString().trim();
        final String passwordConfirmation = passwordConfirmEditText.getText().toString().trim();
        final boolean subscribeToTheNewsletter = subscribeToTheNewsletterCheckBox.isChecked();
        if (StringUtil.isEmptyOrNull(firstName)) {
            SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.register_invalid_first_name);
        } else if (StringUtil.isEmptyOrNull(lastName)) {
            SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.register_invalid_last_name);
        } else if (!StringUtil.isValidEmail(email)) {
            SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.login_invalid_email);
        } else if (StringUtil.isEmptyOrNull(password)) {
            SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.login_invalid_password);
        } else if (StringUtil.isEmptyOrNull(passwordConfirmation) && password.length() >= 4) {
            SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.register_invalid_password_confirmation);
        } else if (!password.equals(passwordConfirmation)) {
            SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.register_passwords_do_not_match);
        } else {
            register(email, password, firstName, lastName, subscribeToTheNewsletter);
        }
    }

    private void register(final String email, final String password, final String firstName, final String lastName, final boolean subscribeToTheNewsletter) {
        // Shown here and hidden in both onFailure and onSuccess, so it marks one request in
        // flight.
        progressBar.setVisibility(View.VISIBLE);
        final Client kinveyClient = KinveyUtil.get(this).getKinveyClient();
        // The logout runs synchronously through execute() before kinveyClient.user() is taken
        // again, so the put calls below are made while no user is logged in.
        kinveyClient.user().logout().execute();
        final AsyncUser asyncUser = kinveyClient.user();
        asyncUser.put("email", email);
        asyncUser.put("first_name", firstName);
        asyncUser.put("last_name", lastName);
        asyncUser.put("subscribeToTheNewsletter", subscribeToTheNewsletter);
        // simCountryIso is stored only when the telephony service is available; otherwise the user
        // is created without that field.
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            asyncUser.put("simCountryIso", telephonyManager.getSimCountryIso());
        }
        // The email is also used as the username for the new account.
        asyncUser.create(email, password, new KinveyUserCallback() {

            @Override
            public void onFailure(Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // Only a Kinvey JSON error whose detail error is "UserAlreadyExists" gets its own
                // message. Every other failure, including exceptions of other types, falls through
                // to the generic create-account error.
                if (throwable instanceof KinveyJsonResponseException) {
                    KinveyJsonResponseException jsonExc = (KinveyJsonResponseException) throwable;
                    if ("UserAlreadyExists".equals(jsonExc.getDetails().getError())) {
                        SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.register_user_already_exists);
                        return;
                    }
                }

                SnackBarUtil.displaySimpleSnackbar(registerButton, RegisterActivity.this, R.string.register_create_account_error);
            }

            @Override
            public void onSuccess(User user) {
                progressBar.setVisibility(View.GONE);
                // The flag is set after every successful registration, whether or not the box was
                // checked. onCreate reads it through isNewsletterSubscribed to uncheck and hide
                // the box.
                MailChimpUtil.setNewsletterSubscribed(RegisterActivity.this);
                if (subscribeToTheNewsletter) {
                    subscribeToTheNewsletter(email);
                }

                // SetupsActivity starts as soon as the subscription task is launched; it does not
                // wait for the subscription to finish.
                startActivity(new Intent(RegisterActivity.this, SetupsActivity.class));
            }
        });
    }

    /**
     * The list id is chosen on the calling thread from the SIM country. The subscribe call then
     * runs in an AsyncTask, off the UI thread. A MailChimpApiException is only logged through
     * Timber, and the user never sees it. The analytics event is sent only when subscribe returns
     * without throwing.
     */
    private void subscribeToTheNewsletter(final String email) {
        final String listId = MailChimpUtil.getListIdFromSimCountry(this);
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(final String... params) {
                ListMethods methods = new ListMethods("YOUR_MAILCHIMP_API_KEY");

                try {
                    methods.subscribe(listId, params[0]);
                    GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "register_newsletter_subscribe");
                } catch (final MailChimpApiException e) {
                    Timber.e(e, "Newsletter subscription error");
                }

                return null;
            }
        }.execute(email);
    }

}
