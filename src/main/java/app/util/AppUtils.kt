package app.util

import app.bookshelf.applyLikeState
import app.bookshelf.fileNames
import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.bean.NewsBean

/**
 * Small helpers of the news detail screen.
 */
object AppUtils {
    fun showToast(text: String) = app.bookshelf.showToast(text)

    /** Sets the comment's like state (1 liked) and moves its count with it. */
    fun applyLike(comment: CommentListBean, like: Int) = comment.applyLikeState(like)

    /** The post's images, in order. */
    fun getBannerImages(post: NewsBean): List<String> = post.fileNames()

    /**
     * Page 1 replaces the replies; a later page is appended, without the replies already held.
     */
    fun mergeReplies(existing: List<CommentListBean>, rows: List<CommentListBean>, page: Int): List<CommentListBean> {
        if (page == 1) {
            return ArrayList(rows)
        }
        val ids = existing.map { it.commentId }.toHashSet()
        return existing + rows.filter { it.commentId !in ids }
    }
}
