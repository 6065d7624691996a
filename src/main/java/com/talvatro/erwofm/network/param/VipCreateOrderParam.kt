/*
 * Request body pairing a product id with a channel id for order creation.
 */
package com.talvatro.erwofm.network.param

data class VipCreateOrderParam(
    val productId: Long,
    val channelId: Long,
)
