/*
 * Stores and reads per-user download records in the SQLite table episode_download through Room.
 * Inserts go through an insertion adapter. Deletes go through shared statements or statements
 * compiled per call, and each write runs inside its own transaction. Reads bind their arguments
 * into a pooled RoomSQLiteQuery and run it with DBUtil.query. Cursor columns are then copied into
 * EpisodeDownloadEntity or DownloadSeriesSummary objects, and the cursor is closed and the query
 * released in a finally block. The triple userId, episodeId and quality selects one download in
 * the delete, get and count calls, and every call blocks the thread it runs on.
 */
package com.talvatro.erwofm.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvatro.erwofm.bean.DownloadSeriesSummary;
import com.talvatro.erwofm.bean.EpisodeDownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements EpisodeDownloadDao over a single RoomDatabase. All fields below are set once in the
 * constructor and reused by every later call, so one instance can serve many calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeDownloadDao_Impl implements EpisodeDownloadDao {
  // The database that every method uses to open transactions, compile statements and run queries.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement used by upsert, together with the code that copies an
  // entity's 22 fields into its placeholders.
  private final EntityInsertionAdapter<EpisodeDownloadEntity> __insertionAdapterOfEpisodeDownloadEntity;

  // Reusable delete for one userId, episodeId and quality triple. A caller must acquire it before
  // binding and release it afterwards so a later call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEpisodeQuality;

  // Reusable delete that clears every row of one user, handled with the same acquire and release
  // pattern as the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  // Only builds the three statement holders. Each holder compiles its SQL on first acquire, so no
  // SQL runs here.
  public EpisodeDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeDownloadEntity = new EntityInsertionAdapter<EpisodeDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 22 question marks line up one to one, and placeholder N receives
        // whatever bind puts at index N. OR REPLACE makes SQLite drop any existing row that
        // clashes on a unique or primary key before inserting, so a repeated upsert overwrites
        // instead of failing.
        return "INSERT OR REPLACE INTO `episode_download` (`userId`,`episodeId`,`quality`,`seriesId`,`videoId`,`seriesTitle`,`seriesCoverUrl`,`episodeTitle`,`episodeNumber`,`episodeCoverUrl`,`contentType`,`format`,`qualityIndex`,`filePath`,`fileSize`,`durationSec`,`downStatus`,`downProgress`,`watchPercent`,`watchDurationSec`,`vidType`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownloadEntity value) {
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getEpisodeId());
        stmt.bindString(3, value.getQuality());
        stmt.bindString(4, value.getSeriesId());
        stmt.bindString(5, value.getVideoId());
        stmt.bindString(6, value.getSeriesTitle());
        stmt.bindString(7, value.getSeriesCoverUrl());
        stmt.bindString(8, value.getEpisodeTitle());
        // The int episode number is widened to long because SQLite integers are bound through
        // bindLong.
        stmt.bindLong(9, value.getEpisodeNumber());
        stmt.bindString(10, value.getEpisodeCoverUrl());
        stmt.bindString(11, value.getContentType());
        stmt.bindString(12, value.getFormat());
        stmt.bindLong(13, value.getQualityIndex());
        stmt.bindString(14, value.getFilePath());
        // The file size is already a long and goes in unchanged. The int fields that follow widen
        // the same way the episode number does.
        stmt.bindLong(15, value.getFileSize());
        stmt.bindLong(16, value.getDurationSec());
        stmt.bindLong(17, value.getDownStatus());
        stmt.bindLong(18, value.getDownProgress());
        stmt.bindLong(19, value.getWatchPercent());
        stmt.bindLong(20, value.getWatchDurationSec());
        stmt.bindLong(21, value.getVidType());
        stmt.bindLong(22, value.getUpdatedAt());
      }
    };
    // The SQL text keeps its surrounding newlines and indentation, which SQLite ignores as
    // whitespace.
    this.__preparedStmtOfDeleteByEpisodeQuality = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM episode_download\n"
                + "        WHERE userId = ? AND episodeId = ? AND quality = ?\n"
                + "        ";
        return _query;
      }
    };
    // Matches on userId alone, so it removes every download row of that user whatever the episode,
    // quality or status.
    this.__preparedStmtOfDeleteAllByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episode_download WHERE userId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column here is bound and read directly as a String, int or
  // long, with no converter class involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long upsert(final EpisodeDownloadEntity entity) {
    // Fails fast if this thread is inside a suspending Room transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound insert and returns the SQLite row id of the inserted row, or -1 if SQLite
      // reports the insert failed.
      final long _result = __insertionAdapterOfEpisodeDownloadEntity.insertAndReturnId(entity);
      // Marks the transaction as successful before endTransaction runs. If an exception skips this
      // line, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByEpisodeQuality(final String userId, final String episodeId,
      final String quality) {
    __db.assertNotSuspendingTransaction();
    // The steps run in a fixed order: acquire the shared statement, bind the three keys, begin a
    // transaction, execute, mark success, end the transaction, then release the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEpisodeQuality.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, episodeId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, quality);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, which is 0 when no row matches the triple.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs whether or not the delete succeeded, handing the statement back to its holder. The
      // next caller rebinds all three arguments, so values left over from this call are
      // overwritten.
      __preparedStmtOfDeleteByEpisodeQuality.release(_stmt);
    }
  }

  @Override
  public int deleteAllByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Same sequence as deleteByEpisodeQuality, but with a single argument bound at index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // Result is the count of removed rows, which can be any number from 0 up to the user's
        // total row count.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByUser.release(_stmt);
    }
  }

  @Override
  public int deleteBySeriesIds(final String userId, final List<String> seriesIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM episode_download WHERE userId = ? AND seriesId IN (");
    final int _inputSize = seriesIds.size();
    // Appends one question mark per id, separated by commas. With three ids the text ends in
    // "seriesId IN (?,?,?)". With an empty list it ends in "IN ()", which SQLite treats as an
    // empty set, so nothing is deleted and the result is 0.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The user id always takes index 1, which is why the list starts binding at index 2.
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    // Binds ids in list order. For the list [a, b, c], a goes to index 2, b to 3 and c to 4,
    // matching the placeholders built above. A repeated id simply matches the same rows twice
    // within the IN test.
    for (String _item : seriesIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The transaction wraps only the execute step, so compiling and binding happen outside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByEpisodeIds(final String userId, final List<String> episodeIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _sb = new StringBuilder();
    // The extra newlines and spaces around the statement are whitespace only and do not change
    // what the SQL matches.
    _sb.append("\n");
    _sb.append("        DELETE FROM episode_download\n");
    _sb.append("        WHERE userId = ? AND episodeId IN (");
    final int _inputSize = episodeIds.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append("\n");
    _sb.append("        ");
    final String _sql = _sb.toString();
    // Compiled fresh on each call because the number of placeholders varies with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    // Episode ids fill indexes 2 onward in list order. Two ids give indexes 2 and 3 for the two
    // placeholders inside IN.
    for (String _item : episodeIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EpisodeDownloadEntity getByEpisodeQuality(final String userId, final String episodeId,
      final String quality) {
    // LIMIT 1 means at most one row comes back, even if several rows were to match the triple.
    final String _sql = "\n"
            + "        SELECT * FROM episode_download\n"
            + "        WHERE userId = ? AND episodeId = ? AND quality = ?\n"
            + "        LIMIT 1\n"
            + "        ";
    // Borrows a pooled query object sized for three arguments. The release call in the finally
    // block below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, episodeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, quality);
    // In this and every read method, the thread check runs after binding but before the query
    // touches the database.
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory, and null passes no
    // cancellation signal. The caller reads the rows straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before any row is read. getColumnIndexOrThrow throws
      // if a column is absent, so the table must still have all 22 columns for SELECT * to map.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
      final int _cursorIndexOfSeriesCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesCoverUrl");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfEpisodeCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCoverUrl");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfQualityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityIndex");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfDownProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downProgress");
      final int _cursorIndexOfWatchPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "watchPercent");
      final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
      final int _cursorIndexOfVidType = CursorUtil.getColumnIndexOrThrow(_cursor, "vidType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final EpisodeDownloadEntity _result;
      // moveToFirst returns false for an empty result, so the method returns null when no download
      // exists for the triple.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpSeriesTitle;
        _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
        final String _tmpSeriesCoverUrl;
        _tmpSeriesCoverUrl = _cursor.getString(_cursorIndexOfSeriesCoverUrl);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final int _tmpEpisodeNumber;
        // Columns held as int in the entity are read with getInt, while fileSize and updatedAt use
        // getLong so they keep their full range.
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpEpisodeCoverUrl;
        _tmpEpisodeCoverUrl = _cursor.getString(_cursorIndexOfEpisodeCoverUrl);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final int _tmpQualityIndex;
        _tmpQualityIndex = _cursor.getInt(_cursorIndexOfQualityIndex);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDurationSec;
        _tmpDurationSec = _cursor.getInt(_cursorIndexOfDurationSec);
        final int _tmpDownStatus;
        _tmpDownStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final int _tmpDownProgress;
        _tmpDownProgress = _cursor.getInt(_cursorIndexOfDownProgress);
        final int _tmpWatchPercent;
        _tmpWatchPercent = _cursor.getInt(_cursorIndexOfWatchPercent);
        final int _tmpWatchDurationSec;
        _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
        final int _tmpVidType;
        _tmpVidType = _cursor.getInt(_cursorIndexOfVidType);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // Arguments must follow the entity constructor's parameter order, which mirrors the insert
        // column order used by upsert.
        _result = new EpisodeDownloadEntity(_tmpUserId,_tmpEpisodeId,_tmpQuality,_tmpSeriesId,_tmpVideoId,_tmpSeriesTitle,_tmpSeriesCoverUrl,_tmpEpisodeTitle,_tmpEpisodeNumber,_tmpEpisodeCoverUrl,_tmpContentType,_tmpFormat,_tmpQualityIndex,_tmpFilePath,_tmpFileSize,_tmpDurationSec,_tmpDownStatus,_tmpDownProgress,_tmpWatchPercent,_tmpWatchDurationSec,_tmpVidType,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both steps run even if
      // mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByEpisodeQuality(final String userId, final String episodeId,
      final String quality) {
    // COUNT(*) without GROUP BY yields exactly one row, so a caller can test whether a download
    // exists by checking for a result greater than 0.
    final String _sql = "SELECT COUNT(*) FROM episode_download WHERE userId = ? AND episodeId = ? AND quality = ?";
    // Three placeholders, bound in the same order as in getByEpisodeQuality.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, episodeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, quality);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returns 0 only if the cursor comes back with no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadSeriesSummary> getSeriesSummaries(final String userId,
      final String contentType, final int status) {
    // Produces one summary row per distinct seriesId, seriesTitle, seriesCoverUrl and contentType
    // among the user's rows that have the given content type and status. For a series with three
    // rows of fileSize 100, 200 and 300 and updatedAt 5, 9 and 7, the result is episodeCount 3,
    // totalSize 600 and updatedAt 9. Rows of one series that differ in title or cover URL fall
    // into separate summaries.
    final String _sql = "\n"
            + "        SELECT seriesId AS seriesId,\n"
            + "               seriesTitle AS seriesTitle,\n"
            + "               seriesCoverUrl AS seriesCoverUrl,\n"
            + "               contentType AS contentType,\n"
            + "               COUNT(*) AS episodeCount,\n"
            + "               SUM(fileSize) AS totalSize,\n"
            + "               MAX(updatedAt) AS updatedAt\n"
            + "        FROM episode_download\n"
            + "        WHERE userId = ?\n"
            + "          AND contentType = ?\n"
            + "          AND downStatus = ?\n"
            + "        GROUP BY seriesId, seriesTitle, seriesCoverUrl, contentType\n"
            + "        ORDER BY updatedAt DESC\n"
            + "        ";
    // Three arguments: user id, content type and status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, contentType);
    _argIndex = 3;
    // The int status is bound through bindLong and compared with the downStatus column.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. Fields are read by position, 0 through 6, in the
      // order of the SELECT list, so reordering those columns in the SQL means changing these
      // indexes too.
      final List<DownloadSeriesSummary> _result = new ArrayList<DownloadSeriesSummary>(_cursor.getCount());
      // moveToNext starts from before the first row, so an empty result gives an empty list rather
      // than null.
      while(_cursor.moveToNext()) {
        final DownloadSeriesSummary _item;
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(0);
        final String _tmpSeriesTitle;
        _tmpSeriesTitle = _cursor.getString(1);
        final String _tmpSeriesCoverUrl;
        _tmpSeriesCoverUrl = _cursor.getString(2);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(3);
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(4);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(5);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(6);
        // Constructor arguments follow the SELECT order: id, title, cover, content type, count,
        // total size, latest update.
        _item = new DownloadSeriesSummary(_tmpSeriesId,_tmpSeriesTitle,_tmpSeriesCoverUrl,_tmpContentType,_tmpEpisodeCount,_tmpTotalSize,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeDownloadEntity> getAllByUserAndStatus(final String userId, final int status) {
    // Filters on user and status with no ORDER BY, so SQL leaves the row order unspecified.
    final String _sql = "SELECT * FROM episode_download WHERE userId = ? AND downStatus = ?";
    // Two placeholders: the user id at index 1 and the status at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup as getByEpisodeQuality, done once before the loop.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
      final int _cursorIndexOfSeriesCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesCoverUrl");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfEpisodeCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCoverUrl");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfQualityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityIndex");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfDownProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downProgress");
      final int _cursorIndexOfWatchPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "watchPercent");
      final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
      final int _cursorIndexOfVidType = CursorUtil.getColumnIndexOrThrow(_cursor, "vidType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Presized to the cursor's row count. An empty result returns an empty list.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      // Each row becomes one entity, read field by field in the same way as the single-row lookup.
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpSeriesTitle;
        _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
        final String _tmpSeriesCoverUrl;
        _tmpSeriesCoverUrl = _cursor.getString(_cursorIndexOfSeriesCoverUrl);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpEpisodeCoverUrl;
        _tmpEpisodeCoverUrl = _cursor.getString(_cursorIndexOfEpisodeCoverUrl);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final int _tmpQualityIndex;
        _tmpQualityIndex = _cursor.getInt(_cursorIndexOfQualityIndex);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDurationSec;
        _tmpDurationSec = _cursor.getInt(_cursorIndexOfDurationSec);
        final int _tmpDownStatus;
        _tmpDownStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final int _tmpDownProgress;
        _tmpDownProgress = _cursor.getInt(_cursorIndexOfDownProgress);
        final int _tmpWatchPercent;
        _tmpWatchPercent = _cursor.getInt(_cursorIndexOfWatchPercent);
        final int _tmpWatchDurationSec;
        _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
        final int _tmpVidType;
        _tmpVidType = _cursor.getInt(_cursorIndexOfVidType);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // The argument order must match the EpisodeDownloadEntity constructor, just as in the
        // other mapping loops.
        _item = new EpisodeDownloadEntity(_tmpUserId,_tmpEpisodeId,_tmpQuality,_tmpSeriesId,_tmpVideoId,_tmpSeriesTitle,_tmpSeriesCoverUrl,_tmpEpisodeTitle,_tmpEpisodeNumber,_tmpEpisodeCoverUrl,_tmpContentType,_tmpFormat,_tmpQualityIndex,_tmpFilePath,_tmpFileSize,_tmpDurationSec,_tmpDownStatus,_tmpDownProgress,_tmpWatchPercent,_tmpWatchDurationSec,_tmpVidType,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path, including a throw from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeDownloadEntity> getAllByUser(final String userId) {
    // Returns every row of the user regardless of status or content type, in no guaranteed order.
    final String _sql = "SELECT * FROM episode_download WHERE userId = ?";
    // A pooled query object with a single argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once by name, so the field mapping does not depend on the
      // table's physical column order.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
      final int _cursorIndexOfSeriesCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesCoverUrl");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfEpisodeCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCoverUrl");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfQualityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityIndex");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfDownProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downProgress");
      final int _cursorIndexOfWatchPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "watchPercent");
      final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
      final int _cursorIndexOfVidType = CursorUtil.getColumnIndexOrThrow(_cursor, "vidType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // An empty list comes back when the user has no rows.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpSeriesTitle;
        _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
        final String _tmpSeriesCoverUrl;
        _tmpSeriesCoverUrl = _cursor.getString(_cursorIndexOfSeriesCoverUrl);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpEpisodeCoverUrl;
        _tmpEpisodeCoverUrl = _cursor.getString(_cursorIndexOfEpisodeCoverUrl);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final int _tmpQualityIndex;
        _tmpQualityIndex = _cursor.getInt(_cursorIndexOfQualityIndex);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDurationSec;
        _tmpDurationSec = _cursor.getInt(_cursorIndexOfDurationSec);
        final int _tmpDownStatus;
        _tmpDownStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final int _tmpDownProgress;
        _tmpDownProgress = _cursor.getInt(_cursorIndexOfDownProgress);
        final int _tmpWatchPercent;
        _tmpWatchPercent = _cursor.getInt(_cursorIndexOfWatchPercent);
        final int _tmpWatchDurationSec;
        _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
        final int _tmpVidType;
        _tmpVidType = _cursor.getInt(_cursorIndexOfVidType);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // Builds the entity with the same field order as the other read methods.
        _item = new EpisodeDownloadEntity(_tmpUserId,_tmpEpisodeId,_tmpQuality,_tmpSeriesId,_tmpVideoId,_tmpSeriesTitle,_tmpSeriesCoverUrl,_tmpEpisodeTitle,_tmpEpisodeNumber,_tmpEpisodeCoverUrl,_tmpContentType,_tmpFormat,_tmpQualityIndex,_tmpFilePath,_tmpFileSize,_tmpDurationSec,_tmpDownStatus,_tmpDownProgress,_tmpWatchPercent,_tmpWatchDurationSec,_tmpVidType,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeDownloadEntity> getBySeries(final String userId, final String seriesId) {
    // Rows are sorted by episode number ascending. Rows that share an episode number, such as two
    // quality rows of the same episode, come newest first by updatedAt: for episode 2 with rows
    // updated at 50 and 80, the row at 80 is listed first.
    final String _sql = "\n"
            + "        SELECT * FROM episode_download\n"
            + "        WHERE userId = ? AND seriesId = ?\n"
            + "        ORDER BY episodeNumber ASC, updatedAt DESC\n"
            + "        ";
    // Two placeholders: the user id at index 1 and the series id at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, seriesId);
    __db.assertNotSuspendingTransaction();
    // Same non-copying query call as the other read methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
      final int _cursorIndexOfSeriesCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesCoverUrl");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfEpisodeCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCoverUrl");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfQualityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityIndex");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfDownProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downProgress");
      final int _cursorIndexOfWatchPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "watchPercent");
      final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
      final int _cursorIndexOfVidType = CursorUtil.getColumnIndexOrThrow(_cursor, "vidType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // An empty list comes back when the user has no rows in that series. The list keeps the SQL
      // sort order.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      // Rows are appended in cursor order, so the episode-number sort from the SQL carries through
      // to the caller.
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        final String _tmpSeriesId;
        _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpSeriesTitle;
        _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
        final String _tmpSeriesCoverUrl;
        _tmpSeriesCoverUrl = _cursor.getString(_cursorIndexOfSeriesCoverUrl);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpEpisodeCoverUrl;
        _tmpEpisodeCoverUrl = _cursor.getString(_cursorIndexOfEpisodeCoverUrl);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final int _tmpQualityIndex;
        _tmpQualityIndex = _cursor.getInt(_cursorIndexOfQualityIndex);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDurationSec;
        _tmpDurationSec = _cursor.getInt(_cursorIndexOfDurationSec);
        final int _tmpDownStatus;
        _tmpDownStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final int _tmpDownProgress;
        _tmpDownProgress = _cursor.getInt(_cursorIndexOfDownProgress);
        final int _tmpWatchPercent;
        _tmpWatchPercent = _cursor.getInt(_cursorIndexOfWatchPercent);
        final int _tmpWatchDurationSec;
        _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
        final int _tmpVidType;
        _tmpVidType = _cursor.getInt(_cursorIndexOfVidType);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // Constructor arguments mirror the insert column order, as in the other read methods.
        _item = new EpisodeDownloadEntity(_tmpUserId,_tmpEpisodeId,_tmpQuality,_tmpSeriesId,_tmpVideoId,_tmpSeriesTitle,_tmpSeriesCoverUrl,_tmpEpisodeTitle,_tmpEpisodeNumber,_tmpEpisodeCoverUrl,_tmpContentType,_tmpFormat,_tmpQualityIndex,_tmpFilePath,_tmpFileSize,_tmpDurationSec,_tmpDownStatus,_tmpDownProgress,_tmpWatchPercent,_tmpWatchDurationSec,_tmpVidType,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
