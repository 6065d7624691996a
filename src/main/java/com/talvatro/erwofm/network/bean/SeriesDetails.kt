/*
 * Bundles one series with its episodes, plus optional creator profile and roles.
 */
package com.talvatro.erwofm.network.bean

data class SeriesDetails(
    val seriesVo: SeriesListBean,
    val creatorUserProfileVo: UserInfoBean? = null,
    val episodes: MutableList<SeriesEpisodeList>,
    val roles: MutableList<SeriesRoleVo>? = null
)
