/*
 * Holds comment text, optional target and series ids, and a defaulted target type.
 */
package com.talvatro.erwofm.network.param

data class PublishCommentParam(
    val content: String,
    val targetId: String? = null,
    val seriesId: String? = null,
    val targetType: String = "manju"
)
