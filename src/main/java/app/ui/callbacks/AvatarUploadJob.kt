/*
 * Saves a picked avatar image off the main thread, then passes the result to the activity's shared
 * ConfigViewModel for upload. AvatarUploadJob wraps that suspend call as a function started
 * directly on a given continuation.
 */
package app.ui.callbacks

import android.net.Uri
import app.bookshelf.showToast
import app.ui.handlers.FloatingTipManager
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun uploadAvatar(activity: CreatorCenterActivity, uri: Uri) {
    // AvatarSaver runs on the IO dispatcher and yields the image data as a String, or null when
    // saving fails.
    val imageData = withContext(Dispatchers.IO, AvatarSaver(activity, uri, null) as suspend CoroutineScope.() -> String?)
    if (imageData == null) {
        // On failure this clears the loading flag, releases the floating tip and shows the
        // resize-failed message, then returns without uploading.
        activity.loaded = false
        FloatingTipManager.release(null)
        showToast(activity.getString(R.string.resized_failed_hint))
        return
    }
    (activity.sharedViewModelLazy.value as app.api.requests.ConfigViewModel).uploadImage(imageData)
}

/** The picked avatar's upload as a coroutine block (CreatorCenterActivity's pick result, MultiCallback kind 8). */
class AvatarUploadJob(
    val activity: CreatorCenterActivity,
    val uri: Uri,
    completion: kotlin.coroutines.Continuation<*>?
) : (CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
        suspend { uploadAvatar(activity, uri) }.startCoroutineUninterceptedOrReturn(completion)
}
