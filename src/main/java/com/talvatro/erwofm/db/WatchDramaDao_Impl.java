/*
 * Stores, updates and reads WatchDramaBean rows in watch_drama_table, one row per saved record,
 * holding its drama and series ids, user id, play position, total time, episode number and update
 * time. The constructor compiles reusable insert, update and delete-all statements once. Each
 * write method runs its statement inside a transaction that is begun, marked successful and then
 * ended in a finally block, so a thrown error leaves nothing half-written. Read methods bind
 * string arguments into a pooled query, map cursor rows to beans by column name, and close the
 * cursor and release the query in finally.
 */
package com.talvatro.erwofm.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvatro.erwofm.bean.WatchDramaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WatchDramaDao_Impl implements WatchDramaDao {
  /**
   * The database that every statement and query here runs against; write methods also use it to
   * begin and end the transaction around each statement.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for single and list inserts; its bind slots must
   * follow the column order in its SQL, with slot 1 as id and slot 12 as updatedAt.
   */
  private final EntityInsertionAdapter<WatchDramaBean> __insertionAdapterOfWatchDramaBean;

  /**
   * Reused update statement that rewrites every column of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<WatchDramaBean> __updateAdapterOfWatchDramaBean;

  /**
   * Shared delete-all statement; callers must acquire it before use and release it afterwards so
   * the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWatchDramas;

  public WatchDramaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchDramaBean = new EntityInsertionAdapter<WatchDramaBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a bean whose key clashes with an existing row deletes that row and
        // writes this one in its place. nullif turns an id of 0 into NULL, so a bean not yet saved
        // (id 0) is not stored under key 0.
        return "INSERT OR REPLACE INTO `watch_drama_table` (`id`,`dramaId`,`dramaName`,`dramaDesc`,`dramaPic`,`userId`,`dramaSeriesId`,`name`,`currentPlayTime`,`totalTime`,`episodeNumber`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchDramaBean value) {
        // Slot numbers follow the column list in createQuery. Nullable String and Long fields get
        // bindNull when absent, while id, episodeNumber and updatedAt are bound with no null
        // check.
        stmt.bindLong(1, value.getId());
        if (value.getDramaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDramaId());
        }
        if (value.getDramaName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDramaName());
        }
        if (value.getDramaDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDramaDesc());
        }
        if (value.getDramaPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDramaPic());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getDramaSeriesId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDramaSeriesId());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getCurrentPlayTime() == null) {
          stmt.bindNull(9);
        } else {
          // The play position is unboxed only after the null check, so a missing value is stored
          // as NULL rather than 0.
          stmt.bindLong(9, value.getCurrentPlayTime());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTotalTime());
        }
        stmt.bindLong(11, value.getEpisodeNumber());
        stmt.bindLong(12, value.getUpdatedAt());
      }
    };
    this.__updateAdapterOfWatchDramaBean = new EntityDeletionOrUpdateAdapter<WatchDramaBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and throw, so updateWatchDrama
        // ends its transaction without marking it successful. If no row has the given id, nothing
        // changes.
        return "UPDATE OR ABORT `watch_drama_table` SET `id` = ?,`dramaId` = ?,`dramaName` = ?,`dramaDesc` = ?,`dramaPic` = ?,`userId` = ?,`dramaSeriesId` = ?,`name` = ?,`currentPlayTime` = ?,`totalTime` = ?,`episodeNumber` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchDramaBean value) {
        // Slots 1 to 12 mirror the insert binding. Slot 1 rebinds id to the same value used in the
        // WHERE clause, so the key itself never changes through this statement.
        stmt.bindLong(1, value.getId());
        if (value.getDramaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDramaId());
        }
        if (value.getDramaName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDramaName());
        }
        if (value.getDramaDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDramaDesc());
        }
        if (value.getDramaPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDramaPic());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getDramaSeriesId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDramaSeriesId());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getCurrentPlayTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentPlayTime());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTotalTime());
        }
        stmt.bindLong(11, value.getEpisodeNumber());
        stmt.bindLong(12, value.getUpdatedAt());
        // Slot 13 fills the WHERE id = ? placeholder; for example, a bean with id 7 updates only
        // the row whose id is 7.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllWatchDramas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes the rows of every user.
        final String _query = "DELETE FROM watch_drama_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to a String, long, Long or
    // int.
    return Collections.emptyList();
  }

  @Override
  public long insertWatchDrama(final WatchDramaBean watchDrama) {
    // Fails fast if called from inside a suspending transaction, which these blocking methods are
    // not meant to join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; under INSERT OR REPLACE this is also returned when
      // an existing row was replaced.
      long _result = __insertionAdapterOfWatchDramaBean.insertAndReturnId(watchDrama);
      // Reaching this line commits the insert. If the insert throws, endTransaction in finally
      // rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWatchDramas(final List<WatchDramaBean> watchDramas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction, so if any insert throws, none of the list is kept.
      __insertionAdapterOfWatchDramaBean.insert(watchDramas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWatchDrama(final WatchDramaBean watchDrama) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, but that count is dropped here, so callers cannot
      // tell whether a row with that id existed.
      __updateAdapterOfWatchDramaBean.handle(watchDrama);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWatchDramas() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the pool even when executeUpdateDelete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWatchDramas.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllWatchDramas.release(_stmt);
    }
  }

  @Override
  public List<WatchDramaBean> getAllWatchDramas(final String userId) {
    // The query has no ORDER BY, so rows come back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM watch_drama_table where userId=?";
    // Pooled query with one argument slot; it must be released after use, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name rather than by position, so they stay correct if
      // the table's column order differs. A missing column throws instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _cursorIndexOfDramaName = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaName");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaDesc");
      final int _cursorIndexOfDramaPic = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaPic");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDramaSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaSeriesId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCurrentPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The list is sized to the row count up front. An empty result gives an empty list, never
      // null.
      final List<WatchDramaBean> _result = new ArrayList<WatchDramaBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchDramaBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDramaId;
        // Each nullable column is checked with isNull first, so a NULL becomes a null field
        // instead of a default value.
        if (_cursor.isNull(_cursorIndexOfDramaId)) {
          _tmpDramaId = null;
        } else {
          _tmpDramaId = _cursor.getString(_cursorIndexOfDramaId);
        }
        final String _tmpDramaName;
        if (_cursor.isNull(_cursorIndexOfDramaName)) {
          _tmpDramaName = null;
        } else {
          _tmpDramaName = _cursor.getString(_cursorIndexOfDramaName);
        }
        final String _tmpDramaDesc;
        if (_cursor.isNull(_cursorIndexOfDramaDesc)) {
          _tmpDramaDesc = null;
        } else {
          _tmpDramaDesc = _cursor.getString(_cursorIndexOfDramaDesc);
        }
        final String _tmpDramaPic;
        if (_cursor.isNull(_cursorIndexOfDramaPic)) {
          _tmpDramaPic = null;
        } else {
          _tmpDramaPic = _cursor.getString(_cursorIndexOfDramaPic);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDramaSeriesId;
        if (_cursor.isNull(_cursorIndexOfDramaSeriesId)) {
          _tmpDramaSeriesId = null;
        } else {
          _tmpDramaSeriesId = _cursor.getString(_cursorIndexOfDramaSeriesId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmpCurrentPlayTime;
        if (_cursor.isNull(_cursorIndexOfCurrentPlayTime)) {
          _tmpCurrentPlayTime = null;
        } else {
          _tmpCurrentPlayTime = _cursor.getLong(_cursorIndexOfCurrentPlayTime);
        }
        final Long _tmpTotalTime;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotalTime = null;
        } else {
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        }
        final int _tmpEpisodeNumber;
        // episodeNumber and updatedAt are read without a null check, so a NULL in either column
        // would come back as 0.
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new WatchDramaBean(_tmpId,_tmpDramaId,_tmpDramaName,_tmpDramaDesc,_tmpDramaPic,_tmpUserId,_tmpDramaSeriesId,_tmpName,_tmpCurrentPlayTime,_tmpTotalTime,_tmpEpisodeNumber,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _statement.release();
    }
  }

  @Override
  public WatchDramaBean getLatestByUser(final String userId) {
    // The row with the newest updatedAt wins, and id breaks ties. For example, rows (id 3,
    // updatedAt 500), (id 7, updatedAt 500) and (id 9, updatedAt 400) give id 7.
    final String _sql = "SELECT * FROM watch_drama_table WHERE userId = ? ORDER BY updatedAt DESC, id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _cursorIndexOfDramaName = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaName");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaDesc");
      final int _cursorIndexOfDramaPic = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaPic");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDramaSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaSeriesId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCurrentPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final WatchDramaBean _result;
      // moveToFirst is false when the user has no rows, and the method then returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDramaId;
        if (_cursor.isNull(_cursorIndexOfDramaId)) {
          _tmpDramaId = null;
        } else {
          _tmpDramaId = _cursor.getString(_cursorIndexOfDramaId);
        }
        final String _tmpDramaName;
        if (_cursor.isNull(_cursorIndexOfDramaName)) {
          _tmpDramaName = null;
        } else {
          _tmpDramaName = _cursor.getString(_cursorIndexOfDramaName);
        }
        final String _tmpDramaDesc;
        if (_cursor.isNull(_cursorIndexOfDramaDesc)) {
          _tmpDramaDesc = null;
        } else {
          _tmpDramaDesc = _cursor.getString(_cursorIndexOfDramaDesc);
        }
        final String _tmpDramaPic;
        if (_cursor.isNull(_cursorIndexOfDramaPic)) {
          _tmpDramaPic = null;
        } else {
          _tmpDramaPic = _cursor.getString(_cursorIndexOfDramaPic);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDramaSeriesId;
        if (_cursor.isNull(_cursorIndexOfDramaSeriesId)) {
          _tmpDramaSeriesId = null;
        } else {
          _tmpDramaSeriesId = _cursor.getString(_cursorIndexOfDramaSeriesId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmpCurrentPlayTime;
        if (_cursor.isNull(_cursorIndexOfCurrentPlayTime)) {
          _tmpCurrentPlayTime = null;
        } else {
          _tmpCurrentPlayTime = _cursor.getLong(_cursorIndexOfCurrentPlayTime);
        }
        final Long _tmpTotalTime;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotalTime = null;
        } else {
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        }
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new WatchDramaBean(_tmpId,_tmpDramaId,_tmpDramaName,_tmpDramaDesc,_tmpDramaPic,_tmpUserId,_tmpDramaSeriesId,_tmpName,_tmpCurrentPlayTime,_tmpTotalTime,_tmpEpisodeNumber,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WatchDramaBean findByDramaIds(final String userId, final String dramaId, final String dramaSeriesId) {
    // The arguments are passed in placeholder order: userId, then dramaId, then dramaSeriesId.
    return __findOne("SELECT * FROM watch_drama_table WHERE userId = ? AND dramaId = ? AND dramaSeriesId = ?", userId, dramaId, dramaSeriesId);
  }

  @Override
  public WatchDramaBean findByDramaId(final String dramaId) {
    // The match is not limited to one user. With no ORDER BY, if several rows share this dramaId,
    // the row returned is whichever SQLite yields first.
    return __findOne("SELECT * FROM watch_drama_table WHERE dramaId = ?", dramaId);
  }

  @Override
  public WatchDramaBean findByDramaSeries(final String userId, final String dramaSeriesId) {
    // dramaSeriesId is passed before userId because that is the placeholder order in this query;
    // swapping them would compare each value against the wrong column.
    return __findOne("SELECT * FROM watch_drama_table WHERE dramaSeriesId = ? AND userId = ?", dramaSeriesId, userId);
  }

  // The first row the query yields, or null; columns are read by name as in getAllWatchDramas.
  private WatchDramaBean __findOne(final String _sql, final String... args) {
    // The slot count comes from args.length, and SQLite placeholders are numbered from 1, hence i
    // + 1. Each caller above passes exactly as many arguments as its query has placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result returns before any column lookup; the finally block still closes the
      // cursor and releases the query.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _dramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaId");
      final int _dramaName = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaName");
      final int _dramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaDesc");
      final int _dramaPic = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaPic");
      final int _userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _dramaSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "dramaSeriesId");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _currentPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayTime");
      final int _totalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      // The strings are read with getString directly, while the two Long columns keep an isNull
      // check, since getLong would turn NULL into 0.
      return new WatchDramaBean(_cursor.getLong(_id), _cursor.getString(_dramaId), _cursor.getString(_dramaName),
          _cursor.getString(_dramaDesc), _cursor.getString(_dramaPic), _cursor.getString(_userId),
          _cursor.getString(_dramaSeriesId), _cursor.getString(_name),
          _cursor.isNull(_currentPlayTime) ? null : _cursor.getLong(_currentPlayTime),
          _cursor.isNull(_totalTime) ? null : _cursor.getLong(_totalTime),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
