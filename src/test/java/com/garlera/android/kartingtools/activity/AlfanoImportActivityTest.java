/*
 * Checks the Alfano logger import end to end: open() writes the address and password settings,
 * switches Bluetooth on when the device has it, and wires an AlfanoLogger to the RFCOMM socket of
 * 00:11:AA:BB:CC:DD before the screen starts. The screen's own threads talk to the logger, so
 * DeviceLink.await runs the main looper until the lap table fills or the screen finishes. The
 * assertions cover the laps of the last session, RPM and T1 extremes, readings of zero, and the
 * three ways the screen closes with a message.
 */
package com.garlera.android.kartingtools.activity;

import android.bluetooth.BluetoothAdapter;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import devices.AlfanoLogger;
import devices.AlfanoLogger.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlfanoImportActivityTest {

    /** Opens the import (directly: the drawer's purchase check stays in front of it) with these settings. */
    private AlfanoImportActivity open(String mac, String password, AlfanoLogger logger) throws Exception {
        // The address is stored without colons; the tests expect the screen to reach the socket of
        // 00:11:AA:BB:CC:DD from it, while a two-byte-short address fails to connect.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("alfanoImportMacAddress", mac).putString("alfanoImportPassword", password).commit();
        // The adapter is null once Bluetooth support is turned off, which is the last case of the
        // failure test, so it is only enabled when present.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        }
        // A null logger leaves the socket with no device behind it.
        if (logger != null) {
            ShadowBluetoothSocket socket = DeviceLink.socketOf("00:11:AA:BB:CC:DD");
            logger.attach(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        }
        return Robolectric.buildActivity(AlfanoImportActivity.class).setup().get();
    }

    /**
     * Returns once at least one lap row is shown; the import is complete then.
     */
    private static AlfanoImportActivity imported(final AlfanoImportActivity activity) throws Exception {
        DeviceLink.await(() -> activity.lapTable.getChildCount() > 0);
        return activity;
    }

    @Test
    public void importsTheLastSessionWithItsLapsBestLapRpmAndT1() throws Exception {
        // 16 partials of 58 bytes (2 sensors) fill four 256-byte blocks, each sent followed by its
        // check byte; the 14th partial's time (bytes 767-769) straddles the start of the 4th block.
        AlfanoImportActivity activity = imported(open("0011aabbccdd", "KT2016", new AlfanoLogger("KT2016",
                new Session(0, 9000, 12000, 400, 600, new int[]{30000}),
                new Session(2, 8123, 13456, 487, 1036,
                        new int[]{12000, 13000, 14000, 15000}, new int[]{11900, 13100, 14050, 14500},
                        new int[]{12100, 12900, 13800, 15100}, new int[]{11800, 12950, 13900, 14700}))));

        // Each partial array is one lap, summed: 12000+13000+14000+15000 = 54000 gives 54.00 and
        // 11800+12950+13900+14700 = 53350 gives 53.35; rows are newest first, and the earlier
        // session is skipped.
        assertEquals("53.35 53.90 53.55 54.00", DeviceLink.laps(activity.lapTable));
        assertEquals("53.35", activity.bestLap.getText().toString());
        assertEquals("8123/13456", activity.minMaxRpm.getText().toString());
        // The expected 49/104°C matches 487 and 1036 read as tenths of a degree and rounded.
        assertEquals("49/104\u00B0C", activity.minMaxT1.getText().toString());
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void sessionWithoutSensorReadingsShowsDashes() throws Exception {
        // Laps 20000+25000 = 45.00 and 21000+23000 = 44.00; RPM and temperature values of 0 show
        // as dashes.
        AlfanoImportActivity activity = imported(open("0011aabbccdd", "000000", new AlfanoLogger("000000",
                new Session(0, 0, 0, 0, 0, new int[]{20000, 25000}, new int[]{21000, 23000}))));

        assertEquals("44.00 45.00", DeviceLink.laps(activity.lapTable));
        assertEquals("-/-", activity.minMaxRpm.getText().toString());
        assertEquals("-/-\u00B0C", activity.minMaxT1.getText().toString());
    }

    @Test
    public void wrongPasswordBadAddressOrNoBluetoothCloseTheScreenWithTheirMessage() throws Exception {
        AlfanoLogger logger = new AlfanoLogger("654321", new Session(0, 1, 1, 1, 1, new int[]{30000}));
        // The logger expects 654321 while the settings hold 123456.
        final AlfanoImportActivity wrongPassword = open("0011aabbccdd", "123456", logger);
        DeviceLink.await(wrongPassword::isFinishing);
        assertEquals(wrongPassword.getString(R.string.alfano_import_wrong_password), ShadowToast.getTextOfLatestToast());

        // Ten hex digits instead of twelve, and no logger attached.
        final AlfanoImportActivity badAddress = open("0011aabbcc", "654321", null);
        DeviceLink.await(badAddress::isFinishing);
        assertEquals(badAddress.getString(R.string.alfano_import_unable_connect), ShadowToast.getTextOfLatestToast());

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        AlfanoImportActivity noBluetooth = open("0011aabbccdd", "654321", null);
        // Without Bluetooth the screen finishes during setup, so no waiting is needed.
        assertTrue(noBluetooth.isFinishing());
        assertEquals(noBluetooth.getString(R.string.alfano_import_bluetooth_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
