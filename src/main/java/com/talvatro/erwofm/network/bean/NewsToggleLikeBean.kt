/*
 * Pairs a like flag with a like count, both defaulting to zero.
 */
package com.talvatro.erwofm.network.bean

data class NewsToggleLikeBean(
    val isLike: Int = 0,
    val likeNum: Int = 0
)
