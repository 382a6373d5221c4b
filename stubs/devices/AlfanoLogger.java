// Stand-in for an Alfano data logger behind its Bluetooth bridge: answers the password, EEPROM, flash-session and flash-copy frames for the sessions it is given.
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Frames from the app are 258 bytes (command, parameters, zeros, XOR check byte); a frame whose
 * check fails, or any frame before the right password, gets no answer. Answers: password 0xFF
 * (0xF0 when wrong); EEPROM block (0x2B, address low/high) 128 bytes + check, address 0x0F the
 * parameters (session count at 53-54), 0xB4 + i session i; flash read (0x14, 3-byte address) 256
 * bytes + check; flash copy (0x17, address, n) n blocks of 256 bytes each followed by its check.
 * Numbers are little-endian, flash addresses in bytes.
 */
public class AlfanoLogger {

    /** One recorded session: each lap's partial times (ms), RPM and T1 (tenths of °C) bounds. */
    public static class Session {
        final int sensors, minRpm, maxRpm, minT1Tenths, maxT1Tenths;
        final int[][] laps;

        /** {@code sensors}: how many sensors were recorded, 4 bytes each in every partial. */
        public Session(int sensors, int minRpm, int maxRpm, int minT1Tenths, int maxT1Tenths, int[]... laps) {
            this.sensors = sensors;
            this.minRpm = minRpm;
            this.maxRpm = maxRpm;
            this.minT1Tenths = minT1Tenths;
            this.maxT1Tenths = maxT1Tenths;
            this.laps = laps;
        }
    }

    private final byte[] password = new byte[6];
    private final Session[] sessions;
    private final byte[] flash = new byte[64 * 1024];
    private final int[] headerAddresses, dataAddresses;
    private boolean unlocked;

    public AlfanoLogger(String password, Session... sessions) {
        System.arraycopy(password.getBytes(), 0, this.password, 0, password.length());
        this.sessions = sessions;
        headerAddresses = new int[sessions.length];
        dataAddresses = new int[sessions.length];
        Arrays.fill(flash, (byte) 0xFF);
        int address = 0x1000;
        for (int s = 0; s < sessions.length; s++) {
            Session session = sessions[s];
            int partialLength = 50 + 4 * session.sensors;
            headerAddresses[s] = address;
            Arrays.fill(flash, address, address + 256, (byte) 0);
            for (int bit = 1; bit <= session.sensors; bit++) {
                flash[address + 21 - bit / 8] |= (byte) (0x80 >>> (bit % 8));
            }
            flash[address + 129] = (byte) session.laps[0].length;
            int p = dataAddresses[s] = address + 256;
            for (int lap = 0; lap < session.laps.length; lap++) {
                for (int partial = 0; partial < session.laps[lap].length; partial++, p += partialLength) {
                    Arrays.fill(flash, p, p + partialLength, (byte) 0);
                    flash[p] = (byte) (lap + 1);
                    flash[p + 1] = (byte) (partial + 1);
                    put(flash, p + 13, session.laps[lap][partial], 3);
                    for (int sensor = 0; sensor < session.sensors; sensor++) {
                        put(flash, p + 50 + 4 * sensor, session.maxRpm - sensor, 4);
                    }
                }
            }
            address = (p / 256 + 2) * 256;
        }
    }

    /** Answers, on a thread of its own, each frame read from {@code fromApp} on {@code toApp}. */
    public void attach(final InputStream fromApp, final OutputStream toApp) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[258];
                try {
                    while (true) {
                        for (int n = 0; n < frame.length; ) {
                            int read = fromApp.read(frame, n, frame.length - n);
                            if (read < 0) {
                                return;
                            }
                            n += read;
                        }
                        toApp.write(answer(frame));
                        toApp.flush();
                    }
                } catch (IOException e) {
                    // Link closed.
                }
            }
        }, "AlfanoLogger");
        thread.setDaemon(true);
        thread.start();
    }

    /** The answer to one frame (empty: none). */
    private byte[] answer(byte[] frame) {
        byte check = 0;
        for (byte b : frame) {
            check ^= b;
        }
        if (check != 0) {
            return new byte[0];
        }
        int command = frame[0] & 0xFF;
        if (command == 0x2D) {
            unlocked = Arrays.equals(password, Arrays.copyOfRange(frame, 1, 7));
            return new byte[]{(byte) (unlocked ? 0xFF : 0xF0)};
        }
        if (!unlocked) {
            return new byte[0];
        }
        int address = (frame[1] & 0xFF) | (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF) << 16;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (command == 0x2B) {
            out.write(withCheck(eeprom(address)), 0, 129);
        } else if (command == 0x14) {
            out.write(withCheck(Arrays.copyOfRange(flash, address, address + 256)), 0, 257);
        } else if (command == 0x17) {
            for (int sector = 0; sector < (frame[4] & 0xFF); sector++) {
                int from = address + 256 * sector;
                out.write(withCheck(Arrays.copyOfRange(flash, from, from + 256)), 0, 257);
            }
        }
        return out.toByteArray();
    }

    private byte[] eeprom(int address) {
        byte[] block = new byte[128];
        int s = address - 0xB4;
        if (address == 0x0F) {
            put(block, 53, sessions.length, 2);
        } else {
            Session session = sessions[s];
            put(block, 0, headerAddresses[s], 3);
            put(block, 3, dataAddresses[s], 3);
            block[6] = (byte) session.laps.length;
            int best = Integer.MAX_VALUE;
            for (int[] lap : session.laps) {
                int time = 0;
                for (int partial : lap) {
                    time += partial;
                }
                best = Math.min(best, time);
            }
            put(block, 7, best, 3);
            put(block, 11, session.minRpm, 2);
            put(block, 15, session.minT1Tenths, 2);
            put(block, 39, session.maxRpm, 2);
            put(block, 43, session.maxT1Tenths, 2);
        }
        return block;
    }

    private static byte[] withCheck(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 1);
        for (byte b : data) {
            out[data.length] ^= b;
        }
        return out;
    }

    private static void put(byte[] to, int at, int value, int length) {
        for (int i = 0; i < length; i++) {
            to[at + i] = (byte) (value >>> (8 * i));
        }
    }
}
