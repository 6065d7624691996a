package app.api.requests

import api.ApiException
import app.bookshelf.PagingState
import com.talvatro.erwofm.network.bean.NovelBook
import java.util.concurrent.CancellationException

internal suspend fun NovelCatalogViewModel.loadPage(currentState: PagingState, currentList: List<NovelBook>) {
    try {
        val pageIndex = currentState.pageIndex
        val response = repository.searchNovels(keyword, pageIndex, pageSize)
        // If paging was replaced while the request ran, this response belongs to a stale load and
        // is dropped.
        if (currentState !== paging) return
        val rows = requireNotNull(response.rows)
        currentState.appendPage(pageIndex, rows, response.total)
        catalogState.value = NovelCatalogState(
            items = currentState.items,
            hasMore = currentState.hasMore,
            hasLoaded = true,
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of being shown as a load error.
        throw e
    } catch (e: Exception) {
        if (currentState !== paging) return
        catalogState.value = NovelCatalogState(
            items = currentState.items.ifEmpty { currentList },
            error = if (e is ApiException) e.message else "小说加载失败，请检查网络后重试",
            hasMore = currentState.hasMore,
            hasLoaded = true,
        )
    }
}
