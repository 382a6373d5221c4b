// Replacement for the akexorcist Bluetooth SPP library (package spelled "bluetotohspp"): SPP client on Android's Bluetooth API, text frames cut at CR.
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Serial Port Profile link to one device.
 * <ul>
 * <li>{@link #connect(String)} opens, on a background thread, an RFCOMM socket to the SPP UUID
 * 00001101-0000-1000-8000-00805F9B34FB of the device at that address. A malformed address, the
 * all-zero address 00:00:00:00:00:00, a missing adapter or a failed connect end in
 * {@code onDeviceConnectionFailed()}; connect never throws.</li>
 * <li>A reading thread cuts the input into text frames at CR (0x0D); LF (0x0A) is dropped. Each
 * frame goes to {@code onDataReceived(bytes, text)} (bytes without the CR, text in ISO-8859-1).</li>
 * <li>Link lost or {@link #disconnect()}: {@code onDeviceDisconnected()} once.
 * After {@link #stopService()} no listener is called any more.</li>
 * <li>Every listener is called on the main thread (a main-Looper Handler).</li>
 * </ul>
 * {@link #startService(boolean)} only records its flag: this replacement connects out and does
 * not listen for incoming connections.
 */
public class BluetoothSPP {

    private static final String TAG = "BluetoothSPP";
    /** The Serial Port Profile service UUID. */
    public static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String NO_ADDRESS = "00:00:00:00:00:00";
    private static final Charset TEXT_CHARSET = Charset.forName("ISO-8859-1");

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();

    private OnDataReceivedListener onDataReceivedListener;
    private BluetoothConnectionListener bluetoothConnectionListener;

    private boolean serviceAvailable;
    private boolean serviceStarted;
    private boolean isAndroidDevice;

    /** Raised at each connect, disconnect and stop; callbacks of an older generation are dropped. */
    private int generation;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private boolean connected;
    private boolean connecting;

    public BluetoothSPP(Context context) {
        this.context = context;
        BluetoothAdapter adapter = null;
        try {
            adapter = BluetoothAdapter.getDefaultAdapter();
        } catch (RuntimeException e) {
            Log.w(TAG, "No Bluetooth adapter", e);
        }
        this.bluetoothAdapter = adapter;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        this.onDataReceivedListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        this.bluetoothConnectionListener = listener;
    }

    /** True when the device has a Bluetooth adapter. */
    public boolean isBluetoothAvailable() {
        return bluetoothAdapter != null;
    }

    public boolean isBluetoothEnabled() {
        try {
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } catch (RuntimeException e) {
            Log.w(TAG, "isEnabled failed", e);
            return false;
        }
    }

    /** Asks the adapter to turn on (the adapter then broadcasts ACTION_STATE_CHANGED). */
    public void enable() {
        if (bluetoothAdapter == null) {
            return;
        }
        try {
            bluetoothAdapter.enable();
        } catch (RuntimeException e) {
            Log.w(TAG, "enable failed", e);
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /** True once {@link #setupService()} ran, until {@link #stopService()}. */
    public boolean isServiceAvailable() {
        synchronized (lock) {
            return serviceAvailable;
        }
    }

    public void setupService() {
        synchronized (lock) {
            serviceAvailable = true;
        }
    }

    /**
     * Records that the service runs; {@code isAndroid} false means the other end is a plain SPP
     * device. Connections always use the SPP UUID here.
     */
    public void startService(boolean isAndroid) {
        synchronized (lock) {
            serviceAvailable = true;
            serviceStarted = true;
            isAndroidDevice = isAndroid;
        }
    }

    /** Connects to the device at {@code address} ("AA:BB:CC:DD:EE:FF") in the background. */
    public void connect(final String address) {
        final int myGeneration;
        synchronized (lock) {
            closeLocked();
            generation++;
            myGeneration = generation;
            connecting = true;
        }
        if (bluetoothAdapter == null || address == null || NO_ADDRESS.equals(address)
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(TAG, "Cannot connect to " + address);
            connectionFailed(myGeneration);
            return;
        }
        Thread connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                connectInBackground(address, myGeneration);
            }
        }, "BluetoothSPP-connect");
        connectThread.setDaemon(true);
        connectThread.start();
    }

    private void connectInBackground(String address, int myGeneration) {
        BluetoothSocket newSocket = null;
        try {
            try {
                bluetoothAdapter.cancelDiscovery();
            } catch (RuntimeException e) {
                // Discovery could not be cancelled (no permission): connect anyway.
            }
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            newSocket = device.createRfcommSocketToServiceRecord(UUID_SPP);
            synchronized (lock) {
                if (myGeneration != generation) {
                    closeQuietly(newSocket);
                    return;
                }
                // Kept so that disconnect() or stopService() can abort a pending connect.
                socket = newSocket;
            }
            newSocket.connect();
            InputStream in = newSocket.getInputStream();
            OutputStream out = newSocket.getOutputStream();
            String name = null;
            try {
                name = device.getName();
            } catch (RuntimeException e) {
                // Name not readable (no permission): report null.
            }
            synchronized (lock) {
                if (myGeneration != generation) {
                    closeQuietly(newSocket);
                    return;
                }
                outputStream = out;
                connected = true;
                connecting = false;
            }
            final String deviceName = name;
            final String deviceAddress = address;
            postIfCurrent(myGeneration, new Runnable() {
                @Override
                public void run() {
                    if (bluetoothConnectionListener != null) {
                        bluetoothConnectionListener.onDeviceConnected(deviceName, deviceAddress);
                    }
                }
            });
            readLoop(in, myGeneration);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Connection to " + address + " failed", e);
            closeQuietly(newSocket);
            connectionFailed(myGeneration);
        }
    }

    private void readLoop(InputStream in, int myGeneration) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int n = in.read(buffer);
                if (n < 0) {
                    break;
                }
                for (int i = 0; i < n; i++) {
                    byte b = buffer[i];
                    if (b == 0x0D) {
                        final byte[] data = frame.toByteArray();
                        frame.reset();
                        final String message = new String(data, TEXT_CHARSET);
                        postIfCurrent(myGeneration, new Runnable() {
                            @Override
                            public void run() {
                                if (onDataReceivedListener != null) {
                                    onDataReceivedListener.onDataReceived(data, message);
                                }
                            }
                        });
                    } else if (b != 0x0A) {
                        frame.write(b);
                    }
                }
            }
        } catch (IOException e) {
            // Link lost or closed.
        }
        boolean lost;
        synchronized (lock) {
            lost = myGeneration == generation && connected;
            if (lost) {
                closeLocked();
                generation++;
            }
        }
        if (lost) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bluetoothConnectionListener != null) {
                        bluetoothConnectionListener.onDeviceDisconnected();
                    }
                }
            });
        }
    }

    private void connectionFailed(int myGeneration) {
        synchronized (lock) {
            if (myGeneration == generation) {
                closeLocked();
            }
        }
        postIfCurrent(myGeneration, new Runnable() {
            @Override
            public void run() {
                if (bluetoothConnectionListener != null) {
                    bluetoothConnectionListener.onDeviceConnectionFailed();
                }
            }
        });
    }

    private void postIfCurrent(final int myGeneration, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean current;
                synchronized (lock) {
                    current = myGeneration == generation;
                }
                if (current) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Writes {@code data} (ISO-8859-1), followed by CR LF when {@code CRLF} is true. Ignored when
     * not connected.
     */
    public void send(String data, boolean CRLF) {
        OutputStream out;
        synchronized (lock) {
            out = connected ? outputStream : null;
        }
        if (out == null || data == null) {
            Log.w(TAG, "send ignored: not connected");
            return;
        }
        try {
            out.write(data.getBytes(TEXT_CHARSET));
            if (CRLF) {
                out.write(new byte[]{0x0D, 0x0A});
            }
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "send failed", e);
        }
    }

    /** Closes the link; {@code onDeviceDisconnected()} follows on the main thread if one was open. */
    public void disconnect() {
        boolean wasConnected;
        synchronized (lock) {
            wasConnected = connected || connecting;
            closeLocked();
            generation++;
        }
        if (wasConnected) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bluetoothConnectionListener != null) {
                        bluetoothConnectionListener.onDeviceDisconnected();
                    }
                }
            });
        }
    }

    /** Closes the link and the service; no listener is called afterwards. */
    public void stopService() {
        synchronized (lock) {
            closeLocked();
            generation++;
            serviceAvailable = false;
            serviceStarted = false;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void closeLocked() {
        connected = false;
        connecting = false;
        outputStream = null;
        closeQuietly(socket);
        socket = null;
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException | RuntimeException e) {
            // Already closed.
        }
    }
}
