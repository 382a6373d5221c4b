// Stand-in for a KT timer over Bluetooth: answers "query:lap-times;" with "lap-times:[t1,...];" and CR for the sector times it is given.
package devices;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Text commands end with ';'; an unknown one gets no answer. */
public class KtTimer {

    private final long[] times;

    /** {@code times}: the time (ms) from each magnetic strip to the next, in the order driven. */
    public KtTimer(long... times) {
        this.times = times;
    }

    /** Answers, on a thread of its own, each command read from {@code fromApp} on {@code toApp}. */
    public void attach(final InputStream fromApp, final OutputStream toApp) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder command = new StringBuilder();
                try {
                    for (int b = fromApp.read(); b >= 0; b = fromApp.read()) {
                        command.append((char) b);
                        if (b == ';') {
                            toApp.write(answer(command.toString()).getBytes("ISO-8859-1"));
                            toApp.flush();
                            command.setLength(0);
                        }
                    }
                } catch (IOException e) {
                    // Link closed.
                }
            }
        }, "KtTimer");
        thread.setDaemon(true);
        thread.start();
    }

    /** The answer to one command (empty: none). */
    private String answer(String command) {
        if (!command.equals("query:lap-times;")) {
            return "";
        }
        StringBuilder answer = new StringBuilder("lap-times:[");
        for (int i = 0; i < times.length; i++) {
            answer.append(i == 0 ? "" : ",").append(times[i]);
        }
        return answer.append("];\r").toString();
    }
}
