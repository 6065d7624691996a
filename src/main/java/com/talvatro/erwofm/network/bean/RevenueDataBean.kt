/*
 * Holds month, today, total and yesterday revenue as strings, none defaulted.
 */
package com.talvatro.erwofm.network.bean

data class RevenueDataBean(
    val monthRevenue: String,
    val todayRevenue: String,
    val totalRevenue: String,
    val yesterdayRevenue: String
)
