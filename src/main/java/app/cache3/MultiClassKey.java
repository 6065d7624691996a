/*
 * Key built from up to three classes and compared by value so it can index hash maps; first and
 * second must be non-null for equals and hashCode, while third may be null.
 */
package app.cache3;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {

	public Class first;
	public Class second;
	public Class third;

	public MultiClassKey(Class cls, Class cls2, Class cls3) {
		first = cls;
		second = cls2;
		this.third = cls3;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || MultiClassKey.class != obj.getClass()) {
			return false;
		}
		MultiClassKey multiClassKey = (MultiClassKey) obj;
		if (!this.first.equals(multiClassKey.first)) {
			return false;
		}
		if (!this.second.equals(multiClassKey.second)) {
			return false;
		}
		if (!Util.bothNullOrEqual(this.third, multiClassKey.third)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Combines the hashes as (h1 * 31 + h2) * 31 + h3, with h3 taken as 0 for a null third:
		// hashes 1, 2 and a null third give (31 + 2) * 31 = 1023.
		int hashCode = this.first.hashCode() * 31;
		int hashCode2 = (this.second.hashCode() + hashCode) * 31;
		Class cls = this.third;
		return hashCode2 + (cls != null ? cls.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
	}

	public MultiClassKey() {
	}
}
