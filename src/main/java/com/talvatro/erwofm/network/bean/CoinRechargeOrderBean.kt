package com.talvatro.erwofm.network.bean

/**
 * 金币充值订单
 */
data class CoinRechargeOrderBean(
    /**
     * 订单ID
     */
    val orderId: Long = 0L,
    /**
     * 订单编号
     */
    val orderNo: String= "",
    /**
     * 用户ID
     */
    val userId: Long = 0L,
    /**
     * 金币金额
     */
    val goldAmount: Int = 0,
    /**
     * 现金金额
     */
    val cashAmount: Double = 0.0,
    /**
     * 现金类型
     */
    val cashType: String= "",
    /**
     * 渠道ID
     */
    val channelId: Long = 0L,
    /**
     * 渠道名称
     */
    val channelName: String= "",
    /**
     * 支付事务ID
     */
    val paymentTransactionId: String= "",
    /**
     * 订单状态
     */
    val orderStatus: Int = 0,
    /**
     * 充值商品ID
     */
    val productId: Long = 0L,
    /**
     * 商品名称
     */
    val productName: String= "",
    /**
     * 备注
     */
    val remark: String= "",
    /**
     * 支付时间
     */
    val payTime: String= "",
    /**
     * 手机号
     */
    val mobile: String= "",
    /**
     * 创建时间
     */
    val createTime: String= "",
    /**
     * 订单支付类型
     */
    val payType: String = "",
    /**
     * 邀请人ID
     */
    val inviterUserId: Long= 0L,
    /**汇率*/
    val exchangeRate: Double= 0.0,
    /**价格*/
    val price: Double = 0.0,
)
