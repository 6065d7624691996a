package com.talvatro.erwofm.bean

import androidx.room.Entity
import androidx.room.Index

/**
 * 剧集观看记录表实体类
 * 用于存储用户的剧集观看历史及播放进度
 */
@Entity(
    tableName = "app_episode_watch_record",
    // 主键：用户 ID + 剧集 ID（确保同一用户对同一剧集仅一条记录）
    primaryKeys = ["userId", "episodeId"],
    //索引优化剧集查询、按观看时间排序场景
    indices = [
        Index("userId"),
        Index("episodeId"),
        Index("updatedAt")
    ]
)
/**
 * One row per user and episode. seriesId is not in the key, so a later record for the same pair
 * collides with the existing row.
 */
data class EpisodeWatchRecordEntity(
    // 关联与身份标识
    val userId: String,            // 观看用户
    val seriesId: String,          // 剧系列 ID
    val episodeId: String,         // 剧集唯一 ID

    // 进度与时长信息
    val watchDurationSec: Int,     // 观看时长（秒）
    val updatedAt: Long,           // 最后更新时间

    // 剧/剧集信息
    val seriesTitle: String,       // 剧名称
    val coverUrl: String,          // 剧或当前剧集封面 URL
    val episodeNumber: Int,        // 集数
    val contentType: String        // 视频类型
)
