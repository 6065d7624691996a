package app.ui

import com.talvatro.erwofm.network.bean.PlayRecordsBean
import kotlinx.coroutines.CoroutineScope

/** Block of HistoryLoadCoroutine's Default step: the page's play records as the list rows. */
class HistoryListTask(private val records: List<PlayRecordsBean>) : suspend (CoroutineScope) -> List<PlayRecordsBean> {
    override suspend fun invoke(scope: CoroutineScope): List<PlayRecordsBean> = records.toList()
}
