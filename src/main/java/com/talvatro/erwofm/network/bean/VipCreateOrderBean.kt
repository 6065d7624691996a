package com.talvatro.erwofm.network.bean

/**
 * VIP 创建订单响应
 */
data class VipCreateOrderBean(
    val orderId: Long=0,
    val pullUpType: String="",
    val payUrl: String=""
)
