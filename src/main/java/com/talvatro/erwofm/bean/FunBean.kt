/*
 * Holds a title, a type, three image ints defaulting to zero, and a mutable selected flag.
 */
package com.talvatro.erwofm.bean

data class FunBean(
    val title: String,
    val type: String,
    val selectImage: Int = 0,
    val normalImage: Int = 0,
    var selected: Boolean = false,
    val blackImage: Int = 0
)
