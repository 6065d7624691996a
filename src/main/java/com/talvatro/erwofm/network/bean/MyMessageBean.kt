package com.talvatro.erwofm.network.bean

/**
 * One message of the message centre. isRead 0 means unread. targetExtra is a JSON text.
 */
data class MyMessageBean(
    val messageId: String,
    val title: String? = "",
    val content: String? = "",
    val createTime: String? = "",
    val isRead: Int = 0,
    val fromUserId: String? = null,
    val fromNickname: String? = null,
    val commentId: String,
    val targetExtra: String? = null,
    val seriesId: String? = null,
    val seriesVo: SeriesListBean? = null
)
