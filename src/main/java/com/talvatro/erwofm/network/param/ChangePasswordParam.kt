/*
 * Pairs a new password with an SMS code; neither field may be null.
 */
package com.talvatro.erwofm.network.param

data class ChangePasswordParam( val newPassword: String, val smsCode: String )
