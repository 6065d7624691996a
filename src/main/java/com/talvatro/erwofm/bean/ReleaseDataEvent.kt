/*
 * Carries a position and a duration as plain ints.
 */
package com.talvatro.erwofm.bean

data class ReleaseDataEvent(val position: Int, val duration: Int)
