package app.db.dao;

import com.talvatro.erwofm.bean.DailyListenTimeEntity;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.bean.WatchDramaBean;
import com.talvatro.erwofm.db.AppDatabase;

import app.provider.f_2;
import w0.e_2;

/**
 * Binds one entity into a prepared INSERT OR REPLACE for one of three tables, chosen by tableKind.
 * A row whose key collides with an existing row replaces that row instead of failing the insert.
 */
public final class InsertOrReplaceAdapter extends f_2 {
    /**
     * 0 selects daily_listen_time and 1 selects music_table. Any other value falls through to
     * watch_drama_table, so an unknown kind is never rejected.
     */
    public final int tableKind;

    public InsertOrReplaceAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase, 1);
        this.tableKind = kind;
    }

    @Override
    public final String l() {
        // The placeholder order in each statement is the contract r() follows. Adding or moving a
        // column means renumbering every index in the matching r() branch.
        switch (tableKind) {
            case 0:
                return "INSERT OR REPLACE INTO `daily_listen_time` (`userId`,`date`,`listenSeconds`) VALUES (?,?,?)";
            case 1:
                // nullif(?, 0) wraps the second column, so a Music id of 0 is stored as NULL,
                // never as a literal 0.
                return "INSERT OR REPLACE INTO `music_table` (`type`,`id`,`mid`,`userId`,`title`,`artist`,`album`,`artistId`,`albumId`,`trackNumber`,`duration`,`isLove`,`isOnline`,`uri`,`lyric`,`coverUri`,`coverBig`,`coverSmall`,`fileName`,`fileSize`,`year`,`date`,`isCp`,`isDl`,`collectId`,`quality`,`listenPermission`,`isAllowPlay`,`hq`,`sq`,`high`,`hasMv`,`musicDesc`,`musicName`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Here id is the first column, so a WatchDramaBean with id 0 likewise goes in as
                // NULL.
                return "INSERT OR REPLACE INTO `watch_drama_table` (`id`,`dramaId`,`dramaName`,`dramaDesc`,`dramaPic`,`userId`,`dramaSeriesId`,`name`,`currentPlayTime`,`totalTime`,`episodeNumber`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Casts entity to the class that matches tableKind. A mismatched entity throws
     * ClassCastException before anything is bound. Indexes are 1-based and follow the column list
     * from l().
     */
    public final void r(e_2 supportDatabase, Object entity) {
        switch (tableKind) {
            case 0:
                DailyListenTimeEntity listenTime = (DailyListenTimeEntity) entity;
                // userId and date are passed straight through, with no null branch, unlike the
                // String columns of the other two tables.
                supportDatabase.m(1, listenTime.userId);
                supportDatabase.m(2, listenTime.date);
                supportDatabase.K(3, listenTime.listenSeconds);
                return;
            case 1:
                Music music = (Music) entity;
                // A null String field never reaches m; it goes to w with the same index. This
                // pattern repeats for every text column below.
                String type = music.type;
                if (type == null) {
                    supportDatabase.w(1);
                } else {
                    supportDatabase.m(1, type);
                }
                // id is index 2 because type comes before it in the column list. This is the value
                // nullif maps from 0 to NULL.
                supportDatabase.K(2, music.id);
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
                // Boolean flags are stored as 1 or 0.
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
                // hasMv is passed as is, not through the 1/0 mapping used for the flags around it.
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
                return;
            default:
                WatchDramaBean drama = (WatchDramaBean) entity;
                // drama.id is index 1, the column wrapped in nullif.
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
                // currentPlayTime and totalTime are boxed Longs, so they can be null and then take
                // the w branch. episodeNumber and updatedAt below have no null branch.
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
                return;
        }
    }
}
