/*
 * Holds sign-up fields for a mobile number with an SMS code; only the invite code is optional.
 */
package com.talvatro.erwofm.network.param

data class RegisterParam(
    val countryCode: String,
    val mobile: String,
    val smsCode: String,
    val password: String,
    val inviteCode: String = ""
)
