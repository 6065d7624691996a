/*
 * Loads one page of novel search results, appends it to the paging state and publishes a new
 * catalog state. A response or error is dropped if `paging` was replaced while the request was
 * suspended. On error the accumulated items, or the previous list if none, stay visible.
 */
package app.api.requests

import api.ApiException
import app.bookshelf.PagingState
import com.talvatro.erwofm.network.bean.NovelBook
import java.util.concurrent.CancellationException

internal suspend fun NovelCatalogViewModel.loadPage(currentState: PagingState, currentList: List<NovelBook>) {
    try {
        val pageIndex = currentState.pageIndex
        val response = repository.searchNovels(keyword, pageIndex, this.pageIndex)
        if (currentState !== paging) return
        val rows = requireNotNull(response.rows)
        currentState.appendPage(pageIndex, rows, response.total)
        catalogState.value = NovelCatalogState(
            currentState.items, false, null,
            currentState.hasMore,
            true, 0,
        )
    } catch (e: CancellationException) {
        // Rethrown so the generic Exception handler below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        if (currentState !== paging) return
        catalogState.value = NovelCatalogState(
            currentState.items.ifEmpty { currentList }, false,
            if (e is ApiException) e.message else "小说加载失败，请检查网络后重试",
            currentState.hasMore,
            true, 0,
        )
    }
}
