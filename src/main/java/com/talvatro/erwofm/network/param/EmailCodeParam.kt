package com.talvatro.erwofm.network.param

/**
 * 邮箱认证参数
 */
data class EmailCodeParam(
    val email: String,
    val captchaCode: String,
    val version: String = "v2"
)
