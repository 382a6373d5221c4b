package com.garlera.android.kartingtools.btimport;

/**
 * Imports lap times from a device over Bluetooth for an import activity.
 */
public interface BluetoothImportHelper {

    /**
     * (Re)starts the Bluetooth connection to the device and the import; any earlier connection is
     * closed first.
     */
    void importFromBluetooth();

    /**
     * Stops the Bluetooth service and unregisters the Bluetooth state receiver. Call it when the
     * activity is destroyed.
     */
    void onDestroy();
}
