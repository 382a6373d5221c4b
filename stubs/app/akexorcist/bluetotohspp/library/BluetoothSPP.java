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
 * 00001101-0000-1000-8000-00805F9B34FB of the device at that address; a failed connect ends in
 * {@code onDeviceConnectionFailed()}.</li>
 * <li>The same thread then cuts the input into text frames at CR (0x0D); LF (0x0A) is dropped.
 * Each frame goes to {@code onDataReceived(bytes, text)} (bytes without the CR, text in
 * ISO-8859-1).</li>
 * <li>Link lost or {@link #disconnect()}: {@code onDeviceDisconnected()} once.
 * After {@link #stopService()} no listener is called any more.</li>
 * <li>Every listener is called on the main thread (a main-Looper Handler).</li>
 * </ul>
 * {@link #startService(boolean)} only makes the service available: this replacement connects out
 * and does not listen for incoming connections.
 */
public class BluetoothSPP {

    private static final String TAG = "BluetoothSPP";
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset TEXT_CHARSET = Charset.forName("ISO-8859-1");

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnDataReceivedListener onDataReceivedListener;
    private BluetoothConnectionListener bluetoothConnectionListener;

    private boolean serviceAvailable;
    /** Set on the main thread only, like connected. */
    private boolean stopped;
    private boolean connected;
    private volatile BluetoothSocket socket;

    public BluetoothSPP(Context context) {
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
        return bluetoothAdapter.isEnabled();
    }

    /** Asks the adapter to turn on (the adapter then broadcasts ACTION_STATE_CHANGED). */
    public void enable() {
        bluetoothAdapter.enable();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /** True once {@link #setupService()} ran, until {@link #stopService()}. */
    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    /** {@code isAndroid} false means the other end is a plain SPP device: always so here. */
    public void startService(boolean isAndroid) {
        serviceAvailable = true;
    }

    /** Connects to the device at {@code address} ("AA:BB:CC:DD:EE:FF") in the background. */
    public void connect(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                InputStream in;
                try {
                    socket = device.createRfcommSocketToServiceRecord(UUID_SPP);
                    socket.connect();
                    in = socket.getInputStream();
                } catch (IOException e) {
                    Log.w(TAG, "Connection to " + address + " failed", e);
                    close();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            bluetoothConnectionListener.onDeviceConnectionFailed();
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        connected = true;
                        bluetoothConnectionListener.onDeviceConnected(device.getName(), address);
                    }
                });
                read(in);
            }
        }, "BluetoothSPP").start();
    }

    private void read(InputStream in) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try {
            for (int b = in.read(); b >= 0; b = in.read()) {
                if (b == 0x0D) {
                    final byte[] data = frame.toByteArray();
                    frame.reset();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onDataReceivedListener.onDataReceived(data, new String(data, TEXT_CHARSET));
                        }
                    });
                } else if (b != 0x0A) {
                    frame.write(b);
                }
            }
        } catch (IOException e) {
            // Link lost or closed.
        }
        post(new Runnable() {
            @Override
            public void run() {
                disconnected();
            }
        });
    }

    /** Runs {@code listenerCall} on the main thread, unless the service has been stopped by then. */
    private void post(final Runnable listenerCall) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    listenerCall.run();
                }
            }
        });
    }

    /**
     * Writes {@code data} (ISO-8859-1), followed by CR LF when {@code CRLF} is true.
     */
    public void send(String data, boolean CRLF) {
        try {
            OutputStream out = socket.getOutputStream();
            out.write((CRLF ? data + "\r\n" : data).getBytes(TEXT_CHARSET));
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "send failed", e);
        }
    }

    /** Closes the link; {@code onDeviceDisconnected()} follows on the main thread if one was open. */
    public void disconnect() {
        close();
        post(new Runnable() {
            @Override
            public void run() {
                disconnected();
            }
        });
    }

    /** Closes the link and the service; no listener is called afterwards. */
    public void stopService() {
        stopped = true;
        serviceAvailable = false;
        close();
    }

    private void disconnected() {
        if (connected) {
            connected = false;
            bluetoothConnectionListener.onDeviceDisconnected();
        }
    }

    private void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // Already closed.
        }
    }
}
