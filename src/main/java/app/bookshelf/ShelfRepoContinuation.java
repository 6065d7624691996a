/*
 * Continuation that holds syncFromServer's intermediate values across suspension. On resume it
 * stores the result, marks the label as resumed, and calls syncFromServer again with null
 * arguments and itself.
 */
package app.bookshelf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShelfRepoContinuation extends ContinuationImpl {
    public Object pendingData;
    public Object pendingList;
    public Object pendingSet;
    public String pendingId;
    public NovelShelf pendingRepo;
    public Object pendingShelf;
    public NovelShelfEntry pendingBook;
    public String pendingKey;
    public int pendingIndex;
    public Object result;
    public int label;
    public final BookshelfRepository repository;

    public ShelfRepoContinuation(BookshelfRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells syncFromServer this is a resumed call, so it continues from label
        // rather than starting a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncFromServer(null, null, this);
    }
}
