/*
 * Fills the open-VIP screen in three steps. After each network call it checks session.isCurrent()
 * before it touches any view. First a one-result novel search gives the total count for the
 * subtitle. Next, when a token exists, the user's vipType sets retryPaying, the titles and the pay
 * button. Last, a checked series id and the source tag pick the context line. Each failure falls
 * back to a default string, and cancellation is rethrown.
 */
package app.ui.callbacks

import api.ApiServiceProvider
import api.NovelApi
import app.bookshelf.NovelSession
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import java.util.concurrent.CancellationException

suspend fun openVipSourceTask(session: NovelSession, activity: OpenVipActivity) {
    // Any other failure gives null here, so the subtitle falls back to the generic benefits text.
    val novelCount = try {
        NovelApi().searchNovels("", 1, 1).total
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) { null }

    if (!session.isCurrent()) {
        return
    }
    val binding = activity.binding
    // A total of 0 or null gives you_will_enjoy_benefits, and a total of 120 puts 120 into the
    // discount string.
    binding.header.tvSubtitle.text = novelCount?.takeIf { it > 0 }?.let {
        activity.getString(R.string.open_vip_digital_discount, it)
    } ?: activity.getString(R.string.you_will_enjoy_benefits)
    // With a blank token the user lookup is skipped, so retryPaying and the titles stay as they
    // were.
    if (!session.token.isBlank()) {
        val userInfo = try {
            ApiServiceProvider.getApiService().getUserInfo("Bearer ${session.token}")
                .takeIf { it.code == 200 }
                ?.data
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { null }

        if (!session.isCurrent()) {
            return
        }
        // A non-200 code, null data or an exception all leave userInfo null, which makes
        // retryPaying false.
        activity.retryPaying =  userInfo != null && userInfo.vipType == 1
        binding.tvBenefitsTitle.setText(
            if (activity.retryPaying) R.string.open_vip_check_hint else R.string.your_benefits
        )
        binding.tvOpenVip.setText(
            if (activity.retryPaying) R.string.upgrade_annual else R.string.open_vip
        )
        activity.refreshPayButton()
    }

    var id = activity.getSeriesId()
    // Only positive numeric ids that fit in a Long are accepted
    if (id != null && !Regex("[1-9][0-9]{0,18}").matches(id) ||
        id?.toLongOrNull() == null) {
        // "9999999999999999999" matches the regex but is larger than Long.MAX_VALUE, so
        // toLongOrNull returns null and the id is cleared.
        id = null
    }
    if (id == null) {
        binding.tvSourceContext.visibility = android.view.View.GONE
        return
    }
    binding.tvSourceContext.visibility = android.view.View.VISIBLE
    // This pending text stays visible while the detail request runs.
    binding.tvSourceContext.setText(R.string.open_vip_detail_pending)
    val sourceText = try {
        // Reader and detail sources show the novel title, and series sources show the series title
        // with its episode. Any other source gives an empty string, which hides the view at the
        // end.
        if (listOf("novel_reader", "novel_detail").contains(activity.getSource())) {
            val title = NovelApi().getNovelDetail(id, session.token).title
            activity.getString(R.string.vip_source_novel, title.orEmpty())
        } else if (listOf("series_detail", "drama_play").contains(activity.getSource())) {
            val details = ApiServiceProvider.getApiService()
                .seriesDetails(id)
                .takeIf { it.code == 200 }
                ?.data
                ?: throw IllegalStateException("No source details")
            val episode = details.episodes.find {
                // If no episode matches the intent extra, the episode part is left out of the
                // text.
                it.episodeId == activity.intent.getStringExtra("extra_open_vip_episode_id")
            }
            activity.getString(R.string.open_vip_viewing_episode,
                details.seriesVo.title, episode?.let { " \u00b7 ${it.title}" }.orEmpty(),
            )
        } else {
            ""
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        activity.getString(R.string.open_vip_detail_unavailable)
    }
    // A result that arrives after the session changed is dropped.
    if (session.isCurrent()) {
        binding.tvSourceContext.text = sourceText
        binding.tvSourceContext.visibility = if (sourceText.isBlank()) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
    }
}
