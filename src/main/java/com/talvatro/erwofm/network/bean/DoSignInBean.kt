package com.talvatro.erwofm.network.bean

/**
 * 执行签到
 */
data class DoSignInBean(
    /**基准积分 */
    val basePoints: Int = 0,
    /** 额外奖励积分 */
    val bonusPoints: Int = 0,
    /** 累计积分积分 */
    val totalPoints: Int = 0,
    /** 当前连签天数 */
    val currentContinuousDays: Int = 0,
    /** 账户剩余积分 */
    val pointsBalance: Long = 0
)
