package com.talvatro.erwofm.network.bean

/**
 * 个人中心用户信息
 */
data class UserInfoBean(
    val avatar: String? = "",
    val birthday: String? = "",
    val countryCode: String? = "",
    val email: String? = "",
    val gender: Int? = null,
    val genderDesc: String? = "",
    val inviteCode: String? = "",
    val language: String? = "",
    val lastLoginIp: String? = "",
    val lastLoginTime: String? = "",
    val mobile: String? = "",
    val nickname: String? = "",
    val status: Int,
    val followCount: Int,
    val fansCount: Int,
    val likeCount: Int,
    val playNumCount: Int=0,
    val commentNumCount: Int=0,
    val workNum: Int=0,
    val statusDesc: String? = "",
    val pointsBalance: String? = "",
    val coinsBalance: String? = "",
    val commissionBalance: String? = "",
    val commissionCount: String? = "",
    val userId: String? = "",
    val username: String? = "",
    val signature: String? = "",
    val isFollow: Int=0,
    val isCreator: Int=0,
    val isBlankPassword: Int?=null,
    val vipType: Int=0,
    val vipEndTime: String? = "",
)
