/*
 * Local image path plus a mutable `ossId` that starts null.
 */
package com.talvatro.erwofm.bean

data class FeedbackImageItem(
    val localPath: String,
    var ossId: String? = null
)
