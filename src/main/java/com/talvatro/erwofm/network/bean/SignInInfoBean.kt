/*
 * Summarises sign-in progress for a user, holding each calendar day as a SignInDayBean.
 */
package com.talvatro.erwofm.network.bean

/**
 * With no arguments, every field takes its default: zero, false or an empty day list;
 * pointsBalance is a Long while per-day points are Int.
 */
data class SignInInfoBean(
    val currentContinuousDays: Int = 0,//当前连续签到天数
    val daysToNextReward: Int = 0,//距离要连续签到满多少天达到额外积分的天数
    val nextRewardPoints: Int = 0,//要连续签到满多少天达到额外积分的数量
    val signedToday: Boolean = false,//当天是否已经签到
    val signInDays: List<SignInDayBean> = emptyList(),
    val pointsBalance: Long = 0//积分余额
)
