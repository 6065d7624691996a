/*
 * Loads one official message with the session's bearer token, and treats any code other than 200
 * as a failure. If the account or session has changed by the time the response arrives, the result
 * is dropped. Otherwise a dialog shows the title and content, and the message list is reloaded. On
 * any other failure, the same session check runs, then loading is reset and a toast is shown.
 */
package app.ui.callbacks

import androidx.appcompat.app.AlertDialog
import api.ApiServiceProvider
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.MyMessageBean
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

internal suspend fun OfficialMessagesActivity.messageDetailCoroutine(
    bean: MyMessageBean,
    session: NovelSession,
) {
    try {
        val response = ApiServiceProvider.getApiService().messageDetail(
            bean.messageId,
            "Bearer ${session.token}"
        )
        if (response.code != 200) throw IllegalStateException("Check failed.")
        // A reply for an account that is no longer active is discarded without any UI change.
        if (account != session || !session.isCurrent()) return
        val detail = requireNotNull(response.data)

        val seriesId = detail.seriesId
        // The series link counts only if it is a positive integer with no leading zero that also
        // fits in a Long. For example, "9999999999999999999" matches the pattern, but toLongOrNull
        // returns null.
        val hasSeries = detail.seriesVo != null ||
            seriesId != null && Pattern.compile("[1-9][0-9]{0,18}").matcher(seriesId).matches() &&
            seriesId.toLongOrNull() != null
        val lambda = DialogClickHandler(detail, 3, this)
        AlertDialog.Builder(this).setTitle(detail.title).setMessage(detail.content)
            .setPositiveButton(
                if (hasSeries) R.string.link_series else R.string.ok,
                lambda
            ).show()
        loading = false
        loadMessages(true)
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so it is not reported as a load failure.
        throw exception
    } catch (_: Exception) {
        if (account != session || !session.isCurrent()) return
        loading = false
        updateViews()
        val message = getString(R.string.common_load_failed)
        showToast(message)
    }
}
