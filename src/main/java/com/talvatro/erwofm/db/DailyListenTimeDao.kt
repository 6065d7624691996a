package com.talvatro.erwofm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvatro.erwofm.bean.DailyListenTimeEntity

/**
 * created_date is compared as an exact string, so the date must use the stored format. Insert
 * replaces a conflicting row.
 */
@Dao
interface DailyListenTimeDao {
    /**
     * 获取指定日期的收听时长（秒）
     * @param userId 用户ID
     * @param date 日期
     * @return 收听秒数，没有记录时为 null
     */
    @Query("SELECT * FROM daily_listen_time WHERE user_id = :userId AND created_date = :date")
    suspend fun getListenSeconds(userId: String, date: String): Int?

    /**
     * 插入收听时长记录(如果已存在则替换)
     * @param record 收听时长实体
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: DailyListenTimeEntity)

    /** Sum of all the user's listen seconds; 0 without rows. */
    @Query("SELECT COALESCE(SUM(listenSeconds), 0) FROM daily_listen_time WHERE userId = :userId")
    suspend fun getTotalListenSeconds(userId: String): Int
}
