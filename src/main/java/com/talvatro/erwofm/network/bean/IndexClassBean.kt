package com.talvatro.erwofm.network.bean

/** The class list of a type (api/series/getIndexClass), read by SeriesRankActivity. */
data class IndexClassBean(
    val items: List<IndexClassItem>? = null
)

/** name is the class key, show_name the text shown on its tab. */
data class IndexClassItem(
    val name: String? = null,
    val show_name: String? = null
)
