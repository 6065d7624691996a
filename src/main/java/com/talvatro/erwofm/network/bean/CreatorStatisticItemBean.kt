/*
 * Pairs an optional title with a numeric value that defaults to zero.
 */
package com.talvatro.erwofm.network.bean

data class CreatorStatisticItemBean(
    val title: String? = null,
    val value: Long = 0
)
