package app.db.dao;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.AppDatabase;

import app.provider.f_2;
import w0.e_2;

/**
 * Binds an entity into an UPDATE OR ABORT on music_table or watch_drama_table, matched by id. On a
 * constraint violation SQLite aborts this statement and undoes only its own changes.
 */
public final class UpdateAdapter extends f_2 {
    /**
     * 0 selects music_table. Any other value selects watch_drama_table.
     */
    public final int tableKind;

    public UpdateAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase, 0);
        this.tableKind = kind;
    }

    @Override
    public final String l() {
        // Unlike the insert statements, no nullif wraps id here, so an id of 0 is written and
        // matched as 0.
        switch (tableKind) {
            case 0:
                // 35 placeholders: the 34 SET columns, in the same order as the music insert, then
                // the id for WHERE.
                return "UPDATE OR ABORT `music_table` SET `type` = ?,`id` = ?,`mid` = ?,`userId` = ?,`title` = ?,`artist` = ?,`album` = ?,`artistId` = ?,`albumId` = ?,`trackNumber` = ?,`duration` = ?,`isLove` = ?,`isOnline` = ?,`uri` = ?,`lyric` = ?,`coverUri` = ?,`coverBig` = ?,`coverSmall` = ?,`fileName` = ?,`fileSize` = ?,`year` = ?,`date` = ?,`isCp` = ?,`isDl` = ?,`collectId` = ?,`quality` = ?,`listenPermission` = ?,`isAllowPlay` = ?,`hq` = ?,`sq` = ?,`high` = ?,`hasMv` = ?,`musicDesc` = ?,`musicName` = ? WHERE `id` = ?";
            default:
                // 13 placeholders: the 12 SET columns, then the id for WHERE.
                return "UPDATE OR ABORT `watch_drama_table` SET `id` = ?,`dramaId` = ?,`dramaName` = ?,`dramaDesc` = ?,`dramaPic` = ?,`userId` = ?,`dramaSeriesId` = ?,`name` = ?,`currentPlayTime` = ?,`totalTime` = ?,`episodeNumber` = ?,`updatedAt` = ? WHERE `id` = ?";
        }
    }

    /**
     * Indexes are 1-based and follow the statement from l(). An entity of the wrong class throws
     * ClassCastException.
     */
    public final void r(e_2 supportDatabase, Object entity) {
        switch (tableKind) {
            case 0:
                Music music = (Music) entity;
                String type = music.type;
                if (type == null) {
                    supportDatabase.w(1);
                } else {
                    supportDatabase.m(1, type);
                }
                // id is read once and bound both to the SET column and to the WHERE clause. The
                // row therefore keeps its key, and the match uses the same value.
                long id = music.id;
                supportDatabase.K(2, id);
                String mid = music.mid;
                if (mid == null) {
                    supportDatabase.w(3);
                } else {
                    supportDatabase.m(3, mid);
                }
                String userId = music.userId;
                if (userId == null) {
                    supportDatabase.w(4);
                } else {
                    supportDatabase.m(4, userId);
                }
                String title = music.title;
                if (title == null) {
                    supportDatabase.w(5);
                } else {
                    supportDatabase.m(5, title);
                }
                String artist = music.artist;
                if (artist == null) {
                    supportDatabase.w(6);
                } else {
                    supportDatabase.m(6, artist);
                }
                String album = music.album;
                if (album == null) {
                    supportDatabase.w(7);
                } else {
                    supportDatabase.m(7, album);
                }
                String artistId = music.artistId;
                if (artistId == null) {
                    supportDatabase.w(8);
                } else {
                    supportDatabase.m(8, artistId);
                }
                String albumId = music.albumId;
                if (albumId == null) {
                    supportDatabase.w(9);
                } else {
                    supportDatabase.m(9, albumId);
                }
                supportDatabase.K(10, music.trackNumber);
                supportDatabase.K(11, music.duration);
                // Flags go in as 1 or 0. hasMv at index 32 is passed unmapped.
                supportDatabase.K(12, music.isLove ? 1L : 0L);
                supportDatabase.K(13, music.isOnline ? 1L : 0L);
                String uri = music.uri;
                if (uri == null) {
                    supportDatabase.w(14);
                } else {
                    supportDatabase.m(14, uri);
                }
                String lyric = music.lyric;
                if (lyric == null) {
                    supportDatabase.w(15);
                } else {
                    supportDatabase.m(15, lyric);
                }
                String coverUri = music.coverUri;
                if (coverUri == null) {
                    supportDatabase.w(16);
                } else {
                    supportDatabase.m(16, coverUri);
                }
                String coverBig = music.coverBig;
                if (coverBig == null) {
                    supportDatabase.w(17);
                } else {
                    supportDatabase.m(17, coverBig);
                }
                String coverSmall = music.coverSmall;
                if (coverSmall == null) {
                    supportDatabase.w(18);
                } else {
                    supportDatabase.m(18, coverSmall);
                }
                String fileName = music.fileName;
                if (fileName == null) {
                    supportDatabase.w(19);
                } else {
                    supportDatabase.m(19, fileName);
                }
                supportDatabase.K(20, music.fileSize);
                String year = music.year;
                if (year == null) {
                    supportDatabase.w(21);
                } else {
                    supportDatabase.m(21, year);
                }
                supportDatabase.K(22, music.date);
                supportDatabase.K(23, music.isCp ? 1L : 0L);
                supportDatabase.K(24, music.isDl ? 1L : 0L);
                String collectId = music.collectId;
                if (collectId == null) {
                    supportDatabase.w(25);
                } else {
                    supportDatabase.m(25, collectId);
                }
                supportDatabase.K(26, music.quality);
                supportDatabase.K(27, music.listenPermission);
                supportDatabase.K(28, music.isAllowPlay ? 1L : 0L);
                supportDatabase.K(29, music.hq ? 1L : 0L);
                supportDatabase.K(30, music.sq ? 1L : 0L);
                supportDatabase.K(31, music.high ? 1L : 0L);
                supportDatabase.K(32, music.hasMv);
                String musicDesc = music.musicDesc;
                if (musicDesc == null) {
                    supportDatabase.w(33);
                } else {
                    supportDatabase.m(33, musicDesc);
                }
                String musicName = music.musicName;
                if (musicName == null) {
                    supportDatabase.w(34);
                } else {
                    supportDatabase.m(34, musicName);
                }
                // Index 35 is the WHERE id. SQLite treats an unbound parameter as NULL, and `id =
                // NULL` matches no row, so leaving this out would make the update change nothing.
                supportDatabase.K(35, id);
                return;
            default:
                WatchDramaBean drama = (WatchDramaBean) entity;
                supportDatabase.K(1, drama.id);
                String dramaId = drama.dramaId;
                if (dramaId == null) {
                    supportDatabase.w(2);
                } else {
                    supportDatabase.m(2, dramaId);
                }
                String dramaName = drama.dramaName;
                if (dramaName == null) {
                    supportDatabase.w(3);
                } else {
                    supportDatabase.m(3, dramaName);
                }
                String dramaDesc = drama.dramaDesc;
                if (dramaDesc == null) {
                    supportDatabase.w(4);
                } else {
                    supportDatabase.m(4, dramaDesc);
                }
                String dramaPic = drama.dramaPic;
                if (dramaPic == null) {
                    supportDatabase.w(5);
                } else {
                    supportDatabase.m(5, dramaPic);
                }
                String dramaUserId = drama.userId;
                if (dramaUserId == null) {
                    supportDatabase.w(6);
                } else {
                    supportDatabase.m(6, dramaUserId);
                }
                String dramaSeriesId = drama.dramaSeriesId;
                if (dramaSeriesId == null) {
                    supportDatabase.w(7);
                } else {
                    supportDatabase.m(7, dramaSeriesId);
                }
                String name = drama.name;
                if (name == null) {
                    supportDatabase.w(8);
                } else {
                    supportDatabase.m(8, name);
                }
                // The boxed Long fields take the w branch when null. episodeNumber and updatedAt
                // have no null branch.
                Long currentPlayTime = drama.currentPlayTime;
                if (currentPlayTime == null) {
                    supportDatabase.w(9);
                } else {
                    supportDatabase.K(9, currentPlayTime.longValue());
                }
                Long totalTime = drama.totalTime;
                if (totalTime == null) {
                    supportDatabase.w(10);
                } else {
                    supportDatabase.K(10, totalTime.longValue());
                }
                supportDatabase.K(11, drama.episodeNumber);
                supportDatabase.K(12, drama.updatedAt);
                // Index 13 is the WHERE id. SET id at index 1 gets the same value, so the key
                // never changes.
                supportDatabase.K(13, drama.id);
                return;
        }
    }
}
