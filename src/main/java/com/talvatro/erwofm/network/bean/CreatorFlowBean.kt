/*
 * Holds one balance change entry for an order, with its share ratio and the balance before and
 * after; every field defaults to zero or empty.
 */
package com.talvatro.erwofm.network.bean

data class CreatorFlowBean(
    val id: Long = 0,
    val flowNo: String = "",
    val orderId: Long = 0,
    val userId: Long = 0,
    val orderPrice: Double = 0.0,
    val shareRatio: Double = 0.0,
    val changeAmount: Double = 0.0,
    val beforeBalance: Double = 0.0,
    val afterBalance: Double = 0.0,
    val mobile: String = "",
    val description: String = "",
    val createTime: String = "",
    val changeType: String = ""
)
