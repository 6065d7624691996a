/*
 * Declares suspend access to per-user episode watch records, read and removed by series or as the
 * user's full set.
 */
package com.talvatro.erwofm.db

import androidx.room.Dao
import com.talvatro.erwofm.bean.EpisodeWatchRecordEntity

@Dao
interface EpisodeWatchRecordDao {
    suspend fun upsert(record: EpisodeWatchRecordEntity)
    suspend fun getAllByUser(userId: String): List<EpisodeWatchRecordEntity>
    /**
     * One record for the user within a content type, or null when none exists.
     */
    suspend fun getLatestByUser(userId: String, contentType: String): EpisodeWatchRecordEntity?
    suspend fun getBySeries(userId: String, seriesId: String): EpisodeWatchRecordEntity?
    suspend fun deleteBySeries(userId: String, seriesId: String)
    suspend fun deleteBySeriesIds(userId: String, seriesIds: List<String>)
}
