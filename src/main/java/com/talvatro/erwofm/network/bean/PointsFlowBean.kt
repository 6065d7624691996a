package com.talvatro.erwofm.network.bean

// 签到流水数据
data class PointsFlowBean(
    val id: Long = 0L,                 // 流水ID
    val userId: Long = 0L,                 // 用户id
    val changeAmount: Int = 0,           // 改变数值
    val beforeBalance: Int = 0,          // 变更前积分
    val afterBalance: Int = 0,           // 变更后积分
    val businessType: String = "",      // 业务类型
    val businessId: String = "",        // 业务ID
    val signinDate: String = "",        // 签到日期
    val continuousDays: Int = 0,          // 当前连续天数
    val description: String = "",        // 积分描述
    val remark: String = "",            // 备注
    val extData: String = "",            // 扩展字段
    val createTime: String = "",        // 创建时间
    val mobile: String = "",              // 用户手机号
    val iconUrl: String = ""             // 图标地址
)
