/*
 * Stores and reads per-user watch progress in the episode_watch_record table through Room, and
 * each public method takes a Continuation and returns whatever CoroutinesRoom.execute returns.
 * Writes run with the in-transaction flag set and wrap their single statement in begin,
 * setTransactionSuccessful and end, so a thrown exception leaves nothing committed. Reads bind
 * their arguments on the calling thread and then, inside the callable, turn each cursor row into
 * an EpisodeWatchRecordEntity, closing the cursor and releasing the pooled query in a finally
 * block. The insert adapter and the delete-by-series statement are built once in the constructor
 * and reused by every call.
 */
package com.talvatro.erwofm.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvatro.erwofm.bean.EpisodeWatchRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeWatchRecordDao_Impl implements EpisodeWatchRecordDao {
  // Database handle shared by every operation; each write callable begins and ends its transaction
  // on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so when a new row collides with an existing row on a uniqueness
  // constraint of the table, SQLite deletes the old row and inserts the new one instead of
  // failing.
  private final EntityInsertionAdapter<EpisodeWatchRecordEntity> __insertionAdapterOfEpisodeWatchRecordEntity;

  // Compiled delete reused across calls; each use must pair acquire with release, as
  // deleteBySeries does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySeries;

  public EpisodeWatchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeWatchRecordEntity = new EntityInsertionAdapter<EpisodeWatchRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine columns here fix the placeholder order, so bind below must use indices 1 to 9
        // in exactly this order.
        return "INSERT OR REPLACE INTO `episode_watch_record` (`userId`,`seriesId`,`episodeId`,`watchDurationSec`,`updatedAt`,`seriesTitle`,`coverUrl`,`episodeNumber`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EpisodeWatchRecordEntity entity) {
        // Text fields go through bindString and numeric fields through bindLong; on the read side
        // watchDurationSec and episodeNumber come back through getInt and updatedAt through
        // getLong.
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getSeriesId());
        statement.bindString(3, entity.getEpisodeId());
        statement.bindLong(4, entity.getWatchDurationSec());
        statement.bindLong(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getSeriesTitle());
        statement.bindString(7, entity.getCoverUrl());
        statement.bindLong(8, entity.getEpisodeNumber());
        statement.bindString(9, entity.getContentType());
      }
    };
    // Holds only the query text; the SharedSQLiteStatement instance manages compiling and reusing
    // the statement between acquire and release.
    this.__preparedStmtOfDeleteBySeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episode_watch_record WHERE userId = ? AND seriesId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps straight to a string or an integer, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final EpisodeWatchRecordEntity record,
      Continuation<? super Unit> continuation) {
    // The true flag marks this as a write that needs a transaction; the callable runs off the
    // caller's thread and its Unit result resumes the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert commits only if setTransactionSuccessful is reached; if insert throws,
        // endTransaction in the finally rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodeWatchRecordEntity.insert(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllByUser(final String userId,
      Continuation<? super List<EpisodeWatchRecordEntity>> continuation) {
    // Newest rows first, because the order is updatedAt descending; a user with no rows yields an
    // empty list rather than null.
    final String _sql = "SELECT * FROM episode_watch_record WHERE userId = ? ORDER BY updatedAt DESC";
    // Pooled query with one argument slot; it must be released after use, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // Lets cancelling the calling coroutine cancel the pending query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeWatchRecordEntity>>() {
      @Override
      public List<EpisodeWatchRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, and the lookup throws if
          // a column is absent from the result.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          // Sized from the row count so the list does not need to grow while rows are added.
          final List<EpisodeWatchRecordEntity> _result = new ArrayList<EpisodeWatchRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeWatchRecordEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final int _tmpWatchDurationSec;
            _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpSeriesTitle;
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            // Arguments follow the entity's constructor order, which matches the column order of
            // the insert statement above.
            _item = new EpisodeWatchRecordEntity(_tmpUserId,_tmpSeriesId,_tmpEpisodeId,_tmpWatchDurationSec,_tmpUpdatedAt,_tmpSeriesTitle,_tmpCoverUrl,_tmpEpisodeNumber,_tmpContentType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query object to Room's pool; it must not be used after this, so every call
          // acquires a fresh one.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatestByUser(final String userId, final String contentType,
      Continuation<? super EpisodeWatchRecordEntity> continuation) {
    // Accepts rows of the requested contentType and also rows whose contentType is the empty
    // string. For example, with contentType "a", rows tagged "a" or "" qualify and a row tagged
    // "b" is skipped; among those that qualify, the newest by updatedAt wins.
    final String _sql = "\n"
            + "        SELECT * FROM episode_watch_record\n"
            + "        WHERE userId = ?\n"
            + "          AND (contentType = ? OR contentType = '')\n"
            + "        ORDER BY updatedAt DESC\n"
            + "        LIMIT 1\n"
            + "        ";
    // Two slots, bound in the order of the placeholders: userId first, then contentType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, contentType);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeWatchRecordEntity>() {
      @Override
      public EpisodeWatchRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final EpisodeWatchRecordEntity _result;
          // With LIMIT 1, at most one row comes back; if none matches, moveToFirst is false and
          // the method yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final int _tmpWatchDurationSec;
            _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpSeriesTitle;
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            _result = new EpisodeWatchRecordEntity(_tmpUserId,_tmpSeriesId,_tmpEpisodeId,_tmpWatchDurationSec,_tmpUpdatedAt,_tmpSeriesTitle,_tmpCoverUrl,_tmpEpisodeNumber,_tmpContentType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBySeries(final String userId, final String seriesId,
      Continuation<? super EpisodeWatchRecordEntity> continuation) {
    // LIMIT 1 without ORDER BY means that if several rows share this userId and seriesId, the
    // query does not say which one comes back.
    final String _sql = "SELECT * FROM episode_watch_record WHERE userId = ? AND seriesId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, seriesId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeWatchRecordEntity>() {
      @Override
      public EpisodeWatchRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfWatchDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "watchDurationSec");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final EpisodeWatchRecordEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final int _tmpWatchDurationSec;
            _tmpWatchDurationSec = _cursor.getInt(_cursorIndexOfWatchDurationSec);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpSeriesTitle;
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            _result = new EpisodeWatchRecordEntity(_tmpUserId,_tmpSeriesId,_tmpEpisodeId,_tmpWatchDurationSec,_tmpUpdatedAt,_tmpSeriesTitle,_tmpCoverUrl,_tmpEpisodeNumber,_tmpContentType);
          } else {
            // Null means the user has no row for this series.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBySeries(final String userId, final String seriesId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound again on every call because it is reused between calls;
        // userId goes to index 1 and seriesId to index 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySeries.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, seriesId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, so deleting a series with no rows completes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, so the shared statement goes back even when the
          // transaction throws.
          __preparedStmtOfDeleteBySeries.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBySeriesIds(final String userId, final List<String> seriesIds,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the number of IN placeholders depends on the
        // size of seriesIds.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM episode_watch_record WHERE userId = ? AND seriesId IN (");
        final int _inputSize = seriesIds.size();
        // Appends one comma-separated ? per id; three ids give "IN (?,?,?)". An empty list gives
        // "IN ()", which SQLite accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh each time rather than taken from a shared statement, since its text
        // varies with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        // Series ids start at index 2 because index 1 holds userId; for the ids [x, y], x binds to
        // 2 and y to 3.
        _argIndex = 2;
        for (String _item : seriesIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The delete runs in its own transaction, so either every matching row is removed or, if
        // it throws, none is.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
