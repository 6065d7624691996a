/*
 * Holds a title, a float value and a mutable selected flag.
 */
package com.talvatro.erwofm.bean

data class SpeedListBean(
    val title: String,
    val value: Float,
    var selected: Boolean = false
)
