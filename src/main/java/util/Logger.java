package util;

import android.util.Log;

/**
 * Debug log helper: writes its contents, joined by spaces, to the Android log.
 */
public final class Logger {
    private static final String TAG = "Logger";

    public static void debug(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void info(Object... contents) {
        Log.i(TAG, join(contents));
    }

    static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        return sb.toString();
    }
}
