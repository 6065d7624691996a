/*
 * A shared countdown: startTimer records a label and an end time on the elapsed-realtime clock,
 * then notifies listener.
 */
package app.bookshelf;

import app.playback.TimestampHolder;

public abstract class SessionTimer {
    public static Runnable listener;
    public static String pendingMessage;
    public static final TimestampHolder timer = new TimestampHolder();
    public static String currentValue = "0";

    public static void startTimer(int minutes, String label) {
        String value;
        pendingMessage = null;
        // Negative minutes count as 0, and the long multiplier keeps large values from
        // overflowing; 15 minutes gives 900000 ms. A zero delay sets endTime to null.
        long delayMillis = (minutes >= 0 ? minutes : 0) * 60000L;
        timer.endTime = delayMillis > 0 ? Long.valueOf(((Number) ElapsedRealtimeClock.INSTANCE.invoke()).longValue() + delayMillis) : null;
        if (minutes > 0) {
            value = label;
        } else {
            value = "0";
        }
        currentValue = value;
        Runnable runnable = listener;
        if (runnable != null) {
            runnable.run();
        }
    }
}
