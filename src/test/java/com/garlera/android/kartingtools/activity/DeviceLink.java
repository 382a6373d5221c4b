package com.garlera.android.kartingtools.activity;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TableRow;
import android.widget.TextView;

import com.garlera.android.kartingtools.stopwatch.LapTableLayout;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tests' side of the Bluetooth stand-ins and the imported laps (not a test). */
final class DeviceLink {

    private DeviceLink() {
    }

    /** The RFCOMM socket the app gets for the device at {@code mac} (Robolectric gives every device this one socket). */
    static ShadowBluetoothSocket socketOf(String mac) throws Exception {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
    }

    /** Runs the main looper while the link's threads work, until {@code done}. */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The lap times shown, newest first. */
    static String laps(LapTableLayout table) {
        StringBuilder laps = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            laps.append(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(2)).getText()).append(' ');
        }
        return laps.toString().trim();
    }
}
