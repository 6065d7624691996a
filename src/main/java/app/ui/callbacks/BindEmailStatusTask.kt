/*
 * Fetches the signed-in user's profile and sets up the bind-email screen from it. A bound email is
 * shown masked and locks the form, a pending submitted email is handed to
 * BindEmailActivity.updateStatus, and otherwise the submit button is shown. Failures other than
 * cancellation show a retry prompt.
 */
package app.ui.callbacks

import api.ApiServiceProvider
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.BindEmailActivity
import app.comment.PurchaseDialogs
import java.util.concurrent.CancellationException

suspend fun bindEmailStatusTask(activity: BindEmailActivity) {
    try {
        val userInfo = ApiServiceProvider.getApiService()
            .getUserInfo("Bearer ${activity.session.token}")
        check(userInfo.code == 200) { "Check failed." }
        // If the session changed during the request, leave the views alone and go straight to the
        // finally block.
        if (!activity.session.isCurrent()) return
        val data = requireNotNull(userInfo.data)
        activity.lastEmail = data.mobile.orEmpty()
        val email = data.email.orEmpty().trim()
        if (!email.isBlank()) {
            activity.email.setText(PurchaseDialogs.maskAccount(email))
            activity.email.isEnabled = false
            activity.status.setText(R.string.value_changed)
            activity.submit.visibility = android.view.View.GONE
        } else if (!activity.submittedEmail.isBlank()) {
            BindEmailActivity.updateStatus(activity)
        } else {
            activity.status.text = ""
            activity.submit.visibility = android.view.View.VISIBLE
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation never shows the retry prompt.
        throw e
    } catch (e: Exception) {
        if (activity.session.isCurrent()) {
            activity.status.setText(R.string.retry_or_logout_1)
            activity.submit.visibility = android.view.View.GONE
            activity.retry.visibility = android.view.View.VISIBLE
        }
    } finally {
        // Runs on every exit, so the submitting flag is cleared even after an early return or a
        // failure.
        activity.submitting = false
        activity.submit.isEnabled =
            activity.submit.visibility == android.view.View.VISIBLE && activity.submittedEmail.isBlank()
    }
}
