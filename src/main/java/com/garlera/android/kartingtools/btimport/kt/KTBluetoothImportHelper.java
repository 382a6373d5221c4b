/*
 * Imports lap times from a Bluetooth serial device into the import activity's first stopwatch.
 * importFromBluetooth tears down any earlier session, builds a BluetoothSPP with data and
 * connection listeners, and then either connects at once or enables Bluetooth and waits for the
 * state-change broadcast before connecting to the MAC address stored in preferences. Once
 * connected it sends a lap-times query; a framed reply opens a dialog asking for the number of
 * magnetic strips, and confirming it groups the received values into laps for the activity.
 * onDestroy stops the service and unregisters the receiver.
 */
package com.garlera.android.kartingtools.btimport.kt;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.garlera.android.kartingtools.activity.KTImportActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.btimport.BluetoothImportHelper;
import com.garlera.android.kartingtools.stopwatch.DriverSession;
import com.garlera.android.kartingtools.stopwatch.Lap;
import com.garlera.android.kartingtools.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class KTBluetoothImportHelper implements BluetoothImportHelper {

    private BluetoothSPP bluetoothSPP;
    private KTImportActivity activity;

    public KTBluetoothImportHelper(KTImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void importFromBluetooth() {
        // Stops any earlier service and drops an earlier receiver registration, so a repeated
        // import starts from a fresh BluetoothSPP.
        onDestroy();

        bluetoothSPP = new BluetoothSPP(activity);
        bluetoothSPP.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String message) {
                KTBluetoothImportHelper.this.onDataReceived(data, message);
            }
        });

        bluetoothSPP.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            public void onDeviceConnected(String name, String address) {
                Timber.d("onDeviceConnected name=%s", name);
                // The query goes out only after the connection is up; the reply comes back through
                // onDataReceived.
                bluetoothSPP.send("query:lap-times;", false);
            }

            public void onDeviceConnectionFailed() {
                Timber.d("onDeviceConnectionFailed");
                activity.finish();
                Toast.makeText(activity, activity.getString(R.string.alfano_import_unable_connect), Toast.LENGTH_SHORT).show();
            }

            public void onDeviceDisconnected() {
                Timber.d("onDeviceDisconnected");
                activity.setProgressBarVisible(false);
            }
        });

        // Without Bluetooth, stop here.
        if (!bluetoothSPP.isBluetoothAvailable()) {
            Toast.makeText(activity, activity.getString(R.string.alfano_import_bluetooth_unavailable),
                    Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        // The receiver is registered before enabling, so the switch to STATE_ON is caught and the
        // connection is made from the receiver instead of here.
        if (!bluetoothSPP.isBluetoothEnabled()) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            activity.registerReceiver(bluetoothActivationBroadcastReceiver, filter);
            bluetoothSPP.enable();
        } else {
            startBtSppServiceAndConnect();
        }
    }

    /**
     * Acts only on adapter state changes that end in STATE_ON, and skips the connect when the
     * service is already set up. It stays registered until onDestroy.
     */
    final BroadcastReceiver bluetoothActivationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if ((bluetoothSPP.getBluetoothAdapter().getState() == BluetoothAdapter.STATE_ON)) {
                    if (!bluetoothSPP.isServiceAvailable()) {
                        startBtSppServiceAndConnect();
                    }
                }
            }
        }
    };

    /**
     * The service is set up and started only once per BluetoothSPP; the progress bar shown here is
     * hidden again on disconnect.
     */
    private void startBtSppServiceAndConnect() {
        if (!bluetoothSPP.isServiceAvailable()) {
            bluetoothSPP.setupService();
            bluetoothSPP.startService(false);
        }

        activity.setProgressBarVisible(true);
        bluetoothSPP.connect(getMacAddressFromPreferences());
    }

    /**
     * The preference holds the address without separators, so they are inserted here. Example:
     * "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6". Anything not matching six hex pairs, such as an
     * empty or short value, falls back to the fixed all-zero address.
     */
    private String getMacAddressFromPreferences() {
        String result = "";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String macAddress = sharedPreferences.getString("ktImportMacAddress", "");

        // Add separator after 2 chars
        StringBuffer macAddressSb = new StringBuffer();
        for (int i = 0; i < macAddress.length(); i++) {
            macAddressSb.append(macAddress.charAt(i));
            // A colon follows every second character, but i < 11 stops after the twelfth, so no
            // trailing colon is added; a value that already has separators gets extra colons and
            // fails the check below.
            if ((i + 1) % 2 == 0 && i < 11) {
                macAddressSb.append(":");
            }
        }
        result = macAddressSb.toString().toUpperCase();

        if (!result.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$")) {
            result = "00:00:00:00:00:00";
        }

        return result;
    }

    private void onDataReceived(final byte[] data, String message) {
        Timber.d("Data received=%s", message);

        // Only a complete reply framed as lap-times:[ ... ]; is handled; any other message is just
        // logged.
        if(message.startsWith("lap-times:[") && message.endsWith("];")) {
            final NumberPicker numberPicker = new NumberPicker(activity);
            // Strips range from 1 to 4, preselected with the last saved choice or 1 if none was
            // saved.
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(4);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            numberPicker.setValue(sharedPreferences.getInt("currentMagneticStrips", 1));
            numberPicker.setWrapSelectorWheel(false);

            final String finalMessage = message;
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.alfano_import_magnetic_strips))
                    .setView(numberPicker)
                    .setNegativeButton(activity.getString(R.string.all_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton(activity.getString(R.string.all_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int magneticStrips = numberPicker.getValue();
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

                            // Saved synchronously so the next import preselects the same count.
                            sharedPreferences.edit().putInt("currentMagneticStrips", magneticStrips).commit();
                            readLapTimes(data, finalMessage, magneticStrips);
                        }
                    })
                    .show();
        }
    }

    private void readLapTimes(byte[] data, String message, int magneticStrips) {
        // The bracket is escaped because replaceFirst takes a regex; only the first occurrence of
        // each frame marker is removed.
        message = message.replaceFirst("lap-times:\\[", "");
        message = message.replaceFirst("];", "");

        // An empty list only shows a toast; the connection is left open.
        if (StringUtil.isEmptyOrNull(message)) {
            Toast.makeText(activity, activity.getString(R.string.alfano_import_no_lap), Toast.LENGTH_SHORT).show();
        } else {
            // Parse and create laps
            String [] lapTimeStrings = message.split(",");

            List<Lap> laps = new ArrayList<Lap>();
            int counter = 0;
            int lapIndex = 1;
            Lap previousLap = null;
            int lapTimeInMillis = 0;
            // Each group of magneticStrips consecutive values is summed into one lap. Example with
            // 2 strips and "30000,31000,29500,30500": lap 1 is 61000, lap 2 is 60000 with
            // difference -1000. Values left over after the last full group are dropped, and a
            // non-numeric entry throws NumberFormatException.
            for (String lapTimeString : lapTimeStrings) {
                counter++;
                lapTimeInMillis += Long.parseLong(lapTimeString);

                if(counter == magneticStrips) {
                    Lap currentLap = new Lap();
                    currentLap.setId(lapIndex);
                    currentLap.setTime(lapTimeInMillis);
                    // The first lap has no previous lap, so its difference is not set.
                    if(previousLap != null) {
                        currentLap.setDifference(currentLap.getTime() - previousLap.getTime());
                    }
                    laps.add(currentLap);
                    previousLap = currentLap;

                    lapIndex++;
                    counter = 0;
                    lapTimeInMillis = 0;
                }
            }

            // Stop receiving data
            bluetoothSPP.disconnect();

            // Update UI
            activity.getFirstStopwatchManager().setLapsAndUpdateUI(new DriverSession(laps));
            // Rebuilds the options menu now that the stopwatch holds laps.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onDestroy() {
        // Null when onDestroy runs before the first import created a BluetoothSPP.
        if(bluetoothSPP != null) {
            bluetoothSPP.stopService();
        }

        // unregisterReceiver throws when the receiver was never registered, as when Bluetooth was
        // already on, so that case is ignored.
        try {
            activity.unregisterReceiver(bluetoothActivationBroadcastReceiver);
        } catch (Exception e) {
            // Nothing to do here
        }
    }
}
