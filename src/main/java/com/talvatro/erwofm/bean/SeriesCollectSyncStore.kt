/*
 * Keeps a shared refresh flag, set by collect events, and a concurrent set of series ids from
 * uncollect events; blank ids are ignored, a collect cancels a pending uncollect, and readers take
 * each with consume or drain.
 */
package com.talvatro.erwofm.bean

import java.util.concurrent.ConcurrentHashMap

object SeriesCollectSyncStore {

    @Volatile
    private var needsRefresh: Boolean = false

    private val pendingUncollectIds = ConcurrentHashMap.newKeySet<String>()

    fun record(event: SeriesCollectSyncEvent) {
        if (event.seriesId.isBlank()) return
        if (event.isCollected) {
            needsRefresh = true
            pendingUncollectIds.remove(event.seriesId)
        } else {
            pendingUncollectIds.add(event.seriesId)
        }
    }

    fun acknowledge(event: SeriesCollectSyncEvent) {
        if (event.seriesId.isBlank()) return
        if (event.isCollected) {
            needsRefresh = false
        } else {
            pendingUncollectIds.remove(event.seriesId)
        }
    }

    fun consumeNeedsRefresh(): Boolean {
        return needsRefresh.also { needsRefresh = false }
    }

    fun drainUncollectIds(): List<String> {
        // Remove returns true only for the caller that removed the id, so no id is drained twice.
        val snapshot = pendingUncollectIds.filter { pendingUncollectIds.remove(it) }
        return snapshot
    }
}
