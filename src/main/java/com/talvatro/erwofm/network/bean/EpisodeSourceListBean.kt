/*
 * Describes one source of an episode: format, language, quality, size, duration and encryption
 * mode.
 */
package com.talvatro.erwofm.network.bean

/**
 * No field has a default, so every argument must be passed; only url can be reassigned after
 * construction.
 */
data class EpisodeSourceListBean(
    val episodeId: String,             // 剧集ID
    val format: String,                 // 剧集格式
    val language: String,               // 剧集语言
    val quality: String,                // 剧集分辨率
    val size: Long,                     // 剧集文件大小
    val sourceId: String,               // 剧集源ID
    val duration: String,
    val encryptMode: String,
    var url: String
)
