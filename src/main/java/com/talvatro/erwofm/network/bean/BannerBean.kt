/*
 * Holds one banner entry: image, title, display window, sort order and status, plus a linked
 * series identifier.
 */
package com.talvatro.erwofm.network.bean

data class BannerBean(
    val dataType: String,
    val endTime: String,
    val id: String,
    val imageId: String,
    val imageUrl: String,
    val language: String,
    val seriesId: String,
    val sortOrder: Int,
    val startTime: String,
    val status: Int,
    val title: String,
    val type: Int
)
