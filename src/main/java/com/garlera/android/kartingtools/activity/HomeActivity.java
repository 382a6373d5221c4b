/*
 * Home screen that hosts the navigation drawer and sets up crash reporting, analytics, the rating
 * and update reminders, a newsletter signup and an app-invite button. onCreate binds the Play
 * billing service. Once the service connects, again on each later onStart, and after every
 * purchase result, the drawer fragment is asked to check which paid features the user owns. The
 * newsletter signup sends the MailChimp request from an AsyncTask, hiding the button and showing a
 * progress bar until onPostExecute either restores the form or hides it. Click handlers are wired
 * by the generated HomeActivity_ViewBinding.
 */
package com.garlera.android.kartingtools.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.garlera.android.kartingtools.navigationdrawer.NavigationDrawerFragment;
import com.garlera.android.kartingtools.util.Eula;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.garlera.android.kartingtools.util.MailChimpUtil;
import com.garlera.android.kartingtools.util.SnackBarUtil;
import com.garlera.android.kartingtools.util.StringUtil;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.notice.Notice;

import fr.nicolaspomepuy.discreetapprate.AppRate;
import fr.nicolaspomepuy.discreetapprate.AppRateTheme;
import fr.nicolaspomepuy.discreetapprate.RetryPolicy;

import io.fabric.sdk.android.Fabric;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import timber.log.Timber;

/**
 * Main activity of the app with the navigation drawer
 *
 */
public class HomeActivity extends AbstractActivity {

    // Arbitrary request code for the AppInvitesSDK
    private static final int ARBITRARY_INVITE_REQUEST_CODE = 4832;

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and must not be used before
     * that call.
     */
    @BindView(R.id.newsletterEmail) EditText newsletterEmailEditText;
    @BindView(R.id.newsletterProgressBar) ProgressBar newsletterProgressBar;
    @BindView(R.id.newsletterSubscribeButton) Button newsletterSubscribeButton;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Null until the asynchronous bind in onCreate connects, and null again after a disconnect.
     */
    IInAppBillingService inAppBillingService;
    /**
     * Looked up in onCreate from the layout; the billing callbacks and onActivityResult rely on it
     * already being set.
     */
    private NavigationDrawerFragment navigationDrawerFragment;

    ServiceConnection inAppBillingServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
            // Connection callbacks arrive on the main thread after onCreate has returned, so
            // navigationDrawerFragment is already assigned here.
            navigationDrawerFragment.verifyOwnedFeatures(inAppBillingService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }
    };

    /**
     * Initialize and show the Reminder as default cache durations, (every 48h after a first launch 12h later)
     */
    private void initAppRateReminder() {
        AppRate.with(this);

        // Timings are in milliseconds. 43200000 = 12 × 3600 × 1000 is the 12 h wait after the
        // first launch, 172800000 is 48 h between launches, and 2592000000 is 30 days between
        // reminders.
        AppRate.with(this)
                .setShowLaterButton(false)
                .setTheme(AppRateTheme.DARK)
                .setMessage(R.string.app_rate_reminder)
                .setMinLaunches(0)
                .setRetryPolicy(RetryPolicy.EXPONENTIAL)
                .setInitialDelay(43200000L)
                .setLaunchInterval(172800000L)
                .setMaxRetries(7)
                .setRemindInterval(2592000000L)
                .show();
    }

    /**
     * The notice style is set before check, so any update found is reported as a system
     * notification.
     */
    private void initUpdateChecker() {
        // Initialize the Update Checker
        new UpdateChecker(this);
        UpdateChecker.setNotice(Notice.NOTIFICATION);
        UpdateChecker.check();
    }

    private void manageHomeScreenLogos() {
    }

    /**
     * If a subscription was already recorded, the form is hidden and no listeners are attached.
     * Otherwise the keyboard Done action and live validation are wired up.
     */
    private void manageNewsletterEmail() {
        // Update view for newsletter subscription
        if (MailChimpUtil.isNewsletterSubscribed(this)) {
            newsletterEmailEditText.setVisibility(View.GONE);
            newsletterSubscribeButton.setVisibility(View.GONE);
        } else {
            newsletterEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only the Done action is consumed; returning false for any other action lets
                    // the default editor handling run.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        newsletterSubscribeButton();
                        handled = true;
                    }
                    return handled;
                }
            });

            newsletterEmailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button state is recomputed after every keystroke, so clearing the field
                    // disables the button again.
                    String email = newsletterEmailEditText.getText().toString();
                    newsletterSubscribeButton.setEnabled(!StringUtil.isEmptyOrNull(email) && StringUtil.isValidEmail(email));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @OnClick(R.id.appInviteButton)
    void appInviteButton() {
        try {
            Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                    .setMessage(getString(R.string.invitation_message))
                    .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                    .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                    .setCallToActionText(getString(R.string.invitation_call_to_action))
                    .build();
            // The analytics event is sent only after startActivityForResult returns without
            // throwing, so a failed launch is not counted.
            startActivityForResult(intent, ARBITRARY_INVITE_REQUEST_CODE);

            // Send tracker
            GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "home_app_invite");
        } catch (ActivityNotFoundException e) {
            // Fallback when no activity handles the invite intent: a plain-text share containing
            // the deep link string, with no analytics event.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invitation_deep_link));
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @OnClick(R.id.newsletterSubscribeButton)
    void newsletterSubscribeButton() {
        // The text and the list id are read on the main thread and captured as finals before the
        // task starts.
        final String email = newsletterEmailEditText.getText().toString();
        final String listId = MailChimpUtil.getListIdFromSimCountry(this);

        // The button is hidden while the request runs, so it cannot be tapped again until
        // onPostExecute decides which controls to show.
        newsletterProgressBar.setVisibility(View.VISIBLE);
        newsletterSubscribeButton.setVisibility(View.GONE);

        AsyncTask<String, Void, Boolean> task = new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {

                ListMethods methods = new ListMethods("MAILCHIMP_API_KEY_PLACEHOLDER");
                try {
                    // Subscribe email
                    methods.subscribe(listId, params[0]);
                    // Display confirmation
                    SnackBarUtil.displaySimpleSnackbar(newsletterSubscribeButton, HomeActivity.this, R.string.newsletter_subscribe_confirmation);
                    // Update shared preferences
                    MailChimpUtil.setNewsletterSubscribed(HomeActivity.this);
                    // Send Google Analytics tracker
                    GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "home_newsletter_subscribe");
                    // true tells onPostExecute to hide the form. The saved subscribed flag makes
                    // manageNewsletterEmail hide it on later launches too.
                    return true;
                } catch (MailChimpApiException e) {
                    // A MailChimpApiException whose message contains "[code 214]" gets the
                    // already-exists message without logging; any other one is logged and gets the
                    // generic error. Both cases fall through to false.
                    if (e.getMessage().contains("[code 214]")) {
                        SnackBarUtil.displaySimpleSnackbar(newsletterSubscribeButton, HomeActivity.this, R.string.newsletter_email_already_exists);
                    } else {
                        Timber.e(e, "Newsletter subscription error");
                        SnackBarUtil.displaySimpleSnackbar(newsletterSubscribeButton, HomeActivity.this, R.string.all_error);
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean isEmailSubscribed) {
                newsletterProgressBar.setVisibility(View.GONE);
                if (isEmailSubscribed) {
                    newsletterEmailEditText.setVisibility(View.GONE);
                    newsletterSubscribeButton.setVisibility(View.GONE);
                } else {
                    newsletterEmailEditText.setVisibility(View.VISIBLE);
                    newsletterSubscribeButton.setVisibility(View.VISIBLE);
                }
            }

        };

        // The email is passed as the single task parameter and read back as params[0].
        task.execute(email);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchase flow result
        if (requestCode == 1001) {
            // The feature check below runs whatever the result code, so ownership is refreshed
            // after a cancelled purchase as well.
            if (resultCode == Activity.RESULT_OK) {
                // Show message
                Toast.makeText(this, getString(R.string.billing_thank_you), Toast.LENGTH_LONG).show();
            }
            navigationDrawerFragment.verifyOwnedFeatures(inAppBillingService);
        } else if (requestCode == ARBITRARY_INVITE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Sends one analytics event per invitation id; for example, three invitees produce
                // three events.
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                for (int i = 0; i < ids.length; i++) {
                    // Send tracker
                    GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "home_app_invite_invitation_sent");
                }
            }
        }
    }

    @OnClick(R.id.logoKartingMagazine) void onClickKartingMagazine() {
        // Send tracker
        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "karting_magazine_website");

        // Opens the site in whichever app handles ACTION_VIEW for that address.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.kartingmagazine.com"));
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fabric starts before the layout is inflated, so crashes later in onCreate are already
        // captured.
        super.onCreate(savedInstanceState);

        // Set up Crashlytics, disabled for debug builds
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(BuildConfig.DEBUG).build())
                .build();

        // Initialize Fabric with the debug-disabled crashlytics and others
        Fabric.with(this, crashlyticsKit, new Answers());


        setContentView(R.layout.home_activity);

        // Must follow setContentView, because ButterKnife looks the views up in the inflated
        // layout, and must precede setSupportActionBar, which needs toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Init connexion to billing service
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // The bind is asynchronous, so drawer verification happens in onServiceConnected, not
        // here.
        bindService(serviceIntent, inAppBillingServiceConnection, Context.BIND_AUTO_CREATE);

        // The cast and the init call assume the layout contains the drawer fragment and the drawer
        // layout under these ids.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        navigationDrawerFragment.init(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        // Check if we have a default logged user, otherwise log as guest
        KinveyUtil.get(this).logAsGuestInBackgroundIfNotLogged();

        // Show EULA
        Eula.show(this);

        // Send tracker
        GoogleAnalyticsTrackerUtil.send(getApplication(), "screen_display", "home_screen_display");

        // Reminder for app rate
        initAppRateReminder();
        // Update Checker
        initUpdateChecker();
        // Other
        manageHomeScreenLogos();
        // Newsletter listeners are attached only after ButterKnife.bind has filled the views.
        manageNewsletterEmail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing service binding made in onCreate.
        if (inAppBillingServiceConnection != null) {
            unbindService(inAppBillingServiceConnection);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the service is not yet connected, so this check is skipped and
        // onServiceConnected does it instead. On later starts it rechecks owned features against
        // the already-connected service.
        if (inAppBillingService != null) {
            navigationDrawerFragment.verifyOwnedFeatures(inAppBillingService);
        }
    }
}
