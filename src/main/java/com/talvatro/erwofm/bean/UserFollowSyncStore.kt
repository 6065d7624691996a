/*
 * Keeps one shared volatile flag, set by any follow event whose user id is above zero;
 * consumeNeedsListRefresh reads and clears it, while needRefresh exposes it directly.
 */
package com.talvatro.erwofm.bean

object UserFollowSyncStore {

    @Volatile
    private var needsListRefresh: Boolean = false

    fun record(event: UserFollowSyncEvent) {
        if (event.userId <= 0L) return
        needsListRefresh = true
    }

    fun consumeNeedsListRefresh(): Boolean {
        return needsListRefresh.also { needsListRefresh = false }
    }

    /** FollowingFragment reads and clears the flag itself (its name: FollowState.needRefresh). */
    var needRefresh: Boolean
        get() = needsListRefresh
        set(value) {
            needsListRefresh = value
        }
}
