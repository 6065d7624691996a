package app.ui.handlers

import android.content.Context
import android.graphics.Bitmap
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.popup.MineCommunityPopup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The save job of MineCommunityPopup's save button: writes the captured card to the album off the
 * main thread, then toasts the outcome. The completion slot is the coroutine block's, null here.
 */
class PopupSaveCoroutine(
    @JvmField val popup: MineCommunityPopup,
    @JvmField val bitmap: Bitmap,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        ::save.startCoroutineUninterceptedOrReturn(completion)

    suspend fun save() {
        saveBitmapToAlbum(popup.activity, bitmap)
    }
}

/**
 * Saves bitmap as a PNG in the album off the main thread (the first commit's BitmapSaveCoroutine,
 * which also recycles the bitmap); a toast tells whether it worked.
 */
internal suspend fun saveBitmapToAlbum(context: Context, bitmap: Bitmap) {
    @Suppress("UNCHECKED_CAST")
    val saved = withContext(Dispatchers.IO, BitmapSaveCoroutine(bitmap, null) as suspend CoroutineScope.() -> Boolean)
    showToast(context.getString(if (saved) R.string.image_saved_to_album else R.string.image_save_failed))
}
