package com.talvatro.erwofm.network.bean

/**
 * @param playAuth 播放凭证
 */
data class GetPlayAuthBean(
    val playAuth: String,
    val videoMeta: VideoMetaBean
)
