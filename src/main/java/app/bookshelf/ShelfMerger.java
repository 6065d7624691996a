package app.bookshelf;

import com.google.gson.Gson;

import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import l4.k_2;
import l4.m_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShelfMerger {
    public static final Gson gson = new Gson();

    /**
     * Replaces any stored entry that has the new entry's series id, sorts with EntryComparator(1),
     * and keeps every saved entry plus the first 100 unsaved ones.
     */
    public static ArrayList mergeEntry(List existingEntries, NovelShelfEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");

        // the stored copy keeps only the book's basic fields
        NovelShelfEntry mergedEntry = NovelShelfEntry.copy$default(entry, new NovelBook(entry.getBook().getSeriesId(), entry.getBook().getTitle(), entry.getBook().getDescription(), entry.getBook().getCoverUrl(), entry.getBook().getBillingMode(), false, null, null, null, null, 992, null), false, 0L, null, null, 30);

        List having = com.ss.android.dypay.miniapplog.a_2.E(mergedEntry);
        ArrayList others = new ArrayList();
        for (Object existing : existingEntries) {
            // Entries sharing the new entry's series id are dropped so that the new one replaces
            // them.
            if (!Intrinsics.areEqual(((NovelShelfEntry) existing).getBook().getSeriesId(), mergedEntry.getBook().getSeriesId())) {
                others.add(existing);
            }
        }
        Iterable sorted = k_2.Q0(k_2.J0(having, others), new EntryComparator(1));
        ArrayList nonPersistent = new ArrayList();
        for (Object item : sorted) {
            if (!((NovelShelfEntry) item).isSaved()) {
                nonPersistent.add(item);
            }
        }

        // only the first 100 unsaved entries are kept
        Iterable limited = k_2.R0(nonPersistent, 100);

        ArrayList ids = new ArrayList(m_2.k0(limited));
        for (NovelShelfEntry limitedEntry : (Iterable<NovelShelfEntry>) limited) {
            ids.add(limitedEntry.getBook().getSeriesId());
        }
        Set<String> seriesIds = k_2.X0(ids);

        ArrayList retained = new ArrayList();
        // The second pass keeps the sorted order with saved and retained unsaved entries mixed.
        // For example, 3 saved and 120 unsaved entries give 103.
        for (Object item : sorted) {
            NovelShelfEntry shelfEntry = (NovelShelfEntry) item;
            if (!shelfEntry.isSaved() && !seriesIds.contains(shelfEntry.getBook().getSeriesId())) {
                continue;
            }
            retained.add(item);
        }
        return retained;
    }

}
