package app.cache3;

import m3.a_2;

public abstract class Preconditions {

	public static final a_2 HIGH_PRIORITY = new a_2(2);
	public static final a_2 LOW_PRIORITY = new a_2(3);

	/**
	 * Takes the message before the condition and throws only when the condition is false.
	 */
	public static void checkArgument(String str, boolean z) {
		if (!z) {
			throw new IllegalArgumentException(str);
		}
	}

	public static void checkNotNull(Object obj) {
		checkNotNullWithMessage(obj, "Argument must not be null");
	}

	public static void checkNotNullWithMessage(Object obj, String str) {
		if (obj == null) {
			throw new NullPointerException(str);
		}
	}
}
