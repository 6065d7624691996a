package com.talvatro.erwofm.network.bean

/**
 * 商品
 */
data class VipProductBean(
    val productId: Long = 0L,
    val productName: String = "",
    val vipDuration: Int = 0,
    val price: Double = 0.0,
    val tip: String = "",
    val status: Int = 0
)
