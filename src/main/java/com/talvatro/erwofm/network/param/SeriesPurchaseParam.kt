/*
 * Identifies what to buy by series id, with an optional episode id.
 */
package com.talvatro.erwofm.network.param

data class SeriesPurchaseParam(
    val seriesId: String,
    val episodeId: String? = null // 集级购买才传
)
