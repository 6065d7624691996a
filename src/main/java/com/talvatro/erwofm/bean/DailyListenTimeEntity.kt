/*
 * Room row holding listened seconds, one row per userId and date pair.
 */
package com.talvatro.erwofm.bean

import androidx.room.Entity

@Entity(tableName = "daily_listen_time", primaryKeys = ["userId", "date"])
data class DailyListenTimeEntity(
    val userId: String,
    val date: String,
    val listenSeconds: Int
)
