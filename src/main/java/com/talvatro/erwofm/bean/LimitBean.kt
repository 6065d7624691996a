/*
 * Holds a title, a string value and a mutable chosen flag.
 */
package com.talvatro.erwofm.bean

data class LimitBean(
    val title: String,
    val value: String,
    var isChoose: Boolean = false
)
