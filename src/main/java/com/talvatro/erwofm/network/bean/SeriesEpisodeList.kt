/*
 * Carries one series episode's data, with token, sources and series left null unless supplied.
 */
package com.talvatro.erwofm.network.bean

/**
 * Like and comment counts, isLike and the nullable nested beans are var, so holders can update an
 * instance in place.
 */
data class SeriesEpisodeList(
    val episodeId: String,
    val seriesId: String,
    val language: String,
    val title: String,
    val releaseDate: String,
    val description: String,
    val originalFileUrl:String,
    val originalFilePlayUrl:String,
    val videoId: String,
    var stsTokenVo:StsTokenBean? = null,
    val episodeNumber: Int,
    var commentCount: Int,
    var likeCount: Int,
    val playCount:Int = 0,
    var isLike: Int,
    val isAllowPlay: Boolean,
    val billingMode: Int? = null,
    val duration: String,
    var episodeSources:ArrayList<EpisodeSourceListBean>? = null,
    var seriesVo: SeriesListBean? = null
)
