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
import androidx.fragment.app.w0_2
import androidx.recyclerview.widget.X_2
import androidx.recyclerview.widget.g_2
import androidx.recyclerview.widget.h_2
import androidx.recyclerview.widget.u_2
import androidx.recyclerview.widget.v_2
import androidx.recyclerview.widget.w_2
import app.lambda.DyPayCashierPresenter
import app.metadata.MetadataHelper
import app.misc.Dispatcher
import app.overlay.PageDetector
import app.tasks.DispatchTask
import app.tasks2.TypefaceCallback
import app.ui.callbacks.EpisodeLoadTask
import app.value.DataResult
import app.math.AppHelper
import com.bumptech.glide.e_2
import com.ss.android.dypay.activity.DyPayEntranceActivity
import com.ss.android.dypay.activity.DyPayH5Activity
import com.ss.android.dypay.activity.a_2
import image.loader.BitmapLruCache
import image.loader.ImageLoader
import image.loader.LoadImageTask
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.Collections
import text.StringSearchUtils
import text.StringUtils
import events.ErrorReporter
import events.EventDispatcher
import events.Job
import result.ResultConsumer
import download.ConnectionResultPoster
import download.StreamConsumer
import download.StringCallback
import queue.TaskQueue
import registry.ActiveRegistry
import holder.CallbackHolder
import presenter.PresenterHolder
import coroutines.ErrorLogTag
import coroutines.Continuation
import functions.Callback
import functions.ResultCallback
import refs.ClassRefs
import signals.Event

class DispatchRunnable(
    @JvmField var target: Any?,
    @JvmField val taskId: Int,
    @JvmField val argument: Any?
) : Runnable {

    constructor(arg: Any?, tgt: Any?, taskId: Int, kt: Boolean) : this(tgt, taskId, arg)

    override fun run() {
        when (taskId) {
            0 -> (target as ActivityLifecycleListener).token = argument
            1 -> (argument as Application).unregisterActivityLifecycleCallbacks(target as ActivityLifecycleListener)
            2 -> try {
                val performStop = ActivityStopInvoker.performStop
                val token = target
                if (performStop != null) {
                    performStop.invoke(argument, token, false, "AppCompat recreation")
                } else {
                    ActivityStopInvoker.performStopFallback.invoke(argument, token, false)
                }
            } catch (e: RuntimeException) {
                if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                    throw e
                }
            } catch (e: Throwable) {
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
            }
            3 -> (target as Context?)?.let { Toast.makeText(it, argument as String, 0).show() }
            4 -> {
                val presenter = target as DyPayCashierPresenter
                val activity = presenter.activityRef as DyPayEntranceActivity
                val url = argument as String
                val status = presenter.resolveAppStatus()
                val dispatcher = Dispatcher(10, this)
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    val uri = Uri.parse(url)
                    if (uri.scheme != null && StringSearchUtils.startsWith(uri.scheme!!, "http", false)) {
                        intent.data = uri
                    } else {
                        // swap the scheme for the one of the installed host app
                        val rest = if (uri.scheme != null) url.substring(uri.scheme!!.length) else null
                        val channel = ChannelResolver.resolve(status)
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
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        try {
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
            5 -> {
                val detector = target as PageDetector
                detector.task = null
                if ((detector.enabledProvider as Callback).call() as Boolean) return
                detector.detectionJob = detector.startDetection(1, 0L, argument as ResultCallback)
            }
            6 -> (target as Dispatcher).target?.let { (it as TypefaceCallback).onTypefaceLoaded(argument as Typeface) }
            7 -> (target as ResultConsumer).accept(argument)
            8 -> {
                val diskCache = ImageLoader.diskCache
                val key = ((target as Dispatcher).target as LoadImageTask).key
                val image = argument as Bitmap
                if (!image.isRecycled) {
                    diskCache.directory?.let { dir ->
                        diskCache.trimCache()
                        try {
                            val file = File(dir, e_2.a(key))
                            // write only when the file stays inside the cache directory
                            if (StringUtils.startsWith(file.canonicalPath, dir.canonicalPath, false)) {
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
            10 -> try {
                val conn = (URL(target as String).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    instanceFollowRedirects = true
                    connectTimeout = 20000
                    readTimeout = 20000
                    setRequestProperty("User-Agent", "Mozilla/4.76")
                }
                if (conn.responseCode == 200) {
                    val inputStream = conn.inputStream
                    val listener = argument as StreamConsumer?
                    if (listener != null) {
                        listener.consume(inputStream)
                    }
                } else {
                    Handler(Looper.getMainLooper()).post(ConnectionResultPoster(this, 0))
                }
                conn.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post(ConnectionResultPoster(this, 1))
            }
            11 -> {
                val result = (target as CallbackHolder).callback as StringCallback?
                result?.onResult((argument as DataResult).value as String)
            }
            12 -> (target as EventDispatcher).handleEvent(argument as Event)
            13 -> {
                // run queued tasks, handing back to the dispatcher once 16 ran in a row
                var counter = 0
                while (true) {
                    try {
                        (target as Runnable).run()
                    } catch (err: Throwable) {
                        ErrorReporter.report(ErrorLogTag.DEFAULT, err)
                    }
                    val task = argument as TaskQueue
                    target = task.nextTask() ?: return
                    if (++counter >= 16) {
                        val dispatcher = task.dispatcher
                        if (dispatcher.shouldDispatch()) {
                            dispatcher.dispatch(task, this)
                            return
                        }
                    }
                }
            }
            14 -> {
                val keyVal = argument as String
                val loadTask = target as EpisodeLoadTask
                loadTask.selectEpisode(keyVal)
                ActiveRegistry.pending.remove(loadTask)
            }
            15 -> {
                val task = argument as EpisodeLoadTask
                Log.e("ThreadUtils", "onFail: ", target as Throwable)
                ActiveRegistry.pending.remove(task)
            }
            16 -> try {
                val activity = target as Activity
                activity.window?.setSoftInputMode(argument as Int)
            } catch (e: Exception) {
            }
            17 -> {
                val pending = argument as w0_2
                val differ = pending.f as g_2
                if (differ.g == pending.b) {
                    differ.e = pending.d
                    differ.f = Collections.unmodifiableList(differ.e)
                    val diff = target as v_2
                    val listCallback = differ.a
                    val batching = listCallback as? h_2 ?: h_2(listCallback as X_2)
                    // walk the diagonals backwards and report removals, insertions, moves and changes
                    val postponed = ArrayDeque<w_2>()
                    val diagonals = diff.a
                    var index = diagonals.size - 1
                    var currentSize = diff.e
                    var posY = diff.f
                    var posX = currentSize
                    while (index >= 0) {
                        val diagonal = diagonals[index] as u_2
                        val startX = diagonal.a
                        val length = diagonal.c
                        val endX = startX + length
                        val startY = diagonal.b
                        val endY = startY + length
                        var oldStatuses: IntArray
                        var itemCallback: X_2
                        while (true) {
                            oldStatuses = diff.b
                            itemCallback = diff.d
                            if (posX <= endX) {
                                break
                            }
                            posX--
                            val status = oldStatuses[posX]
                            if ((status and 12) != 0) {
                                val newPos = status shr 4
                                val update = v_2.a(postponed, newPos, false)
                                if (update != null) {
                                    val updatedPos = currentSize - update.b - 1
                                    batching.b(posX, updatedPos)
                                    if ((status and 4) != 0) {
                                        itemCallback.g(posX, newPos)
                                        batching.c(updatedPos, 1)
                                    }
                                } else {
                                    postponed.add(w_2(posX, currentSize - posX - 1, true))
                                }
                            } else {
                                batching.a(posX, 1)
                                currentSize--
                            }
                        }
                        while (posY > endY) {
                            posY--
                            val status = diff.c[posY]
                            if ((status and 12) != 0) {
                                val oldPos = status shr 4
                                val update = v_2.a(postponed, oldPos, true)
                                if (update == null) {
                                    postponed.add(w_2(posY, currentSize - posX, false))
                                } else {
                                    batching.b(currentSize - update.b - 1, posX)
                                    if ((status and 4) != 0) {
                                        itemCallback.g(oldPos, posY)
                                        batching.c(posX, 1)
                                    }
                                }
                            } else {
                                batching.d(posX, 1)
                                currentSize++
                            }
                        }
                        posX = diagonal.a
                        var x = posX
                        var y = startY
                        repeat(length) {
                            if ((oldStatuses[x] and 15) == 2) {
                                itemCallback.g(x, y)
                                batching.c(x, 1)
                            }
                            x++
                            y++
                        }
                        index--
                        posY = startY
                    }
                    batching.e()
                    differ.a(pending.e as Runnable)
                }
            }
            18 -> {
                val script = "javascript:DyPayJsBridge.getMessageFromNative('" + (argument as String) + "')"
                val wv = (target as DyPayH5Activity).c?.webView
                wv?.evaluateJavascript(script, a_2.a)
            }
            19 -> {
                val mcb = (argument as PresenterHolder).presenter as MetadataHelper
                val lb = target as ListBinding
                mcb.applyCaptions(lb)
            }
            20 -> {
                Log.e("b", "onError: " + (target as Exception).message)
            }
            21 -> {
                val mcb = (argument as PresenterHolder).presenter as MetadataHelper
                val lb = target as ListBinding
                mcb.applyCaptions(lb)
            }
            22 -> {
                Log.e("b", "onError: " + (target as Exception).message)
            }
            23 -> {
                val obsRef = (argument as io.reactivex.rxjava3.internal.operators.observable.g_2).a
                val obs = target as io.reactivex.rxjava3.internal.operators.observable.f_2
                (obsRef as io.reactivex.rxjava3.core.b_2).a(obs)
            }
            else -> {
                val cont = target as Continuation
                val res = AppHelper.wrapError(argument as Exception)
                ClassRefs.intercept(cont).resume(res)
            }
        }
    }
}
