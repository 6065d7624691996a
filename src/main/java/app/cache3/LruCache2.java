/*
 * Keeps values in an access-ordered LinkedHashMap and evicts the least recently used entries once
 * the summed size passes maxSize. put wraps each value with its sizeOf weight in a SizedEntry,
 * adjusts the running total and then trims. Subclasses can override sizeOf to weigh values and
 * entryRemoved to learn of evictions, replaced values and rejected values. get, put and trimToSize
 * are synchronized on the cache.
 */
package app.cache3;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2 {

	/**
	 * The third argument true orders iteration from least to most recently accessed, so get also
	 * refreshes an entry and the iterator's first entry is always the next to evict.
	 */
	public final LinkedHashMap map = new LinkedHashMap(100, 0.75f, true);
	public final long maxSize;
	public long size;

	public LruCache2(long j) {
		maxSize = j;
	}

	public final synchronized Object get(Object obj) {
		SizedEntry sizedEntry;
		sizedEntry = (SizedEntry) map.get(obj);
		return sizedEntry != null ? sizedEntry.value : null;
	}

	public int sizeOf(Object obj) {
		return 1;
	}

	public void entryRemoved(Object obj, Object obj2) {
	}

	public final synchronized Object put(Object obj, Object obj2) {
		int sizeOf = sizeOf(obj2);
		long j = sizeOf;
		// A value as large as the whole cache is not stored: with maxSize 100, a value of size 100
		// goes straight to entryRemoved and put returns null.
		if (j >= maxSize) {
			entryRemoved(obj, obj2);
			return null;
		}
		if (obj2 != null) {
			size += j;
		}
		LinkedHashMap linkedHashMap = map;
		SizedEntry sizedEntry = null;
		if (obj2 != null) {
			sizedEntry = new SizedEntry(sizeOf, obj2);
		}
		SizedEntry sizedEntry2 = (SizedEntry) linkedHashMap.put(obj, sizedEntry);
		if (sizedEntry2 != null) {
			size -= sizedEntry2.size;
			if (!sizedEntry2.value.equals(obj2)) {
				entryRemoved(obj, sizedEntry2.value);
			}
		}
		trimToSize(maxSize);
		return sizedEntry2 != null ? sizedEntry2.value : null;
	}

	public final synchronized void trimToSize(long j) {
		Map.Entry entry;
		SizedEntry sizedEntry;
		// Removes the eldest entry, one per pass, until the total is at most j; each removal is
		// reported through entryRemoved after it has left the map.
		while (size > j) {
			Iterator it = map.entrySet().iterator();
			entry = (Map.Entry) it.next();
			sizedEntry = (SizedEntry) entry.getValue();
			size -= sizedEntry.size;
			Object key = entry.getKey();
			it.remove();
			entryRemoved(key, sizedEntry.value);
		}
	}
}
