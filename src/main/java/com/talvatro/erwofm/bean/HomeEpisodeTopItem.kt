package com.talvatro.erwofm.bean

/**
 * @param iconRes 图标
 * @param labelRes 文案
 */
data class HomeEpisodeTopItem(val iconRes: Int, val labelRes: Int)
