/*
 * Copies picked content Uris into temporary .jpg files under the activity's publish_images
 * directory and returns the absolute paths of the copies that succeeded. copyUrisToFiles walks the
 * list in order and drops any Uri whose copy yields null, so the result can be shorter than the
 * input. copyUriToFile streams each Uri in 8 KB chunks.
 */
package app.ui.callbacks

import android.net.Uri
import com.talvatro.erwofm.ui.activity.PublishNewsActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 批量把 Uri 复制进 app 私有目录，返回可操作的文件绝对路径列表。
 */
suspend fun copyUrisToFiles(uris: List<Uri>, activity: PublishNewsActivity): List<String> {
    val out: MutableList<String> = ArrayList<String>()
    for (uri in uris) {
        val path: String? = copyUriToFile(uri, activity)
        if (path != null) out.add(path)
    }
    return out
}

/**
 * 从 Uri 复制到私有目录的临时文件；失败或 resolver 拒绝时返回 null 并清理 File 占位。
 */
private suspend fun copyUriToFile(uri: Uri, activity: PublishNewsActivity): String? {
    var dest: File? = null
    try {
        val dir = File(activity.filesDir, "publish_images")
        dir.mkdirs()
        dest = File.createTempFile("publish_", ".jpg", dir)
        activity.contentResolver.openInputStream(uri).use { `in` ->
            if (`in` == null) {
                dest.delete()
                // Returning here skips the trailing cleanup, so the empty temp file created above
                // has to be deleted first.
                return null
            }
            FileOutputStream(dest).use { out ->
                val buf = ByteArray(8 * 1024)
                var len: Int
                while (true) {
                    // Throws if the coroutine was cancelled, and the Throwable branch then removes
                    // the partial file before rethrowing.
                    coroutineContext.ensureActive()
                    len = `in`.read(buf)
                    if (len < 0) break
                    out.write(buf, 0, len)
                }
            }
        }
        return dest.getAbsolutePath()
    } catch (e: IOException) {
    } catch (e: SecurityException) {
    } catch (e: Throwable) {
        // 其他异常（包括取消）同样清理临时文件，再继续抛出
        dest?.delete()
        throw e
    }
    // Reached only after a swallowed IOException or SecurityException, so any partly written file
    // is removed before reporting failure.
    if (dest != null) {
        dest.delete()
    }
    return null
}
