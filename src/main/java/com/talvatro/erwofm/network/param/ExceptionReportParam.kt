/*
 * Holds a single required, non-null log string.
 */
package com.talvatro.erwofm.network.param

data class ExceptionReportParam(
    val log: String
)
