/*
 * Holds one play record for a series, with its last episode, progress and counts; every parameter
 * has a default, so an instance can be built with no arguments.
 */
package com.talvatro.erwofm.network.bean

/**
 * Only selected is a var and can change after construction; as a constructor property it counts in
 * equals and hashCode, so toggling it changes equality.
 */
data class PlayRecordsBean(
    val billingMode: Int = 0,
    val className: String? = null,
    val collectNum: Int = 0,
    val coverUrl: String? = null,
    val description: String? = null,
    val lastEpisodeId: String? = null,
    val lastEpisodeNumber: Int = 0,
    val lastEpisodeTitle: String? = null,
    val lastEpisodeDuration: String? = null,
    val progress: Int = 0,
    val lastPlayTime: String? = null,
    val playCount: Int = 0,
    val recordId: String? = null,
    val seriesId: String? = null,
    val status: Int = 0,
    val title: String? = null,
    val totalEpisodes: Int = 0,
    val type: String? = null,
    val userId: String? = null,
    val watchLastName: String? = null,
    val watchedEpisodes: Int = 0,
    val tags: List<Tag>? = null,
    var selected:Boolean = false
)
