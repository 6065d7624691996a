package app.core;

import app.pay.PayUtilsKt;
import app.value.LazyValue;
import app.viewmodel.AppViewModel;

/** Holds singleton instances. */
public abstract class SingletonHolder {
	/**
	 * Reading before ProjectApplication sets the backing field makes the provider throw.
	 */
	public static final LazyValue eventViewModelLazy =
			PayUtilsKt.unsafeLazy(SingletonProvider.EVENT_VIEW_MODEL);
	public static final LazyValue databaseLazy = PayUtilsKt.unsafeLazy(
			SingletonProvider.DATABASE);

	public static final AppViewModel getEventViewModel() {
		return (AppViewModel) eventViewModelLazy.getValue();
	}
}
