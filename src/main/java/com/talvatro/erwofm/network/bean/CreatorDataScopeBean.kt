/*
 * Holds a named time range; the name, start and end may each be null.
 */
package com.talvatro.erwofm.network.bean

data class CreatorDataScopeBean(
    val name: String? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
