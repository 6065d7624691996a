package app.pool;

/**
 * Consumer interface for processing objects.
 */
public interface ObjectConsumer<T> {
    /**
     * Takes one value, typed Object rather than T, so implementations must cast.
     */
    void accept(Object value);
}
