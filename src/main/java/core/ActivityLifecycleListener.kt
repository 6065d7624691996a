package core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity callbacks registered while an activity is recreated (DispatchRunnable kinds 0 and 1):
 * token is the recreating activity's token, set on the main thread; kind 1 unregisters them.
 */
class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    @JvmField
    var token: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
