/*
 * Carries a like-state change for one comment, by its id.
 */
package com.talvatro.erwofm.bean

data class CommentLikeEvent(val commentId: String, val isLike: Int)
