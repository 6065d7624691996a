/*
 * Holds two required Long ids, coin and channel, with value-based equality.
 */
package com.talvatro.erwofm.network.param

data class CoinCreateOrderParam(
    val coinId: Long, val channelId: Long
)
