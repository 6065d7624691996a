/*
 * Mutable holder for prepared and playing flags plus a long percent defaulting to zero.
 */
package com.talvatro.erwofm.bean

class StatusChangedBean(
    var isPrepared: Boolean,
    var isPlaying: Boolean,
    var percent: Long = 0
)
