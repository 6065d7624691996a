/*
 * Pairs a code's series details with a canRedeem flag and redeemMessage; when they are omitted,
 * canRedeem defaults to false and the nullable strings default to empty.
 */
package com.talvatro.erwofm.network.bean

data class CdKeyQueryBean(
    val id: Long = 0,
    val cdKey: String? = "",
    val seriesId: Long = 0,
    val title: String? = "",
    val status: Int = 0,
    val userId: Long = 0,
    val exchangeTime: String? = "",
    val coverUrl: String? = "",
    val description: String? = "",
    val type: String? = "",
    val language: String? = "",
    val episodeCount: Int = 0,
    val canRedeem: Boolean = false,
    val redeemMessage: String? = "",
    val vipDayNum: Int = 0
)
