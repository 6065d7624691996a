/*
 * Carries paging and optional filter values for list requests: page 1 of 20 items by default, with
 * every other field null unless set.
 */
package com.talvatro.erwofm.network.param

data class PageRequestParam(
    val pageSize: Int = 20,
    val pageNum: Int = 1,
    val language: String? = null,
    val orderByColumn: String? = null,
    val quality: String? = null,
    val orderMethod: String? = null,
    val userId: String? = null,
    val type: String? = null,
    val targetId: String? = null,
    val seriesId: String? = null,
    val keyword: String? = null,
    val botType: Int? = null,
    val isAsc: String? = null,
    val isCreatorReply: Int? = null,
    val queryDate: String? = null,
){
    /**
     * Named values for orderByColumn and isCreatorReply; the class itself never checks them.
     */
    companion object{
        const val ORDER_BY_CREATE_TIME = "createTime"
        const val ORDER_BY_LIKE_COUNT = "likeCount" // 热度（点赞数）排序
        const val CREATOR_REPLY_YES = 1
        const val CREATOR_REPLY_NO = 0
    }
}
