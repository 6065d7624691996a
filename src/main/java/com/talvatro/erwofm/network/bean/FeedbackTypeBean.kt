/*
 * Label-value pair whose mutable selected flag also counts in equals and hashCode.
 */
package com.talvatro.erwofm.network.bean

data class FeedbackTypeBean(
    val dictLabel: String = "",
    val dictValue: String = "",
    var selected: Boolean = false
)
