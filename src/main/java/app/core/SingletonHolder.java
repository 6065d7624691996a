/*
 * Exposes lazily created app-wide objects; each provider runs on the first getValue.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.viewmodel.AppViewModel;

/** Holds singleton instances. */
public abstract class SingletonHolder {
	/**
	 * NONE mode does no locking, so a first access from two threads at once may run the provider
	 * twice.
	 */
	public static final Lazy eventViewModelLazy =
			LazyKt.lazy(LazyThreadSafetyMode.NONE, SingletonProvider.EVENT_VIEW_MODEL);
	public static final Lazy databaseLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
			SingletonProvider.DATABASE);

	public static final AppViewModel getEventViewModel() {
		return (AppViewModel) eventViewModelLazy.getValue();
	}
}
