package app.bookshelf;

/**
 * Log level of the pay flow's logger.
 */
public final class PayLogger {
    public static int level;
}
