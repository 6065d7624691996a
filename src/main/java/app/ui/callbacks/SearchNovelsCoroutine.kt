/*
 * Fetches the first page of novels for a query and shows at most three visible books in the search
 * screen's novel section. Results and errors are applied only while the search generation still
 * matches, so a response from an older search does not overwrite a newer one. On failure the state
 * text becomes a retry control.
 */
package app.ui.callbacks

import android.view.View
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.NovelPage
import com.talvatro.erwofm.ui.activity.SearchActivity
import api.NovelApi
import app.bookshelf.AppHelper
import java.util.concurrent.CancellationException

suspend fun SearchActivity.searchNovels(query: String, searchId: Int, activity: SearchActivity) {
    try {
        val response = NovelApi().searchNovels(query, 1, null)
        // Null rows are treated as an empty list.
        val rows = (response as NovelPage).rows ?: emptyList()
        val results = AppHelper.filterVisibleBooks(rows).take(3)

        // The input text is also compared, trimmed, so edits made since launch discard this
        // result.
        if (searchId != activity.searchGeneration || query != activity.binding.searchInput.text.toString().trim().toString()) return

        activity.novelAdapter.submitList(results)
        // The count shown is the number displayed, at most 3, not the server total.
        activity.novelResultsBinding.novelTitle.text = activity.getString(R.string.search_novel_total, results.size)
        activity.novelResultsBinding.tvNovelState.visibility =
            if (results.isEmpty()) View.VISIBLE
            else View.GONE
        activity.novelResultsBinding.tvNovelState.setText(R.string.search_novel_more)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (searchId != activity.searchGeneration) return
        activity.novelResultsBinding.tvNovelState.setText(R.string.search_novel_error)
        activity.novelResultsBinding.tvNovelState.isClickable = true
        activity.novelResultsBinding.tvNovelState.setOnClickListener {
            // A retry reads the generation at click time, not the captured searchId.
            activity.launchNovelSearch(query, activity.searchGeneration)
        }
    }
}
