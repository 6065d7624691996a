/*
 * Holds one series' listing data as a read-only data class. Description, tags, time and the other
 * nullable fields default to null, and isUnique defaults to 0, so callers may leave them out.
 */
package com.talvatro.erwofm.network.bean

data class SeriesListBean(
    val coverUrl: String,
    val description: String? = null,
    val language: String,
    val seriesId: String,
    val title: String,
    val price: String,
    val collectNum: Int,
    val playCount: Int,
    val episodeCount: Int,
    val billingMode: Int,
    val isUnique: Int = 0,
    val isCollect: Boolean,
    val isSeriesPurchased: Boolean,
    val type: String,
    val serializationStatus: String,
    val tags: List<Tag>? = null,
    val time: String? = null,
    val stateText: String? = null,
    val episodeUpdateTime: String? = null,
    val className: String?= null,
    val latestEpisode: Int?= null
)
