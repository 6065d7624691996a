/*
 * Room DAO for the Music table: read all rows, bulk insert with replacement, update one row, or
 * clear the table.
 */
package com.talvatro.erwofm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talvatro.erwofm.bean.Music

/**
 * 音乐数据表操作接口
 */
@Dao
interface MusicDao {

    @Query("SELECT * FROM Music")
    fun getAllMusics():List<Music>

    /**
     * With REPLACE, an item whose primary key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMusics(musics: List<Music>)

    @Update
    fun updateMusic(music: Music)

    @Query("DELETE FROM Music")
    fun deleteAllMusics()

    /** The stored track with this mid, or null. */
    @Query("SELECT * FROM music_table WHERE mid = :mid LIMIT 1")
    fun findByMid(mid: String): Music?

}
