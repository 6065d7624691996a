/*
 * An ArrayMap that remembers its hashCode and forgets the remembered value on each overridden
 * mutation (clear, put, putAll, removeAt, setValueAt), so the next hashCode call computes it
 * again.
 */
package app.cache3;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedMap extends ArrayMap {

	public int cachedHashCode;

	@Override
	public final void clear() {
		cachedHashCode = 0;
		super.clear();
	}

	@Override
	public final int hashCode() {
		// Zero means not yet computed, so a map whose real hash is 0, such as an empty one, is
		// recomputed on every call.
		if (cachedHashCode == 0) {
			cachedHashCode = super.hashCode();
		}
		return cachedHashCode;
	}

	@Override
	public final void putAll(SimpleArrayMap map) {
		cachedHashCode = 0;
		super.putAll(map);
	}

	@Override
	public final Object removeAt(int i) {
		cachedHashCode = 0;
		return super.removeAt(i);
	}

	@Override
	public final Object setValueAt(int i, Object obj) {
		cachedHashCode = 0;
		return super.setValueAt(i, obj);
	}

	@Override
	public final Object put(Object obj, Object obj2) {
		cachedHashCode = 0;
		return super.put(obj, obj2);
	}
}
