package app.util;

import android.util.Log;

/**
 * Debug log helper: writes its contents, joined by spaces, to the Android log.
 */
public final class Logger2 {
    public static void log(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        Log.d("Logger2", sb.toString());
    }
}
