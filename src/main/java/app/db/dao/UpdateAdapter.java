/*
 * Builds and fills Room update statements that overwrite one existing row by its id: music_table
 * when tableKind is 0, and watch_drama_table for any other value. createQuery() gives a SET clause
 * listing every column, followed by WHERE `id` = ?. bind() fills the SET values in column order
 * and then repeats the id as the last placeholder. Under UPDATE OR ABORT, a constraint violation
 * stops the statement and undoes its changes. A row whose id matches nothing is left alone, and no
 * new row is inserted.
 */
package app.db.dao;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.AppDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction. Here 0 means music_table, while in InsertOrReplaceAdapter 0 means
     * daily_listen_time and 1 means music_table, so the same number picks different tables in the
     * two adapters.
     */
    public final int tableKind;

    /**
     * The database goes to Room's base class, which compiles createQuery() and reuses that
     * statement across calls.
     */
    public UpdateAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.tableKind = kind;
    }

    @Override
    public final String createQuery() {
        switch (tableKind) {
            case 0:
                // The statement has 35 placeholders: 34 in SET plus the id in WHERE. The id also
                // appears in SET, but bind() gives both the same value, so the row keeps its id.
                return "UPDATE OR ABORT `music_table` SET `type` = ?,`id` = ?,`mid` = ?,`userId` = ?,`title` = ?,`artist` = ?,`album` = ?,`artistId` = ?,`albumId` = ?,`trackNumber` = ?,`duration` = ?,`isLove` = ?,`isOnline` = ?,`uri` = ?,`lyric` = ?,`coverUri` = ?,`coverBig` = ?,`coverSmall` = ?,`fileName` = ?,`fileSize` = ?,`year` = ?,`date` = ?,`isCp` = ?,`isDl` = ?,`collectId` = ?,`quality` = ?,`listenPermission` = ?,`isAllowPlay` = ?,`hq` = ?,`sq` = ?,`high` = ?,`hasMv` = ?,`musicDesc` = ?,`musicName` = ? WHERE `id` = ?";
            default:
                // The statement has 13 placeholders: 12 SET columns plus the WHERE id. Unlike the
                // insert, no nullif wraps id, so an id of 0 matches only a row whose id is 0.
                return "UPDATE OR ABORT `watch_drama_table` SET `id` = ?,`dramaId` = ?,`dramaName` = ?,`dramaDesc` = ?,`dramaPic` = ?,`userId` = ?,`dramaSeriesId` = ?,`name` = ?,`currentPlayTime` = ?,`totalTime` = ?,`episodeNumber` = ?,`updatedAt` = ? WHERE `id` = ?";
        }
    }

    /**
     * Indexes are 1-based and follow the statement from createQuery(). An entity of the wrong class
     * throws ClassCastException.
     */
    public final void bind(SupportSQLiteStatement supportDatabase, Object entity) {
        switch (tableKind) {
            case 0:
                Music music = (Music) entity;
                String type = music.getType();
                if (type == null) {
                    supportDatabase.bindNull(1);
                } else {
                    supportDatabase.bindString(1, type);
                }
                // id is read once and bound twice: at index 2 in SET and at index 35 in WHERE. For
                // id 7 the statement becomes SET `id` = 7, ... WHERE `id` = 7, so the row is found
                // and keeps id 7.
                long id = music.getId();
                supportDatabase.bindLong(2, id);
                // The text columns from here on follow one rule: null goes to bindNull, and
                // anything else goes to bindString at the matching index.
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
                // true binds 1 and false binds 0. For example, isOnline() returning false writes 0
                // at index 13. The same mapping covers indexes 23, 24 and 28 to 31.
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
                // fileSize at index 20 separates the text columns fileName and year, so these
                // indexes must follow the SET order exactly.
                supportDatabase.bindLong(20, music.getFileSize());
                String year = music.getYear();
                if (year == null) {
                    supportDatabase.bindNull(21);
                } else {
                    supportDatabase.bindString(21, year);
                }
                supportDatabase.bindLong(22, music.getDate());
                supportDatabase.bindLong(23, music.isCp() ? 1L : 0L);
                supportDatabase.bindLong(24, music.isDl() ? 1L : 0L);
                String collectId = music.getCollectId();
                if (collectId == null) {
                    supportDatabase.bindNull(25);
                } else {
                    supportDatabase.bindString(25, collectId);
                }
                supportDatabase.bindLong(26, music.getQuality());
                supportDatabase.bindLong(27, music.getListenPermission());
                supportDatabase.bindLong(28, music.isAllowPlay() ? 1L : 0L);
                supportDatabase.bindLong(29, music.getHq() ? 1L : 0L);
                supportDatabase.bindLong(30, music.getSq() ? 1L : 0L);
                supportDatabase.bindLong(31, music.getHigh() ? 1L : 0L);
                // hasMv is bound as a plain number, not mapped through true/false.
                supportDatabase.bindLong(32, music.getHasMv());
                String musicDesc = music.getMusicDesc();
                if (musicDesc == null) {
                    supportDatabase.bindNull(33);
                } else {
                    supportDatabase.bindString(33, musicDesc);
                }
                String musicName = music.getMusicName();
                if (musicName == null) {
                    supportDatabase.bindNull(34);
                } else {
                    supportDatabase.bindString(34, musicName);
                }
                // Index 35 is the WHERE placeholder. It must come after all 34 SET values because
                // SET appears first in the statement.
                supportDatabase.bindLong(35, id);
                // Without this return, control would fall into the drama branch and fail when
                // casting the Music to WatchDramaBean.
                return;
            // Every tableKind other than 0 lands here, so the entity must be a WatchDramaBean.
            default:
                WatchDramaBean drama = (WatchDramaBean) entity;
                // getId() is read here for SET and again at index 13 for WHERE. Both calls must
                // return the same value for the row to keep its id.
                supportDatabase.bindLong(1, drama.getId());
                // Indexes 2 to 8 are text columns, and a null value binds as NULL.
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
                // The boxed Long fields take the bindNull branch when null. episodeNumber and updatedAt
                // have no null branch.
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
                // updatedAt is the last SET column, at index 12.
                supportDatabase.bindLong(12, drama.getUpdatedAt());
                // Index 13 fills WHERE `id` = ?. For an entity with id 5, the update touches only
                // the row whose id is 5, and if none exists nothing changes.
                supportDatabase.bindLong(13, drama.getId());
                return;
        }
    }
}
