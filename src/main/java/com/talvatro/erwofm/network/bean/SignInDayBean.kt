/*
 * Describes a single day in a sign-in calendar.
 */
package com.talvatro.erwofm.network.bean

/**
 * Every field has a default, so the no-argument form gives zero and false values.
 */
data class SignInDayBean(
    val day: Int = 0,//当前的第几天
    val points: Int = 0,//积分数目
    val signed: Boolean = false,//是否已经签到
    val isNextReward: Boolean = false//是否是要连续签到满多少天
)
