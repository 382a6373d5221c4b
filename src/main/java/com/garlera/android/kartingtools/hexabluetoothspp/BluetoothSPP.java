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
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

/**
 * Bluetooth Serial Port Profile client, a fork of the akexorcist BluetoothSPP library with the
 * same public API, used to talk to binary devices.
 *
 * Differences with the library:
 * <ul>
 * <li>Input is not split into lines: every received byte is delivered by its own
 * {@link OnDataReceivedListener#onDataReceived(byte[], String)} call, with data = {b} and message =
 * that byte as a one-char ISO-8859-1 string. No byte is dropped or taken as a delimiter, and the
 * order is kept.</li>
 * <li>Only the client side is implemented: {@link #connect(String)} opens an RFCOMM socket to the
 * Serial Port Profile UUID; nothing listens for incoming connections.</li>
 * </ul>
 *
 * Connecting and reading run on background threads. Every callback runs on the main thread, posted
 * in order through one Handler on the main Looper, so bytes arriving while the main thread is busy
 * wait in order. A callback is never delivered after {@link #stopService()}, nor for a connection
 * closed by {@link #disconnect()} (except the matching onDeviceDisconnected).
 */
public class BluetoothSPP {

    /**
     * Serial Port Profile UUID, used for "other device" (non Android) connections.
     */
    private static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final String NULL_MAC_ADDRESS = "00:00:00:00:00:00";

    private static final byte[] CRLF = new byte[]{0x0D, 0x0A};

    private static final int READ_BUFFER_SIZE = 1024;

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

    /**
     * True once {@link #setupService()} ran, false again after {@link #stopService()}.
     */
    private boolean serviceAvailable = false;

    /**
     * True after {@link #stopService()} until the next {@link #startService(boolean)}: connect
     * does nothing meanwhile.
     */
    private boolean serviceStopped = false;

    /**
     * Bumped by {@link #stopService()}; a posted callback whose generation is older is dropped.
     */
    private volatile int generation = 0;

    private UUID serviceUuid = UUID_OTHER_DEVICE;

    /**
     * The current connection (connecting or connected); only touched on the main thread.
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
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Turns Bluetooth on; the change is announced by the ACTION_STATE_CHANGED broadcast.
     */
    public void enable() {
        if (bluetoothAdapter == null) {
            return;
        }
        try {
            bluetoothAdapter.enable();
        } catch (SecurityException e) {
            Timber.e(e, "Bluetooth enable");
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * @return true once {@link #setupService()} ran and until {@link #stopService()}
     */
    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    /**
     * @param isAndroid false to talk to a serial device (Serial Port Profile UUID). This fork only
     *                  implements that case, so true uses the same UUID.
     */
    public void startService(boolean isAndroid) {
        serviceUuid = UUID_OTHER_DEVICE;
        serviceStopped = false;
    }

    /**
     * Closes the connection; no callback is delivered afterwards, not even one already on its way.
     */
    public void stopService() {
        generation++;
        serviceStopped = true;
        serviceAvailable = false;
        closeConnection(false);
    }

    /**
     * Connects in the background to the device with this MAC address ("AA:BB:CC:DD:EE:FF"). Any
     * current connection is closed first. The result comes as onDeviceConnected or
     * onDeviceConnectionFailed; an invalid or null address ("00:00:00:00:00:00") fails the same
     * way, without throwing.
     */
    public void connect(String address) {
        if (serviceStopped) {
            return;
        }

        closeConnection(true);

        final String normalizedAddress = address == null ? null : address.trim().toUpperCase(Locale.US);
        if (bluetoothAdapter == null || normalizedAddress == null
                || !BluetoothAdapter.checkBluetoothAddress(normalizedAddress)
                || NULL_MAC_ADDRESS.equals(normalizedAddress)) {
            postConnectionFailed(null);
            return;
        }

        final BluetoothDevice device;
        try {
            device = bluetoothAdapter.getRemoteDevice(normalizedAddress);
        } catch (RuntimeException e) {
            Timber.e(e, "Bluetooth remote device %s", normalizedAddress);
            postConnectionFailed(null);
            return;
        }

        connection = new Connection(device, serviceUuid, generation);
        connection.start();
    }

    /**
     * Closes the current connection; onDeviceDisconnected follows if the connection had been
     * reported as connected.
     */
    public void disconnect() {
        closeConnection(true);
    }

    /**
     * Writes the bytes to the connected device, on the calling thread; does nothing when not
     * connected.
     *
     * @param data bytes to send as given
     * @param crlf true to append CR LF
     */
    public void send(byte[] data, boolean crlf) {
        final Connection currentConnection = connection;
        if (currentConnection == null || data == null) {
            return;
        }

        final byte[] message;
        if (crlf) {
            message = new byte[data.length + CRLF.length];
            System.arraycopy(data, 0, message, 0, data.length);
            System.arraycopy(CRLF, 0, message, data.length, CRLF.length);
        } else {
            message = data;
        }
        currentConnection.write(message);
    }

    private void closeConnection(boolean notifyDisconnected) {
        final Connection oldConnection = connection;
        connection = null;
        if (oldConnection == null) {
            return;
        }

        final boolean wasConnected = oldConnection.connectedDelivered;
        oldConnection.cancel();

        if (notifyDisconnected && wasConnected) {
            final int postGeneration = generation;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (postGeneration == generation && bluetoothConnectionListener != null) {
                        bluetoothConnectionListener.onDeviceDisconnected();
                    }
                }
            });
        }
    }

    /**
     * @param failedConnection the connection that failed, or null for an address refused upfront
     */
    private void postConnectionFailed(final Connection failedConnection) {
        final int postGeneration = failedConnection == null ? generation : failedConnection.connectionGeneration;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (postGeneration != generation
                        || (failedConnection != null && failedConnection.cancelled)) {
                    return;
                }
                if (failedConnection != null && connection == failedConnection) {
                    connection = null;
                }
                if (bluetoothConnectionListener != null) {
                    bluetoothConnectionListener.onDeviceConnectionFailed();
                }
            }
        });
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Timber.d(e, "Bluetooth socket close");
        }
    }

    /**
     * One RFCOMM connection: a background thread connects, then reads until the link is closed.
     */
    private final class Connection implements Runnable {

        private final BluetoothDevice device;
        private final UUID uuid;
        private final int connectionGeneration;

        private volatile BluetoothSocket socket;
        private volatile OutputStream outputStream;

        /**
         * Set when closed by disconnect, connect or stopService: nothing more is delivered for it.
         */
        private volatile boolean cancelled = false;

        /**
         * Set on the main thread once onDeviceConnected has been delivered.
         */
        private boolean connectedDelivered = false;

        Connection(BluetoothDevice device, UUID uuid, int connectionGeneration) {
            this.device = device;
            this.uuid = uuid;
            this.connectionGeneration = connectionGeneration;
        }

        void start() {
            final Thread thread = new Thread(this, "BluetoothSPP-" + device.getAddress());
            thread.setDaemon(true);
            thread.start();
        }

        void cancel() {
            cancelled = true;
            closeQuietly(socket);
        }

        void write(byte[] message) {
            final OutputStream stream = outputStream;
            if (cancelled || stream == null) {
                return;
            }
            try {
                stream.write(message);
                stream.flush();
            } catch (IOException e) {
                // A lost link is reported by the reading thread.
                Timber.e(e, "Bluetooth write");
            }
        }

        @Override
        public void run() {
            final InputStream inputStream;
            BluetoothSocket connectingSocket = null;
            String name = null;
            try {
                connectingSocket = device.createRfcommSocketToServiceRecord(uuid);
                socket = connectingSocket;
                if (cancelled) {
                    closeQuietly(connectingSocket);
                    return;
                }
                try {
                    // Discovery slows the connection down a lot.
                    bluetoothAdapter.cancelDiscovery();
                } catch (SecurityException ignored) {
                }
                connectingSocket.connect();
                inputStream = connectingSocket.getInputStream();
                outputStream = connectingSocket.getOutputStream();
                try {
                    name = device.getName();
                } catch (SecurityException ignored) {
                }
            } catch (IOException | RuntimeException e) {
                Timber.d(e, "Bluetooth connection failed");
                closeQuietly(connectingSocket);
                if (!cancelled) {
                    postConnectionFailed(this);
                }
                return;
            }

            if (cancelled) {
                closeQuietly(connectingSocket);
                return;
            }

            postConnected(name, device.getAddress());
            readUntilClosed(inputStream);
            closeQuietly(connectingSocket);

            if (!cancelled) {
                postDisconnected();
            }
        }

        private void readUntilClosed(InputStream inputStream) {
            final byte[] buffer = new byte[READ_BUFFER_SIZE];
            try {
                while (!cancelled) {
                    final int count = inputStream.read(buffer);
                    if (count < 0) {
                        // End of stream: the remote side closed the link.
                        return;
                    }
                    if (count > 0) {
                        final byte[] received = new byte[count];
                        System.arraycopy(buffer, 0, received, 0, count);
                        postData(received);
                    }
                }
            } catch (IOException e) {
                Timber.d(e, "Bluetooth link closed");
            }
        }

        private boolean isDeliverable() {
            return connectionGeneration == generation && !cancelled;
        }

        private void postConnected(final String name, final String address) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDeliverable()) {
                        return;
                    }
                    connectedDelivered = true;
                    if (bluetoothConnectionListener != null) {
                        bluetoothConnectionListener.onDeviceConnected(name, address);
                    }
                }
            });
        }

        /**
         * One callback per byte; the listener may close the connection or stop the service from a
         * callback, then the remaining bytes are dropped.
         */
        private void postData(final byte[] received) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (byte b : received) {
                        if (!isDeliverable()) {
                            return;
                        }
                        if (onDataReceivedListener != null) {
                            onDataReceivedListener.onDataReceived(new byte[]{b}, String.valueOf((char) (b & 0xFF)));
                        }
                    }
                }
            });
        }

        private void postDisconnected() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDeliverable()) {
                        return;
                    }
                    if (connection == Connection.this) {
                        connection = null;
                    }
                    if (connectedDelivered && bluetoothConnectionListener != null) {
                        bluetoothConnectionListener.onDeviceDisconnected();
                    }
                }
            });
        }
    }
}
