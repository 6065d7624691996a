/*
 * Coroutine body that makes the local shelf match an incoming book list. When the session is still
 * current, it first marks saved entries whose series id is absent from the list as not saved. It
 * then saves each distinct incoming book as saved and sets its synced flag in the shared
 * preferences. Every write is checked, and a failed save or commit throws, leaving earlier writes
 * in place.
 */
package app.bookshelf;

import android.content.SharedPreferences;
import app.math.AppHelper;
import com.talvatro.erwofm.network.bean.NovelBook;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ShelfMergeSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelSession session;
    public final List books;
    public final NovelShelf repository;
    public final SharedPreferences prefs;
    public final String userId;

    public ShelfMergeSync(NovelSession novelSession, List list, NovelShelf novelShelf, SharedPreferences sharedPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.session = novelSession;
        this.books = list;
        this.repository = novelShelf;
        this.prefs = sharedPreferences;
        this.userId = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ShelfMergeSync) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShelfMergeSync(this.session, this.books, this.repository, this.prefs, this.userId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A stale session returns Unit without reading or writing anything.
        boolean current = this.session.isCurrent();
        Unit unit = Unit.INSTANCE;
        if (!current) {
            return unit;
        }
        Iterable books = this.books;
        ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(books, 10));
        for (NovelBook book : (Iterable<NovelBook>) books) {
            ids.add(book.getSeriesId());
        }
        // Series ids of the incoming books, used only for membership tests. A null id is kept as a
        // set member too.
        Set incomingIds = kotlin.collections.CollectionsKt.toSet((Iterable) ids);
        NovelShelf novelShelf = this.repository;
        Iterable entries = novelShelf.loadEntries();
        ArrayList removedEntries = new ArrayList<>();
        for (Object element : entries) {
            NovelShelfEntry novelShelfEntry = (NovelShelfEntry) element;
            // Only entries that are currently saved are candidates, since entries already not
            // saved need no write.
            if (novelShelfEntry.isSaved() && !incomingIds.contains(novelShelfEntry.getBook().getSeriesId())) {
                removedEntries.add(element);
            }
        }
        // entries missing from the incoming list are kept but marked as not saved
        for (NovelShelfEntry novelShelfEntry : (ArrayList<NovelShelfEntry>) removedEntries) {
            boolean saved;
            // The entry is re-read under the shared lock because the list above was loaded without
            // it and may be out of date. A missing or already unsaved entry is skipped.
            synchronized (NovelShelf.LOCK) {
                NovelShelfEntry latest = novelShelf.findEntry(novelShelfEntry.getBook().getSeriesId());
                if (latest == null || !latest.isSaved()) {
                    continue;
                }
                // Mask 29 (1+4+8+16) keeps book, readAt, version and position from the latest
                // entry and only sets saved to false.
                saved = novelShelf.saveEntry(NovelShelfEntry.copy(latest, null, false, 0L, null, null, 29));
            }
            if (!saved) {
                throw new IllegalStateException("本机书架保存失败，请重试".toString());
            }
        }
        HashSet seenIds = new HashSet<>();
        ArrayList distinctBooks = new ArrayList<>();
        for (Object element : books) {
            // Duplicates by series id keep the first occurrence in list order.
            if (seenIds.add(((NovelBook) element).getSeriesId())) {
                distinctBooks.add(element);
            }
        }
        for (NovelBook element : (ArrayList<NovelBook>) distinctBooks) {
            String seriesId = element.getSeriesId();
            // A book without a series id aborts the merge here, after the removals above have
            // already been written.
            if (seriesId == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            boolean persisted;
            synchronized (NovelShelf.LOCK) {
                NovelShelfEntry entry = novelShelf.findEntry(seriesId);
                if (entry == null) {
                    entry = new NovelShelfEntry();
                }
                // Mask 28 takes the incoming book and saved=true. It keeps readAt, version and
                // position from the stored entry, or from the empty default entry.
                persisted = novelShelf.saveEntry(NovelShelfEntry.copy(entry, element, true, 0L, null, null, 28));
            }
            if (!persisted) {
                throw new IllegalStateException("本机书架保存失败，请重试".toString());
            }
            // The synced flag is written only after the entry is stored, keyed by user id and
            // series id.
            if (!this.prefs.edit().putBoolean("shelf_synced:" + this.userId + ':' + seriesId, true).commit()) {
                throw new IllegalStateException("书架同步状态保存失败，请重试".toString());
            }
        }
        return unit;
    }
}
