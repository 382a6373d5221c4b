package com.garlera.android.kartingtools.btimport.alfano;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.garlera.android.kartingtools.activity.AlfanoImportActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.btimport.BluetoothImportHelper;
import com.garlera.android.kartingtools.hexabluetoothspp.BluetoothSPP;
import com.garlera.android.kartingtools.stopwatch.DriverSession;
import com.garlera.android.kartingtools.stopwatch.Lap;
import com.garlera.android.kartingtools.util.HexaUtil;
import com.garlera.android.kartingtools.util.TimeUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Imports session data from an Alfano device over Bluetooth (via the EOBD2 Bluetooth bridge).
 */
public class AlfanoBluetoothImportHelper implements BluetoothImportHelper {

    private static final int ALFANO_BLUETOOTH_INIT_SLEEP_TIME_MS = 500;
    private static final int ALFANO_BLUETOOTH_SLEEP_TIME_MS = 500;
    private static final int PARTIAL_COMMON_LENGTH_IN_BYTES = 50;
    private static final int SENSOR_SIZE_IN_BYTES = 4;

    // Current state of the Bluetooth bridge
    private AlfanoBluetoothState currentState = null;

    private AlfanoImportActivity activity;

    private BluetoothSPP bluetoothSPP;
    private short sessionsCount;
    private int sessionLapCount;
    private Integer sessionMinRpm;
    private Integer sessionMaxRpm;
    private Integer sessionMinT1;
    private Integer sessionMaxT1;
    private int sessionPartialsPerLap;
    private int partialSensorsLengthInBytes;

    // Data download from Bluetooth connection
    private byte[] sessionFlashSector0Address;
    private int bytesToReadLeft = 0;
    private int currentByteIndex = 0;
    private byte[] bytesRead;
    private int current256ByteIndex = 0;

    /**
     * Constructor.
     *
     * @param activity Alfano import activity that use this class
     */
    public AlfanoBluetoothImportHelper(AlfanoImportActivity activity) {
        this.activity = activity;
    }

    /**
     * Sleep during 500ms.
     */
    private void bluetoothWait() {
        try {
            Thread.sleep(ALFANO_BLUETOOTH_SLEEP_TIME_MS);
        } catch (InterruptedException e) {
            Timber.e(e, "bluetoothWait");
        }
    }

    /**
     * Sleep 500ms after a connection has been established.
     */
    private void bluetoothWaitAfterConnection() {
        try {
            Thread.sleep(ALFANO_BLUETOOTH_INIT_SLEEP_TIME_MS);
        } catch (InterruptedException e) {
            Timber.e(e, "bluetoothWaitInit");
        }
    }

    /**
     * Compute length in bytes of activated sensor (driver mode).
     *
     * @param sensorConfigInBytes sensors configuration in bytes
     * @return the length in bytes that a partial take
     */
    private int computePartialSensorsLengthInBytes(byte[] sensorConfigInBytes) {
        int partialSensorsLengthInBytes = 0;

        // 1. Convert bytes to boolean array
        boolean[] sensorConfig = HexaUtil.byteArrayToBooleanArray(sensorConfigInBytes);

        // 2. Compute length of a sensor group
        for (int i = 1; i < 7 * 9; i++) {
            // If sensor is enabled
            if (sensorConfig[i]) {
                // Add the length of a sensor value
                partialSensorsLengthInBytes += SENSOR_SIZE_IN_BYTES;
            }
        }

        return partialSensorsLengthInBytes;
    }

    /**
     * Return previously recorded MAC address (String format).
     *
     * @return String representation of MAC address, or "00:00:00:00:00:00" if the recorded one is invalid
     */
    private String getMacAddressFromPreferences() {
        // Get mac address from user preference string (separated with ":")
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        String currentMacAddress = sharedPreferences
                .getString("alfanoImportMacAddress",
                        "");

        // And re-build mac address with ":" at the right position
        StringBuffer outputSB = new StringBuffer();
        // Inserts ":" after every second character for the first 12 characters, turning
        // "0011AABBCCDD" into "00:11:AA:BB:CC:DD"; a stored value already holding separators fails
        // the format check below.
        for (int i = 0; i < currentMacAddress.length(); i++) {
            outputSB.append(currentMacAddress.charAt(i));
            if ((i + 1) % 2 == 0 && i < 11) {
                outputSB.append(":");
            }
        }

        currentMacAddress = outputSB.toString().toUpperCase();

        // Check the mac address format
        if (!currentMacAddress.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$")) {
            currentMacAddress = "00:00:00:00:00:00";
        }

        return currentMacAddress;
    }

    /**
     * Event arriving when a Bluetooth message is received from device.
     *
     * @param data     Incoming frame data
     * @param message  Incoming frame parse in {@link String}
     */
    private void onDataReceived(byte[] data, String message) {
        Timber.d("Data received=0x%s", HexaUtil.byteArrayToHexString(data));

        // Scenario :
        //   - Send password
        //   - Send eeprom parameters request
        //   - Parse eeprom parameters to get the number of recorded session
        //   - Send eeprom session request
        //   - Parse eeprom session to get the flash sector 0 address of the
        //                          selected user session
        //   - Send flash session request
        //   - Parse flash session to get partial length
        //   - Send Flash Sector 0 request
        //   - Parse Flash Sector 0 to get each lap and partial
        //   - Show all laps recorded in session in stopwatch UI

        // Password
        if (currentState == AlfanoBluetoothState.PASSWORD) {
            // If good password
            if (data.length == 1 && data[0] == (byte) 0xFF) {
                currentState = AlfanoBluetoothState.EEPROM_PARAMETERS;
                sendEEPROMParametersRequest();
            } // If bad password
            else if (data.length == 1 && data[0] == (byte) 0xF0) {
                currentState = null;
                Toast.makeText(activity, activity.getString(R.string.alfano_import_wrong_password), Toast.LENGTH_SHORT).show();
                bluetoothSPP.disconnect();
                activity.finish();
            } // If bad password behavior
            else if (data.length == 1 && data[0] == (byte) 0x00) {
                Toast.makeText(activity, activity.getString(R.string.alfano_import_unknown_error), Toast.LENGTH_SHORT).show();
                bluetoothSPP.disconnect();
                activity.finish();
            } // Unknown error
            else {
                Toast.makeText(activity, activity.getString(R.string.alfano_import_unknown_error), Toast.LENGTH_SHORT).show();
                bluetoothSPP.disconnect();
                activity.finish();
            }
        }
        // EEPROM parameters
        else if (currentState == AlfanoBluetoothState.EEPROM_PARAMETERS) {
            // Append data read
            bytesRead[currentByteIndex++] = data[0];

            bytesToReadLeft--;

            // If all data has been received
            if (bytesToReadLeft == 0) {
                Timber.d("Complete message received (eeprom parameters) : 0x%s", HexaUtil.byteArrayToHexString(bytesRead));

                Timber.d("Xor valid : %s", HexaUtil.isXorByteValid(bytesRead));

                // Bytes 53 and 54 represent the number of session recorded on memory chip
                sessionsCount = (short) HexaUtil.byteArrayToInt(new byte[]{bytesRead[54], bytesRead[53]});
                Timber.d("sessionsCount : %s", sessionsCount);

                // No recorded session: nothing to import
                if (sessionsCount == 0) {
                    currentState = null;
                    Toast.makeText(activity, activity.getString(R.string.alfano_import_no_lap), Toast.LENGTH_SHORT).show();
                    bluetoothSPP.disconnect();
                    activity.finish();
                } else {
                    // 4. Ask for session information
                    currentState = AlfanoBluetoothState.EEPROM_SESSION;
                    sendEEPROMSessionRequest();
                }
            }
        }
        // EEPROM session information
        else if (currentState == AlfanoBluetoothState.EEPROM_SESSION) {
            // Append data read
            bytesRead[currentByteIndex++] = data[0];

            bytesToReadLeft--;

            // If all data has been received
            if (bytesToReadLeft == 0) {
                Timber.d("Complete message received (eeprom session) : 0x%s", HexaUtil.byteArrayToHexString(bytesRead));

                Timber.d("Xor valid : %s", HexaUtil.isXorByteValid(bytesRead));

                // Three first byte that represents the address in flash memory to find the session
                byte[] sessionFlashAddress = new byte[]{bytesRead[0], bytesRead[1], bytesRead[2]};
                // Next 3 byte that represents the address in flash memory that hold lap number and partials of 0 session
                sessionFlashSector0Address = new byte[]{bytesRead[3], bytesRead[4], bytesRead[5]};
                // Next byte that represents the number of laps in this session
                sessionLapCount = bytesRead[6] & 0xff;


                // Bytes 7 to 9 hold the best time in ms
                int sessionBestTime = HexaUtil.byteArrayToInt(new byte[]{bytesRead[9], bytesRead[8],
                        bytesRead[7]});

                // Bytes 11 and 12 represent the min RPM
                sessionMinRpm = HexaUtil.byteArrayToInt(new byte[]{bytesRead[12], bytesRead[11]});
                // A zero or negative reading is treated as no data and stored as null.
                if (sessionMinRpm <= 0) {
                    sessionMinRpm = null;
                }
                // Bytes 15 and 16 represent the min T1
                sessionMinT1 = Math
                        .round(HexaUtil.byteArrayToInt(new byte[]{bytesRead[16], bytesRead[15]
                        }) / 10f);
                if (sessionMinT1 <= 0) {
                    sessionMinT1 = null;
                }

                // Bytes 39 and 40 represent the max RPM
                sessionMaxRpm = HexaUtil.byteArrayToInt(new byte[]{bytesRead[40], bytesRead[39]});
                if (sessionMaxRpm <= 0) {
                    sessionMaxRpm = null;
                }
                // Bytes 43 and 44 represent the max T1
                sessionMaxT1 = Math
                        .round(HexaUtil.byteArrayToInt(new byte[]{bytesRead[44], bytesRead[43]
                        }) / 10f);
                if (sessionMaxT1 <= 0) {
                    sessionMaxT1 = null;
                }

                Timber.d("sessionFlashAddress : 0x%s", HexaUtil.byteArrayToHexString(sessionFlashAddress));
                Timber.d("sector0FlashAddress : 0x%s", HexaUtil.byteArrayToHexString(sessionFlashSector0Address));
                Timber.d("sessionLapCount : %s", sessionLapCount);
                Timber.d("sessionBestTime : %s", sessionBestTime);
                Timber.d("sessionBestTime formatted : %s",
                        TimeUtil.getFormattedTime(Long.valueOf(sessionBestTime), false, false));
                Timber.d("sessionMinRpm : %s rpm", sessionMinRpm);
                Timber.d("sessionMaxRpm : %s rpm", sessionMaxRpm);
                Timber.d("sessionMinT1 : %s\u00b0C", sessionMinT1);
                Timber.d("sessionMaxT1 : %s\u00b0C", sessionMaxT1);

                // 5. Ask for information of this session
                currentState = AlfanoBluetoothState.FLASH_SESSION;
                sendFlashSessionRequest(sessionFlashAddress);
            }
        }
        // Flash session information
        else if (currentState == AlfanoBluetoothState.FLASH_SESSION) {
            // Append data read
            bytesRead[currentByteIndex++] = data[0];

            bytesToReadLeft--;

            // If all data has been received
            if (bytesToReadLeft == 0) {
                Timber.d("Complete message received (flash session) : 0x%s", HexaUtil.byteArrayToHexString(bytesRead));

                Timber.d("Xor valid : " + HexaUtil.isXorByteValid(bytesRead));

                // From offset 130 (index 129) byte that represents the number of partials in each lap in session
                sessionPartialsPerLap = bytesRead[129] & 0xff;
                Timber.d("sessionPartialsPerLap : %s", sessionPartialsPerLap);

                // Sensor 1 and 2 configuration for this session
                byte[] sensorConfig = new byte[]{bytesRead[21], bytesRead[20],
                        bytesRead[19], bytesRead[18], bytesRead[17], bytesRead[16], bytesRead[15],
                        bytesRead[14]};

                Timber.d("Configuration sensor 1 and 2 for this session : %s",
                        HexaUtil.byteArrayToHexString(sensorConfig));

                // Compute length in bytes of activated sensor (driver mode)
                partialSensorsLengthInBytes = computePartialSensorsLengthInBytes(sensorConfig);

                Timber.d("partialSensorsLengthInBytes : %s", partialSensorsLengthInBytes);

                // 6. Ask for laps and partials time information of this session (Sector 0)
                currentState = AlfanoBluetoothState.FLASH_SECTOR_0;
                sendFlashSector0Request(sessionFlashSector0Address);
            }
        }
        // FLASH Sector 0
        else if (currentState == AlfanoBluetoothState.FLASH_SECTOR_0) {
            // If end of a 256 bytes is reached
            if (currentByteIndex == ((current256ByteIndex * 256) + 256)) {
                // Skip the byte that follows the 256 bytes block
                current256ByteIndex++;
            } else {
                // Append data read
                bytesRead[currentByteIndex++] = data[0];
            }

            // Counted for every received byte, skipped ones included, so the total matches the
            // nbSectorToRead * 257 set when the request was sent.
            bytesToReadLeft--;

            // If all data has been received
            if (bytesToReadLeft == 0) {
                Timber.d("Complete message received (flash sector 0) : 0x%s", HexaUtil.byteArrayToHexString(bytesRead));

                List<Lap> laps = new ArrayList<Lap>();

                Lap previousLap = null;
                int partialDataOffset = 0;
                // Each partial is 50 fixed bytes plus 4 bytes per enabled sensor; with 3 sensors
                // enabled a partial is 62 bytes.
                int partialLengthInBytes = PARTIAL_COMMON_LENGTH_IN_BYTES + partialSensorsLengthInBytes;

                // For each lap whose partials are all held in the received data
                for (int i = 1; i <= sessionLapCount
                        && partialDataOffset + (sessionPartialsPerLap - 1) * partialLengthInBytes + 15 < bytesRead.length; i++) {
                    long lapTime = 0;
                    // For each partial
                    for (int j = 1; j <= sessionPartialsPerLap; j++) {
                        Timber.d("i lap=%s / j partial=%s", i, j);
                        // LapId (from index 0)
                        int lapId = bytesRead[partialDataOffset + 0] & 0xff;
                        // PartialId (from index 1)
                        int partialId = bytesRead[partialDataOffset + 1] & 0xff;
                        // PartialTime (from index 13 to 15)
                        int partialTime = HexaUtil.byteArrayToInt(new byte[]{bytesRead[partialDataOffset + 15],
                                bytesRead[partialDataOffset + 14], bytesRead[partialDataOffset + 13]});

                        // Compute the total lap time
                        lapTime += partialTime;

                        Timber.d("Offset : %s", partialDataOffset);
                        Timber.d("LapId : %s", lapId);
                        Timber.d("PartialId : %s", partialId);
                        Timber.d("PartialTime : %s", partialTime);
                        Timber.d("PartialTime formatted : %s",
                                TimeUtil.getFormattedTime(Long.valueOf(partialTime), false, false));

                        // Move to the next partial
                        partialDataOffset += PARTIAL_COMMON_LENGTH_IN_BYTES + partialSensorsLengthInBytes;
                    }

                    // Create Lap object
                    Lap lap = new Lap();
                    laps.add(lap);

                    lap.setId(i);
                    lap.setTime(lapTime);
                    if (previousLap != null) {
                        lap.setDifference(lap.getTime() - previousLap.getTime());
                    }

                    previousLap = lap;
                }

                // Ask to disconnect from bluetooth EOBD2 dongle and show session information in StopwatchManagerUI
                currentState = null;
                bluetoothSPP.disconnect();

                activity.getFirstStopwatchManager().setLapsAndUpdateUI(new DriverSession(laps, sessionMinRpm, sessionMaxRpm, sessionMinT1, sessionMaxT1));

                // Refresh the options menu
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * Send EEPROM parameters request and wait for the response
     */
    private void sendEEPROMParametersRequest() {
        byte[] msg = new byte[258];

        // RUNNER_CMD_EEPROM_RD
        msg[0] = (byte) 0x2B;

        // Address to read
        msg[1] = (byte) 0x0F;
        msg[2] = (byte) 0x00;
        // DataBlock : Ask device to copy EEPROM memory in this data block
        msg[3] = (byte) 0x00;

        // Every request is a 258-byte frame: command, parameters, zero padding, and an XOR check
        // byte last.
        msg[4] = (byte) 0x80;

        // And we expect to read the next 129 bytes from device
        bytesToReadLeft = 129;
        bytesRead = new byte[bytesToReadLeft];

        // The next byte that we will read in the buffer is the first byte
        currentByteIndex = 0;

        // Computed after all other bytes are set, since it covers the whole frame.
        msg[257] = HexaUtil.getXorCheckByte(msg);

        // Each request waits 500 ms before sending; this blocks the calling thread.
        bluetoothWait();
        bluetoothSPP.send(msg, false);

        Timber.d("Message sent (EEPROM parameters)=0x%s", HexaUtil.byteArrayToHexString(msg));
    }

    /**
     * Send EEPROM Session request and wait for the response
     */
    private void sendEEPROMSessionRequest() {
        // EEPROM address of the last recorded session
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        // Sessions are stored from EEPROM address 0xB4 on, one address step per session, so the
        // last one is 0xB4 + count - 1; with 3 sessions that is 0xB6.
        byteBuffer.putShort((short) (0xB4 + sessionsCount - 1));

        byte[] msg = new byte[258];
        // RUNNER_CMD_EEPROM_RD
        msg[0] = (byte) 0x2B;
        // Address to read (low byte first)
        msg[1] = (byte) (byteBuffer.get(1) & 0xff);
        msg[2] = (byte) (byteBuffer.get(0) & 0xff);
        // DataBlock : Ask device to copy EEPROM memory in this data block
        msg[3] = (byte) 0x00;

        msg[4] = (byte) 0x80;

        // And we expect to read the next 129 bytes from device
        bytesToReadLeft = 129;
        bytesRead = new byte[bytesToReadLeft];

        // The next byte that we will read in the buffer is the first byte
        currentByteIndex = 0;

        msg[257] = HexaUtil.getXorCheckByte(msg);

        bluetoothWait();
        bluetoothSPP.send(msg, false);

        Timber.d("Message sent (EEPROM session)=0x%s", HexaUtil.byteArrayToHexString(msg));
    }

    /**
     * Send Flash Sector 0 request and wait for the response. The number of 256 bytes sectors requested depends on the
     * number of laps and partials and on the width of partials (which depends on activated sensors).
     *
     * @param flashAddress flashAddress in flash
     */
    private void sendFlashSector0Request(byte[] flashAddress) {
        // Integer division already truncates, so floor has no effect; one sector is always added.
        // Example: 62-byte partials, 10 laps, 3 partials give 1860 / 256 = 7, so 8 sectors.
        int nbSectorToRead = (int) Math.floor(((PARTIAL_COMMON_LENGTH_IN_BYTES
                + partialSensorsLengthInBytes)
                * sessionLapCount * sessionPartialsPerLap) / 256) + 1;

        byte[] msg = new byte[258];

        // RUNNER_CMD_COPY_FLASH_RAM
        msg[0] = (byte) 0x17;

        msg[1] = flashAddress[0];
        msg[2] = flashAddress[1];
        msg[3] = flashAddress[2];

        // Number of Sector to read
        msg[4] = (byte) nbSectorToRead;

        // Alfano EOBD2 Bluetooth Bridge copy n sectors of 256 Bytes (Based on the number of laps and partials in this session)
        bytesToReadLeft = nbSectorToRead * 257;
        bytesRead = new byte[bytesToReadLeft];

        // The next byte that we will read in the buffer is the first byte
        currentByteIndex = 0;
        current256ByteIndex = 0;

        msg[257] = HexaUtil.getXorCheckByte(msg);

        bluetoothWait();
        bluetoothSPP.send(msg, false);

        Timber.d("Message sent (Flash sector 0)=0x%s", HexaUtil.byteArrayToHexString(msg));
    }

    /**
     * Send Flash session request and wait for the response.
     *
     * @param flashAddress flashAddress in flash
     */
    private void sendFlashSessionRequest(byte[] flashAddress) {
        byte[] msg = new byte[258];
        // Flash session read command
        msg[0] = (byte) 0x14;
        // Address
        msg[1] = flashAddress[0];
        msg[2] = flashAddress[1];
        msg[3] = flashAddress[2];
        // Number of Sector to read
        msg[4] = (byte) 0x00;

        // We expect to read the next 257 bytes from device
        bytesToReadLeft = 257;
        bytesRead = new byte[bytesToReadLeft];
        // The next byte that we will read in the buffer is the first byte
        currentByteIndex = 0;

        msg[257] = HexaUtil.getXorCheckByte(msg);

        bluetoothWait();
        bluetoothSPP.send(msg, false);

        Timber.d("Message sent (Flash session)=0x%s", HexaUtil.byteArrayToHexString(msg));
    }

    /**
     * Send the Alfano password : RUNNER_CMD_SETPASS.
     */
    private byte[] sendPasswordRequest() {
        // Construct message to send (command 0x2D + Password in Bytes + XOR Check Byte)
        byte[] msg = new byte[258];
        // ProMax Command RUNNER_CMD_SETPASS
        msg[0] = (byte) 0x2D;

        // Get the saved password and send it
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String password = sharedPreferences.getString("alfanoImportPassword", "000000");

        byte[] passwordByte = password.getBytes();

        // At most six password bytes are copied; shorter passwords leave the rest zero. Bounds use
        // the string length, which can differ from the byte count for non-ASCII text.
        for (int i = 0; i < 6 && i < password.length(); i++) {
            msg[i + 1] = passwordByte[i];
        }

        msg[257] = HexaUtil.getXorCheckByte(msg);

        bluetoothWaitAfterConnection();
        bluetoothSPP.send(msg, false);

        // The message holds the password, so its content is not logged
        Timber.d("Message sent (password)");

        return msg;
    }

    /**
     * Launch Bluetooth SPP Service and connect with the provided Alfano EOBD2 bridge MAC Address.
     */
    private void startBtSppServiceAndConnect() {
        if (!bluetoothSPP.isServiceAvailable()) {
            bluetoothSPP.setupService();
            bluetoothSPP.startService(false);
        }

        // Show a swirling processing wait
        activity.setProgressBarVisible(true);
        // Connect to EODB2 Bridge
        bluetoothSPP.connect(getMacAddressFromPreferences());
    }

    /**
     * {@inheritDoc} {@link #importFromBluetooth()}
     */
    @Override
    public void importFromBluetooth() {
        // Stop and restart bluetooth EOBD2 dongle connection
        onDestroy();

        bluetoothSPP = new BluetoothSPP(activity);

        // Setup received message callback
        bluetoothSPP.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            @Override
            public void onDataReceived(byte[] data, String message) {
                AlfanoBluetoothImportHelper.this.onDataReceived(data, message);
            }
        });

        // Setup connection state callback
        bluetoothSPP.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            @Override
            public void onDeviceConnected(String name, String address) {
                Timber.d("onDeviceConnected name=%s", name);

                // Should automatically connect to Alfano EOBD2 bridge in Bluetooth listener mode
                currentState = AlfanoBluetoothState.PASSWORD;
                // NB: We send password request here instead of waiting for the first notified state :
                // RFCOMM port was opened and connected successfully
                sendPasswordRequest();
            }

            @Override
            public void onDeviceDisconnected() {
                Timber.d("onDeviceDisconnected");

                currentState = null;

                activity.setProgressBarVisible(false);
            }

            @Override
            public void onDeviceConnectionFailed() {
                Timber.d("onDeviceConnectionFailed");

                activity.finish();

                // Unable to connect to Bluetooth EOBD2 Alfano bridge dongle
                Toast.makeText(activity, activity.getString(R.string.alfano_import_unable_connect), Toast.LENGTH_SHORT).show();
            }
        });

        // If no bluetooth support is present, stop here
        if (!bluetoothSPP.isBluetoothAvailable()) {
            currentState = null;

            // Bluetooth unavailable
            Toast.makeText(activity, activity.getString(R.string.alfano_import_bluetooth_unavailable), Toast.LENGTH_SHORT).show();

            activity.finish();
            return;
        }

        // When Bluetooth is off, connecting waits for the receiver to see STATE_ON instead of
        // connecting now.
        if (!bluetoothSPP.isBluetoothEnabled()) {
            activity.registerReceiver(bluetoothActivationBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            bluetoothSPP.enable();
        } else {
            startBtSppServiceAndConnect();
        }
    }

    /**
     * {@inheritDoc} {@link #onDestroy()}
     */
    @Override
    public void onDestroy() {
        if (bluetoothSPP != null) {
            bluetoothSPP.stopService();
        }

        // Unregistering fails when the receiver was never registered; that case is ignored.
        try {
            activity.unregisterReceiver(bluetoothActivationBroadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Receiver to automatically start connection with Alfano device when Bluetooth is enabled.
     */
    final BroadcastReceiver bluetoothActivationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if (bluetoothSPP.getBluetoothAdapter().getState() == BluetoothAdapter.STATE_ON) {
                    // Starts the connection only if the service is not already running, so
                    // repeated STATE_ON events do not reconnect.
                    if (!bluetoothSPP.isServiceAvailable()) {
                        startBtSppServiceAndConnect();
                    }
                }
            }
        }
    };
}
