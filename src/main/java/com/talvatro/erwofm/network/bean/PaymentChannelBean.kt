package com.talvatro.erwofm.network.bean

/**
 * Every field has a default, so this can be built with no arguments at all.
 */
data class PaymentChannelBean(
    val channelId: Long = 0,
    val channelName: String = "", // 支付渠道名称
    val channelType: String = "", // 支付类型
    val status: Int = 0, // 状态
    val sortOrder: Int = 0, // 排序
    val remark: String = "", // 支付说明
    val service: String = "", // 支付服务标识
    val paymentParams: String = "", // 支付参数
    val pullUpType: String = "", // 唤醒支付类型
    val iconUrl: String = "" // 渠道图标
)
