/*
 * Holds a single required, non-null newPassword string.
 */
package com.talvatro.erwofm.network.param

data class NewPasswordParam(
    val newPassword: String
)
