package app.ui.handlers

import android.graphics.Bitmap
import com.talvatro.erwofm.ui.popup.SeriesSharePopup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The long-picture job of SeriesSharePopup: saves the captured share card to the album, like
 * PopupSaveCoroutine. The completion slot is the coroutine block's, null here.
 */
class BitmapShareTask(
    @JvmField val popup: SeriesSharePopup,
    @JvmField val bitmap: Bitmap,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        ::save.startCoroutineUninterceptedOrReturn(completion)

    suspend fun save() {
        saveBitmapToAlbum(popup.activity, bitmap)
    }
}
