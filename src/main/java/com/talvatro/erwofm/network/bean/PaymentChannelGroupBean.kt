/*
 * Pairs a channel name, type and icon with a list of payment channels.
 */
package com.talvatro.erwofm.network.bean

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class PaymentChannelGroupBean(
    val channelName: String = "", // 支付渠道名称
    val channelType: String = "", // 支付类型
    val iconUrl: String = "", // 渠道图标
    val channelVos: List<PaymentChannelBean> = emptyList()
)
