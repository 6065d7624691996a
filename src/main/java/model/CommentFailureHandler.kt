package model

import app.api.requests.SeriesDetailViewModel

/** A failed comment action; kind 0 is a like, whose message goes to likeStateLiveData. */
class CommentFailureHandler(
    private val viewModel: SeriesDetailViewModel,
    @Suppress("unused") private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        viewModel.likeStateLiveData.value = message
    }
}
