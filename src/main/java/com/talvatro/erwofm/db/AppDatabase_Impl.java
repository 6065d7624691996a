package com.talvatro.erwofm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.metadata.MetadataHelper;
import app.support.ComponentHolder;

import java.util.HashMap;

/**
 * Room's implementation of AppDatabase, found by Room.databaseBuilder under this name. Version 1
 * of the schema in createTables; the DAOs are made once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile MusicDao _musicDao;

  private volatile WatchDramaDao _watchDramaDao;

  private volatile DailyListenTimeDao _dailyListenTimeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        ComponentHolder.createTables(db);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return ComponentHolder.validateTables(db);
      }
    }, "cc91254fac496ee3bf358b7e6f44a0fe", "cc91254fac496ee3bf358b7e6f44a0fe");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  private static final String[] TABLES = {"music_table", "watch_drama_table", "episode_watch_record", "episode_download", "daily_listen_time"};

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public MusicDao musicDao() {
    if (_musicDao == null) {
      synchronized (this) {
        if (_musicDao == null) {
          _musicDao = new MusicDao_Impl(this);
        }
      }
    }
    return _musicDao;
  }

  @Override
  public WatchDramaDao watchDramaDao() {
    if (_watchDramaDao == null) {
      synchronized (this) {
        if (_watchDramaDao == null) {
          _watchDramaDao = new WatchDramaDao_Impl(this);
        }
      }
    }
    return _watchDramaDao;
  }

  @Override
  public DailyListenTimeDao dailyListenTimeDao() {
    if (_dailyListenTimeDao == null) {
      synchronized (this) {
        if (_dailyListenTimeDao == null) {
          _dailyListenTimeDao = new MetadataHelper(this);
        }
      }
    }
    return _dailyListenTimeDao;
  }
}
