package com.talvatro.erwofm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvatro.erwofm.bean.Music

/**
 * 音乐数据表操作接口
 */
@Dao
interface MusicDao {

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM Music WHERE id = :id")
    fun findMusic(id: String):Music?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMusic(music: Music)

    @Query("SELECT * FROM Music")
    fun getAllMusic():ArrayList<Music>

    /**
     * REPLACE deletes any row with a clashing key and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMusics(musics: ArrayList<Music>)

    @Query("DELETE FROM Music")
    fun deleteAll()

}
