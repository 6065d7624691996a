/*
 * Profile update body where every field is optional and defaults to null.
 */
package com.talvatro.erwofm.network.param

data class UpdateProfileParam(
    val nickname: String? = null,
    val signature: String? = null,
    val gender: Int? = null,
    val birthday: String? = null,
    val avatarId: String? = null
)
