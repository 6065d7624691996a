/*
 * Holds three date-related strings; defaults let it be built with no arguments.
 */
package com.talvatro.erwofm.network.bean

data class CalendarDateBean(
    val date: String = "",
    val week: String = "",
    val paramDate: String = ""
)
