/*
 * Stopwatch screen that imports laps from one Kart Timing device over Bluetooth and shows the best
 * lap, a lap table and min/max values. onCreate builds a single StopwatchManager over the bound
 * views and a main-thread Handler, then starts the Bluetooth import; onDestroy cancels the
 * manager's timer and shuts the helper down. Every options-menu selection goes through
 * PermissionsDispatcher, so write-storage permission is held before StopwatchMenuHelper acts. A
 * denial or a never-ask answer shows a toast instead.
 */
package com.garlera.android.kartingtools.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.btimport.BluetoothImportHelper;
import com.garlera.android.kartingtools.btimport.kt.KTBluetoothImportHelper;
import com.garlera.android.kartingtools.stopwatch.LapTableLayout;
import com.garlera.android.kartingtools.stopwatch.StopwatchManager;
import com.garlera.android.kartingtools.stopwatch.StopwatchMenuHelper;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Main Activity with Bluetooth Import enabled for one Kart Timing
 */
@RuntimePermissions
public class KTImportActivity extends AbstractStopwatchActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and then handed to the StopwatchManager.
     */
    @BindView(R.id.bestLap) TextView bestLap;
    @BindView(R.id.bestLapTable) TableLayout bestLapTable;
    @BindView(R.id.lapTable) LapTableLayout lapTable;
    @BindView(R.id.minMaxRpm) TextView minMaxRpm;
    @BindView(R.id.minMaxT1) TextView minMaxT1;
    @BindView(R.id.minMaxTable) TableLayout minMaxTable;
    @BindView(R.id.progressBar) SmoothProgressBar progressBar;

    private BluetoothImportHelper bluetoothImportHelper;

    /**
     * Created on the main thread together with the activity, so handleMessage runs there. Any
     * message, whatever its contents, just refreshes the first manager's current and lap times.
     */
    private Handler stopwatchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getFirstStopwatchManager().updateCurrentAndLapTime();
        }
    };

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be bound before the StopwatchManager receives them, and
        // the import starts last, once the manager is in stopwatchManagers.
        super.onCreate(savedInstanceState);

        // Inflate layout
        setContentView(R.layout.alfano_import_activity);
        // Bind views
        ButterKnife.bind(this);
        // Init toolbar
        initToolbar();
        // Object containing values from stopwatch (laptime, minRpm, maxRpm, ...)
        stopwatchManagers.add(new StopwatchManager(this, bestLap, bestLapTable, lapTable,
                minMaxRpm, minMaxT1, minMaxTable, stopwatchHandler));
        // Import from bluetooth
        bluetoothImportHelper = new KTBluetoothImportHelper(this);
        bluetoothImportHelper.importFromBluetooth();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new StopwatchMenuHelper().createOrUpdateMenu(menu, this, stopwatchManagers, true, false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the timer and the Bluetooth helper, both created in onCreate, are
        // stopped.
        super.onDestroy();
        // Stop task
        getFirstStopwatchManager().cancelTimer();
        // Destroy bluetooth services
        bluetoothImportHelper.onDestroy();
    }

    /**
     * Overridden to check if permission is granted
     *
     * @param item The Menu item selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The generated dispatcher runs onOptionsItemSelectedAskForPermission at once if
        // WRITE_EXTERNAL_STORAGE is granted; otherwise it requests the permission. Every item goes
        // through this check, and the super result is returned either way.
        KTImportActivityPermissionsDispatcher.onOptionsItemSelectedAskForPermissionWithCheck(this, item);
        return super.onOptionsItemSelected(item);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onOptionsItemSelectedAskForPermission(MenuItem item) {
        // Reached only with the permission granted; StopwatchMenuHelper then performs the chosen
        // menu action on the managers.
        new StopwatchMenuHelper().onOptionsItemSelected(item, this, stopwatchManagers, true);
    }

    /**
     * Forwards the permission request result to the permissions dispatcher
     *
     * @param requestCode  The request code of the permission request
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the dispatcher, which calls the item handler on a grant,
        // showDeniedPermission on a denial, or showNeverAskPermission when the user has blocked
        // further requests.
        KTImportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Enable or disable the progress bar (when import is running)
     *
     * @param visible true or false
     */
    public void setProgressBarVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so hiding it does not
        // shift the views below.
        progressBar.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_denied, Toast.LENGTH_LONG).show();
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_never_ask, Toast.LENGTH_LONG).show();
    }
}
