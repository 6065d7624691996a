/*
 * Pairs a display title with a float value.
 */
package com.talvatro.erwofm.bean

data class MultipleBean(
    val title: String,
    val value: Float
)
