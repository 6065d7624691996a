/*
 * Holds one feedback record; every field defaults to zero, empty text or an empty list.
 */
package com.talvatro.erwofm.network.bean

data class FeedbackMyBean(
    val feedbackId: Long = 0,
    val userId: Long = 0,
    val mobile: String = "",
    val category: String = "",
    val content: String = "",
    val attach: String = "",
    val attachUrl: List<String> = listOf(),
    val status: Int = 0,
    val createTime: String = "",
    val remark: String = "",
    val extData: String = "",
)
