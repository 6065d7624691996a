@file:JvmName("PayChannelsKt")
package app.pay

/** Pay channel kinds by the channel type the server sends. */
fun isAlipayChannel(channelType: String): Boolean = channelType.contains("alipay", ignoreCase = true)

fun isWechatChannel(channelType: String): Boolean =
    channelType.contains("wechat", ignoreCase = true) || channelType.contains("wxpay", ignoreCase = true)

fun isDouyinChannel(channelType: String): Boolean =
    channelType.contains("douyin", ignoreCase = true) || channelType.contains("dypay", ignoreCase = true)
