/*
 * Sorts popups by sort order from highest to lowest, because the second argument's order is
 * compared against the first's.
 */
package app.comment;

import kotlin.comparisons.ComparisonsKt;
import com.talvatro.erwofm.network.bean.PopupBean;

import java.util.Comparator;

public final class PopupSortOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((PopupBean) obj2).getSortOrder(), ((PopupBean) obj).getSortOrder());
    }
}
