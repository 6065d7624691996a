package com.talvatro.erwofm.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's Room database. AppDatabase_Impl, which Room finds by name, creates the tables and the
 * DAOs.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao

    abstract fun watchDramaDao(): WatchDramaDao

    abstract fun dailyListenTimeDao(): DailyListenTimeDao

    companion object {
        @Volatile var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build().also { instance = it }
            }
        }
    }
}
