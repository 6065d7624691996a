/*
 * Pairs a hot-search id with its keyword; neither field has a default.
 */
package com.talvatro.erwofm.network.bean

data class HotSearchListBean(
    val id: String,
    val keyword: String
)
