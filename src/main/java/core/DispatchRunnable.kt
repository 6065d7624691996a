/*
 * Packs many unrelated small jobs into one Runnable, so a single class can be posted to handlers,
 * executors or coroutine dispatchers for any of them. run() picks the job by taskId and casts
 * target and argument to the types that job expects, so a wrong pairing fails with a
 * ClassCastException only when the job runs. Several jobs pass further work on by wrapping this
 * same instance in other helpers (Dispatcher, DispatchTask, ConnectionResultPoster). Task 13 alone
 * reassigns target while running, which turns the instance into a reusable queue drainer.
 */
package core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.AsyncListDiffer
import app.lambda.DyPayCashierPresenter
import app.metadata.MetadataHelper
import app.misc.Dispatcher
import app.overlay.PageDetector
import app.tasks.DispatchTask
import androidx.core.content.res.ResourcesCompat
import app.ui.callbacks.EpisodeLoadTask
import kotlin.jvm.internal.Ref
import app.math.AppHelper
import image.loader.ImageCache
import com.ss.android.dypay.activity.DyPayEntranceActivity
import com.ss.android.dypay.activity.DyPayH5Activity
import com.ss.android.dypay.activity.EmptyStringCallback
import image.loader.BitmapLruCache
import image.loader.ImageLoader
import image.loader.LoadImageTask
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.Collections
import kotlinx.coroutines.handleCoroutineException
import events.EventDispatcher
import kotlinx.coroutines.Job
import io.reactivex.rxjava3.functions.Consumer
import download.ConnectionResultPoster
import download.StreamConsumer
import download.StringCallback
import queue.TaskQueue
import registry.ActiveRegistry
import tasks.CallbackHolder
import subtitle.SubtitleLoadTask
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.Continuation
import kotlin.Function0
import kotlin.Function1
import kotlin.coroutines.intrinsics.intercepted
import signals.Event

import channel.ChannelResolver

/**
 * Holds a target, a task id and an argument; target is mutable because task 13 replaces it with
 * each next queued Runnable.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class DispatchRunnable(
    @JvmField var target: Any?,
    @JvmField val taskId: Int,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Takes the argument before the target and reorders them for the primary constructor; the
     * trailing Boolean is not stored.
     */
    constructor(arg: Any?, tgt: Any?, taskId: Int, kt: Boolean) : this(tgt, taskId, arg)

    /**
     * Ids 0 to 23 each have a branch; any other id treats target as a suspended continuation and
     * resumes it with argument as the failure.
     */
    override fun run() {
        when (taskId) {
            0 -> (target as ActivityLifecycleListener).token = argument
            1 -> (argument as Application).unregisterActivityLifecycleCallbacks(target as ActivityLifecycleListener)
            // Stops an activity through a reflected method, with argument as the receiver and
            // target as the activity token. It uses the four-argument form with a reason string
            // when that method is available, and the three-argument fallback otherwise.
            2 -> try {
                val performStop = ActivityStopInvoker.performStop
                val token = target
                if (performStop != null) {
                    performStop.invoke(argument, token, false, "AppCompat recreation")
                } else {
                    ActivityStopInvoker.performStopFallback.invoke(argument, token, false)
                }
            } catch (e: RuntimeException) {
                // Only a plain RuntimeException, not a subclass, whose message starts with "Unable
                // to stop" is rethrown; other RuntimeExceptions are dropped silently, and all
                // other Throwables are logged.
                if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                    throw e
                }
            } catch (e: Throwable) {
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
            }
            // A null context skips the toast; duration 0 is Toast.LENGTH_SHORT.
            3 -> (target as Context?)?.let { Toast.makeText(it, argument as String, 0).show() }
            4 -> {
                val presenter = target as DyPayCashierPresenter
                val activity = presenter.activityRef as DyPayEntranceActivity
                val url = argument as String
                val status = presenter.resolveAppStatus()
                // Wraps this runnable with id 10; the dispatcher is told onClose or onError once
                // the attempt ends.
                val dispatcher = Dispatcher(10, this)
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    val uri = Uri.parse(url)
                    // startsWith is case-sensitive here, so a scheme such as "HTTP" is also
                    // rewritten.
                    if (uri.scheme != null && uri.scheme!!.startsWith("http", false)) {
                        intent.data = uri
                    } else {
                        // swap the scheme for the one of the installed host app
                        val rest = if (uri.scheme != null) url.substring(uri.scheme!!.length) else null
                        val channel = ChannelResolver.resolveType(status)
                        intent.data = Uri.parse(
                            StringBuilder(
                                when (channel) {
                                    1 -> "snssdk2329"
                                    2 -> "snssdk8663"
                                    else -> "snssdk1128"
                                }
                            )
                                .append(rest)
                                .toString()
                        )
                    }
                    // A launch is only tried when some activity can handle the intent.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        try {
                            // A finishing activity, or one with no window manager or display, is
                            // not asked to launch, yet onClose is still reported, as it is after a
                            // swallowed start failure.
                            if (!activity.isFinishing && activity.windowManager != null && activity.windowManager.defaultDisplay != null) {
                                activity.startActivity(intent)
                            }
                        } catch (e: Exception) {
                        }
                        dispatcher.onClose()
                    } else {
                        dispatcher.onError("宿主包名解析异常，打开url失败")
                    }
                } catch (th: Throwable) {
                    th.stackTrace
                    dispatcher.onError("打开url异常")
                }
            }
            // Clears the pending task reference first, then starts detection only when the
            // disabled check returns false, and stores the result as firstDetector.
            5 -> {
                val detector = target as PageDetector
                detector.pendingTask = null
                if ((detector.disabledCheck as Function0<*>).invoke() as Boolean) return
                detector.firstDetector = detector.startDetection(1, 0L, argument as Function1<Any?, Any?>)
            }
            // Delivers the loaded typeface to the font callback held by the wrapping Dispatcher; a
            // null callback means nothing happens.
            6 -> (target as Dispatcher).target?.let { (it as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface) }
            7 -> (target as Consumer<Any?>).accept(argument)
            // Stores a loaded bitmap in the disk and memory caches, then posts a main-thread
            // DispatchTask with id 12 that wraps this instance. A recycled bitmap is kept out of
            // both caches, but the post still happens.
            8 -> {
                val diskCache = ImageLoader.diskCache
                val key = ((target as Dispatcher).target as LoadImageTask).key
                val image = argument as Bitmap
                if (!image.isRecycled) {
                    diskCache.directory?.let { dir ->
                        diskCache.trimCache()
                        try {
                            // The file is named by the hashed key, and the canonical-path check
                            // blocks any name that would resolve outside the cache directory. Any
                            // failure while writing is ignored, so the memory cache is still
                            // filled.
                            val file = File(dir, ImageCache.hashKey(key))
                            // write only when the file stays inside the cache directory
                            if (file.canonicalPath.startsWith(dir.canonicalPath, false)) {
                                // PNG is lossless, so the quality value 100 does not change the
                                // output.
                                FileOutputStream(file).use { os ->
                                    image.compress(Bitmap.CompressFormat.PNG, 100, os)
                                }
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                }
                val mem = ImageLoader.memoryCache
                val memKey = ((target as Dispatcher).target as LoadImageTask).key
                if (!image.isRecycled) {
                    (mem.target as BitmapLruCache).put(memKey, image)
                }
                Handler(Looper.getMainLooper()).post(DispatchTask(12, this))
            }
            9 -> (argument as EventDispatcher).handleJob(target as Job)
            // Fetches target with GET, following redirects, with 20-second connect and read
            // timeouts. A 200 response streams the body to the StreamConsumer, if there is one,
            // and closes the stream once consume returns. Any other status posts a
            // ConnectionResultPoster with code 0 to the main thread. An exception, such as a bad
            // URL, a timeout or a consumer failure, posts one with code 1.
            10 -> try {
                val conn = (URL(target as String).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    instanceFollowRedirects = true
                    connectTimeout = 20000
                    readTimeout = 20000
                    setRequestProperty("User-Agent", "Mozilla/4.76")
                }
                try {
                    if (conn.responseCode == 200) {
                        conn.inputStream.use { inputStream ->
                            val listener = argument as StreamConsumer?
                            if (listener != null) {
                                listener.consume(inputStream)
                            }
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post(ConnectionResultPoster(this, 0))
                    }
                } finally {
                    // Runs whether response handling succeeded or threw, and before the outer
                    // catch posts the failure.
                    conn.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post(ConnectionResultPoster(this, 1))
            }
            11 -> {
                // A null callback drops the result; an element that is not a String fails the
                // cast.
                val result = (target as CallbackHolder).callback as StringCallback?
                result?.onResult((argument as Ref.ObjectRef<*>).element as String)
            }
            12 -> (target as EventDispatcher).handleEvent(argument as Event)
            // Runs target, then keeps pulling tasks from the TaskQueue until it returns null. A
            // task's exception goes to the coroutine exception handler, so the loop goes on. From
            // the 16th task on, the queue's dispatcher is asked on every step whether to take
            // over, because counter is never reset. For example, if shouldDispatch is false at 16,
            // the next task runs and the check repeats at 17.
            13 -> {
                // run queued tasks, handing back to the dispatcher once 16 ran in a row
                var counter = 0
                while (true) {
                    try {
                        (target as Runnable).run()
                    } catch (err: Throwable) {
                        handleCoroutineException(EmptyCoroutineContext, err)
                    }
                    val task = argument as TaskQueue
                    // The next task is stored in target before any hand-off, so the re-dispatched
                    // run starts with it.
                    target = task.nextTask() ?: return
                    if (++counter >= 16) {
                        val dispatcher = task.dispatcher
                        if (dispatcher.shouldDispatch()) {
                            // Hands this instance back to the dispatcher and exits, so other work
                            // on that dispatcher can run.
                            dispatcher.dispatch(task, this)
                            return
                        }
                    }
                }
            }
            // Applies the selected episode key, which may be null, and then drops the task from
            // the pending registry.
            14 -> {
                val keyVal = argument as String?
                val loadTask = target as EpisodeLoadTask
                loadTask.selectEpisode(keyVal)
                ActiveRegistry.pending.remove(loadTask)
            }
            // On the failure path no episode is selected; the error is only logged and the task is
            // dropped from the registry.
            15 -> {
                val task = argument as EpisodeLoadTask
                Log.e("ThreadUtils", "onFail: ", target as Throwable)
                ActiveRegistry.pending.remove(task)
            }
            // A null window skips the call; any exception, including a wrong argument type, is
            // swallowed.
            16 -> try {
                val activity = target as Activity
                activity.window?.setSoftInputMode(argument as Int)
            } catch (e: Exception) {
            }
            17 -> {
                // the differ computes the diff off the main thread and latches the new list on it
                (argument as AsyncListDiffer<Any?>).submitList(target as List<Any?>?)
            }
            18 -> {
                // Backslashes are escaped before single quotes so the message fits in a
                // single-quoted JavaScript string. In the other order, the backslashes added for
                // quotes would be doubled again. For example, a'b becomes a\'b.
                val script = "javascript:DyPayJsBridge.getMessageFromNative('" + (argument as String).replace("\\", "\\\\").replace("'", "\\'") + "')"
                val wv = (target as DyPayH5Activity).jsWebView?.webView
                // Does nothing when the JS view or its WebView is null.
                wv?.evaluateJavascript(script, EmptyStringCallback.INSTANCE)
            }
            19 -> {
                // Hands the list binding to the subtitle task's callback, which applies the
                // captions; case 21 does the same.
                val mcb = (argument as SubtitleLoadTask).callback as MetadataHelper
                val lb = target as ListBinding
                mcb.applyCaptions(lb)
            }
            20 -> {
                // Logs only the message of the exception held in target; case 22 does the same.
                Log.e("b", "onError: " + (target as Exception).message)
            }
            21 -> {
                val mcb = (argument as SubtitleLoadTask).callback as MetadataHelper
                val lb = target as ListBinding
                mcb.applyCaptions(lb)
            }
            22 -> {
                Log.e("b", "onError: " + (target as Exception).message)
            }
            23 -> {
                val obsRef = argument as io.reactivex.rxjava3.core.ObservableSource<Any?>
                val obs = target as io.reactivex.rxjava3.core.Observer<Any?>
                // Subscribes the observer in target to the source in argument.
                obsRef.subscribe(obs)
            }
            else -> {
                // Resumes the continuation through its interceptor, so it continues on its own
                // dispatcher; argument must be an Exception or the cast fails.
                val cont = target as Continuation<Any?>
                val res = Result.failure<Any?>(argument as Exception)
                cont.intercepted().resumeWith(res)
            }
        }
    }
}
