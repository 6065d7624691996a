/*
 * Models one comment with its author, reply target, counters and nested replies of the same type;
 * ensureNonNullStrings returns a copy with blank strings in place of nulls.
 */
package com.talvatro.erwofm.network.bean

data class CommentListBean(
    val avatar: String,
    val commentId: String,
    val content: String,
    val createTime: String,
    val ipAddress: String,
    var isLike: Int,
    var likeCount: Int,
    val nickname: String,
    val parentId: String,
    val replyCommentId: String = "",
    var replyCount: Int,
    val isCreatorReply: Int = 0,
    val level: Int,
    val replyToAvatar: String,
    val replyToNickname: String,
    val replyToUserId: String,
    val status: Int,
    val targetId: String,
    val targetType: String,
    val userAgent: String,
    val userId: String = "",
    var replies: ArrayList<CommentListBean>? = null,
) {
    /**
     * True only when isCreatorReply is exactly 1, so the default 0 or any other value gives false.
     */
    fun hasCreatorReply(): Boolean = isCreatorReply == 1

    fun ensureNonNullStrings(): CommentListBean {
        // Each null reaching a String field at runtime becomes an empty string; Int fields copy
        // unchanged, and replies are normalized recursively into a new ArrayList, staying null
        // when absent.
        return copy(
            avatar = avatar ?: "",
            commentId = commentId ?: "",
            content = content ?: "",
            createTime = createTime ?: "",
            ipAddress = ipAddress ?: "",
            nickname = nickname ?: "",
            parentId = parentId ?: "",
            replyCommentId = replyCommentId ?: "",
            replyToAvatar = replyToAvatar ?: "",
            replyToNickname = replyToNickname ?: "",
            replyToUserId = replyToUserId ?: "",
            targetId = targetId ?: "",
            targetType = targetType ?: "",
            userAgent = userAgent ?: "",
            userId = userId ?: "",
            replies = replies?.map { it.ensureNonNullStrings() }?.let { ArrayList(it) },
        )
    }
}
