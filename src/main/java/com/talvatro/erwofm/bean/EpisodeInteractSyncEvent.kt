/*
 * Episode interaction values, where each null field means no new value.
 */
package com.talvatro.erwofm.bean

data class EpisodeInteractSyncEvent(
    val episodeId: String,
    val isLike: Int? = null,
    val likeCount: Int? = null,
    val commentCount: Int? = null
)
