/*
 * A name and url entry whose selected flag, the only var, starts false.
 */
package com.talvatro.erwofm.network.bean

data class SeriesRankinBean(
    val name: String = "",
    val url: String = "",
    var selected: Boolean = false //是否选中
)
