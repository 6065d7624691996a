/*
 * One filter choice; selected starts false, stays mutable and affects equality.
 */
package com.talvatro.erwofm.network.bean

data class FilterOptionBean(
    val value: String,
    val label: String,
    var selected: Boolean = false
)
