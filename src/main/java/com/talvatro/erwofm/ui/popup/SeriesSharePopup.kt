/*
 * A centered share card for a series that shows its title, description, up to three tags, a cover
 * and a QR code of a share link. onCreate builds the link with buildShareUrl(false), stores it in
 * content, and encodes it into the QR image, showing a toast when encoding gives no bitmap. The
 * timeChoice checkbox controls whether buildShareUrl(true) adds the playback progress. The view
 * model and the two image views come lazily from SeriesShareViewProvider kinds 3, 0 and 1.
 * onDestroy cancels any job held in disposable.
 */
package com.talvatro.erwofm.ui.popup

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import com.talvatro.erwofm.network.bean.SeriesDetails
import com.talvatro.erwofm.network.bean.SeriesListBean
import com.talvatro.erwofm.network.bean.Tag
import com.lxj.xpopup.core.CenterPopupView
import app.bookshelf.SessionManager
import app.bookshelf.showToast
import app.math.AppHelper
import app.ui.handlers.SeriesShareClickListener
import app.ui.handlers.SeriesShareViewProvider
import app.qrcode.QrCodeEncoder
import app.api.requests.ActionLambda
import app.api.requests.ApiCallRunner
import app.api.requests.SeriesDetailViewModel
import kotlinx.coroutines.Job
import java.util.Locale
import java.util.regex.Pattern

class SeriesSharePopup(
    @JvmField
    val activity: AppCompatActivity,
    @JvmField
    val seriesDetails: SeriesDetails,
    val episodeId: String?,
    val progressSeconds: Int
) : CenterPopupView(activity) {
    /**
     * The view model is built on first use by requestData, through SeriesShareViewProvider kind 3.
     */
    private val seriesRequestModel: Lazy<SeriesDetailViewModel> =
        lazy(LazyThreadSafetyMode.NONE, SeriesShareViewProvider(this, 3)) as Lazy<SeriesDetailViewModel>

    private val ivCover: Lazy<ImageView> = lazy(LazyThreadSafetyMode.NONE, SeriesShareViewProvider(this, 0)) as Lazy<ImageView>

    private val ivQrc: Lazy<ImageView> = lazy(LazyThreadSafetyMode.NONE, SeriesShareViewProvider(this, 1)) as Lazy<ImageView>

    private fun getIvCover(): ImageView {
        return ivCover.value
    }

    private fun getIvQrc(): ImageView {
        return ivQrc.value
    }

    /**
     * Cancelled and cleared in onDestroy so work held here does not outlive the popup.
     */
    @JvmField
    var disposable: Job? = null
    /**
     * Holds the link encoded into the QR code; it stays blank when buildShareUrl rejects the
     * series id.
     */
    @JvmField
    var content: String = ""
    /**
     * Set in onCreate and read by buildShareUrl, so calling buildShareUrl before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeChoice: CheckBox

    override fun getImplLayoutId(): Int {
        return com.talvatro.erwofm.R.layout.dialog_series_share
    }

    /**
     * Does nothing for a logged-out session; otherwise it launches the request through AppHelper
     * with ApiCallRunner kind 1 and the shared success and error actions.
     */
    fun requestData() {
        if (SessionManager.isLoggedIn()) {
            AppHelper.launchRequest(
                seriesRequestModel.value,
                ApiCallRunner(1, null, 7),
                ActionLambda.ON_SUCCESS,
                ActionLambda.ON_ERROR
            )
        }
    }

    override fun onCreate() {
        val series: SeriesListBean = seriesDetails.seriesVo
        // SeriesShareClickListener kinds 0 to 3 map to close, the two share targets and the full
        // transparent overlay.
        findViewById<ImageView>(com.talvatro.erwofm.R.id.ivClose)!!.setOnClickListener(SeriesShareClickListener(this, 0))
        findViewById<LinearLayout>(com.talvatro.erwofm.R.id.llWeChatFriends)!!.setOnClickListener(SeriesShareClickListener(this, 1))
        findViewById<LinearLayout>(com.talvatro.erwofm.R.id.llWeChatTimeline)!!.setOnClickListener(SeriesShareClickListener(this, 2))
        findViewById<View>(com.talvatro.erwofm.R.id.vTransFull)!!.setOnClickListener(SeriesShareClickListener(this, 3))

        val timeCheckBox: CheckBox = findViewById(com.talvatro.erwofm.R.id.timeChoice)!!
        // The time option appears only for an episode with at least 5 seconds of progress, which
        // matches the progress threshold in buildShareUrl; with progress 4 it stays hidden.
        timeCheckBox.visibility = if (episodeId != null && progressSeconds >= 5) View.VISIBLE else View.GONE
        timeCheckBox.isChecked = true
        // Converted to milliseconds and back, so 125 gives 125000 and then "02:05". Minutes are
        // not wrapped into hours, so 3725 gives "62:05", and zero or negative progress gives
        // "00:00".
        val markMillis: Int = progressSeconds * 1000
        val markTime: String = if (markMillis <= 0) {
            "00:00"
        } else {
            val totalSeconds: Int = markMillis / 1000
            String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
        timeCheckBox.text = timeCheckBox.context.getString(
            com.talvatro.erwofm.R.string.series_share_mark_time,
            markTime
        )
        timeChoice = timeCheckBox

        findViewById<TextView>(com.talvatro.erwofm.R.id.tv_title)!!.text = series.title

        val descriptionText: TextView = findViewById(com.talvatro.erwofm.R.id.tvDescription)!!
        // A null or blank description hides the view instead of leaving an empty gap.
        val description: String = series.description ?: ""
        descriptionText.text = description
        descriptionText.visibility = if (description.isNotBlank()) View.VISIBLE else View.GONE

        val tagsLayout: LinearLayout = findViewById(com.talvatro.erwofm.R.id.tagsLayout)!!
        // Clears earlier children so a repeated onCreate does not duplicate tags.
        tagsLayout.removeAllViews()
        val tags: List<Tag> = seriesDetails.seriesVo.tags ?: emptyList()
        // Null and blank names are dropped before the cap of three, so five tags with one blank
        // show the first three non-blank names.
        val tagNames: List<String> = tags.mapNotNull { it.name?.takeIf { name -> name.isNotBlank() } }
        val limitedTags: List<String> = tagNames.take(3)
        if (limitedTags.isEmpty()) {
            tagsLayout.visibility = View.GONE
        } else {
            tagsLayout.visibility = View.VISIBLE
            val dividerWidth: Int =
                resources.getDimensionPixelSize(com.talvatro.erwofm.R.dimen.series_share_tag_divider_width)
            val tagHorizontalPadding: Int =
                resources.getDimensionPixelSize(com.talvatro.erwofm.R.dimen.series_share_tag_padding_horizontal)
            val tagVerticalPadding: Int =
                resources.getDimensionPixelSize(com.talvatro.erwofm.R.dimen.series_share_tag_padding_vertical)
            limitedTags.forEachIndexed { index, name ->
                if (index > 0) {
                    tagsLayout.addView(
                        View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(dividerWidth, 1)
                        }
                    )
                }
                tagsLayout.addView(
                    TextView(context).apply {
                        text = name
                        setTextColor(context.getColor(com.talvatro.erwofm.R.color.colong_white))
                        // Pixel units are used because getDimension already returns the size
                        // converted to pixels.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.talvatro.erwofm.R.dimen.series_share_tag_text_size))
                        setBackgroundResource(com.talvatro.erwofm.R.drawable.bg_series_share_tag)
                        setPadding(
                            tagHorizontalPadding,
                            tagVerticalPadding,
                            tagHorizontalPadding,
                            tagVerticalPadding
                        )
                    }
                )
            }
        }

        val coverUrl: String? = series.coverUrl
        app.bookshelf.AppHelper.loadImageWithOssProcessing(
            activity, getIvCover(),
            coverUrl,
            app.bookshelf.AppHelper.pxToDp(activity)
        )

        // The QR link never carries progress because the time mark is excluded here.
        val shareUrl: String = buildShareUrl(false)
        content = shareUrl
        val qrSize: Int = resources.getDimensionPixelSize(com.talvatro.erwofm.R.dimen.series_share_qr_size)
        // Encoding is skipped for a blank link or a non-positive size, and an encoder exception
        // also ends as null; every null leads to the toast below.
        val qrBitmap: Bitmap? = if (!content.isBlank() && qrSize > 0) {
            try {
                QrCodeEncoder.encodeBitmap(qrSize, shareUrl)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (qrBitmap != null) {
            getIvQrc().setImageBitmap(qrBitmap)
        } else {
            showToast(context.getString(com.talvatro.erwofm.R.string.bug_report_qr_error))
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the job stops while the popup is being torn down.
        disposable?.cancel(null)
        disposable = null
        super.onDestroy()
    }

    fun buildShareUrl(includeTimeMark: Boolean): String {
        val seriesId: String = seriesDetails.seriesVo.seriesId
        // Progress counts only when the caller asks for it and the checkbox is both visible and
        // checked; otherwise it is 0.
        val shareTimeSeconds: Int = if (
            includeTimeMark &&
            timeChoice.visibility == View.VISIBLE &&
            timeChoice.isChecked
        ) {
            progressSeconds
        } else {
            0
        }

        val applicationContext = AppContextHolder.getApplication().applicationContext
        // The invite code comes from app-wide shared preferences and defaults to empty when
        // missing.
        val inviteCode: String =
            applicationContext.getSharedPreferences("tianjv_" + applicationContext.packageName, 0)
                .getString("inviteCode", "")!!
        // A series id outside 1 to 40 letters, digits, underscores or hyphens returns an empty
        // string instead of a link.
        val safeIdPattern: Pattern = Pattern.compile("[A-Za-z0-9_-]{1,40}")
        if (!safeIdPattern.matcher(seriesId).matches()) return ""
        // An episode id that fails the same pattern is treated as absent, which switches the path
        // to "detail" and drops the episode and progress parameters.
        val safeEpisodeId: String? = episodeId?.takeIf { safeIdPattern.matcher(it).matches() }
        val pathSegment: String = if (safeEpisodeId != null) "audio" else "detail"
        val shareParams: MutableList<String> = mutableListOf("seriesId=$seriesId")
        if (safeEpisodeId != null) {
            shareParams.add("episodeId=$safeEpisodeId")
        }
        // Progress is only shared together with an episode
        if (safeEpisodeId != null && shareTimeSeconds >= 5) {
            shareParams.add("progress=$shareTimeSeconds")
        }
        // The invite code is added only when it has 1 to 64 safe characters, so the empty default
        // is left out.
        if (Pattern.compile("[A-Za-z0-9_-]{1,64}").matcher(inviteCode).matches()) {
            shareParams.add("inviteCode=$inviteCode")
        }
        // The base comes from the "app.server" system property, with a fallback. For example,
        // seriesId "abc", episodeId "e1" and an included progress of 90 give base +
        // "pages/series/audio?seriesId=abc&episodeId=e1&progress=90".
        return System.getProperty("app.server", "https://share.example/") + "pages/series/$pathSegment?${shareParams.joinToString("&")}"
    }

}
