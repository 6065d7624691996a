/*
 * Holds one news post with its author, media and like state. Every field has a default, so a
 * missing value becomes zero, an empty string or an empty list.
 */
package com.talvatro.erwofm.network.bean

data class NewsBean(
    val newsId: Long = 0L,
    val newsTitle: String = "",
    val title: String = "",
    val newsFiles: String = "",
    val newsFileList: List<String> = emptyList(),
    val likeNum: Int = 0,
    val commentNum: Int = 0,
    val userId: Long = 0L,
    val userName: String = "",
    val userAvatar: String = "",
    val createTime: String = "",
    val isLike: Int = 0,
    val vipType: Int = 0
) {
    /**
     * 确保所有字符串字段不为 null
     */
    fun ensureNonNullStrings(): NewsBean {
        // The copy keeps every field but swaps any null that slipped past Kotlin's null checks for
        // an empty string or list; numeric fields pass through unchanged.
        return copy(
            newsTitle = newsTitle ?: "",
            title = title ?: "",
            newsFiles = newsFiles ?: "",
            newsFileList = newsFileList ?: emptyList(),
            userName = userName ?: "",
            userAvatar = userAvatar ?: "",
            createTime = createTime ?: ""
        )
    }
}
