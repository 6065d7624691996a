/*
 * Continuation that keeps setCollected's values across suspension. On resume it stores the result
 * and calls setCollected again with itself.
 */
package app.bookshelf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShelfClearCallbackContinuation extends ContinuationImpl {
    public NovelSession session;
    public String bookId;
    public boolean flag;
    public Object result;
    public int label;
    public final BookshelfRepository repository;

    public ShelfClearCallbackContinuation(BookshelfRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the continuation as resumed, so setCollected reuses
        // this object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.repository.setCollected(null, null, false, this);
    }
}
