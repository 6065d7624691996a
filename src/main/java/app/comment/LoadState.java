package app.comment;

/**
 * Tracks current status
 */
public
enum LoadState {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() and compareTo.
     */
    LOADING, READY, ERROR, LOADING_MORE, MORE_ERROR
}
