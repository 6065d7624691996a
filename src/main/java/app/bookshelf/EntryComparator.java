/*
 * Sorts shelf entries by last-read time, most recent first: comics for variant 0, novels for any
 * other variant.
 */
package app.bookshelf;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public final int $arity;

    public EntryComparator(int variant) {
        this.$arity = variant;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.$arity) {
            case 0:
                // The arguments are swapped to give descending order, so readAt 200 sorts before
                // 100.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ComicShelfEntry) second).getReadAt(), ((ComicShelfEntry) first).getReadAt());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((NovelShelfEntry) second).getReadAt(), ((NovelShelfEntry) first).getReadAt());
        }
    }
}
