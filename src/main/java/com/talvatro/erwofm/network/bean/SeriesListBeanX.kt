/*
 * Pairs a column's metadata with its SeriesVo list. Every property is required and read-only, with
 * no defaults.
 */
package com.talvatro.erwofm.network.bean

data class SeriesListBeanX(
    val columnId: String,
    val columnName: String,
    val createTime: String,
    val itemCount: Int,
    val language: String,
    val layout: String,
    val orderNum: Int,
    val parameter: String,
    val seriesVos: List<SeriesVo>,
    val type: String,
    val iconUrl: String,
    val url: String,

)
