/*
 * Wraps one non-null video ID string, and as a data class compares by that value.
 */
package com.talvatro.erwofm.network.bean

data class VideoMetaBean(val videoId: String)
