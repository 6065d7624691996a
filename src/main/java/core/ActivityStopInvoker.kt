package core

import android.os.IBinder
import java.lang.reflect.Method

/**
 * ActivityThread's performStopActivity, looked up by reflection for DispatchRunnable kind 2: the
 * three-argument form (token, saveState, reason) where the platform has it, else the two-argument
 * form (token, saveState).
 */
object ActivityStopInvoker {
    private val activityThread: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    @JvmField
    val performStop: Method? = try {
        activityThread?.getDeclaredMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    /** Throws when the platform has neither form; kind 2 catches and logs it. */
    val performStopFallback: Method
        get() = activityThread!!.getDeclaredMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }
}
