/*
 * Room entity for table watchDrama; an index on user_Id serves per-user queries, and a unique
 * index on dramaId, user_Id and dramaSeriesId allows one row per triple.
 */
package com.talvatro.erwofm.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Watch progress of a user on one episode of a drama.
 */
@Entity(
    tableName = "watchDrama",
    indices = [
        Index(value = ["user_Id"], name = "idx_watchRecords_user"),
        Index(value = ["dramaId","user_Id","dramaSeriesId"], name = "idx_watchRecords_drama", unique = true)
    ]
)
/**
 * id is generated when left at 0, so a REPLACE insert that hits the unique triple deletes the old
 * row and stores a new one; SQLite treats nulls as distinct in unique indexes, so rows with a null
 * key part never conflict.
 */
data class WatchDramaBean (
    @PrimaryKey(autoGenerate = true) var id:Long = 0L,
    @ColumnInfo(name = "dramaId") var dramaId:String? = null,
    @ColumnInfo(name = "dramaName") var dramaName:String? = null,
    @ColumnInfo(name = "dramaDesc") var dramaDesc:String? = null,
    @ColumnInfo(name = "dramaPic") var dramaPic:String? = null,
    @ColumnInfo(name = "user_Id") var userId:String? = null,
    @ColumnInfo(name = "dramaSeriesId") var dramaSeriesId:String? = null,
    @ColumnInfo(name = "name") var name:String? = null,
    @ColumnInfo(name = "currentPlayTime") var currentPlayTime:Long? = null,
    @ColumnInfo(name = "totalTime") var totalTime:Long? = null,
    @ColumnInfo(name = "episode_number") var episodeNumber:Int = 0,
    @ColumnInfo(name = "updated_at") var updatedAt:Long = 0L,
)
