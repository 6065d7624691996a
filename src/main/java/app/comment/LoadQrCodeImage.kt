/*
 * Gets a QR bitmap for cacheKey from QrBitmapLoader on Dispatchers.Default, then updates the
 * bottom sheet only if the loading dialog is still showing. It sets the shared ready flag,
 * re-enables the toggle button with refresh or retry text, and sets the status text and preview
 * image. The Ref holders are shared with the launching code, so the flag and button element
 * written here are the same objects it reads. LoadQrCodeImage wraps the call as a (scope,
 * continuation) function.
 */
package app.comment

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatro.erwofm.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun loadQrCodeImage(
    loadingDialog: BottomSheetDialog,
    wrongPrivateStatuses: Ref.BooleanRef,
    toggleQr: Ref.ObjectRef<Any?>,
    host: FragmentActivity,
    statusView: TextView,
    previewView: ImageView,
    cacheKey: String,
) {
    // withContext returns to the caller's dispatcher before the view updates below run.
    val bitmap: Bitmap? = withContext(Dispatchers.Default) { QrBitmapLoader(cacheKey, host, null).invokeSuspend(Unit) as Bitmap? }
    // If the dialog was dismissed while loading, no flag, button or view is touched.
    if (!loadingDialog.isShowing) return
    // The flag is true only when a bitmap was obtained. It selects the refresh text, and the retry
    // text when it is false.
    wrongPrivateStatuses.element = bitmap != null
    ((toggleQr.element ?: throw UninitializedPropertyAccessException("lateinit property toggleQr has not been initialized")) as Button).isEnabled = true
    ((toggleQr.element ?: throw UninitializedPropertyAccessException("lateinit property toggleQr has not been initialized")) as Button).text =
        host.getString(if (wrongPrivateStatuses.element) R.string.player_ranking_refresh else R.string.player_ranking_retry)
    // A null bitmap shows the failed text; otherwise the status shows the wrong-private-statuses
    // text.
    statusView.text = host.getString(if (bitmap == null) R.string.player_ranking_failed else R.string.player_ranking_wrong_private_statuses)
    previewView.setImageBitmap(bitmap)
    // On failure, setImageBitmap(null) clears the preview and GONE hides it.
    previewView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
}

/**
 * loadQrCodeImage as the coroutine block QrToggleAction launches from Java: (dialog, ready flag,
 * toggle button holder, activity, status view, preview view, content, completion), invoked by
 * launch with (scope, continuation).
 */
class LoadQrCodeImage(
    private val loadingDialog: BottomSheetDialog,
    private val wrongPrivateStatuses: Ref.BooleanRef,
    private val toggleQr: Ref.ObjectRef<Any?>,
    private val host: FragmentActivity,
    private val statusView: TextView,
    private val previewView: ImageView,
    private val cacheKey: String,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    /**
     * The scope argument is ignored. The block starts directly on the given continuation, and the
     * result is COROUTINE_SUSPENDED or Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { loadQrCodeImage(loadingDialog, wrongPrivateStatuses, toggleQr, host, statusView, previewView, cacheKey) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
