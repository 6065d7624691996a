/*
 * Loads the popup list and picks the invite popup from it. Any failure other than cancellation
 * counts as no popup. A found popup opens the share popup with its link; otherwise the view model
 * is asked for the `invite_url` config value.
 */
package app.ui.callbacks

import api.ApiServiceProvider
import app.bookshelf.AppHelper
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity
import java.util.concurrent.CancellationException

internal suspend fun inviteFriendsPopupCoroutine(activity: InviteFriendsActivity) {
    val popup = try {
        val response = ApiServiceProvider.getApiService().popupList()
        AppHelper.pickInvitePopup(response.data.orEmpty())
    } catch (ignored: CancellationException) {
        throw ignored
    } catch (ignored: Exception) {
        null
    }
    // The popup is stored even when null, which clears one left by an earlier run.
    activity.popupBean = popup
    if (popup != null) {
        // The share goes on here, so the next tap may start another.
        activity.awaitingShare = false
        activity.awaitingRetry = false
        activity.pendingShareUrl = popup.linkUrl
        InviteFriendsActivity.showSharePopup(activity)
    } else {
        activity.popupViewModel.loadConfigValue("invite_url")
    }
}
