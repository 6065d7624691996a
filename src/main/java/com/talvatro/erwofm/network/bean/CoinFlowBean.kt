package com.talvatro.erwofm.network.bean

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; unset values
 * stay 0, empty string, or null for seriesVo, the only nullable field.
 */
data class CoinFlowBean(
    val id: Long = 0L,                     // 主键ID
    val flowNo: String = "",               // 流水编号
    val userId: Long = 0L,                 // 用户ID
    val changeAmount: Int = 0,             // 变动金币数量
    val beforeBalance: Int = 0,            // 变更前余额
    val afterBalance: Int = 0,             // 变更后余额
    val businessType: String = "",         // 业务类型
    val transactionType: String = "",      // 交易类型
    val payType: String = "",              // 支付方式
    val businessId: String = "",           // 关联业务ID
    val seriesId: Long = 0L,               // 短剧ID
    val episodeId: Long = 0L,              // 剧集ID
    val description: String = "",          // 交易描述
    val coverUrl: String = "",              // 封面地址
    val remark: String = "",               //备注
    val extData: String = "",              // 渠道扩展数据
    val mobile: String = "",               // 手机号
    val seriesVo: SeriesListBean? = null,  // 短剧信息
    val createTime: String = "",           // 流水时间
)
