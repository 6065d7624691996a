/*
 * Holds one coin package as an immutable data class whose defaults let any field be omitted when
 * it is built.
 */
package com.talvatro.erwofm.network.bean

/**
 * totalCoinAmount is kept as given, never derived from coinAmount plus giftCoinAmount.
 */
data class CoinPackageBean(
    val coinId: Long = 0L,
    val name: String = "",
    val description: String = "",
    val price: Double = 0.0,
    val coinAmount: Int = 0,
    val giftCoinAmount: Int = 0,
    val totalCoinAmount: Int = 0,
    val displayOrder: Int = 0,
    val badgeText: String = "",
    val status: Int = 0,
    val remark: String = "",
    val language: String = "",
)
