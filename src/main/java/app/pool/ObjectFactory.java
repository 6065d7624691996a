package app.pool;

/**
 * Factory interface for creating new objects.
 */
public interface ObjectFactory<T> {
    /**
     * Produces an instance; declared to return Object rather than T.
     */
    Object create();
}
