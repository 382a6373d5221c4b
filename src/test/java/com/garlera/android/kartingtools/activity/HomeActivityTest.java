/*
 * Exercises the home screen from its launcher intent: the EULA gate, the newsletter form backed by
 * a task, the navigation drawer's rows and the screens or actions they start, the logout row, and
 * the invite and logo buttons. Before each test the Kinvey user is logged out and unpaid billing
 * is bound, so the drawer shows intro screens. Preferences written in one test step, such as EULA
 * acceptance or the newsletter flag, carry into later starts inside the same test. Work posted to
 * the main looper is run by idle() after each step that triggers it.
 */
package com.garlera.android.kartingtools.activity;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.kinvey.android.AsyncUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.garlera.android.kartingtools.inappbilling.BillingFeature.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start, the newsletter, the drawer, the invite and the magazine logo. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * One application object for preferences, the package manager and the Kinvey client.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void nobodyLoggedIn() {
        // The Kinvey client is a process-wide singleton: start each test without a session.
        KinveyUtil.get(app, false).getKinveyClient().user().logout().execute();
        // No feature owned, so paid drawer rows lead to their intro screens.
        TestSupport.bindBilling(new UnpaidBillingStandIn());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts from the launcher intent, as the system would, then runs the posted work.
     */
    private HomeActivity start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        idle();
        return home;
    }

    /**
     * The drawer fragment's view is the list whose adapter supplies the rows.
     */
    private static ListView drawer(HomeActivity home) {
        return (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    /**
     * Builds a row view fresh from the adapter; clicking it runs that row's handler without the
     * list having laid it out.
     */
    private static View row(HomeActivity home, int position) {
        return drawer(home).getAdapter().getView(position, null, drawer(home));
    }

    @Test
    public void startShowsTheEulaUntilAcceptedFillsTheDrawerAndLogsTheGuestIn() {
        // The first start shows the EULA; declining closes the home screen.
        HomeActivity refused = start();
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(refused.isFinishing());

        HomeActivity home = start();
        eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting opens the drawer with 19 rows and logs in as the guest user.
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals(19, drawer(home).getAdapter().getCount());
        assertEquals(KinveyUtil.GUEST_LOGIN, KinveyUtil.get(app).getKinveyClient().user().getUsername());

        // Once accepted, a new start shows no new dialog: the latest is still the accepted EULA,
        // now closed.
        start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(eula, ShadowDialog.getLatestDialog());
    }

    /**
     * Polls until the progress bar stops being visible, idling each round so the task's result
     * reaches the main thread; fails after 10 s.
     */
    private void awaitNewsletter(HomeActivity home) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (home.findViewById(R.id.newsletterProgressBar).getVisibility() == View.VISIBLE) {
            assertTrue("newsletter task still running", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /**
     * The message is read from the snackbar's text view in the window's decor view.
     */
    private static String snackbarText(HomeActivity home) {
        return ((TextView) home.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static void assertFormShown(HomeActivity home, int visibility) {
        assertEquals(visibility, home.findViewById(R.id.newsletterEmail).getVisibility());
        assertEquals(visibility, home.findViewById(R.id.newsletterSubscribeButton).getVisibility());
    }

    @Test
    public void newsletterSubscribesOnceHidesTheFormAndRefusesTheSameAddressAgain() throws Exception {
        TestSupport.acceptEula();
        HomeActivity home = start();
        EditText email = (EditText) home.findViewById(R.id.newsletterEmail);
        View subscribe = home.findViewById(R.id.newsletterSubscribeButton);
        email.setText("driver.home");
        // An address with no "@" keeps Subscribe disabled; a full address enables it.
        assertFalse(subscribe.isEnabled());
        email.setText("driver.home@lapsite.example");
        assertTrue(subscribe.isEnabled());
        subscribe.performClick();
        awaitNewsletter(home);
        assertEquals(home.getString(R.string.newsletter_subscribe_confirmation), snackbarText(home));
        assertFormShown(home, View.GONE);
        // A fresh start keeps the form hidden, so the subscription is remembered locally.
        assertFormShown(start(), View.GONE);

        // Another device (no local flag): the same address, sent with the keyboard's Done.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("newsletterSubscribed").commit();
        HomeActivity other = start();
        EditText otherEmail = (EditText) other.findViewById(R.id.newsletterEmail);
        // The same address in other case, sent by the keyboard's Done, is expected to be refused
        // as already subscribed, with the form staying visible.
        otherEmail.setText("Driver.Home@lapsite.example");
        otherEmail.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitNewsletter(other);
        assertEquals(other.getString(R.string.newsletter_email_already_exists), snackbarText(other));
        assertFormShown(other, View.VISIBLE);
    }

    /** Each drawer row's label and what a tap on it starts (the screen's simple class name, or the action). */
    private static List<String> rowTargets(HomeActivity home) {
        // Each click is followed at once by getNextStartedActivity, which takes that intent off
        // the queue, so label and target stay paired in order.
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < drawer(home).getAdapter().getCount(); i++) {
            View row = row(home, i);
            row.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            String[] to = started.getStringArrayExtra(Intent.EXTRA_EMAIL);
            // A screen is reduced to its simple class name by dropping everything up to the last
            // dot; otherwise the action plus the first mail recipient or the data URI.
            targets.add(((TextView) row.findViewById(R.id.drawerItemName)).getText() + " " + (started.getComponent() != null
                    ? started.getComponent().getClassName().replaceAll(".*\\.", "")
                    : started.getAction() + " " + (to != null ? to[0] : started.getDataString())));
        }
        return targets;
    }

    @Test
    public void drawerRowsStartWhatTheyNameAndPaidRowsTheirScreens() {
        TestSupport.acceptEula();
        // Prefix for the social rows, which open their link with ACTION_VIEW.
        String view = Intent.ACTION_VIEW + " ";
        Object[][] rows = {
                {R.string.home_setups, "SetupsIntroActivity"},
                {R.string.home_track, "TracksActivity"},
                {R.string.home_stopwatch, "StopwatchActivity"},
                {R.string.home_advanced_stopwatch, "AdvancedStopwatchIntroActivity"},
                {R.string.home_rotax_max_senior_jetting, "RotaxMaxSeniorJettingIntroActivity"},
                {R.string.home_rotax_max_junior_jetting, "RotaxMaxJuniorJettingIntroActivity"},
                {R.string.home_rotax_max_mini_jetting, "RotaxMaxMiniJettingIntroActivity"},
                {R.string.home_alfano_import, "AlfanoImportIntroActivity"},
                {R.string.home_kt_import, "KTImportActivity"},
                {R.string.home_gear_ratio, "GearRatioActivity"},
                {R.string.home_fuel_oil_mix_ratio, "FuelOilMixActivity"},
                {R.string.home_max_speed, "MaxSpeedActivity"},
                {R.string.home_average_speed, "AverageSpeedActivity"},
                {R.string.home_flags, "FlagsActivity"},
                {R.string.home_facebook, view + app.getString(R.string.facebook_url)},
                {R.string.home_twitter, view + app.getString(R.string.twitter_url)},
                {R.string.home_google_plus, view + app.getString(R.string.google_plus_url)},
                {R.string.home_contact, Intent.ACTION_SEND + " " + app.getString(R.string.contact_email)},
                {R.string.home_settings, "SettingsActivity"},
        };
        List<String> unpaid = new ArrayList<>();
        List<String> paid = new ArrayList<>();
        for (Object[] row : rows) {
            // Unpaid, a paid row opens its intro; free rows have no "Intro" in the name, so both
            // lists match for them.
            unpaid.add(app.getString((Integer) row[0]) + " " + row[1]);
            // Owned, a paid row opens its screen: the intro's name without "Intro".
            paid.add(app.getString((Integer) row[0]) + " " + row[1].toString().replace("Intro", ""));
        }
        // The drawer's 19 rows open these targets, in this order.
        assertEquals(unpaid, rowTargets(start()));

        // Owning the six paid features switches their rows to the screens themselves.
        TestSupport.bindBilling(TestSupport.paid(SETUPS, ADVANCED_STOPWATCH, ROTAX_MAX_SENIOR_JETTING,
                ROTAX_MAX_JUNIOR_JETTING, ROTAX_MAX_MINI_JETTING, ALFANO_IMPORT));
        assertEquals(paid, rowTargets(start()));
    }

    @Test
    public void logoutRowShownForALoggedInUserLogsOutToTheGuest() {
        TestSupport.acceptEula();
        AsyncUser user = KinveyUtil.get(app).getKinveyClient().user();
        // Creating the user leaves it logged in, so the drawer gains a 20th, logout row.
        user.create("home.driver@lapsite.example", "secret", null);
        HomeActivity home = start();
        int count = drawer(home).getAdapter().getCount();
        assertEquals(20, count);
        View logout = row(home, count - 1);
        assertEquals(home.getString(R.string.home_logout) + " (home.driver@lapsite.example)",
                ((TextView) logout.findViewById(R.id.drawerItemName)).getText().toString());
        // Logging out returns to the guest user and restarts the home screen, whose drawer is back
        // to 19 rows.
        logout.performClick();
        idle();
        assertEquals(KinveyUtil.GUEST_LOGIN, user.getUsername());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity guestHome = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        assertEquals(19, drawer(guestHome).getAdapter().getCount());
    }

    @Test
    public void inviteStartsTheInviteOrSharesTheLinkAndTheLogoOpensTheMagazine() {
        TestSupport.acceptEula();
        HomeActivity home = start();
        home.findViewById(R.id.appInviteButton).performClick();
        Intent invite = shadowOf(home).getNextStartedActivity();
        // The invite intent carries the app's deep link.
        assertEquals(AppInviteInvitation.ACTION_INVITE, invite.getAction());
        assertEquals(home.getString(R.string.invitation_deep_link), invite.getParcelableExtra(AppInviteInvitation.EXTRA_DEEP_LINK).toString());

        // Nothing handles the invite: the deep link is shared as text.
        idle();
        // With activity checking on, an intent nothing can handle fails instead of being recorded.
        shadowOf(app).checkActivities(true);
        // One share activity that accepts plain text, so only the fallback share can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.share", "Share"));
        IntentFilter text = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        text.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.share", "Share"), text);
        // The invite no longer resolves, so the second tap sends the deep link as plain text
        // instead.
        home.findViewById(R.id.appInviteButton).performClick();
        Intent shared = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(home.getString(R.string.invitation_deep_link), shared.getStringExtra(Intent.EXTRA_TEXT));

        // Checking is switched off again so the logo's view intent is recorded without a matching
        // activity.
        shadowOf(app).checkActivities(false);
        idle();
        home.findViewById(R.id.logoKartingMagazine).performClick();
        idle(); // ButterKnife's click debouncing is re-enabled by a posted runnable, static across tests.
        Intent magazine = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, magazine.getAction());
        assertEquals("http://www.kartingmagazine.com", magazine.getDataString());
    }
}
