/*
 * Pairs a list of rows of type T with an integer total.
 */
package com.talvatro.erwofm.network.bean

data class BasePageResponse<T>(
    val total: Int,
    val rows: List<T>
)
