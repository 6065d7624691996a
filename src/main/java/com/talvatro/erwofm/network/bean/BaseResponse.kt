package com.talvatro.erwofm.network.bean

// 通用响应包装
data class BaseResponse<out T>(
    val code: Int,
    val msg: String,
    val data: T
)
