/*
 * Email and email code are required; inviteCode may be omitted and defaults to null.
 */
package com.talvatro.erwofm.network.param

data class EmailLoginParam(
    val email: String,
    val emailCode: String,
    val inviteCode: String? = null
)
