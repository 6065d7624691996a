/*
 * Holds reply text and the id of the comment being answered, both required.
 */
package com.talvatro.erwofm.network.param

data class ReplyCommentParam(
    val content: String,
    val replyCommentId: String
)
