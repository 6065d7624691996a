/*
 * Holds one series' listing data, such as cover, price, counts, flags and tags, as a plain
 * immutable value.
 */
package com.talvatro.erwofm.network.bean

/**
 * No field is nullable or has a default, so every value must be given on construction; isCollect
 * is Boolean while isRecommend and isUnique are Int.
 */
data class SeriesVo(
    val billingMode: Int,
    val isUnique: Int,
    val classId: String,
    val className: String,
    val collectNum: Int,
    val coverId: String,
    val coverUrl: String,
    val description: String,
    val isCollect: Boolean,
    val isRecommend: Int,
    val language: String,
    val playCount: Int,
    val episodeCount: Int,
    val price: String,
    val seriesId: String,
    val status: Int,
    val tags: List<Tag>,
    val title: String,
    val serializationStatus: String,
    val type: String,
    val userId: String
)
