/*
 * Persists a per-owner list of NovelShelfEntry objects as a JSON array in the novel_reading shared
 * preferences. loadEntries parses the array leniently: it drops entries that fail to parse or lack
 * a valid series id, and keeps the first entry for each id. saveEntry merges one entry into the
 * loaded list through ShelfMerger.mergeEntry and commits the result. updateEntry builds the new
 * entry from the current one under the same lock. The static LOCK serializes saves from every
 * instance in this process.
 */
package app.bookshelf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;



import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NovelShelf {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Object LOCK = new Object();
    /**
     * Preference key for this owner's list, not the raw owner: owner "u1" gives the key
     * novel_shelf_v1:u1.
     */
    public final String owner;
    public final SharedPreferences prefs;

    public NovelShelf(Context context, String owner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.prefs = context.getApplicationContext().getSharedPreferences("novel_reading", 0);
        Gson gson = ShelfMerger.gson;
        this.owner = "novel_shelf_v1:".concat(owner);
    }

    public final List<NovelShelfEntry> loadEntries() {
        NovelShelfEntry novelShelfEntry;
        Gson gson = ShelfMerger.gson;
        String str = this.owner;
        // A missing key reads as "[]", which gives an empty list.
        String string = this.prefs.getString(str, "[]");
        if (string == null) {
            string = "";
        }
        List list = kotlin.collections.CollectionsKt.emptyList();
        Gson gson2 = ShelfMerger.gson;
        try {
            // Gson returns null for an empty string, which falls back to the empty list below;
            // malformed JSON throws, and the outer catch returns an empty list.
            JsonArray jsonArray = (JsonArray) gson2.fromJson(string, JsonArray.class);
            List list2 = null;
            if (jsonArray != null) {
                ArrayList arrayList = new ArrayList();
                for (JsonElement jsonElement : jsonArray) {
                    try {
                        // A single bad element is caught here and skipped, so one malformed entry
                        // does not discard the rest.
                        novelShelfEntry = (NovelShelfEntry) gson2.fromJson(jsonElement, NovelShelfEntry.class);
                        if (novelShelfEntry != null) {
                            NovelBook book = novelShelfEntry.getBook();
                            // An entry whose book is null, or whose book has no series id, is
                            // dropped.
                            String seriesId = book != null ? book.getSeriesId() : null;
                            if (seriesId != null) {
                                // For example, "42" passes the pattern but "0", "007", "-3" and
                                // "4a" fail. Nineteen-digit ids pass the pattern, so toLongOrNull
                                // must also return non-null.
                                Pattern compile = Pattern.compile("[1-9][0-9]{0,18}");
                                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                                // the id must be a positive number that fits in a long
                                if (!compile.matcher(seriesId).matches() || kotlin.text.StringsKt.toLongOrNull(seriesId) == null) {
                                    novelShelfEntry = null;
                                }
                            } else {
                                novelShelfEntry = null;
                            }
                        }
                    } catch (RuntimeException unused) {
                        novelShelfEntry = null;
                    }
                    if (novelShelfEntry != null) {
                        arrayList.add(novelShelfEntry);
                    }
                }
                list2 = arrayList;
            }
            if (list2 == null) {
                list2 = list;
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList2 = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Keeps the first entry for each series id in stored order; later duplicates are
                // dropped.
                if (hashSet.add(((NovelShelfEntry) next).getBook().getSeriesId())) {
                    arrayList2.add(next);
                }
            }
            return arrayList2;
        } catch (RuntimeException unused2) {
            return list;
        }
    }

    /**
     * Reads and parses the whole list on each call; returns null when no entry has this id.
     */
    public final NovelShelfEntry findEntry(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator it = loadEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            NovelShelfEntry novelShelfEntry = (NovelShelfEntry) it.next();
            if (Intrinsics.areEqual(novelShelfEntry.getBook().getSeriesId(), id)) {
                return novelShelfEntry;
            }
        }
    }

    public final boolean saveEntry(NovelShelfEntry entry) {
        boolean commit;
        Intrinsics.checkNotNullParameter(entry, "entry");
        // Loading, merging and committing happen under one lock, so two saves through this class
        // cannot interleave between the load and the commit.
        synchronized (LOCK) {
            SharedPreferences.Editor edit = prefs.edit();
            String str = owner;
            Gson gson = ShelfMerger.gson;
            ArrayList arrayList = ShelfMerger.mergeEntry(loadEntries(), entry);
            String json = ShelfMerger.gson.toJson(arrayList);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            // commit writes synchronously and returns whether the write succeeded, which becomes
            // this method's result.
            commit = edit.putString(str, json).commit();
        }
        return commit;
    }

    public final boolean updateEntry(String id, Function1 transform) {
        boolean saveEntry;
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (LOCK) {
            // transform receives null when the id is not stored, and it must return a non-null
            // entry because saveEntry rejects null. LOCK is reentrant, so the nested synchronized
            // block in saveEntry does not deadlock.
            saveEntry = saveEntry((NovelShelfEntry) transform.invoke(findEntry(id)));
        }
        return saveEntry;
    }
}
