package app.api.requests

import api.ApiServiceProvider

class ListRequest(private val params: Map<String, String>, private val type: Int) {
    suspend fun run() = with(ApiServiceProvider.getApiService()) {
        val p = HashMap(params)
        // Any type outside 0..8 falls through to myInvitedUsers; types 3 and 5 both call
        // seriesList.
        when (type) {
            0  -> getNewsList(p)
            1  -> myRechargeOrders(p)
            2  -> collectSeriesList(p, null)
            3  -> seriesList(p)
            4  -> getCommentList(p, null)
            5  -> seriesList(p)
            6  -> cdKeyHistory(p)
            7  -> myFollowers(p)
            8  -> myFollowing(p)
            else -> myInvitedUsers(p)
        }
    }
}
