/*
 * Email, email code and password are all required, with no invite code field.
 */
package com.talvatro.erwofm.network.param

data class EmailSetPasswordParam(
    val email: String,
    val emailCode: String,
    val password: String
)
