/*
 * Pairs a cached value with the size it was charged on insertion, so removal subtracts exactly
 * that amount.
 */
package app.cache3;

public final class SizedEntry {

	public final int size;
	public final Object value;

	public SizedEntry(int i, Object obj) {
		value = obj;
		size = i;
	}
}
