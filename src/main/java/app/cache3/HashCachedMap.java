package app.cache3;

import s.b_2;
import s.l_2;

/**
 * Every overridden mutator zeroes the cached hash before changing contents.
 */
public final class HashCachedMap extends b_2 {

	public int cachedHashCode;

	@Override
	public final void clear() {
		cachedHashCode = 0;
		super.clear();
	}

	@Override
	public final int hashCode() {
		// Zero means not computed, so a map whose hash is zero recomputes it on each call.
		if (cachedHashCode == 0) {
			cachedHashCode = super.hashCode();
		}
		return cachedHashCode;
	}

	@Override
	public final void j(l_2 map) {
		cachedHashCode = 0;
		super.j(map);
	}

	@Override
	public final Object k(int i) {
		cachedHashCode = 0;
		return super.k(i);
	}

	@Override
	public final Object l(int i, Object obj) {
		cachedHashCode = 0;
		return super.l(i, obj);
	}

	@Override
	public final Object put(Object obj, Object obj2) {
		cachedHashCode = 0;
		return super.put(obj, obj2);
	}
}
