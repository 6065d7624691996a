/*
 * Receives configuration and low-memory callbacks for the application. Neither callback changes
 * any state, and the configuration callback only checks its inputs for null.
 */
package app.core;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.talvatro.erwofm.ProjectApplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles some application callbacks
 */
public final class AppComponentCallbacks implements ComponentCallbacks {
	/** Application context. */
	public final ProjectApplication application;

	/** @param application Application context */
	public AppComponentCallbacks(ProjectApplication application) {
		this.application = application;
	}

	/** @param newConfig The new device configuration. */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		// Each check throws NullPointerException on null; the application field is read only for
		// this check.
		Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		ProjectApplication context = this.application;
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public final void onLowMemory() {
	}
}
