package app.bookshelf

import app.core.SingletonHolder
import com.talvatro.erwofm.bean.WatchDramaBean
import com.talvatro.erwofm.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Block of HistoryLoadCoroutine's IO step: the account's locally saved play positions, keyed by
 * series id (WatchDramaBean.dramaId), for WatchHistoryAdapter.watchDramaMap.
 */
class SeriesMapLoader(private val accountId: String) : suspend (CoroutineScope) -> Map<String, WatchDramaBean> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, WatchDramaBean> {
        val dao = (SingletonHolder.databaseLazy.value as AppDatabase).watchDramaDao()
        return dao.getAllWatchDramas(accountId).filter { it.dramaId != null }.associateBy { it.dramaId!! }
    }
}
