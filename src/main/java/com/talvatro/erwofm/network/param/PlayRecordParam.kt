/*
 * Holds one episode's playback state within a series, all as required values.
 */
package com.talvatro.erwofm.network.param

data class PlayRecordParam( val episodeId:String,
                            val isFinished: Int,
                            val progress: Int,
                            val seriesId: String)
