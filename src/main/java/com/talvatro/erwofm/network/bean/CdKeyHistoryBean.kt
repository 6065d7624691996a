/*
 * Immutable record of one redeemed code and its series; every field has a constructor default, and
 * the nullable strings default to empty but still accept null.
 */
package com.talvatro.erwofm.network.bean

data class CdKeyHistoryBean(
    val id: Long = 0,
    val cdKey: String? = "",
    val seriesId: Long = 0,
    val title: String? = "",
    val status: Int = 0,
    val userId: Long = 0,
    val exchangeTime: String? = "",
    val flowNo: String? = "",
    val coverUrl: String? = "",
    val description: String? = "",
    val type: String? = "",
    val language: String? = "",
    val episodeCount: Int = 0,
    val vipDayNum: Int = 0,
    val seriesStatus: Int = 0
)
