/*
 * Holds an order id, pullUpType and payUrl; both strings are non-null, defaulting empty.
 */
package com.talvatro.erwofm.network.bean

data class CoinCreateOrderBean(
    val orderId: Long = 0,
    val pullUpType: String = "",
    val payUrl: String = ""
)
