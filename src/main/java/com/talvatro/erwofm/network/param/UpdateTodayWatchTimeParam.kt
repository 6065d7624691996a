/*
 * Request body carrying today's watch time as a single integer.
 */
package com.talvatro.erwofm.network.param

data class UpdateTodayWatchTimeParam(val todayWatchTime: Int)
