/*
 * Holds one active download row: episode, quality, display text, pause flag and progress.
 */
package com.talvatro.erwofm.bean

data class ActiveDownloadItem(
    val episodeId: String,
    val quality: String,
    val displayTitle: String,
    val coverUrl: String,
    val sizeText: String,
    val statusText: String,
    val isPaused: Boolean,
    val progress: Int
)
