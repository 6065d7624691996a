/*
 * Room DAO over watchDrama: lists a user's recent dramas, finds progress rows by user, drama and
 * series ids, and writes rows with REPLACE.
 */
package com.talvatro.erwofm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talvatro.erwofm.bean.WatchDramaBean

@Dao
interface WatchDramaDao {
    /**
     * At most three rows, newest updated_at first, so a row's place depends on updatedAt being set
     * when it is saved.
     */
    @Query("SELECT * FROM watchDrama WHERE user_Id = :userId ORDER BY updated_at DESC LIMIT 3")
    fun getAllWatchDramas(userId: String): List<WatchDramaBean>

    /**
     * Matches the whole unique triple with non-null values, so at most one row can come back; null
     * if none.
     */
    @Query("SELECT * FROM watchDrama WHERE user_Id = :userId AND dramaId = :dramaId and dramaSeriesId = :dramaSeriesId")
    fun findByDramaIds(userId: String,dramaId: String,dramaSeriesId: String): WatchDramaBean?

    @Query("SELECT * FROM watchDrama WHERE dramaId = :dramaId")
    fun findByDramaId(dramaId: String): WatchDramaBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWatchDrama(watchDrama: WatchDramaBean):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWatchDramas(watchDramas: List<WatchDramaBean>)

    @Query("SELECT * FROM watchDrama WHERE dramaSeriesId = :dramaSeriesId AND user_Id = :userId")
    fun findByDramaSeries(userId: String,dramaSeriesId: String):WatchDramaBean?

    @Update
    fun updateWatchDrama(watchDrama: WatchDramaBean)

    fun deleteAllWatchDramas()

    fun getLatestByUser(userId: String): WatchDramaBean?
}
