/*
 * Builds and fills Room insert statements for three tables, chosen by tableKind: 0 for
 * daily_listen_time, 1 for music_table, and any other value for watch_drama_table. createQuery()
 * supplies the SQL text that Room compiles. bind() writes one entity's fields into that compiled
 * statement by position, so the two methods must list columns in the same order. Every statement
 * uses INSERT OR REPLACE, so when a new row collides with a uniqueness constraint, SQLite deletes
 * the old row and inserts the new one instead of failing. Callers such as DatabaseCallable acquire
 * a statement, call bind(), execute it and then release it.
 */
package app.db.dao;

import com.talvatro.erwofm.bean.DailyListenTimeEntity;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.AppDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertOrReplaceAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction. It selects the table in both createQuery() and bind(), so one adapter
     * instance serves only one entity class.
     */
    public final int tableKind;

    /**
     * The database goes to Room's base class, which compiles createQuery() and reuses that
     * statement across calls.
     */
    public InsertOrReplaceAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.tableKind = kind;
    }

    @Override
    public final String createQuery() {
        // The placeholder order in each statement is the contract bind() follows. Adding or moving a
        // column means renumbering every index in the matching bind() branch.
        switch (tableKind) {
            case 0:
                return "INSERT OR REPLACE INTO `daily_listen_time` (`userId`,`date`,`listenSeconds`) VALUES (?,?,?)";
            case 1:
                // nullif(?, 0) wraps only the second placeholder, the id column, which bind()
                // fills from music.getId(). An id of 0 is stored as NULL, and any other value, say
                // 42, is stored unchanged.
                return "INSERT OR REPLACE INTO `music_table` (`type`,`id`,`mid`,`userId`,`title`,`artist`,`album`,`artistId`,`albumId`,`trackNumber`,`duration`,`isLove`,`isOnline`,`uri`,`lyric`,`coverUri`,`coverBig`,`coverSmall`,`fileName`,`fileSize`,`year`,`date`,`isCp`,`isDl`,`collectId`,`quality`,`listenPermission`,`isAllowPlay`,`hq`,`sq`,`high`,`hasMv`,`musicDesc`,`musicName`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Here nullif wraps the first placeholder, so in this table the id column is the
                // one that turns 0 into NULL. The 12 placeholders match the 12 columns listed.
                return "INSERT OR REPLACE INTO `watch_drama_table` (`id`,`dramaId`,`dramaName`,`dramaDesc`,`dramaPic`,`userId`,`dramaSeriesId`,`name`,`currentPlayTime`,`totalTime`,`episodeNumber`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Casts entity to the class that matches tableKind. A mismatched entity throws
     * ClassCastException before anything is bound. Indexes are 1-based and follow the column list
     * from createQuery().
     */
    public final void bind(SupportSQLiteStatement supportDatabase, Object entity) {
        switch (tableKind) {
            case 0:
                DailyListenTimeEntity listenTime = (DailyListenTimeEntity) entity;
                // userId and date are passed to bindString as returned, with no bindNull branch.
                supportDatabase.bindString(1, listenTime.getUserId());
                supportDatabase.bindString(2, listenTime.getDate());
                // listenSeconds goes in as a 64-bit integer at index 3, the last of the three
                // placeholders.
                supportDatabase.bindLong(3, listenTime.getListenSeconds());
                // Each case ends in return. Without it, control would fall into the next case and
                // cast the same entity to the wrong class.
                return;
            case 1:
                Music music = (Music) entity;
                // A null String field never reaches bindString; it goes to bindNull with the same index. This
                // pattern repeats for every text column below.
                String type = music.getType();
                if (type == null) {
                    supportDatabase.bindNull(1);
                } else {
                    supportDatabase.bindString(1, type);
                }
                // bindLong widens getId() to long. Because of the nullif in the SQL, an id of 0
                // reaches the row as NULL.
                supportDatabase.bindLong(2, music.getId());
                // mid sits at index 3, right after the numeric id at index 2. Text and number
                // columns interleave, so each index must match its position in createQuery().
                String mid = music.getMid();
                if (mid == null) {
                    supportDatabase.bindNull(3);
                } else {
                    supportDatabase.bindString(3, mid);
                }
                String userId = music.getUserId();
                if (userId == null) {
                    supportDatabase.bindNull(4);
                } else {
                    supportDatabase.bindString(4, userId);
                }
                String title = music.getTitle();
                if (title == null) {
                    supportDatabase.bindNull(5);
                } else {
                    supportDatabase.bindString(5, title);
                }
                String artist = music.getArtist();
                if (artist == null) {
                    supportDatabase.bindNull(6);
                } else {
                    supportDatabase.bindString(6, artist);
                }
                String album = music.getAlbum();
                if (album == null) {
                    supportDatabase.bindNull(7);
                } else {
                    supportDatabase.bindString(7, album);
                }
                String artistId = music.getArtistId();
                if (artistId == null) {
                    supportDatabase.bindNull(8);
                } else {
                    supportDatabase.bindString(8, artistId);
                }
                String albumId = music.getAlbumId();
                if (albumId == null) {
                    supportDatabase.bindNull(9);
                } else {
                    supportDatabase.bindString(9, albumId);
                }
                // trackNumber and duration are numeric and are bound with no null branch.
                supportDatabase.bindLong(10, music.getTrackNumber());
                supportDatabase.bindLong(11, music.getDuration());
                // Booleans are stored as integers: true binds 1 and false binds 0. For example,
                // isLove() returning true writes 1 at index 12. The same mapping is used at
                // indexes 13, 23, 24 and 28 to 31.
                supportDatabase.bindLong(12, music.isLove() ? 1L : 0L);
                supportDatabase.bindLong(13, music.isOnline() ? 1L : 0L);
                String uri = music.getUri();
                if (uri == null) {
                    supportDatabase.bindNull(14);
                } else {
                    supportDatabase.bindString(14, uri);
                }
                String lyric = music.getLyric();
                if (lyric == null) {
                    supportDatabase.bindNull(15);
                } else {
                    supportDatabase.bindString(15, lyric);
                }
                String coverUri = music.getCoverUri();
                if (coverUri == null) {
                    supportDatabase.bindNull(16);
                } else {
                    supportDatabase.bindString(16, coverUri);
                }
                String coverBig = music.getCoverBig();
                if (coverBig == null) {
                    supportDatabase.bindNull(17);
                } else {
                    supportDatabase.bindString(17, coverBig);
                }
                String coverSmall = music.getCoverSmall();
                if (coverSmall == null) {
                    supportDatabase.bindNull(18);
                } else {
                    supportDatabase.bindString(18, coverSmall);
                }
                String fileName = music.getFileName();
                if (fileName == null) {
                    supportDatabase.bindNull(19);
                } else {
                    supportDatabase.bindString(19, fileName);
                }
                // fileSize at index 20 sits between the text columns fileName and year, so this
                // index must move with any reordering of the column list.
                supportDatabase.bindLong(20, music.getFileSize());
                String year = music.getYear();
                if (year == null) {
                    supportDatabase.bindNull(21);
                } else {
                    supportDatabase.bindString(21, year);
                }
                // date binds as a number, unlike year at index 21, which is text.
                supportDatabase.bindLong(22, music.getDate());
                supportDatabase.bindLong(23, music.isCp() ? 1L : 0L);
                supportDatabase.bindLong(24, music.isDl() ? 1L : 0L);
                String collectId = music.getCollectId();
                if (collectId == null) {
                    supportDatabase.bindNull(25);
                } else {
                    supportDatabase.bindString(25, collectId);
                }
                // quality and listenPermission are numeric and bind at indexes 26 and 27 with no
                // null branch.
                supportDatabase.bindLong(26, music.getQuality());
                supportDatabase.bindLong(27, music.getListenPermission());
                supportDatabase.bindLong(28, music.isAllowPlay() ? 1L : 0L);
                supportDatabase.bindLong(29, music.getHq() ? 1L : 0L);
                supportDatabase.bindLong(30, music.getSq() ? 1L : 0L);
                supportDatabase.bindLong(31, music.getHigh() ? 1L : 0L);
                // hasMv is bound with bindLong directly, not through the 1/0 mapping, so its
                // numeric value is stored as is.
                supportDatabase.bindLong(32, music.getHasMv());
                String musicDesc = music.getMusicDesc();
                if (musicDesc == null) {
                    supportDatabase.bindNull(33);
                } else {
                    supportDatabase.bindString(33, musicDesc);
                }
                // musicName fills index 34, the last of the 34 placeholders in the music_table
                // statement.
                String musicName = music.getMusicName();
                if (musicName == null) {
                    supportDatabase.bindNull(34);
                } else {
                    supportDatabase.bindString(34, musicName);
                }
                return;
            default:
                // Any tableKind other than 0 or 1 lands here, so the entity must be a
                // WatchDramaBean.
                WatchDramaBean drama = (WatchDramaBean) entity;
                // drama.getId() is index 1, the column wrapped in nullif.
                supportDatabase.bindLong(1, drama.getId());
                // Indexes 2 to 8 are all text and follow the null-to-bindNull pattern. dramaId
                // takes index 2 because index 1 holds the id.
                String dramaId = drama.getDramaId();
                if (dramaId == null) {
                    supportDatabase.bindNull(2);
                } else {
                    supportDatabase.bindString(2, dramaId);
                }
                String dramaName = drama.getDramaName();
                if (dramaName == null) {
                    supportDatabase.bindNull(3);
                } else {
                    supportDatabase.bindString(3, dramaName);
                }
                String dramaDesc = drama.getDramaDesc();
                if (dramaDesc == null) {
                    supportDatabase.bindNull(4);
                } else {
                    supportDatabase.bindString(4, dramaDesc);
                }
                String dramaPic = drama.getDramaPic();
                if (dramaPic == null) {
                    supportDatabase.bindNull(5);
                } else {
                    supportDatabase.bindString(5, dramaPic);
                }
                String dramaUserId = drama.getUserId();
                if (dramaUserId == null) {
                    supportDatabase.bindNull(6);
                } else {
                    supportDatabase.bindString(6, dramaUserId);
                }
                String dramaSeriesId = drama.getDramaSeriesId();
                if (dramaSeriesId == null) {
                    supportDatabase.bindNull(7);
                } else {
                    supportDatabase.bindString(7, dramaSeriesId);
                }
                String name = drama.getName();
                if (name == null) {
                    supportDatabase.bindNull(8);
                } else {
                    supportDatabase.bindString(8, name);
                }
                // currentPlayTime and totalTime are boxed Longs, so they can be null and then take
                // the bindNull branch. episodeNumber and updatedAt below have no null branch.
                Long currentPlayTime = drama.getCurrentPlayTime();
                if (currentPlayTime == null) {
                    supportDatabase.bindNull(9);
                } else {
                    supportDatabase.bindLong(9, currentPlayTime.longValue());
                }
                Long totalTime = drama.getTotalTime();
                if (totalTime == null) {
                    supportDatabase.bindNull(10);
                } else {
                    supportDatabase.bindLong(10, totalTime.longValue());
                }
                supportDatabase.bindLong(11, drama.getEpisodeNumber());
                // updatedAt fills index 12, the last placeholder in the watch_drama_table
                // statement.
                supportDatabase.bindLong(12, drama.getUpdatedAt());
                return;
        }
    }
}
