/*
 * Asks the server to mark every message of one type as read. If the activity still holds the same
 * current account, it clears loading and reloads through loadMessages(true). On failure it resets
 * loading, redraws and shows a stale-message toast, under the same account check.
 */
package app.ui.callbacks

import api.ApiServiceProvider
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.param.MarkMessageTypeReadParam
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity
import java.util.concurrent.CancellationException

internal suspend fun OfficialMessagesActivity.markMessagesRead(messageType: Int, session: NovelSession) {
    try {
        val apiService = ApiServiceProvider.getApiService()
        val requestData = MarkMessageTypeReadParam(messageType)
        val response = apiService.markMessageTypeRead(requestData, "Bearer ${session.token}")
        // check throws IllegalStateException on any code other than 200, which sends control to
        // the failure branch below.
        check(response.code == 200)
        if (account == session && session.isCurrent()) {
            loading = false
            loadMessages(true)
        }
    } catch (err: CancellationException) {
        throw err
    } catch (err: Exception) {
        if (account == session && session.isCurrent()) {
            loading = false
            updateViews()
            showToast(getString(R.string.official_message_stale))
        }
    }
}
