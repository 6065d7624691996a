/*
 * Carries one popup's text, image, link, schedule, ordering and counter values as an immutable
 * data class.
 */
package com.talvatro.erwofm.network.bean

/**
 * Every property has a default, so omitted values become zero or empty strings.
 */
data class PopupBean(
    val popupId: Long = 0L,
    val name: String = "",
    val title: String = "",
    val content: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val linkTarget: String = "",
    val showFrequency: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    val sortOrder: Int = 0,
    val status: Int = 0,
    val showCount: Int = 0,
    val clickCount: Int = 0,
    val popupType: Int = 0,
    val language: String = "",
    val imageId: Long = 0L,
    val targetId: Long = 0L
)
