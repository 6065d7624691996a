/*
 * Coroutine body that gathers shelf entries still to be pushed to the server. After waiting for
 * pending tasks, it takes saved entries from the local shelf that are not flagged as synced. It
 * then takes entries from the second shelf that were saved or read and not yet imported for this
 * user. Both lists are joined and deduplicated by series id.
 */
package app.bookshelf;

import android.content.SharedPreferences;
import app.math.AppHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ShelfPendingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelShelf localRepository;
    public final NovelShelf remoteRepository;
    public final SharedPreferences prefs;
    public final String userId;

    public ShelfPendingCollector(NovelShelf novelShelf, NovelShelf novelShelf2, SharedPreferences sharedPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.localRepository = novelShelf;
        this.remoteRepository = novelShelf2;
        this.prefs = sharedPreferences;
        this.userId = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ShelfPendingCollector) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SharedPreferences prefs = this.prefs;
        String userId = this.userId;
        return new ShelfPendingCollector(this.localRepository, this.remoteRepository, prefs, userId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // reading the lock field makes sure NovelShelf is initialised
        Object lock = NovelShelf.LOCK;
        NovelUtilKt.awaitPendingTasks();
        Iterable localEntries = this.localRepository.loadEntries();
        ArrayList localPending = new ArrayList<>();
        Iterator iterator = localEntries.iterator();
        String userId;
        SharedPreferences prefs;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // userId and prefs are copied on every pass, so they hold the field values once the
            // loop breaks and can be reused for the second shelf.
            userId = this.userId;
            prefs = this.prefs;
            if (!hasNext) {
                break;
            }
            Object element = iterator.next();
            NovelShelfEntry novelShelfEntry = (NovelShelfEntry) element;
            // A missing synced flag reads as false, so a saved entry counts as pending until some
            // write stores true for its key.
            if (novelShelfEntry.isSaved() && !prefs.getBoolean("shelf_synced:" + userId + ":" + novelShelfEntry.getBook().getSeriesId(), false)) {
                localPending.add(element);
            }
        }
        Iterable remoteEntries = this.remoteRepository.loadEntries();
        ArrayList remotePending = new ArrayList<>();
        for (Object element : remoteEntries) {
            NovelShelfEntry novelShelfEntry = (NovelShelfEntry) element;
            // && binds tighter than ||, so an entry is skipped when it is neither saved nor ever
            // read (readAt <= 0), or when its guest import flag is set. For example, saved=false
            // with readAt=5 and no flag is kept.
            if (!novelShelfEntry.isSaved() && novelShelfEntry.getReadAt() <= 0L || prefs.getBoolean("shelf_guest_import:" + userId + ":" + novelShelfEntry.getBook().getSeriesId(), false)) {
                continue;
            }
            remotePending.add(element);
        }
        // Local entries come first, so on a series id clash the dedupe below keeps the local entry
        // over the second shelf's.
        ArrayList combined = (ArrayList) kotlin.collections.CollectionsKt.plus((java.util.Collection) localPending, (Iterable) remotePending);
        HashSet seenIds = new HashSet<>();
        ArrayList pending = new ArrayList<>();
        for (Object element : combined) {
            // HashSet.add returns false for an id already seen, which drops later duplicates while
            // keeping list order.
            if (seenIds.add(((NovelShelfEntry) element).getBook().getSeriesId())) {
                pending.add(element);
            }
        }
        return pending;
    }
}
