/*
 * Carries a numeric user id and whether that user is followed.
 */
package com.talvatro.erwofm.bean

data class UserFollowSyncEvent(
    val userId: Long,
    val isFollowing: Boolean
)
