/*
 * Carries a series id and whether it is now collected.
 */
package com.talvatro.erwofm.bean

data class SeriesCollectSyncEvent(
    val seriesId: String,
    val isCollected: Boolean
)
