package com.talvatro.erwofm.network.bean

/**
 * Absent values fall back to empty strings, zero or false here.
 */
data class SignInTaskBean(
    val taskName: String = "",//日常任务名称
    val taskCode: String = "",//日常任务编码
    val isComplete: Boolean = false,//日常任务是否完成
    val todayWatchTime: Int = 0,//当日观看时长
    val iconUrl: String = "",//日常任务图标URL
    val description: String = "",//奖励描述
    val pointsNum: Int = 0//奖励积分数额
)
