/*
 * Accumulates pages of NovelBook results, tracking the next page number, a running count and
 * whether more pages remain.
 */
package app.bookshelf;

import com.talvatro.erwofm.network.bean.NovelBook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


public final class PagingState {
    public long totalCount;
    public int pageIndex = 1;
    public boolean hasMore = true;
    public List items = kotlin.collections.CollectionsKt.emptyList();

    public final void appendPage(int i, List list, Long l) {
        // Pages must arrive in order: appending page 2 while pageIndex is 1 throws
        // IllegalArgumentException.
        if (i != this.pageIndex) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Counts the raw page size before filtering, so totalCount can exceed items.size().
        this.totalCount += list.size();
        List plus = kotlin.collections.CollectionsKt.plus((java.util.Collection) this.items, (Iterable) AppHelper.filterVisibleBooks(list));
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        Iterator it = plus.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (hashSet.add(((NovelBook) next).getSeriesId())) {
                arrayList.add(next);
            }
        }
        this.items = arrayList;
        // With a non-negative total l and a non-empty page, more remains while totalCount < l.
        // Otherwise only a page of at least 18 items signals more, so a 12-item page ends paging.
        this.hasMore = (list.isEmpty() || l == null || l.longValue() < 0) ? list.size() >= 18 : this.totalCount < l.longValue();
        this.pageIndex++;
    }
}
