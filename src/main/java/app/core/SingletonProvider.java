/*
 * Supplies the two values behind the lazy holders, chosen by kind. Kind 0 returns the
 * application's database, and any other kind returns its view model; each is read from a static
 * field.
 */
package app.core;

import app.viewmodel.AppViewModel;

import com.talvatro.erwofm.ProjectApplication;
import com.talvatro.erwofm.db.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingletonProvider extends Lambda implements Function0 {
	public static final SingletonProvider DATABASE = new SingletonProvider(0, 0);
	public static final SingletonProvider EVENT_VIEW_MODEL = new SingletonProvider(0, 1);
	public final int kind;

	/**
	 * arity is passed to the Kotlin lambda base; both constants use 0, since invoke takes no
	 * arguments.
	 */
	public SingletonProvider(int arity, int kind) {
		super(arity);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				AppDatabase database = ProjectApplication.database;
				if (database != null) {
					return database;
				} else {
					// Throws when the static field has not been assigned yet; the throw null below
					// is never reached.
					Intrinsics.throwUninitializedPropertyAccessException("database");
					throw null;
				}
			default:
				AppViewModel viewModel = ProjectApplication.viewModel;

				if (viewModel != null) {
					return viewModel;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
		}
	}
}
