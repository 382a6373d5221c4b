package com.garlera.android.kartingtools.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.kinvey.android.AsyncUser;
import com.kinvey.android.Client;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the login and setups tests share: a fresh Kinvey store, users, the latest snackbar. */
public final class Accounts {

    private Accounts() {
    }

    /**
     * Each test has its own files folder, hence its own store; the app's KinveyUtil singleton
     * would keep the client of an earlier test's folder, so it is dropped here.
     */
    public static void freshStart() throws Exception {
        TestSupport.freshKinveyClient();
        TestSupport.bindBilling(new UnpaidBillingStandIn());
        TestSupport.acceptEula();
    }

    public static Client client() {
        return new Client.Builder(RuntimeEnvironment.getApplication()).build();
    }

    /** Creates a user through the Kinvey client; it stays logged in. */
    public static void user(String email, String password) {
        AsyncUser user = client().user();
        user.logout().execute();
        user.put("email", email);
        user.create(email, password, null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the snackbar on screen, which is then left to time out. (The design library
     * holds a queued snackbar weakly: one shown over another may be collected and never appear.)
     */
    public static String snackbar(Activity activity) {
        idle();
        TextView text = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        String shown = text == null ? null : text.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shown;
    }
}
