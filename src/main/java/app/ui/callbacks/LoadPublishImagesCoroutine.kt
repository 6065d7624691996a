/*
 * Loads picked images for PublishNewsActivity, moving the blocking copy onto the IO dispatcher and
 * then updating the activity's image list and loading state in the calling context.
 */
package app.ui.callbacks

import android.net.Uri
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.PublishNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bookshelf.showToast

/**
 * 异步拷贝选中的图片。
 *
 * 流程：按 maxCount 截取 -> IO 线程复制 Uri 到私有目录 -> 合并到 activity 的图片列表。
 * 部分 Uri 复制失败时只提示一次；无论成败最后都复位加载状态并刷新界面。
 */
suspend fun loadPublishImages(uris: List<Uri>, maxCount: Int, activity: PublishNewsActivity) {
    try {
        // A negative maxCount makes take throw, though the finally block still resets the loading
        // state.
        val picked: List<Uri> = uris.take(maxCount)
        // Uri 打开 + IO 可能阻塞，丢给 IO dispatcher。
        val paths: List<String> =
            withContext(Dispatchers.IO) {
                copyUrisToFiles(
                    picked,
                    activity
                )
            }

        activity.imagePaths.addAll(paths)
        activity.refreshImageList()
        // Example: with 3 picked and 2 copied, 2 != 3, so a single toast covers the whole batch.
        if (paths.size != picked.size) {
            val tip: String = activity.getString(R.string.circle_image_load_failed)
            showToast(tip)
        }
    } finally {
        // Also runs on cancellation or failure, so isBusy is never left set after this call ends.
        activity.isBusy = false
        activity.refreshLoadingState()
        activity.updatePublishButton()
    }
}
