/*
 * Describes a file after upload: its names, suffix, storage id, service and URL.
 */
package com.talvatro.erwofm.network.bean

/**
 * All eight fields are required strings, and createTime is kept unparsed.
 */
data class UploadFileBean(
    val createBy: String,
    val createTime: String,
    val fileName: String,
    val fileSuffix: String,
    val originalName: String,
    val ossId: String,
    val service: String,
    val url: String
)
