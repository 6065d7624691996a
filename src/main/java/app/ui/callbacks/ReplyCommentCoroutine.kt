/*
 * Sends a reply to the comment linked to the message, with the session's bearer token, and treats
 * any code other than 200 as a failure. On success, and only while the session is current, it
 * closes the dialog and shows a toast. On failure, it leaves the dialog open and shows the error
 * on the input field. Cancellation is rethrown unchanged.
 */
package app.ui.callbacks

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import api.ApiServiceProvider
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.MyMessageBean
import com.talvatro.erwofm.network.param.ReplyCommentParam
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity
import java.util.concurrent.CancellationException

internal suspend fun OfficialMessagesActivity.replyCommentCoroutine(
    content: String,
    message: MyMessageBean,
    session: NovelSession,
    dialog: AlertDialog,
    editText: EditText,
    positiveButton: Button,
) {
    try {
        val response = ApiServiceProvider.getApiService().replyComment(
            ReplyCommentParam(content, message.commentId),
            "Bearer ${session.token}"
        )
        if (response.code != 200) throw IllegalStateException("Check failed.")
        if (!session.isCurrent()) return
        dialog.dismiss()
        val message = getString(R.string.operation_success)
        showToast(message)
    } catch (exception: CancellationException) {
        throw exception
    } catch (_: Exception) {
        // Nothing is shown if the session has changed or the dialog has already closed.
        if (!session.isCurrent() || !dialog.isShowing) return
        val message = getString(R.string.common_operation_failed_retry)
        editText.error = message
        // Turning the button and field back on lets the user edit the text and send it again.
        positiveButton.isEnabled = true
        editText.isEnabled = true
    }
}
