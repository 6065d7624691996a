/*
 * Passes inserts, reads, updates and deletes of music rows straight to the given MusicDao and adds
 * no logic of its own.
 */
package com.talvatro.erwofm.db

import com.talvatro.erwofm.bean.Music

class MusicRepository(private val musicDao: MusicDao) {
    fun insertMusics(audios: List<Music>) {
        musicDao.insertMusics(audios)
    }

    fun getAllMusics(): List<Music> {
        return musicDao.getAllMusics()
    }

    fun update(music: Music) {
        musicDao.updateMusic(music)
    }

    fun deleteAllMusics(userId: String) {
        musicDao.deleteAllMusics()
    }
}
