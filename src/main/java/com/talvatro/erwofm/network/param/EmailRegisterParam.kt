/*
 * Email, email code and password are required; inviteCode is optional, defaulting to null.
 */
package com.talvatro.erwofm.network.param

data class EmailRegisterParam(
    val email: String,
    val emailCode: String,
    val password: String,
    val inviteCode: String? = null
)
