/*
 * Forwards the request code of each activity start to the function held as the target of callback,
 * which must be a Dispatcher wrapping a one-argument function. The options bundle is ignored, and
 * onStartActivity keeps the base monitor's behaviour.
 */
package com.ss.android.dypay.utils

import android.annotation.SuppressLint
import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import app.misc.Dispatcher

/**
 * 监听 Activity 启动结果，并将结果转交给 [callback]。
 */
@SuppressLint("NewApi")
class DyActivityResultMonitor(val callback: DetectionListener?) : Instrumentation.ActivityMonitor() {

    override fun onStartActivityResult(requestCode: Int, options: Bundle) {
        val callback = this.callback
        // A null callback ignores the result. A callback that is not a Dispatcher, or whose target
        // is not a Function1, fails the cast with ClassCastException.
        if (callback != null) {
            // callback 的实现持有真正接收结果的回调
            ((callback as Dispatcher).target as Function1<Any?, Any?>).invoke(requestCode)
        }
    }

    override fun onStartActivity(intent: Intent?): Instrumentation.ActivityResult? {
        return super.onStartActivity(intent)
    }

}
