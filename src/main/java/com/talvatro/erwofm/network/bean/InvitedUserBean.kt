/*
 * Holds an invited user's profile and VIP details.
 */
package com.talvatro.erwofm.network.bean

/**
 * Text fields are nullable with empty defaults, so readers must still handle null; numbers default
 * to zero.
 */
data class InvitedUserBean(
    val userId: Long = 0L,
    val username: String? = "",
    val nickname: String? = "",
    val avatar: String? = "",
    val status: Int = 0,
    val statusDesc: String? = "",
    val lastLoginTime: String? = "",
    val vipEndTime: String? = "",
    val inviterUserVipDayNum: Int = 0
)
