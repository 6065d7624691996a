/*
 * Describes one novel series. Every field except canRead is nullable and defaults to null, while
 * canRead defaults to false.
 */
package com.talvatro.erwofm.network.bean

data class NovelBook(
    val seriesId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val coverUrl: String? = null,
    val billingMode: Int? = null,
    val canRead: Boolean = false,
    val access: String? = null,
    val accessExpiresAt: Long? = null,
    val format: String? = null,
    val version: String? = null
)
