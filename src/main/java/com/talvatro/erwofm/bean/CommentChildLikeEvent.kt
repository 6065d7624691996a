/*
 * Carries a like-state change for one child comment, by id.
 */
package com.talvatro.erwofm.bean

data class CommentChildLikeEvent(val likeCommentId: String, val isLike: Int)
