package app.ui.handlers

import android.content.Context
import android.graphics.Bitmap
import app.bookshelf.showToast
import com.blankj.utilcode.util.ImageUtils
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

/** Saves bitmap as a PNG in the album; a toast tells whether it worked. */
internal suspend fun saveBitmapToAlbum(context: Context, bitmap: Bitmap) {
    val file = withContext(Dispatchers.IO) { ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) }
    showToast(context.getString(if (file != null) R.string.image_saved_to_album else R.string.filebrowser_save_failed))
}
