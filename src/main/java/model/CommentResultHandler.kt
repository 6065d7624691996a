package model

import app.api.requests.SeriesDetailViewModel
import app.event.CommentLikeResult

/**
 * Results of a comment action on commentId: 0 liked (the server's like state), 1 deleted,
 * 2 delete failed.
 */
class CommentResultHandler(
    private val viewModel: SeriesDetailViewModel,
    private val commentId: String,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> viewModel.likeLiveData.value = CommentLikeResult(commentId, (result as Int?) ?: 0)
            1 -> viewModel.shareLiveData.value = commentId
            else -> viewModel.shareStateLiveData.value = commentId
        }
    }
}
