/*
 * Coroutine body that writes a book into the shelf of the session's local owner and reports
 * whether the update was stored. It returns false without touching storage when there is no local
 * owner, the book has no series id, or the session is no longer current. Otherwise the entry keyed
 * by series id is updated through NovelShelf.updateEntry.
 */
package app.bookshelf;

import android.content.Context;
import app.math.AppHelper;
import app.resolution.SwitchLambda;
import com.talvatro.erwofm.network.bean.NovelBook;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShelfBookAdder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelSession session;
    public final NovelBook book;
    public final Context context;

    public ShelfBookAdder(Context context, NovelBook novelBook, Continuation continuation, NovelSession novelSession) {
        super(2, continuation);
        this.session = novelSession;
        this.book = novelBook;
        this.context = context;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // Each call builds a fresh instance bound to the given continuation and runs it straight
        // away with Unit as the start value.
        return ((ShelfBookAdder) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NovelBook book = this.book;
        return new ShelfBookAdder(this.context, book, continuation, this.session);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        NovelSession novelSession = this.session;
        String str = novelSession.localOwner;
        if (str == null) {
            return Boolean.FALSE;
        }
        NovelBook novelBook = this.book;
        String seriesId = novelBook.getSeriesId();
        if (seriesId == null) {
            return Boolean.FALSE;
        }
        // This is the last of the three guards, so a stale session writes nothing even when owner
        // and series id are present.
        if (!novelSession.isCurrent()) {
            return Boolean.FALSE;
        }
        Context context = this.context;
        // The shelf is opened for the local owner, and the change itself is supplied as
        // SwitchLambda(3, book).
        boolean updated = new NovelShelf(context, str).updateEntry(seriesId, new SwitchLambda(3, novelBook));
        // After a successful update the synced flag is reset to false when isBlank(token) is
        // false, so the book counts as not yet synced. The commit result is ignored.
        if (updated && !kotlin.text.StringsKt.isBlank(novelSession.token)) {
            context.getSharedPreferences("novel_reading", 0).edit().putBoolean("shelf_synced:" + str + ':' + seriesId, false)
                    .commit();
        }
        return updated;
    }
}
