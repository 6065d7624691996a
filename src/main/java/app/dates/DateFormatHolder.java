package app.dates;

import java.util.HashMap;

/**
 * Per-thread cache of date formatters by pattern (SimpleDateFormat is not thread-safe): each
 * thread gets its own map, filled by the callers on first use of a pattern.
 */
public final class DateFormatHolder {
    public static final ThreadLocal cache = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return new HashMap();
        }
    };

    private DateFormatHolder() {
    }
}
