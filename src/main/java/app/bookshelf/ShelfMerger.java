/*
 * Holds the shared Gson instance and the merge rule for shelf entries. The new entry replaces any
 * stored entry with the same series id, and the list is sorted by EntryComparator(1). Unsaved
 * entries beyond the first 100 in that order are removed, while every saved entry is kept.
 */
package app.bookshelf;

import com.google.gson.Gson;

import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


import kotlin.jvm.internal.Intrinsics;

public abstract class ShelfMerger {
    public static final Gson gson = new Gson();

    public static ArrayList mergeEntry(List existingEntries, NovelShelfEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");

        // the stored copy keeps only the book's basic fields
        NovelShelfEntry mergedEntry = NovelShelfEntry.copy(entry, new NovelBook(entry.getBook().getSeriesId(), entry.getBook().getTitle(), entry.getBook().getDescription(), entry.getBook().getCoverUrl(), entry.getBook().getBillingMode(), false, null, null, null, null), false, 0L, null, null, 30);

        // The new entry goes first in the combined list before sorting; its rebuilt book carries
        // series id, title, description, cover URL and billing mode, with the other book fields
        // false or null.
        List having = kotlin.collections.CollectionsKt.listOf(mergedEntry);
        ArrayList others = new ArrayList();
        for (Object existing : existingEntries) {
            // Removing matches before adding keeps one entry per series id, and the new entry
            // wins.
            if (!Intrinsics.areEqual(((NovelShelfEntry) existing).getBook().getSeriesId(), mergedEntry.getBook().getSeriesId())) {
                others.add(existing);
            }
        }
        Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus((java.util.Collection) having, (Iterable) others), new EntryComparator(1));
        ArrayList nonPersistent = new ArrayList();
        for (Object item : sorted) {
            if (!((NovelShelfEntry) item).isSaved()) {
                nonPersistent.add(item);
            }
        }

        // only the first 100 unsaved entries are kept
        Iterable limited = kotlin.collections.CollectionsKt.take(nonPersistent, 100);

        ArrayList ids = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limited, 10));
        for (NovelShelfEntry limitedEntry : (Iterable<NovelShelfEntry>) limited) {
            ids.add(limitedEntry.getBook().getSeriesId());
        }
        Set<String> seriesIds = kotlin.collections.CollectionsKt.toSet((Iterable) ids);

        ArrayList retained = new ArrayList();
        for (Object item : sorted) {
            NovelShelfEntry shelfEntry = (NovelShelfEntry) item;
            // This second pass keeps the sorted order: with 120 unsaved and 5 saved entries, all 5
            // saved entries and 100 unsaved ones remain, 105 in all.
            if (!shelfEntry.isSaved() && !seriesIds.contains(shelfEntry.getBook().getSeriesId())) {
                continue;
            }
            retained.add(item);
        }
        return retained;
    }

}
