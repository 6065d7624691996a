/*
 * Request body carrying a new password and an email verification code.
 */
package com.talvatro.erwofm.network.param

data class UpdatePasswordByEmailParam(
    val newPassword: String,
    val emailCode: String
)
