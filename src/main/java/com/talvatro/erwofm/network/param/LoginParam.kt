/*
 * Every field is nullable and defaults to null, so a caller can fill any subset of the eight
 * fields, even none.
 */
package com.talvatro.erwofm.network.param

data class LoginParam(
    val mobile: String? = null,
    val smsCode: String? = null,
    val inviteCode: String? = null,
    val password: String? = null,
    val username: String? = null,
    val version: String? = null,
    val captchaCode: String? = null,
    val countryCode: String? = null
)
