/*
 * Runs AvatarSaveTask on the IO dispatcher for the picked Uri, then hands the resulting ossId to
 * profileViewModel.uploadImage. A null result instead ends loading, releases the tip and shows the
 * failure toast.
 */
package app.ui.callbacks

import android.net.Uri
import app.bookshelf.showToast
import app.ui.handlers.FloatingTipManager
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.EditProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [EditProfileActivity] 选取头像后的协程体：在 IO 线程处理所选图片，成功后交给 ViewModel 上传
 */
class UploadAvatarCoroutine(
    private val activity: EditProfileActivity,
    private val uri: Uri                         // 待上传的图片 Uri，透传给 [AvatarSaveTask]
) {

    suspend fun invoke() {
        // 在 [Dispatchers.IO] 处理图片，返回 null 表示失败：结束加载状态并提示
        val ossId = withContext(Dispatchers.IO, AvatarSaveTask(activity, uri, null) as suspend CoroutineScope.() -> String?)
        // Loading is cleared only here; on success it stays set for the upload.
        if (ossId == null) {
            activity.isLoading = false
            FloatingTipManager.release(null)
            showToast(activity.getString(R.string.edit_profile_upload_image_failed))
            return
        }
        activity.profileViewModel.uploadImage(ossId)
    }
}
