package com.talvatro.erwofm.db

import androidx.room.Dao

/**
 * 剧集下载相关操作的数据访问对象(DAO)接口
 */
@Dao
interface EpisodeDownloadDao{

}
