/*
 * Static argument checks that throw with a caller-supplied message, plus two shared executors:
 * HIGH_PRIORITY posts work to Glide's main-thread executor and LOW_PRIORITY uses Glide's direct
 * executor.
 */
package app.cache3;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

public abstract class Preconditions {

	public static final Executor HIGH_PRIORITY = Executors.mainThreadExecutor();
	public static final Executor LOW_PRIORITY = Executors.directExecutor();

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
