package com.talvatro.erwofm.bean

import androidx.room.Entity
import androidx.room.Index

/** 剧集下载记录表实体类（存储剧集下载完成/进度数据） */
@Entity(
    tableName = "app_episode_download",
    // 主键：userId + episodeId + quality（同一剧集不同清晰度可分别下载）
    primaryKeys = ["userId", "episodeId", "quality"],
    // 索引优化查询
    indices = [
        Index("userId"),
        Index("seriesId"),
        Index("downStatus"),
        Index("updatedAt")
    ]
)
/**
 * Quality is part of the primary key, so one episode downloaded in two qualities gives two rows. A
 * lookup by userId and episodeId alone can return several.
 */
data class EpisodeDownloadEntity(
    // --- 关联与身份标识 ---
    val userId: String,           // 关联用户Id
    val episodeId: String,        // 剧集唯一ID
    val quality: String,          // 视频清晰度
    val seriesId: String,         // 所属剧ID
    val videoId: String,          // 视频资源id
    // --- 剧/剧集信息 ---
    val seriesTitle: String,      // 剧名称
    val seriesCoverUrl: String,   // 剧封面URL
    val episodeTitle: String,     // 剧集标题
    val episodeNumber: Int,       // 集数（第几集）
    val episodeCoverUrl: String,  // 剧集封面URL
    val contentType: String,      // 视频类型
    // --- 下载核心信息 ---
    val format: String,           // 视频格式
    val qualityIndex: Int,        // 清晰度索引
    val filePath: String,         // 本地文件路径
    val fileSize: Long,           // 文件大小（字节）
    val durationSec: Int,         // 视频总时长（秒）
    // --- 下载状态与进度 ---
    val downStatus: Int,          // 下载状态
    val downProgress: Int,        // 下载进度
    // --- 播放进度 ---
    val watchPercent: Int,        // 播放完成百分比
    val watchDurationSec : Int,    // 上次观看时长（秒）
    val vidType : Int,             // 视频画面类型
    // --- 时间戳 ---
    val updatedAt: Long
)
