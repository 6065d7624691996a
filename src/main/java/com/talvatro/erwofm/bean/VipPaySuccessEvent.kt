/*
 * Event carrying a VIP payment's source and, optionally, its series id.
 */
package com.talvatro.erwofm.bean

data class VipPaySuccessEvent(
    val source: String,
    val seriesId: String? = null,
)
