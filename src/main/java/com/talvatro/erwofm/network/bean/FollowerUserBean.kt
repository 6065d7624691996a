/*
 * Holds one user's profile, follower and like counts, and point and coin balances as an immutable
 * value.
 */
package com.talvatro.erwofm.network.bean

/**
 * Every property has a default, so this can be built with no arguments, and any omitted value
 * reads as 0, 0L or an empty string, never null.
 */
data class FollowerUserBean(
    val userId: Long = 0L,
    val username: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: Int = 0,
    val genderDesc: String = "",
    val email: String = "",
    val mobile: String = "",
    val countryCode: String = "",
    val language: String = "",
    val inviteCode: String = "",
    val status: Int = 0,
    val statusDesc: String = "",
    val birthday: String = "",
    val lastLoginTime: String = "",
    val lastLoginIp: String = "",
    val followCount: Int = 0,
    val fansCount: Int = 0,
    val likeCount: Int = 0,
    val pointsBalance: Long = 0L,
    val coinsBalance: Long = 0L,
    val signature: String = ""
)
