/*
 * Coroutine body that sets a book's saved state in a user's shelf and reports whether the write
 * was stored. It first waits for pending tasks and checks that the session is still current. It
 * then reads and rewrites the entry under the shared lock. Finally, it flags the book as synced
 * when the session has a non-blank token.
 */
package app.bookshelf;

import android.content.Context;
import app.math.AppHelper;
import com.talvatro.erwofm.network.bean.NovelBook;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShelfUpsertAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelSession session;
    public final Context context;
    public final String userId;
    public final String bookId;
    public final NovelBook book;
    public final boolean saved;

    public ShelfUpsertAction(NovelSession novelSession, Context context, String str, String str2, NovelBook novelBook, boolean z, Continuation continuation) {
        super(2, continuation);
        this.session = novelSession;
        this.context = context;
        this.userId = str;
        this.bookId = str2;
        this.book = novelBook;
        this.saved = z;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ShelfUpsertAction) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NovelBook book = this.book;
        boolean saved = this.saved;
        return new ShelfUpsertAction(this.session, this.context, this.userId, this.bookId, book, saved, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // reading the lock field makes sure NovelShelf is initialised
        Object lock = NovelShelf.LOCK;
        NovelUtilKt.awaitPendingTasks();
        NovelSession novelSession = this.session;
        // A stale session returns false with no write.
        if (!novelSession.isCurrent()) {
            return Boolean.FALSE;
        }
        Context context = this.context;
        String userId = this.userId;
        NovelShelf novelShelf = new NovelShelf(context, userId);
        NovelBook novelBook = this.book;
        boolean z = this.saved;
        String id = this.bookId;
        boolean persisted;
        // Find and save run inside one lock, so another writer using NovelShelf.LOCK cannot change
        // the entry between the read and the write.
        synchronized (NovelShelf.LOCK) {
            NovelShelfEntry entry = novelShelf.findEntry(id);
            // With no stored entry, the empty default is used. Mask 28 takes book and saved from
            // this action and keeps readAt, version and position.
            persisted = novelShelf.saveEntry(NovelShelfEntry.copy(entry == null ? new NovelShelfEntry() : entry, novelBook, z, 0L, null, null, 28));
        }
        // Unlike ShelfBookAdder, a stored write is flagged synced, when isBlank(token) is false.
        // The commit result is ignored.
        if (persisted && !kotlin.text.StringsKt.isBlank(novelSession.token)) {
            context.getSharedPreferences("novel_reading", 0).edit().putBoolean("shelf_synced:" + userId + ':' + id, true).commit();
        }
        // The stored result is returned even when the flag write is skipped or its commit fails.
        return persisted;
    }
}
