/*
 * Callback for a like-toggle result on NewsViewModel: it always clears followingState, then posts
 * newsId to messageResult when the result is null, or else publishes a NewsToggleLikeResult to
 * errorResult.
 */
package app.api.requests

import com.talvatro.erwofm.network.bean.NewsBean
import com.talvatro.erwofm.network.bean.NewsToggleLikeBean

class LikeToggleHandler(
    private val viewModel: NewsViewModel,
    private val newsId: Long,
    private val updateCurrent: Boolean,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val data = result as NewsToggleLikeBean?
        with(viewModel) {
            followingState.value = false
            if (data == null) {
                messageResult.postValue(newsId)
            } else {
                // likeResult is patched only while it still holds the same newsId, so a late reply
                // never overwrites a different item.
                if (updateCurrent) {
                    (likeResult.value as NewsBean?)
                        ?.takeIf { it.newsId == newsId }
                        ?.let { likeResult.value = it.copy(likeNum = data.likeNum, isLike = data.isLike) }
                }
                errorResult.value = NewsToggleLikeResult(newsId, data.isLike, data.likeNum)
            }
        }
    }
}
