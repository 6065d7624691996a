/*
 * Carries a current time and a total time, both as longs.
 */
package com.talvatro.erwofm.bean

data class PlayDramaTimeBean(val currentTime: Long, val totalTime: Long)
