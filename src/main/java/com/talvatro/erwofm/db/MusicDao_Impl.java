/*
 * Stores Music objects as rows of the SQLite table music_table through Room and reads them back,
 * with each of the 34 Music properties mapped to a column of the same name. The constructor builds
 * three reusable write statements on the shared RoomDatabase: an insert-or-replace, an update
 * keyed by id, and a delete-all. Each write method runs its statement in its own transaction, so a
 * failure leaves the table as it was. Reads use a pooled RoomSQLiteQuery and a Cursor, and both
 * are closed and released in finally blocks. Booleans are stored as 1/0 integers and absent
 * strings as SQL NULL. The insert, the update and both readers must keep the same column order as
 * the Music constructor.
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

import com.talvatro.erwofm.bean.Music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All four fields are set once in the constructor and never reassigned, so every call made on one
 * instance shares the same statements and database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicDao_Impl implements MusicDao {
  // This is the database that every method checks and runs in. The adapters and the shared
  // statement are built on this same instance, so their statements execute inside the transactions
  // begun here.
  private final RoomDatabase __db;

  // Writes whole Music objects with the INSERT OR REPLACE built below. Only insertMusics uses it.
  private final EntityInsertionAdapter<Music> __insertionAdapterOfMusic;

  // Rewrites every column of the row whose id equals the object's id. Only updateMusic uses it.
  private final EntityDeletionOrUpdateAdapter<Music> __updateAdapterOfMusic;

  // A pooled DELETE statement that must be acquired before use and released afterwards. Only
  // deleteAllMusics uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMusics;

  public MusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusic = new EntityInsertionAdapter<Music>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions that bind uses: type is 1, id is 2 and
        // musicName is 34. nullif(?, 0) turns an id of 0 into NULL, so a Music whose id is still 0
        // is stored without that value, while any other id is written as given. With OR REPLACE, a
        // row that clashes on a unique constraint is deleted and this one written instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `music_table` (`type`,`id`,`mid`,`userId`,`title`,`artist`,`album`,`artistId`,`albumId`,`trackNumber`,`duration`,`isLove`,`isOnline`,`uri`,`lyric`,`coverUri`,`coverBig`,`coverSmall`,`fileName`,`fileSize`,`year`,`date`,`isCp`,`isDl`,`collectId`,`quality`,`listenPermission`,`isAllowPlay`,`hq`,`sq`,`high`,`hasMv`,`musicDesc`,`musicName`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        // Bound as a plain long. The nullif in the query, not this line, decides whether 0 ends up
        // as NULL.
        stmt.bindLong(2, value.getId());
        if (value.getMid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtist());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlbum());
        }
        if (value.getArtistId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArtistId());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlbumId());
        }
        stmt.bindLong(10, value.getTrackNumber());
        stmt.bindLong(11, value.getDuration());
        final int _tmp;
        // Booleans become 1 or 0. getAllMusics and findByMid read any nonzero value as true, so
        // true and false survive the round trip.
        _tmp = value.isLove() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getUri() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUri());
        }
        if (value.getLyric() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLyric());
        }
        if (value.getCoverUri() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCoverUri());
        }
        if (value.getCoverBig() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCoverBig());
        }
        if (value.getCoverSmall() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCoverSmall());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFileName());
        }
        stmt.bindLong(20, value.getFileSize());
        if (value.getYear() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getYear());
        }
        stmt.bindLong(22, value.getDate());
        final int _tmp_2;
        _tmp_2 = value.isCp() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDl() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        if (value.getCollectId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCollectId());
        }
        stmt.bindLong(26, value.getQuality());
        stmt.bindLong(27, value.getListenPermission());
        final int _tmp_4;
        _tmp_4 = value.isAllowPlay() ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        final int _tmp_5;
        // getHq, getSq and getHigh return booleans like the is-prefixed getters and are stored the
        // same way, as 1 or 0.
        _tmp_5 = value.getHq() ? 1 : 0;
        stmt.bindLong(29, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getSq() ? 1 : 0;
        stmt.bindLong(30, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHigh() ? 1 : 0;
        stmt.bindLong(31, _tmp_7);
        // hasMv is an int and is stored as its number, not folded to 1/0, so a value such as 2 is
        // kept as 2.
        stmt.bindLong(32, value.getHasMv());
        if (value.getMusicDesc() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMusicDesc());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMusicName());
        }
      }
    };
    this.__updateAdapterOfMusic = new EntityDeletionOrUpdateAdapter<Music>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's column order and adds a 35th parameter for the WHERE
        // clause. UPDATE OR ABORT makes a constraint violation fail the statement and undo its
        // change. A Music whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `music_table` SET `type` = ?,`id` = ?,`mid` = ?,`userId` = ?,`title` = ?,`artist` = ?,`album` = ?,`artistId` = ?,`albumId` = ?,`trackNumber` = ?,`duration` = ?,`isLove` = ?,`isOnline` = ?,`uri` = ?,`lyric` = ?,`coverUri` = ?,`coverBig` = ?,`coverSmall` = ?,`fileName` = ?,`fileSize` = ?,`year` = ?,`date` = ?,`isCp` = ?,`isDl` = ?,`collectId` = ?,`quality` = ?,`listenPermission` = ?,`isAllowPlay` = ?,`hq` = ?,`sq` = ?,`high` = ?,`hasMv` = ?,`musicDesc` = ?,`musicName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getId());
        if (value.getMid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtist());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlbum());
        }
        if (value.getArtistId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArtistId());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlbumId());
        }
        stmt.bindLong(10, value.getTrackNumber());
        stmt.bindLong(11, value.getDuration());
        final int _tmp;
        _tmp = value.isLove() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getUri() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUri());
        }
        if (value.getLyric() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLyric());
        }
        if (value.getCoverUri() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCoverUri());
        }
        if (value.getCoverBig() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCoverBig());
        }
        if (value.getCoverSmall() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCoverSmall());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFileName());
        }
        stmt.bindLong(20, value.getFileSize());
        if (value.getYear() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getYear());
        }
        stmt.bindLong(22, value.getDate());
        final int _tmp_2;
        _tmp_2 = value.isCp() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDl() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        if (value.getCollectId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCollectId());
        }
        stmt.bindLong(26, value.getQuality());
        stmt.bindLong(27, value.getListenPermission());
        final int _tmp_4;
        _tmp_4 = value.isAllowPlay() ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHq() ? 1 : 0;
        stmt.bindLong(29, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getSq() ? 1 : 0;
        stmt.bindLong(30, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHigh() ? 1 : 0;
        stmt.bindLong(31, _tmp_7);
        stmt.bindLong(32, value.getHasMv());
        if (value.getMusicDesc() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMusicDesc());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMusicName());
        }
        // Position 35 feeds WHERE id and reads the same getId as position 2. The row is therefore
        // found by its current id and keeps it, so this statement cannot move a row to a new id.
        stmt.bindLong(35, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMusics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in music_table is removed.
        final String _query = "DELETE FROM music_table";
        return _query;
      }
    };
  }

  @Override
  public void insertMusics(List<Music> musics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusic.insert(musics);
      // Must come after the insert and before endTransaction. Without it, the finally block would
      // roll the inserted rows back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMusic(Music music) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMusic.handle(music);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMusics() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally returns it through
    // release even when the transaction throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMusics.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is discarded; an already empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMusics.release(_stmt);
    }
  }

  @Override
  public List<Music> getAllMusics() {
    final String _sql = "SELECT * FROM music_table";
    // The query takes zero bind arguments. The pooled statement is released in the finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, so the loop reads by
      // position. getColumnIndexOrThrow throws when the table lacks a column, which fails the
      // whole read instead of leaving a field unset.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNumber");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsLove = CursorUtil.getColumnIndexOrThrow(_cursor, "isLove");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric");
      final int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUri");
      final int _cursorIndexOfCoverBig = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBig");
      final int _cursorIndexOfCoverSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "coverSmall");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCp");
      final int _cursorIndexOfIsDl = CursorUtil.getColumnIndexOrThrow(_cursor, "isDl");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfListenPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "listenPermission");
      final int _cursorIndexOfIsAllowPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowPlay");
      final int _cursorIndexOfHq = CursorUtil.getColumnIndexOrThrow(_cursor, "hq");
      final int _cursorIndexOfSq = CursorUtil.getColumnIndexOrThrow(_cursor, "sq");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfHasMv = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMv");
      final int _cursorIndexOfMusicDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "musicDesc");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "musicName");
      // The list is sized to the cursor's row count, so filling it needs no regrowth.
      final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Music _item;
        final String _tmpType;
        // Text columns keep NULL as null. The numeric columns below use getInt and getLong without
        // a NULL check.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getString(_cursorIndexOfMid);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        }
        final String _tmpArtistId;
        if (_cursor.isNull(_cursorIndexOfArtistId)) {
          _tmpArtistId = null;
        } else {
          _tmpArtistId = _cursor.getString(_cursorIndexOfArtistId);
        }
        final String _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
        }
        final int _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIsLove;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLove);
        // Any nonzero integer counts as true: a stored 1 gives true and a stored 0 gives false.
        _tmpIsLove = _tmp != 0;
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpLyric;
        if (_cursor.isNull(_cursorIndexOfLyric)) {
          _tmpLyric = null;
        } else {
          _tmpLyric = _cursor.getString(_cursorIndexOfLyric);
        }
        final String _tmpCoverUri;
        if (_cursor.isNull(_cursorIndexOfCoverUri)) {
          _tmpCoverUri = null;
        } else {
          _tmpCoverUri = _cursor.getString(_cursorIndexOfCoverUri);
        }
        final String _tmpCoverBig;
        if (_cursor.isNull(_cursorIndexOfCoverBig)) {
          _tmpCoverBig = null;
        } else {
          _tmpCoverBig = _cursor.getString(_cursorIndexOfCoverBig);
        }
        final String _tmpCoverSmall;
        if (_cursor.isNull(_cursorIndexOfCoverSmall)) {
          _tmpCoverSmall = null;
        } else {
          _tmpCoverSmall = _cursor.getString(_cursorIndexOfCoverSmall);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsCp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCp);
        _tmpIsCp = _tmp_2 != 0;
        final boolean _tmpIsDl;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDl);
        _tmpIsDl = _tmp_3 != 0;
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        final int _tmpQuality;
        _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
        final int _tmpListenPermission;
        _tmpListenPermission = _cursor.getInt(_cursorIndexOfListenPermission);
        final boolean _tmpIsAllowPlay;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllowPlay);
        _tmpIsAllowPlay = _tmp_4 != 0;
        final boolean _tmpHq;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHq);
        _tmpHq = _tmp_5 != 0;
        final boolean _tmpSq;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSq);
        _tmpSq = _tmp_6 != 0;
        final boolean _tmpHigh;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHigh);
        _tmpHigh = _tmp_7 != 0;
        final int _tmpHasMv;
        // hasMv stays a number rather than becoming a boolean, matching how both bind methods
        // store it.
        _tmpHasMv = _cursor.getInt(_cursorIndexOfHasMv);
        final String _tmpMusicDesc;
        if (_cursor.isNull(_cursorIndexOfMusicDesc)) {
          _tmpMusicDesc = null;
        } else {
          _tmpMusicDesc = _cursor.getString(_cursorIndexOfMusicDesc);
        }
        final String _tmpMusicName;
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _tmpMusicName = null;
        } else {
          _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        }
        // The arguments are passed by position, so their order must match the Music constructor's
        // parameters, which is also the insert's column order.
        _item = new Music(_tmpType,_tmpId,_tmpMid,_tmpUserId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpArtistId,_tmpAlbumId,_tmpTrackNumber,_tmpDuration,_tmpIsLove,_tmpIsOnline,_tmpUri,_tmpLyric,_tmpCoverUri,_tmpCoverBig,_tmpCoverSmall,_tmpFileName,_tmpFileSize,_tmpYear,_tmpDate,_tmpIsCp,_tmpIsDl,_tmpCollectId,_tmpQuality,_tmpListenPermission,_tmpIsAllowPlay,_tmpHq,_tmpSq,_tmpHigh,_tmpHasMv,_tmpMusicDesc,_tmpMusicName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on a normal return and on an exception alike, so the cursor is closed and the pooled
      // statement returned even if a lookup or the constructor throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are required, because every column maps to a String, long, int or boolean
  // that the code above converts directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Music findByMid(String mid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music_table WHERE mid = ? LIMIT 1", 1);
    // mid is bound as parameter 1 and compared with SQL equality, so a row whose mid is NULL never
    // matches.
    _statement.bindString(1, mid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst returns false for an empty result. The finally block still closes the cursor
      // and releases the statement before null is returned.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Integer fields are read as long and cast to int, and booleans are tested as long != 0,
      // matching getAllMusics: a stored 1 gives true. The arguments follow the same constructor
      // order as in getAllMusics.
      return new Music(_string(_cursor, "type"), _long(_cursor, "id"), _string(_cursor, "mid"), _string(_cursor, "userId"),
          _string(_cursor, "title"), _string(_cursor, "artist"), _string(_cursor, "album"), _string(_cursor, "artistId"),
          _string(_cursor, "albumId"), (int) _long(_cursor, "trackNumber"), _long(_cursor, "duration"),
          _long(_cursor, "isLove") != 0, _long(_cursor, "isOnline") != 0, _string(_cursor, "uri"), _string(_cursor, "lyric"),
          _string(_cursor, "coverUri"), _string(_cursor, "coverBig"), _string(_cursor, "coverSmall"),
          _string(_cursor, "fileName"), _long(_cursor, "fileSize"), _string(_cursor, "year"), _long(_cursor, "date"),
          _long(_cursor, "isCp") != 0, _long(_cursor, "isDl") != 0, _string(_cursor, "collectId"),
          (int) _long(_cursor, "quality"), (int) _long(_cursor, "listenPermission"), _long(_cursor, "isAllowPlay") != 0,
          _long(_cursor, "hq") != 0, _long(_cursor, "sq") != 0, _long(_cursor, "high") != 0, (int) _long(_cursor, "hasMv"),
          _string(_cursor, "musicDesc"), _string(_cursor, "musicName"));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column readers for findByMid, as getAllMusics reads them: NULL text stays null, NULL numbers read as 0.
  private static String _string(Cursor cursor, String column) {
    // Throws if the column is missing. Otherwise SQL NULL comes back as null and any other value
    // as its text.
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static long _long(Cursor cursor, String column) {
    // Every numeric column in findByMid goes through this method, including those cast to int and
    // the booleans compared with 0.
    return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }
}
