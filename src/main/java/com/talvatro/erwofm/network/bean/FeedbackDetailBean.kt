package com.talvatro.erwofm.network.bean

/**
 * 反馈详情
 */
data class FeedbackDetailBean(val feedback: FeedbackMyBean, val replies: List<FeedbackReplyBean?> = emptyList())
