package com.talvatro.erwofm.db

import androidx.room.Dao

/**
 * Room still generates an implementation for this interface with no methods.
 */
@Dao
interface EpisodeWatchRecordDao {

}
