/*
 * Runs the invite-friends screen. initViews wires the click handlers, loads a three-item preview
 * of invited users and asks for a config value. initListeners then routes view-model results into
 * the header text, the preview list and the share flow. The share flow is carried in activity
 * fields rather than arguments: pendingShareUrl holds the link template, awaitingRetry marks a
 * user-info refresh in progress, popupBean supplies optional artwork, and popupDialog keeps the
 * open sheet so it can be replaced or closed in onDestroy. showSharePopup is the one place that
 * turns the template into a final link and shows the share sheet.
 */
package com.talvatro.erwofm.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.InvitedUserAdapter
import app.api.requests.ConfigViewModel
import app.api.requests.IdRequestCoroutine
import app.api.requests.UserViewModel
import app.bookshelf.AppHelper
import app.bookshelf.currentSession
import app.bookshelf.showToast
import app.carousel.PaddingInsetsListener
import app.comment.ViewFactory
import app.databinding.DiscoverNewsHeaderBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.math.AppHelper.launchRequest
import app.math.AppHelper.setupRecyclerView
import app.ui.callbacks.InviteFriendsClickListener
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.PopupBean
import app.comment.SharePopupAction
import app.ui.callbacks.InviteFriendsObserver

class InviteFriendsActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE_NONE = 0

        /**
         * Static, so outside observer and callback classes can call it with the activity. Paths
         * that give up with a toast clear the pending state and re-enable the invite button. A
         * session that is no longer current closes the activity instead.
         */
        @JvmStatic
        fun showSharePopup(activity: InviteFriendsActivity) {
            if (!activity.userSession.isCurrent()) {
                activity.finish()
                return
            }
            // A blank pendingShareUrl means nothing is pending, so the call returns without
            // changing any state or the button.
            val shareUrl = activity.pendingShareUrl.ifBlank { return }
            val userId = AppHelper.getPrefString("useId").trim()
            val inviteCode = AppHelper.getPrefString("inviteCode").trim()
            // Both prefs are needed to fill the placeholders. On the first miss it asks for user
            // info and waits. If they are still missing on a call made with awaitingRetry set, the
            // share is abandoned, so each attempt makes at most one refresh.
            if (userId.isBlank() || inviteCode.isBlank()) {
                if (activity.awaitingRetry) {
                    activity.pendingShareUrl = ""
                    activity.awaitingRetry = false
                    activity.setButtonEnabled(true)
                    showToast(activity.getString(R.string.share_link_unavailable))
                    return
                }
                activity.awaitingRetry = true
                activity.inviteViewModel.requestUserInfo()
                return
            }
            // The pending request is consumed from here on, so a later call with no new URL stops
            // at the blank check.
            activity.pendingShareUrl = ""
            activity.awaitingRetry = false
            val finalUrl = shareUrl.trim().replace("\\/", "/")
                .replace("{userId}", Uri.encode(userId))
                .replace("{useId}", Uri.encode(userId))
                .replace("{inviteCode}", Uri.encode(inviteCode))
                .let { url ->
                    val parsed = Uri.parse(url)
                    // The link is kept only if it is https, has a non-blank host and has no
                    // leftover brace. An unknown placeholder such as {name} therefore rejects the
                    // whole link and yields null.
                    val isValid = parsed.scheme == "https" &&
                        !parsed.host.isNullOrBlank() &&
                        !url.contains('{') &&
                        !url.contains('}')
                    if (!isValid) return@let null

                    if (parsed.host == "h5.invite.example" && parsed.path.orEmpty().startsWith("/pages/share/")) {
                        parsed.buildUpon().authority("invite.example").build().toString()
                    } else {
                        url
                    }
                }
            // Re-enabled before the null check, so the button recovers whether or not the link
            // turned out usable.
            activity.setButtonEnabled(true)

            if (finalUrl == null) {
                showToast(activity.getString(R.string.share_link_unavailable))
                return
            }
            // Only one share sheet is kept at a time; any previous sheet is closed before the new
            // one is built.
            activity.popupDialog?.dismiss()
            val popup = activity.popupBean
            val dialogHandle = BottomSheetDialog(activity)
            val root = ViewFactory.createColumn(activity)
            val configVM = ViewModelProvider(activity)[ConfigViewModel::class.java]

            ViewFactory.createTextView(activity, activity.getString(R.string.invite_qr_title), 20f, true).apply {
                ViewCompat.setAccessibilityHeading(this, true)
                root.addView(this)
            }
            // The artwork row appears only when there is a popup with a non-blank image URL. A
            // blank title falls back to a generic description for accessibility.
            if (popup != null) {
                val imageUrl = popup.imageUrl?.takeIf { it.isNotBlank() }
                if (imageUrl != null) {
                    ImageView(activity).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        contentDescription = popup.title.ifBlank {
                            activity.getString(R.string.invite_popup)
                        }
                        root.addView(
                            this,
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                activity.resources.getDimensionPixelSize(R.dimen.space_500)
                            )
                        )
                        AppHelper.loadImageWithOssProcessing(activity, this, imageUrl, 16)
                    }
                }
            }
            root.addView(
                ViewFactory.createDefaultTextView(activity, activity.getString(R.string.invite_share_link_label))
            )
            root.addView(
                ViewFactory.createDefaultTextView(activity, finalUrl, 14f).apply { setTextIsSelectable(true) }
            )
            root.addView(ViewFactory.createButton(activity, activity.getString(R.string.copy_link), true) {
                AppHelper.copyToClipboard(activity, finalUrl)
                showToast(activity.getString(R.string.copied))
                dialogHandle.dismiss()
            })
            root.addView(ViewFactory.createButton(activity, activity.getString(R.string.invite_share_now), false) {
                // Passes the popup (possibly null), the config view model and the final link to
                // SharePopupAction. The sheet stays open.
                SharePopupAction(activity, popup, configVM, finalUrl).invoke()
            })
            // The QR button toggles: qrVisible becomes true only after a bitmap is shown, and a
            // tap while it is true hides the image and label without regenerating.
            var qrVisible = false
            val qrImage = ImageView(activity).apply {
                visibility = View.GONE
                contentDescription = activity.getString(R.string.qr_image_description)
            }
            val qrLabel = ViewFactory.createDefaultTextView(activity, "").apply {
                visibility = View.GONE
            }
            // Holds the most recent loading sheet so that dismissing the share sheet also closes
            // it (see the dismiss listener below).
            var qrDialog: BottomSheetDialog? = null
            root.addView(
                ViewFactory.createButton(activity, activity.getString(R.string.share_qr), false) {
                    if (qrVisible) {
                        qrImage.visibility = View.GONE
                        qrLabel.visibility = View.GONE
                        qrVisible = false
                        return@createButton Unit
                    }
                    val size = activity.resources.getDimensionPixelSize(R.dimen.space_640)
                    val loading = ProgressBar(activity, null, android.R.attr.progressBarStyleLarge)
                    val loadingDialog = BottomSheetDialog(activity)
                    qrDialog = loadingDialog
                    loadingDialog.setContentView(loading, ViewGroup.LayoutParams(size, size))
                    loadingDialog.setCancelable(true)
                    loadingDialog.show()

                    // The bitmap is built off the main thread. The loading sheet is closed and the
                    // views are updated only inside runOnUiThread, because views may be touched
                    // only on that thread. A null bitmap leaves the QR area hidden and shows a
                    // failure toast.
                    Thread {
                        val bitmap = AppHelper.createQrCodeBitmap(finalUrl, size, size)
                        activity.runOnUiThread {
                            loadingDialog.dismiss()
                            if (bitmap != null) {
                                qrImage.setImageBitmap(bitmap)
                                qrImage.visibility = View.VISIBLE
                                qrLabel.text = finalUrl
                                qrLabel.visibility = View.VISIBLE
                                qrVisible = true
                            } else {
                                showToast(activity.getString(R.string.share_qr_failed))
                            }
                        }
                    }.start()
                }
            )
            root.addView(
                qrImage,
                LinearLayout.LayoutParams(
                    activity.resources.getDimensionPixelSize(R.dimen.space_640),
                    activity.resources.getDimensionPixelSize(R.dimen.space_640)
                ).apply { gravity = Gravity.CENTER_HORIZONTAL }
            )
            root.addView(qrLabel)
            root.addView(ViewFactory.createButton(activity, activity.getString(R.string.invite_view_records), false) {
                dialogHandle.dismiss()
                activity.startActivity(Intent(activity, InviteRecordActivity::class.java))
            })
            root.addView(ViewFactory.createButton(activity, activity.getString(R.string.cancel), false) {
                dialogHandle.dismiss()
            })

            dialogHandle.setOnDismissListener { qrDialog?.dismiss() }
            dialogHandle.setContentView(ViewFactory.wrapInScrollView(activity, root))
            dialogHandle.show()
            if (popup != null) {
                val popupId = popup.popupId
                // Popup ids of zero or below send no request. Otherwise a request built from
                // IdRequestCoroutine with the id is launched through configVM, with empty
                // callbacks for both outcomes.
                if (popupId > 0L) {
                    launchRequest(configVM, suspend { IdRequestCoroutine(1, popupId) } as Function1<Any?, Any?>, {}, {})
                }
            }
            // Stored last, so onDestroy and the next call can dismiss this sheet.
            activity.popupDialog = dialogHandle
        }
    }

    val popupViewModel by lazy { ViewModelProvider(this)[ConfigViewModel::class.java] }
    @JvmField var awaitingShare = false
    private val inviteViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    val previewAdapter by lazy { InvitedUserAdapter() }
    /**
     * Captured once at construction. onResume and showSharePopup close the screen when it is no
     * longer current.
     */
    private val userSession = currentSession()

    /**
     * Template for the share link. It stays empty when nothing is pending, and every give-up path
     * resets it to empty.
     */
    @JvmField var pendingShareUrl = ""
    /**
     * True while a user-info refresh is awaited. A second missing-prefs result with this set ends
     * the attempt instead of asking again.
     */
    @JvmField var awaitingRetry = false
    lateinit var binding: DiscoverNewsHeaderBinding
    /**
     * First PopupBean from the image list, or null when the list is null or empty. showSharePopup
     * reads it when building the sheet.
     */
    var popupBean: PopupBean? = null
    private var popupDialog: BottomSheetDialog? = null

    /**
     * Besides toggling clicks, it dims the button to 0.7 alpha while disabled as a visual cue.
     */
    fun setButtonEnabled(enabled: Boolean) {
        binding.btnInvite.isEnabled = enabled
        binding.btnInvite.alpha = if (enabled) 1f else 0.7f
    }

    /**
     * Closes the share sheet before the activity goes away so the dialog does not outlive its
     * window.
     */
    override fun onDestroy() {
        popupDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a session change made elsewhere closes this screen on
        // return.
        if (!userSession.isCurrent()) {
            finish()
        }
    }

    override fun initListeners() {
        observeLoadStates(popupViewModel, inviteViewModel)
        popupViewModel.imageLiveData.observe(this) { imageList ->
            popupBean = (imageList as List<PopupBean>?)?.firstOrNull()
        }
        // Without a popup the share asks for invite_url (loadConfigValue): kind 1 takes the URL, kind 2 the fallback when it is missing; both end awaitingShare.
        popupViewModel.uploadLiveData.observe(this) { url -> InviteFriendsObserver(this, 1).invoke(url) }
        // The give_vip_num config asked for in initViews (saveConfigValue) is shown by observer kind 0.
        popupViewModel.configLiveData.observe(this) { value -> InviteFriendsObserver(this, 0).invoke(value) }
        popupViewModel.uploadStateLiveData.observe(this) { signal -> InviteFriendsObserver(this, 2).invoke(signal) }
        // Only the first result is used; its total fills the invited-count text, and a null or
        // empty list leaves the text as is.
        inviteViewModel.targetUserResult.observe(this) { results ->
            (results as List<com.talvatro.erwofm.network.bean.BasePageResponse<*>>?)?.firstOrNull()?.let { user ->
                binding.tvTotalInvited.text = getString(R.string.invite_total_invited, user.total)
            }
        }
        // A success with a link still pending re-enters showSharePopup with awaitingRetry set, so
        // missing prefs then end the attempt. Failure, or no pending link, abandons the share
        // right away with a toast.
        inviteViewModel.emailCodeResult.observe(this) { ok ->
            val shareUrl = pendingShareUrl
            if (ok && shareUrl.isNotBlank()) {
                awaitingRetry = true
                showSharePopup(this)
            } else {
                pendingShareUrl = ""
                awaitingRetry = false
                setButtonEnabled(true)
                showToast(getString(R.string.share_link_unavailable))
            }
        }
        inviteViewModel.pageResult.observe(this) { records ->
            val items = ((records as app.api.requests.CommentPageResult?)?.data as com.talvatro.erwofm.network.bean.BasePageResponse<*>?)?.rows ?: emptyList()
            // An empty page leaves the current preview list in place instead of clearing it.
            if (items.isNotEmpty()) {
                previewAdapter.setList(items)
            }
        }
        // Null or empty messages produce no toast.
        inviteViewModel.pageErrorResult.observe(this) { msg ->
            (msg as app.api.requests.CommentLoadState).message?.let { if (it.isNotEmpty()) showToast(it) }
        }
    }

    override fun getContentView(): View {
        applyStatusBarStyle(isDark = true)
        // binding is lateinit and is assigned here before the root is returned. setButtonEnabled
        // and the observers read it, and reading it before this runs throws.
        return DiscoverNewsHeaderBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentContainer,
            PaddingInsetsListener(6)
        )
        // Requests insets at once so the padding listener runs without waiting for the next layout
        // pass.
        ViewCompat.requestApplyInsets(binding.contentContainer)
        binding.ivBack.setOnClickListener(
            InviteFriendsClickListener(
                this,
                0
            )
        )

        binding.tvInviteRule.setOnClickListener(
            InviteFriendsClickListener(
                this,
                1
            )
        )

        binding.btnInvite.setOnClickListener(
            InviteFriendsClickListener(
                this,
                2
            )
        )
        setupRecyclerView(binding.rvInvitePreview,
            LinearLayoutManager(this),
            previewAdapter
        )
        binding.flInviteRecords.visibility = View.GONE
        // First page, three items, as a short preview; the full list is in InviteRecordActivity.
        inviteViewModel.loadPagedList(1, 3)
        popupViewModel.saveConfigValue("give_vip_num")
    }

}
