/*
 * Holds one reply; id, text and time default to zero or empty.
 */
package com.talvatro.erwofm.network.bean

data class FeedbackReplyBean(
    val replyId: Long = 0,
    val content: String = "",
    val createTime: String = "",
)
