/*
 * One page of NovelBook rows with a total; either may be null.
 */
package com.talvatro.erwofm.network.bean

data class NovelPage(
    val rows: List<NovelBook>? = null,
    val total: Long? = null
)
