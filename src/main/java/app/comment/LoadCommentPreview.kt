/*
 * Fetches the first page of comments for the binder's seriesId, writes the total count into
 * messageView, and fills the avatar, name and preview views from the first non-null row. When
 * there is no row it shows the no-comments message, and any other failure shows the load-failed
 * message. LoadCommentPreview wraps this suspend function as a (scope, continuation) function, so
 * launch starts it on the continuation it passes.
 */
package app.comment

import androidx.core.view.isVisible
import api.ApiServiceProvider
import app.bookshelf.NovelSession
import com.talvatro.erwofm.R
import java.util.concurrent.CancellationException
import android.view.View
import android.widget.TextView
import app.bookshelf.AppHelper.loadImage
import app.bookshelf.AppHelper.relativeTime
import app.bookshelf.AppHelper.toOssUrl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun EntryViewBinder.loadCommentPreview(session: NovelSession) {
    val host = activity
    try {
        val api = ApiServiceProvider.getApiService()
        val query = hashMapOf(
            "targetId" to seriesId,
            "targetType" to "broadcast_drama",
            "pageNum" to 1.toString(),
            "pageSize" to 10.toString(),
        )
        // A blank token passes null instead of a value; otherwise the value is "Bearer " followed
        // by the token.
        val authorization = session.token.takeUnless(String::isBlank)?.let { "Bearer $it" }
        val response = api.getCommentList(query, authorization)
        // A non-200 code throws IllegalStateException, and the generic catch below turns that into
        // the load-failed message.
        if (response.code != 200) error("Check failed.")
        // Null data throws IllegalArgumentException, which takes the same failure path.
        val page = requireNotNull(response.data)
        // Null rows are skipped, so rows [null, a, b] preview a.
        val latestComment = page.rows.filterNotNull()
            .firstOrNull()
            ?.ensureNonNullStrings()

        (binding.messageView as TextView).text = if (page.total > 0) host.getString(R.string.review_count_format, page.total) else ""

        // The count text is written before this check, so it is set even when no row can be shown.
        if (latestComment == null) {
            showMessage(R.string.player_no_comments)
            return
        }

        binding.tvEntryMessage.isVisible = false
        val commentVisibleViews = listOf(binding.ivEntryAvatar, binding.tvEntryName, binding.tvEntryPreview)
        commentVisibleViews.forEach { it.isVisible = true }

        loadImage(host, binding.ivEntryAvatar, latestComment.avatar.toOssUrl())
        val nickname = latestComment.nickname.ifBlank { host.getString(R.string.player_anonymous) }
        // isChinese is true for every locale whose language does not start with "en", so "fr" also
        // counts here.
        val timeText = relativeTime(
            raw = latestComment.createTime,
            isChinese = !host.resources.configuration.locales[0].language.startsWith("en"),
        )
        binding.tvEntryName.text = host.getString(R.string.player_comment_author_format, nickname, timeText)
        binding.tvEntryPreview.text = latestComment.content
        (binding.dialogOrView as View).contentDescription =
            host.getString(R.string.player_latest_comment_preview) + "，" + (binding.messageView as TextView).text + "，" +
                nickname + "：" + latestComment.content
    } catch (cause: CancellationException) {
        // CancellationException is an Exception, so without this rethrow the generic catch would
        // swallow cancellation and show the failure message for a cancelled job.
        throw cause
    } catch (e: Exception) {
        showMessage(R.string.player_comment_load_failed)
    }
}

/**
 * loadCommentPreview as the coroutine block EntryViewBinder.refresh launches from Java:
 * (binder, session, completion), invoked by launch with (scope, continuation).
 */
class LoadCommentPreview(
    private val binder: EntryViewBinder,
    private val session: NovelSession,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    /**
     * The scope argument is ignored. The result is COROUTINE_SUSPENDED if the block suspends,
     * otherwise Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { binder.loadCommentPreview(session) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
