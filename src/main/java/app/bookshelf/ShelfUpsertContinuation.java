/*
 * Continuation for setBookshelfState that keeps its session, book, mutex, ids and flag across
 * suspension. On resume it stores the result, sets the label's sign bit, and calls
 * setBookshelfState again with null arguments and itself.
 */
package app.bookshelf;

import com.talvatro.erwofm.network.bean.NovelBook;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShelfUpsertContinuation extends ContinuationImpl {
    public Object pendingResult;
    public NovelSession session;
    public NovelBook book;
    public kotlinx.coroutines.sync.Mutex info;
    public String seriesId;
    public String title;
    public boolean flag;
    public Object resumeState;
    public int label;
    public final BookshelfRepository repository;

    public ShelfUpsertContinuation(BookshelfRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeState = obj;
        // The sign bit marks a resumed call, so the existing frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.repository.setBookshelfState(null, null, null, false, this);
    }
}
