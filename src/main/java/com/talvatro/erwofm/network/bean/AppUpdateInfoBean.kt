/*
 * Holds one app version record with its download location, release notes and an integer
 * force-update flag.
 */
package com.talvatro.erwofm.network.bean

data class AppUpdateInfoBean(
    val createTime: String,
    val downloadUrl: String,
    val isForceUpdate: Int,
    val platform: String,
    val releaseNotes: String,
    val versionId: String,
    val versionName: String,
    val versionNum: Int
)
