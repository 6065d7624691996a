/*
 * Pairs a tab title and position with a mutable selected flag.
 */
package com.talvatro.erwofm.bean

data class HomeTopTabBean(
    val title: String,
    val position: Int,
    var selected: Boolean
)
