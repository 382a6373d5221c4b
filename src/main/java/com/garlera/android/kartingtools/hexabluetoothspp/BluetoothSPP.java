package com.garlera.android.kartingtools.hexabluetoothspp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import timber.log.Timber;

/**
 * Bluetooth Serial Port Profile client, a fork of the akexorcist BluetoothSPP library with the
 * same public API, used to talk to binary devices.
 *
 * Differs from the library in input only: input is not split into lines, every received byte is
 * delivered by its own {@link OnDataReceivedListener#onDataReceived(byte[], String)} call, with
 * data = {b} and message = that byte as a one-char ISO-8859-1 string. No byte is dropped or taken
 * as a delimiter, and the order is kept.
 *
 * Connecting and reading run on a background thread. Every callback runs on the main thread,
 * posted in order on the main Looper, so bytes arriving while the main thread is busy wait in
 * order. No callback is delivered after {@link #stopService()}, nor for a connection closed by
 * {@link #disconnect()} (except the matching onDeviceDisconnected).
 */
public class BluetoothSPP {

    /**
     * Serial Port Profile UUID, used for "other device" (non Android) connections.
     */
    private static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * What the import helper passes when no valid address is set.
     */
    private static final String NULL_MAC_ADDRESS = "00:00:00:00:00:00";

    private static final byte[] CRLF = new byte[]{0x0D, 0x0A};

    /**
     * Receives the incoming bytes, one call per byte, on the main thread.
     */
    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    /**
     * Receives the connection events on the main thread.
     */
    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final BluetoothAdapter bluetoothAdapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnDataReceivedListener onDataReceivedListener;
    private BluetoothConnectionListener bluetoothConnectionListener;

    private boolean serviceAvailable = false;

    /**
     * The current connection; the callbacks of any other are dropped. Only touched on the main
     * thread.
     */
    private Connection connection;

    /**
     * @param context kept for the library's API; the default Bluetooth adapter is used
     */
    public BluetoothSPP(Context context) {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        this.onDataReceivedListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        this.bluetoothConnectionListener = listener;
    }

    /**
     * @return true when the device has a Bluetooth adapter
     */
    public boolean isBluetoothAvailable() {
        return bluetoothAdapter != null;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Turns Bluetooth on; the change is announced by the ACTION_STATE_CHANGED broadcast.
     */
    public void enable() {
        bluetoothAdapter.enable();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * @return true once {@link #setupService()} ran
     */
    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    /**
     * @param isAndroid false to talk to a serial device (Serial Port Profile UUID). This fork only
     *                  implements that case: there is nothing to start, {@link #connect(String)}
     *                  always uses that UUID.
     */
    public void startService(boolean isAndroid) {
    }

    /**
     * Closes the connection; no callback is delivered afterwards, not even one already on its way.
     */
    public void stopService() {
        close();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Connects in the background to the device with this MAC address ("AA:BB:CC:DD:EE:FF"). The
     * result comes as onDeviceConnected or onDeviceConnectionFailed; the null address
     * "00:00:00:00:00:00" fails the same way, without throwing.
     */
    public void connect(String address) {
        connection = new Connection(address);
        connection.start();
    }

    /**
     * Closes the connection; onDeviceDisconnected follows.
     */
    public void disconnect() {
        close();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bluetoothConnectionListener.onDeviceDisconnected();
            }
        });
    }

    /**
     * Writes the bytes to the connected device, on the calling thread.
     *
     * @param data bytes to send as given
     * @param crlf true to append CR LF
     */
    public void send(byte[] data, boolean crlf) {
        try {
            connection.outputStream.write(data);
            if (crlf) {
                connection.outputStream.write(CRLF);
            }
            connection.outputStream.flush();
        } catch (IOException e) {
            // A lost link is reported by the reading thread.
            Timber.e(e, "Bluetooth write");
        }
    }

    private void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    /**
     * One RFCOMM connection: a background thread connects, then reads until the link is closed.
     */
    private final class Connection extends Thread {

        private final String address;

        private volatile BluetoothSocket socket;
        private volatile boolean closed = false;

        /**
         * Set before onDeviceConnected is posted.
         */
        private OutputStream outputStream;

        Connection(String address) {
            this.address = address;
            setDaemon(true);
        }

        void close() {
            closed = true;
            // A socket not set yet is never connected: the thread sees closed first.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    Timber.d(e, "Bluetooth socket close");
                }
            }
        }

        @Override
        public void run() {
            final InputStream inputStream;
            try {
                if (NULL_MAC_ADDRESS.equals(address)) {
                    throw new IOException("No device address");
                }
                final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                socket = device.createRfcommSocketToServiceRecord(UUID_OTHER_DEVICE);
                if (closed) {
                    return;
                }
                // Discovery slows the connection down a lot.
                bluetoothAdapter.cancelDiscovery();
                socket.connect();
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                final String name = device.getName();
                post(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothConnectionListener.onDeviceConnected(name, address);
                    }
                });
            } catch (IOException e) {
                Timber.d(e, "Bluetooth connection failed");
                post(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothConnectionListener.onDeviceConnectionFailed();
                    }
                });
                return;
            }

            final byte[] buffer = new byte[1024];
            try {
                int count;
                while ((count = inputStream.read(buffer)) >= 0) {
                    final byte[] received = Arrays.copyOf(buffer, count);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (byte b : received) {
                                // The listener may close the connection: the rest is dropped.
                                if (connection != Connection.this) {
                                    return;
                                }
                                onDataReceivedListener.onDataReceived(new byte[]{b}, String.valueOf((char) (b & 0xFF)));
                            }
                        }
                    });
                }
            } catch (IOException e) {
                Timber.d(e, "Bluetooth link closed");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    bluetoothConnectionListener.onDeviceDisconnected();
                }
            });
        }

        /**
         * Runs the callback on the main thread while this is still the current connection.
         */
        private void post(final Runnable callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection == Connection.this) {
                        callback.run();
                    }
                }
            });
        }
    }
}
