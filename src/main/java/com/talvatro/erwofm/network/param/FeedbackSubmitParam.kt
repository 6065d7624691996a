/*
 * Holds a required category and content, with attach optional and null by default.
 */
package com.talvatro.erwofm.network.param

data class FeedbackSubmitParam(
    val category: String,              // 问题类型
    val content: String,               // 反馈内容
    val attach: String? = null         // 附加信息
)
