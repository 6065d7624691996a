package app.comment

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dispatch.DialogHandle
import app.value.DataResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadQrCodeImage(
    loadingDialog: DialogHandle,
    wrongPrivateStatuses: Ref.BooleanRef,
    toggleQr: DataResult,
    host: FragmentActivity,
    statusView: TextView,
    previewView: ImageView,
    cacheKey: String,
) {
    // The bitmap is built off the main thread; null means it failed.
    val bitmap: Bitmap? = withContext(Dispatchers.Default) { QrBitmapLoader(cacheKey, host) }
    // If the dialog was dismissed meanwhile, no views are touched.
    if (!loadingDialog.isShowing) return
    // Records success; the button label then offers refresh on success or retry on failure.
    wrongPrivateStatuses.element = bitmap != null
    ((toggleQr.value ?: throw UninitializedPropertyAccessException("lateinit property toggleQr has not been initialized")) as Button).isEnabled = true
    ((toggleQr.value ?: throw UninitializedPropertyAccessException("lateinit property toggleQr has not been initialized")) as Button).text =
        host.getString(if (wrongPrivateStatuses.element) R.string.player_ranking_refresh else R.string.player_ranking_retry)
    statusView.text = host.getString(if (bitmap == null) R.string.player_ranking_failed else R.string.player_ranking_wrong_private_statuses)
    previewView.setImageBitmap(bitmap)
    previewView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
}
