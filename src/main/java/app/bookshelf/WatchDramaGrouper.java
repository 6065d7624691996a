/*
 * Coroutine body that loads all watch-drama rows for one user from the app database and returns
 * them keyed by drama id. It first builds an insertion-ordered map, then copies only the non-blank
 * keys into the result.
 */
package app.bookshelf;

import app.core.SingletonHolder;
import app.math.AppHelper;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.AppDatabase;
import java.util.AbstractMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WatchDramaGrouper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String userId;

    public WatchDramaGrouper(String str, Continuation continuation) {
        super(2, continuation);
        this.userId = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((WatchDramaGrouper) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WatchDramaGrouper(this.userId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List watchDramaBeans = ((AppDatabase) SingletonHolder.databaseLazy.getValue()).watchDramaDao().getAllWatchDramas(this.userId);
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(watchDramaBeans, 10));
        // The map is sized from the row count through mapCapacity, but never below 16.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(initialCapacity);
        for (Object element : watchDramaBeans) {
            String key = ((WatchDramaBean) element).getDramaId();
            // A null drama id becomes an empty key, which the blank filter below then drops.
            if (key == null) {
                key = "";
            }
            // Rows sharing an id overwrite each other. For example, ids a, b, a give a map holding
            // the third row under a and the second under b, with a still first.
            linkedHashMap.put(key, element);
        }
        AbstractMap result = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // Only keys for which isBlank is false are copied. The result keeps the first map's
            // order.
            if (!kotlin.text.StringsKt.isBlank((String) entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        // The map is empty when the user has no rows or only blank ids.
        return result;
    }
}
