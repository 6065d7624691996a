package com.talvatro.erwofm.network.bean

/**
 * The login and register reply. isBlankPassword is stored only when not null.
 */
data class LoginBean(
    val token: String,
    val userId: String,
    val inviteCode: String? = "",
    val isBlankPassword: Int? = null
)
