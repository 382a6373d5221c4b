/*
 * Shows laps imported over Bluetooth by AlfanoBluetoothImportHelper, using one StopwatchManager
 * built from the bound views. onCreate sets the layout, binds views, builds the manager and starts
 * the import, in that order; onDestroy stops the manager's timer and releases the helper. Menu
 * actions go through AlfanoImportActivityPermissionsDispatcher so they execute only with storage
 * write permission.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.btimport.BluetoothImportHelper;
import com.garlera.android.kartingtools.btimport.alfano.AlfanoBluetoothImportHelper;
import com.garlera.android.kartingtools.stopwatch.LapTableLayout;
import com.garlera.android.kartingtools.stopwatch.StopwatchManager;
import com.garlera.android.kartingtools.stopwatch.StopwatchMenuHelper;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class AlfanoImportActivity extends AbstractStopwatchActivity {

    @BindView(R.id.minMaxTable)
    TableLayout minMaxTable;

    @BindView(R.id.bestLapTable)
    TableLayout bestLapTable;

    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;

    @BindView(R.id.minMaxRpm)
    TextView minMaxRpm;

    @BindView(R.id.minMaxT1)
    TextView minMaxT1;

    @BindView(R.id.bestLap)
    TextView bestLap;

    @BindView(R.id.lapTable)
    LapTableLayout lapTable;

    /**
     * Each message, whatever its content, makes the first stopwatch manager refresh its current
     * and lap time; this handler is passed to the manager in onCreate and delivers on the looper
     * of the thread that built the activity.
     */
    private Handler stopwatchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getFirstStopwatchManager().updateCurrentAndLapTime();
        }
    };

    private BluetoothImportHelper bluetoothImportHelper;

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alfano_import_activity);

        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated; the manager below needs them already bound.
        ButterKnife.bind(this);
        initToolbar();

        stopwatchManagers.add(new StopwatchManager(this, bestLap, bestLapTable, lapTable, minMaxRpm, minMaxT1, minMaxTable, stopwatchHandler));

        // bluetooth import
        bluetoothImportHelper = new AlfanoBluetoothImportHelper(AlfanoImportActivity.this);
        bluetoothImportHelper.importFromBluetooth();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new StopwatchMenuHelper().createOrUpdateMenu(menu, this, stopwatchManagers, true, false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the manager's timer and lets the helper release its Bluetooth work; both objects
        // exist only after onCreate has run.
        getFirstStopwatchManager().cancelTimer();
        bluetoothImportHelper.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu action runs now or after the permission answer arrives; in either case super's
        // result is returned at once.
        AlfanoImportActivityPermissionsDispatcher.onOptionsItemSelectedAskForPermissionWithCheck(this, item);

        return super.onOptionsItemSelected(item);
    }

    void onOptionsItemSelectedAskForPermission(MenuItem item) {
        new StopwatchMenuHelper().onOptionsItemSelected(item, this, stopwatchManagers, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required, or a pending menu action would never run after the user grants
        // the permission.
        AlfanoImportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void setProgressBarVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when
        // it toggles.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    void showDeniedPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_denied, Toast.LENGTH_LONG).show();
    }

    void showNeverAskPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_never_ask, Toast.LENGTH_LONG).show();
    }
}
