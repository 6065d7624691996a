/*
 * Declares per-user access to episode downloads, addressed by episode and quality, by series, or
 * by status, plus DownloadSeriesSummary rows for one content type and status.
 */
package com.talvatro.erwofm.db

import androidx.room.Dao
import com.talvatro.erwofm.bean.DownloadSeriesSummary
import com.talvatro.erwofm.bean.EpisodeDownloadEntity

/**
 * 剧集下载相关操作的数据访问对象(DAO)接口
 */
@Dao
interface EpisodeDownloadDao{
    fun upsert(entity: EpisodeDownloadEntity): Long
    fun deleteByEpisodeQuality(userId: String, episodeId: String, quality: String): Int
    fun deleteAllByUser(userId: String): Int
    /**
     * Both list-taking deletes take one userId, so a batch removal stays within one user's
     * downloads.
     */
    fun deleteBySeriesIds(userId: String, seriesIds: List<String>): Int
    fun deleteByEpisodeIds(userId: String, episodeIds: List<String>): Int
    /**
     * Same userId, episodeId and quality key as deleteByEpisodeQuality; null when no row matches.
     */
    fun getByEpisodeQuality(userId: String, episodeId: String, quality: String): EpisodeDownloadEntity?
    fun countByEpisodeQuality(userId: String, episodeId: String, quality: String): Int
    fun getSeriesSummaries(userId: String, contentType: String, status: Int): List<DownloadSeriesSummary>
    fun getAllByUserAndStatus(userId: String, status: Int): List<EpisodeDownloadEntity>
    fun getAllByUser(userId: String): List<EpisodeDownloadEntity>
    fun getBySeries(userId: String, seriesId: String): List<EpisodeDownloadEntity>
}
