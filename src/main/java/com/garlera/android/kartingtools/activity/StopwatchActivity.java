/*
 * Runs a lap stopwatch that responds to its on-screen buttons and to the volume keys. Timing and
 * lap tables are delegated to the StopwatchManager added in onCreate. Each start/lap or reset/stop
 * action calls the manager, vibrates, and invalidates the options menu so StopwatchMenuHelper
 * rebuilds it from the current state and from ownership of the ADVANCED_STOPWATCH billing feature.
 * Ownership is checked through the Play billing service, which is bound in onCreate and unbound in
 * onDestroy. Menu selections pass through a write-storage permission check before
 * StopwatchMenuHelper handles them.
 */
package com.garlera.android.kartingtools.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.inappbilling.BillingManager;
import com.garlera.android.kartingtools.stopwatch.LapTableLayout;
import com.garlera.android.kartingtools.stopwatch.StopwatchManager;
import com.garlera.android.kartingtools.stopwatch.StopwatchMenuHelper;

public class StopwatchActivity extends AbstractStopwatchActivity {

    // Bind the activity to the billing service
    IInAppBillingService inAppBillingService;
    /**
     * inAppBillingService is null until the connection completes and again after a disconnect, so
     * the menu code can read it while it is still null.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    @BindView(R.id.resetAndStopButton)
    Button resetAndStopButton;
    @BindView(R.id.startAndLapButton)
    Button startAndLapButton;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.currentLapTime)
    TextView currentLapTime;
    @BindView(R.id.bestLap)
    TextView bestLap;
    @BindView(R.id.bestLapTable)
    TableLayout bestLapTable;
    @BindView(R.id.lapTable)
    LapTableLayout lapTable;

    // Refreshes the stopwatch's current and lap times
    private Handler stopwatchHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            getFirstStopwatchManager().updateCurrentAndLapTime();
        }
    };

    /**
     * Both volume keys work as the start/lap button and are always consumed, so they never change
     * the volume on this screen. Volume-up acts on release, and its press event is swallowed with
     * no effect. All other keys go through default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        boolean isKeyEventDispatched;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                isKeyEventDispatched = true;
                if (action == KeyEvent.ACTION_UP) {
                    getFirstStopwatchManager().startLapButton();
                    stopwatchVibrator.vibrate();
                    invalidateOptionsMenu();
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                isKeyEventDispatched = true;
                // Volume-down acts on key press, not on its repeats while held.
                if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    getFirstStopwatchManager().startLapButton();
                    stopwatchVibrator.vibrate();
                    invalidateOptionsMenu();
                }
                break;

            default:
                isKeyEventDispatched = super.dispatchKeyEvent(event);
                break;
        }
        return isKeyEventDispatched;
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stopwatch_activity);
        initToolbar();
        ButterKnife.bind(this);
        // Only one manager is added to stopwatchManagers here. It is tied to this screen's views
        // and to the refresh handler.
        stopwatchManagers.add(new StopwatchManager(this, bestLap, currentTime, currentLapTime, startAndLapButton, resetAndStopButton, bestLapTable, lapTable, stopwatchHandler));
        // The intent targets the Play Store package explicitly. BIND_AUTO_CREATE starts the
        // service if needed, and the binder arrives later, asynchronously, through
        // serviceConnection.
        bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), serviceConnection, Context.BIND_AUTO_CREATE);
        enableAppIndexing(R.string.activity_stopwatch,
                R.string.activity_description_stopwatch, this.getClass().getSimpleName());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Ownership is checked again on every menu build, and invalidateOptionsMenu after each
        // stopwatch action leads back here.
        boolean isOwnerOfCurrentBillingFeature = BillingManager.getInstance().isOwnerOf(this, inAppBillingService, BillingFeature.ADVANCED_STOPWATCH);
        StopwatchMenuHelper stopwatchMenuHelper = new StopwatchMenuHelper();
        stopwatchMenuHelper.createOrUpdateMenu(menu, this, stopwatchManagers, isOwnerOfCurrentBillingFeature, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the manager's timer so it does not keep running for a destroyed screen.
        getFirstStopwatchManager().cancelTimer();

        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Every menu item goes through the permission dispatcher. If write-storage access is held,
     * onOptionsItemSelectedAskForPermission runs at once; otherwise access is requested and the
     * item is replayed from onRequestPermissionsResult after a grant. The value from super is
     * returned in either case.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        StopwatchActivityPermissionsDispatcher.onOptionsItemSelectedAskForPermissionWithCheck(this, item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached only through StopwatchActivityPermissionsDispatcher, and only once write-storage
     * permission is held.
     */
    void onOptionsItemSelectedAskForPermission(final MenuItem item) {
        new StopwatchMenuHelper().onOptionsItemSelected(item, this, stopwatchManagers, false);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the dispatcher is what completes a pending menu action or shows
        // one of the denial toasts below.
        StopwatchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.resetAndStopButton)
    void resetAndStop() {
        getFirstStopwatchManager().resetStopButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

    /**
     * Shown by the dispatcher when access is refused while the system would still show a
     * rationale.
     */
    void showDeniedPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_denied, Toast.LENGTH_LONG).show();
    }

    /**
     * Shown by the dispatcher when access is refused and no rationale is offered, which it treats
     * as "never ask again".
     */
    void showNeverAskPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_never_ask, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.startAndLapButton)
    void startLap() {
        getFirstStopwatchManager().startLapButton();
        stopwatchVibrator.vibrate();
        invalidateOptionsMenu();
    }

}
