package app.event

import com.talvatro.erwofm.network.bean.BasePageResponse
import com.talvatro.erwofm.network.bean.CommentListBean

/** One page of a comment's replies, or the message of its failed load. */
data class ReplyPageResult(
    val commentId: String,
    val success: Boolean,
    val data: BasePageResponse<CommentListBean>?,
    val message: String = ""
)
