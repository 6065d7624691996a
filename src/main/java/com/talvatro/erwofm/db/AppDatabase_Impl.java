package com.talvatro.erwofm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.metadata.MetadataHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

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
        createTables(db);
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
        return validateTables(db);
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

    /**
     * Every statement uses IF NOT EXISTS, so running this on an existing database changes nothing.
     * The DDL has to stay in step with validateTables, which rebuilds the same schema column by
     * column and compares.
     */
    static void createTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `music_table` (`type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT, `userId` TEXT, `title` TEXT, `artist` TEXT, `album` TEXT, `artistId` TEXT, `albumId` TEXT, `trackNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isLove` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `uri` TEXT, `lyric` TEXT, `coverUri` TEXT, `coverBig` TEXT, `coverSmall` TEXT, `fileName` TEXT, `fileSize` INTEGER NOT NULL, `year` TEXT, `date` INTEGER NOT NULL, `isCp` INTEGER NOT NULL, `isDl` INTEGER NOT NULL, `collectId` TEXT, `quality` INTEGER NOT NULL, `listenPermission` INTEGER NOT NULL, `isAllowPlay` INTEGER NOT NULL, `hq` INTEGER NOT NULL, `sq` INTEGER NOT NULL, `high` INTEGER NOT NULL, `hasMv` INTEGER NOT NULL, `musicDesc` TEXT, `musicName` TEXT)");
        // Unique, so a second music row with the same non-null `mid` is a constraint violation.
        // Several rows with a null `mid` are still allowed.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_music_table_mid` ON `music_table` (`mid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_drama_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dramaId` TEXT, `dramaName` TEXT, `dramaDesc` TEXT, `dramaPic` TEXT, `userId` TEXT, `dramaSeriesId` TEXT, `name` TEXT, `currentPlayTime` INTEGER, `totalTime` INTEGER, `episodeNumber` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_drama_table_userId_dramaId` ON `watch_drama_table` (`userId`, `dramaId`)");
        // The key is (userId, seriesId) only, so each user keeps a single record per series. The
        // current episode lives in ordinary columns and is overwritten in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_watch_record` (`userId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `watchDurationSec` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `seriesTitle` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`userId`, `seriesId`))");
        // One download row per user, episode and quality. The same episode in two qualities takes
        // two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_download` (`userId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `quality` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `videoId` TEXT NOT NULL, `seriesTitle` TEXT NOT NULL, `seriesCoverUrl` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `episodeCoverUrl` TEXT NOT NULL, `contentType` TEXT NOT NULL, `format` TEXT NOT NULL, `qualityIndex` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `durationSec` INTEGER NOT NULL, `downStatus` INTEGER NOT NULL, `downProgress` INTEGER NOT NULL, `watchPercent` INTEGER NOT NULL, `watchDurationSec` INTEGER NOT NULL, `vidType` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `episodeId`, `quality`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_download_userId_seriesId` ON `episode_download` (`userId`, `seriesId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_download_userId_contentType` ON `episode_download` (`userId`, `contentType`)");
        // One row per user per `date` string. The date is stored as TEXT, so its format must be
        // identical everywhere it is written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_listen_time` (`userId` TEXT NOT NULL, `date` TEXT NOT NULL, `listenSeconds` INTEGER NOT NULL, PRIMARY KEY(`userId`, `date`))");
        // Single-row bookkeeping table. INSERT OR REPLACE at a fixed id keeps exactly one identity
        // row, however many times this runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc91254fac496ee3bf358b7e6f44a0fe')");
    }

    /**
     * Checks the tables in a fixed order and returns at the first mismatch, so a result describes
     * only one table. The message carries both the expected and the found schema. A success means
     * every table matched.
     */
    static RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase db) {
        HashMap musicColumns = new HashMap<>(34);
        // Read against the DDL, the third argument is true exactly for NOT NULL columns. The
        // fourth is the column's position in the primary key, with 0 for a non-key column; `id` is
        // 1 because it alone is the key.
        musicColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        musicColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        musicColumns.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, 1));
        musicColumns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        musicColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        musicColumns.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        musicColumns.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        musicColumns.put("artistId", new TableInfo.Column("artistId", "TEXT", false, 0, null, 1));
        musicColumns.put("albumId", new TableInfo.Column("albumId", "TEXT", false, 0, null, 1));
        musicColumns.put("trackNumber", new TableInfo.Column("trackNumber", "INTEGER", true, 0, null, 1));
        musicColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        musicColumns.put("isLove", new TableInfo.Column("isLove", "INTEGER", true, 0, null, 1));
        musicColumns.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
        musicColumns.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        musicColumns.put("lyric", new TableInfo.Column("lyric", "TEXT", false, 0, null, 1));
        musicColumns.put("coverUri", new TableInfo.Column("coverUri", "TEXT", false, 0, null, 1));
        musicColumns.put("coverBig", new TableInfo.Column("coverBig", "TEXT", false, 0, null, 1));
        musicColumns.put("coverSmall", new TableInfo.Column("coverSmall", "TEXT", false, 0, null, 1));
        musicColumns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        musicColumns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        musicColumns.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        musicColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        musicColumns.put("isCp", new TableInfo.Column("isCp", "INTEGER", true, 0, null, 1));
        musicColumns.put("isDl", new TableInfo.Column("isDl", "INTEGER", true, 0, null, 1));
        musicColumns.put("collectId", new TableInfo.Column("collectId", "TEXT", false, 0, null, 1));
        musicColumns.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        musicColumns.put("listenPermission", new TableInfo.Column("listenPermission", "INTEGER", true, 0, null, 1));
        musicColumns.put("isAllowPlay", new TableInfo.Column("isAllowPlay", "INTEGER", true, 0, null, 1));
        musicColumns.put("hq", new TableInfo.Column("hq", "INTEGER", true, 0, null, 1));
        musicColumns.put("sq", new TableInfo.Column("sq", "INTEGER", true, 0, null, 1));
        musicColumns.put("high", new TableInfo.Column("high", "INTEGER", true, 0, null, 1));
        musicColumns.put("hasMv", new TableInfo.Column("hasMv", "INTEGER", true, 0, null, 1));
        musicColumns.put("musicDesc", new TableInfo.Column("musicDesc", "TEXT", false, 0, null, 1));
        musicColumns.put("musicName", new TableInfo.Column("musicName", "TEXT", false, 0, null, 1));
        HashSet musicForeignKeys = new HashSet<>(0);
        HashSet musicIndices = new HashSet<>(1);
        musicIndices.add(new TableInfo.Index("index_music_table_mid", true, Arrays.asList(new String[]{"mid"}),
                Arrays.asList(new String[]{"ASC"})));
        TableInfo musicExpected = new TableInfo("music_table", musicColumns, musicForeignKeys, musicIndices);
        TableInfo musicFound = TableInfo.read(db, "music_table");
        // Any difference in columns, indices or foreign keys fails, including nullability or key
        // position. The whole expected and found schemas go into the message.
        if (!musicExpected.equals(musicFound)) {
            return new RoomOpenHelper.ValidationResult(false, "music_table(com.talvatro.erwofm.bean.Music).\n Expected:\n" + musicExpected
                    + "\n Found:\n" + musicFound);
        }
        HashMap dramaColumns = new HashMap<>(12);
        dramaColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        dramaColumns.put("dramaId", new TableInfo.Column("dramaId", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaName", new TableInfo.Column("dramaName", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaDesc", new TableInfo.Column("dramaDesc", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaPic", new TableInfo.Column("dramaPic", "TEXT", false, 0, null, 1));
        dramaColumns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        dramaColumns.put("dramaSeriesId", new TableInfo.Column("dramaSeriesId", "TEXT", false, 0, null, 1));
        dramaColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        dramaColumns.put("currentPlayTime", new TableInfo.Column("currentPlayTime", "INTEGER", false, 0, null, 1));
        dramaColumns.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", false, 0, null, 1));
        dramaColumns.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        dramaColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        HashSet dramaForeignKeys = new HashSet<>(0);
        HashSet dramaIndices = new HashSet<>(1);
        dramaIndices.add(new TableInfo.Index("index_watch_drama_table_userId_dramaId", false,
                Arrays.asList(new String[]{"userId", "dramaId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo dramaExpected = new TableInfo("watch_drama_table", dramaColumns, dramaForeignKeys, dramaIndices);
        TableInfo dramaFound = TableInfo.read(db, "watch_drama_table");
        if (!dramaExpected.equals(dramaFound)) {
            return new RoomOpenHelper.ValidationResult(false, "watch_drama_table(com.talvatro.erwofm.bean.WatchDramaBean).\n Expected:\n"
                    + dramaExpected + "\n Found:\n" + dramaFound);
        }
        HashMap recordColumns = new HashMap<>(9);
        // Positions 1 and 2 follow PRIMARY KEY(`userId`, `seriesId`). `episodeId` is NOT NULL but
        // not part of the key, hence 0.
        recordColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        recordColumns.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 2, null, 1));
        recordColumns.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 0, null, 1));
        recordColumns.put("watchDurationSec", new TableInfo.Column("watchDurationSec", "INTEGER", true, 0, null, 1));
        recordColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        recordColumns.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", true, 0, null, 1));
        recordColumns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1));
        recordColumns.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        recordColumns.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        HashSet recordForeignKeys = new HashSet<>(0);
        HashSet recordIndices = new HashSet<>(0);
        TableInfo recordExpected = new TableInfo("episode_watch_record", recordColumns, recordForeignKeys,
                recordIndices);
        TableInfo recordFound = TableInfo.read(db, "episode_watch_record");
        if (!recordExpected.equals(recordFound)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "episode_watch_record(com.talvatro.erwofm.bean.EpisodeWatchRecordEntity).\n Expected:\n"
                            + recordExpected + "\n Found:\n" + recordFound);
        }
        HashMap downloadColumns = new HashMap<>(22);
        // Positions 1, 2, 3 follow PRIMARY KEY(`userId`, `episodeId`, `quality`). Swapping them
        // would no longer match the table that createTables builds.
        downloadColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        downloadColumns.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 2, null, 1));
        downloadColumns.put("quality", new TableInfo.Column("quality", "TEXT", true, 3, null, 1));
        downloadColumns.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
        downloadColumns.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
        downloadColumns.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", true, 0, null, 1));
        downloadColumns.put("seriesCoverUrl", new TableInfo.Column("seriesCoverUrl", "TEXT", true, 0, null, 1));
        downloadColumns.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", true, 0, null, 1));
        downloadColumns.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        downloadColumns.put("episodeCoverUrl", new TableInfo.Column("episodeCoverUrl", "TEXT", true, 0, null, 1));
        downloadColumns.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        downloadColumns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        downloadColumns.put("qualityIndex", new TableInfo.Column("qualityIndex", "INTEGER", true, 0, null, 1));
        downloadColumns.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        downloadColumns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        downloadColumns.put("durationSec", new TableInfo.Column("durationSec", "INTEGER", true, 0, null, 1));
        downloadColumns.put("downStatus", new TableInfo.Column("downStatus", "INTEGER", true, 0, null, 1));
        downloadColumns.put("downProgress", new TableInfo.Column("downProgress", "INTEGER", true, 0, null, 1));
        downloadColumns.put("watchPercent", new TableInfo.Column("watchPercent", "INTEGER", true, 0, null, 1));
        downloadColumns.put("watchDurationSec", new TableInfo.Column("watchDurationSec", "INTEGER", true, 0, null, 1));
        downloadColumns.put("vidType", new TableInfo.Column("vidType", "INTEGER", true, 0, null, 1));
        downloadColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        HashSet downloadForeignKeys = new HashSet<>(0);
        HashSet downloadIndices = new HashSet<>(2);
        downloadIndices.add(new TableInfo.Index("index_episode_download_userId_seriesId", false,
                Arrays.asList(new String[]{"userId", "seriesId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        downloadIndices.add(new TableInfo.Index("index_episode_download_userId_contentType", false,
                Arrays.asList(new String[]{"userId", "contentType"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo downloadExpected = new TableInfo("episode_download", downloadColumns, downloadForeignKeys,
                downloadIndices);
        TableInfo downloadFound = TableInfo.read(db, "episode_download");
        if (!downloadExpected.equals(downloadFound)) {
            return new RoomOpenHelper.ValidationResult(false, "episode_download(com.talvatro.erwofm.bean.EpisodeDownloadEntity).\n Expected:\n"
                    + downloadExpected + "\n Found:\n" + downloadFound);
        }
        HashMap listenColumns = new HashMap<>(3);
        listenColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        listenColumns.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
        listenColumns.put("listenSeconds", new TableInfo.Column("listenSeconds", "INTEGER", true, 0, null, 1));
        HashSet listenForeignKeys = new HashSet<>(0);
        HashSet listenIndices = new HashSet<>(0);
        TableInfo listenExpected = new TableInfo("daily_listen_time", listenColumns, listenForeignKeys,
                listenIndices);
        TableInfo listenFound = TableInfo.read(db, "daily_listen_time");
        if (!listenExpected.equals(listenFound)) {
            return new RoomOpenHelper.ValidationResult(false, "daily_listen_time(com.talvatro.erwofm.bean.DailyListenTimeEntity).\n Expected:\n"
                    + listenExpected + "\n Found:\n" + listenFound);
        }
        // Reached only when all five tables matched. The message is null on success.
        return new RoomOpenHelper.ValidationResult(true, null);
    }}
