/*
 * Sends a feedback request to bind an email address. It first fetches the feedback types and picks
 * the account category, then builds a message from the new email, the stored user id and the
 * masked previous email. It submits that message with the session's bearer token. After each
 * network call it checks `session.isCurrent()`, so a stale session never touches the screen. On
 * success it records the email and refreshes the status, and the `finally` block always settles
 * the controls.
 */
package app.ui.callbacks

import android.content.Context
import api.ApiServiceProvider
import app.bookshelf.AppHelper
import app.comment.PurchaseDialogs
import appcontext.AppContextHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.param.FeedbackSubmitParam
import com.talvatro.erwofm.ui.activity.BindEmailActivity
import java.util.concurrent.CancellationException

internal suspend fun bindEmailFeedbackCoroutine(activity: BindEmailActivity, email: String) {
    try {
        val typeResponse = ApiServiceProvider.getApiService().getFeedbackTypeList()
        if (typeResponse.code != 200) {
            throw IllegalStateException("Check failed.")
        }
        // This runs after each request. A session that is no longer current makes the function
        // return at once, but `finally` still runs its own check.
        if (!activity.session.isCurrent()) {
            return
        }
        val category = AppHelper.findAccountFeedbackValue(typeResponse.data.orEmpty())
            ?: throw IllegalStateException("feedback category unavailable")
        val sp = AppContextHolder.getApplication().applicationContext.getSharedPreferences(
            "tianjv_" + AppContextHolder.getApplication().packageName,
            Context.MODE_PRIVATE
        )
        // A missing key gives back the empty default, so the non-null assertion does not throw in
        // that case.
        val userId = sp.getString("useId", "")!!
        val content = AppHelper.buildBindEmailMessage(
            email,
            userId,
            PurchaseDialogs.maskAccount(activity.lastEmail)
        )
        val submitResponse = ApiServiceProvider.getApiService().submitFeedback(
            FeedbackSubmitParam(category, content, null),
            "Bearer " + activity.session.token
        )
        if (submitResponse.code != 200) {
            throw IllegalStateException("Check failed.")
        }
        if (!activity.session.isCurrent()) {
            return
        }
        activity.submittedEmail = email
        BindEmailActivity.updateStatus(activity)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ignored: Exception) {
        if (activity.session.isCurrent()) {
            activity.status.setText(R.string.bind_email_submit_failed)
        }
    } finally {
        // This runs on success, on failure and on early return alike. After a successful submit,
        // `submittedEmail` is set, so both controls stay disabled.
        if (activity.session.isCurrent()) {
            activity.submitting = false
            // Both controls are re-enabled only when submittedEmail is empty.
            val hasEmail = activity.submittedEmail.isNotEmpty()
            activity.email.isEnabled = !hasEmail
            activity.submit.isEnabled = !hasEmail
            activity.submit.setText(R.string.bind_email_submit_action)
        }
    }
}
