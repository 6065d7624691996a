/*
 * Carries a required episode id, with optional language and quality that default to null.
 */
package com.talvatro.erwofm.network.param

data class EpisodeSourcesParam(
    val episodeId: String,
    val language: String? = null,
    val quality: String? = null,
)
