/*
 * Groups per-series download totals: episode count, total size and last update time.
 */
package com.talvatro.erwofm.bean

data class DownloadSeriesSummary(
    val seriesId: String,
    val seriesTitle: String,
    val seriesCoverUrl: String,
    val contentType: String,
    val episodeCount: Int,
    val totalSize: Long,
    val updatedAt: Long
)
