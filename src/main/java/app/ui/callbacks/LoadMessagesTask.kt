/*
 * Fetches one page of official messages (20 rows per page) and merges it into the activity's list,
 * but only while requestToken still equals requestId and the account is current, so a superseded
 * response changes nothing. A non-200 code or any other error sets loadFailed. The finally block
 * ends loading and redraws, but only for the still-current request.
 */
package app.ui.callbacks

import api.ApiServiceProvider
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity
import java.util.concurrent.CancellationException

internal suspend fun OfficialMessagesActivity.loadMessages(messageType: Int, pageNum: Int, session: NovelSession, requestToken: Int, refresh: Boolean) {
    try {
        val apiService = ApiServiceProvider.getApiService()
        val paramsMap = hashMapOf(
            "messageType" to messageType.toString(),
            "pageNum" to pageNum.toString(),
            "pageSize" to "20"
        )
        val response = apiService.myMessageList(paramsMap, "Bearer ${session.token}")
        if (response.code == 200) {
            if (requestToken == requestId && account.isCurrent()) {
                val responseData = requireNotNull(response.data)
                if (refresh) messages.clear()
                // 按消息ID去重后添加
                val existingIds = messages.map { it.messageId }.toSet()
                val newMessages = responseData.rows.filter { it.messageId !in existingIds }
                messages.addAll(newMessages)
                totalMessages = responseData.total
                currentPage = pageNum
            }
        } else {
            throw IllegalStateException(response.msg.toString())
        }
    } catch (err: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine is not counted as a failed load.
        throw err
    } catch (err: Exception) {
        if (requestToken == requestId) {
            loadFailed = true
            // The toast appears only when older messages are still shown; with an empty list,
            // loadFailed alone records the failure.
            if (messages.isNotEmpty()) showToast(getString(R.string.official_message_refresh_failed))
        }
    } finally {
        if (requestToken == requestId && account.isCurrent()) {
            loading = false
            updateViews()
        }
    }
}
