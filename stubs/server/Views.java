// Stand-in for the app's own server (not part of the app): turns the state into the field sets of
// the app's beans (com.talvatro.erwofm.network.bean), as seen by the calling user.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ApiServer.m;

final class Views {
    private Views() {
    }

    static boolean vip(Store.User u) {
        return u != null && u.vipEnd > System.currentTimeMillis();
    }

    static int collectNum(Store st, Store.Series s) {
        int n = 0;
        for (Store.User u : st.users.values()) if (u.collected.contains(s.id)) n++;
        return n;
    }

    /** Free series and first episodes play for all; the rest for its creator, a buyer, or a VIP when billing mode is 1. */
    static boolean allowed(ApiServer.Req r, Store.Series s, Store.Episode e) {
        if (s.billingMode == 0 || e != null && e.number == 1) return true;
        if (r.user == null) return false;
        if (r.user.id == s.userId || r.user.purchased.contains(s.id)) return true;
        return s.billingMode == 1 && vip(r.user);
    }

    static List<Map<String, Object>> tags(Store.Series s) {
        List<Map<String, Object>> tags = new ArrayList<>();
        tags.add(m("name", s.className, "tagId", s.classId, "type", "class"));
        if (s.billingMode == 1) tags.add(m("name", "会员", "tagId", "vip", "type", "billing"));
        if (s.billingMode == 2) tags.add(m("name", "收费", "tagId", "paid", "type", "billing"));
        return tags;
    }

    static String cover(ApiServer.Req r, Store.Series s) {
        return r.img("cover-" + s.id);
    }

    /** SeriesListBean */
    static Map<String, Object> series(ApiServer.Req r, Store.Series s) {
        Store.Episode last = s.episodes.isEmpty() ? null : s.episodes.get(s.episodes.size() - 1);
        return m("coverUrl", cover(r, s), "description", s.description, "language", "zh-CN",
                "seriesId", String.valueOf(s.id), "title", s.title, "price", String.valueOf(s.price),
                "collectNum", collectNum(r.st, s), "playCount", s.playCount, "episodeCount", s.episodes.size(),
                "billingMode", s.billingMode, "isUnique", 0,
                "isCollect", r.user != null && r.user.collected.contains(s.id),
                "isSeriesPurchased", r.user != null && r.user.purchased.contains(s.id),
                "type", s.type, "serializationStatus", s.serializationStatus, "tags", tags(s),
                "time", s.releaseDate, "stateText", s.serializationStatus,
                "episodeUpdateTime", last == null ? s.releaseDate : last.releaseDate,
                "className", s.className, "latestEpisode", last == null ? 0 : last.number);
    }

    /** SeriesVo */
    static Map<String, Object> seriesVo(ApiServer.Req r, Store.Series s) {
        return m("billingMode", s.billingMode, "isUnique", 0, "classId", s.classId, "className", s.className,
                "collectNum", collectNum(r.st, s), "coverId", String.valueOf(s.id), "coverUrl", cover(r, s),
                "description", s.description, "isCollect", r.user != null && r.user.collected.contains(s.id),
                "isRecommend", s.isRecommend, "language", "zh-CN", "playCount", s.playCount,
                "episodeCount", s.episodes.size(), "price", String.valueOf(s.price), "seriesId", String.valueOf(s.id),
                "status", 1, "tags", tags(s), "title", s.title, "serializationStatus", s.serializationStatus,
                "type", s.type, "userId", String.valueOf(s.userId));
    }

    /** The episode's duration as mm:ss. */
    static String duration(Store.Episode e) {
        return String.format("%02d:%02d", e.duration / 60, e.duration % 60);
    }

    /** SeriesEpisodeList; the media URLs are left empty where the caller may not play it. */
    static Map<String, Object> episode(ApiServer.Req r, Store.Episode e, boolean withSeries) {
        Store.Series s = r.st.series.get(e.seriesId);
        boolean allowed = allowed(r, s, e);
        String media = allowed ? r.url("media/audio/" + e.id + ".wav") : "";
        int comments = 0;
        for (Store.Comment c : r.st.comments.values()) if (c.targetId == e.id) comments++;
        return m("episodeId", String.valueOf(e.id), "seriesId", String.valueOf(e.seriesId), "language", "zh-CN",
                "title", e.title, "releaseDate", e.releaseDate, "description", e.description,
                "originalFileUrl", media, "originalFilePlayUrl", media, "videoId", String.valueOf(e.id),
                "episodeNumber", e.number, "commentCount", comments, "likeCount", e.likes.size(),
                "playCount", e.playCount, "isLike", e.likes.contains(r.myId()) ? 1 : 0, "isAllowPlay", allowed,
                "billingMode", e.number == 1 ? 0 : s.billingMode, "duration", duration(e),
                "seriesVo", withSeries ? series(r, s) : null);
    }

    static String avatar(ApiServer.Req r, Store.User u) {
        return u.avatar.isEmpty() ? r.img("avatar-" + u.id) : u.avatar;
    }

    static int fans(Store st, Store.User u) {
        int n = 0;
        for (Store.User o : st.users.values()) if (o.following.contains(u.id)) n++;
        return n;
    }

    static int likesReceived(Store st, Store.User u) {
        int n = 0;
        for (Store.Comment c : st.comments.values()) if (c.userId == u.id) n += c.likes.size();
        for (Store.News p : st.news.values()) if (p.userId == u.id) n += p.likes.size();
        return n;
    }

    /** UserInfoBean */
    static Map<String, Object> userInfo(ApiServer.Req r, Store.User u) {
        int plays = 0, works = 0, comments = 0;
        for (Store.Series s : r.st.series.values()) {
            if (s.userId == u.id) {
                works++;
                plays += s.playCount;
            }
        }
        for (Store.Comment c : r.st.comments.values()) if (c.userId == u.id) comments++;
        boolean self = r.myId() == u.id;
        return m("avatar", avatar(r, u), "birthday", u.birthday, "countryCode", self ? u.countryCode : "",
                "email", self ? u.email : "", "gender", u.gender, "genderDesc", u.gender == 1 ? "男" : u.gender == 2 ? "女" : "未知",
                "inviteCode", u.inviteCode, "language", u.language, "lastLoginIp", self ? u.lastLoginIp : "",
                "lastLoginTime", u.lastLoginTime, "mobile", self ? mask(u.mobile) : "", "nickname", u.nickname,
                "status", 0, "followCount", u.following.size(), "fansCount", fans(r.st, u),
                "likeCount", likesReceived(r.st, u), "playNumCount", plays, "commentNumCount", comments, "workNum", works,
                "statusDesc", "正常", "pointsBalance", "0", "coinsBalance", "0",
                "commissionBalance", "0.00", "commissionCount", "0", "userId", String.valueOf(u.id),
                "username", u.mobile.isEmpty() ? u.email : u.mobile, "signature", u.signature,
                "isFollow", r.user != null && r.user.following.contains(u.id) ? 1 : 0, "isCreator", u.isCreator,
                "isBlankPassword", u.password.isEmpty() ? 1 : 0, "vipType", vip(u) ? 1 : 0,
                "vipEndTime", u.vipEnd == 0 ? "" : Store.time(u.vipEnd));
    }

    static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** FollowerUserBean */
    static Map<String, Object> follower(ApiServer.Req r, Store.User u) {
        return m("userId", u.id, "username", u.mobile.isEmpty() ? u.email : mask(u.mobile), "nickname", u.nickname,
                "avatar", avatar(r, u), "gender", u.gender, "inviteCode", u.inviteCode, "status", 0,
                "lastLoginTime", u.lastLoginTime, "followCount", u.following.size(), "fansCount", fans(r.st, u),
                "likeCount", likesReceived(r.st, u), "signature", u.signature);
    }

    /** CommentListBean; top-level comments carry their first replies. */
    static Map<String, Object> comment(ApiServer.Req r, Store.Comment c, boolean withReplies) {
        Store.User u = r.st.users.get(c.userId);
        Store.User to = r.st.users.get(c.replyToUserId);
        Store.Series s = r.st.series.get(c.targetId);
        List<Map<String, Object>> replies = new ArrayList<>();
        int replyCount = 0;
        for (Store.Comment o : r.st.comments.values()) {
            if (o.parentId == c.id) {
                replyCount++;
                if (withReplies && replies.size() < 2) replies.add(comment(r, o, false));
            }
        }
        return m("avatar", avatar(r, u), "commentId", String.valueOf(c.id), "content", c.content,
                "createTime", c.createTime, "ipAddress", c.ipAddress, "isLike", c.likes.contains(r.myId()) ? 1 : 0,
                "likeCount", c.likes.size(), "nickname", u.nickname, "parentId", String.valueOf(c.parentId),
                "replyCommentId", c.replyCommentId == 0 ? "" : String.valueOf(c.replyCommentId), "replyCount", replyCount,
                "isCreatorReply", s != null && s.userId == c.userId && c.parentId != 0 ? 1 : 0,
                "level", c.parentId == 0 ? 1 : 2, "replyToAvatar", to == null ? "" : avatar(r, to),
                "replyToNickname", to == null ? "" : to.nickname, "replyToUserId", to == null ? "" : String.valueOf(to.id),
                "status", 0, "targetId", String.valueOf(c.targetId), "targetType", c.targetType,
                "userAgent", c.userAgent, "userId", String.valueOf(c.userId), "replies", withReplies ? replies : null);
    }

    /** NewsBean; newsFiles holds the upload ids the post was made with, newsFileList their URLs. */
    static Map<String, Object> news(ApiServer.Req r, Store.News n) {
        Store.User u = r.st.users.get(n.userId);
        List<String> files = new ArrayList<>();
        for (String id : n.newsFiles.split(",")) {
            Store.Upload up = id.trim().isEmpty() ? null : r.st.uploads.get(r.id(id));
            if (up != null) files.add(uploadUrl(r, up));
        }
        int comments = 0;
        for (Store.Comment c : r.st.comments.values()) if (c.targetId == n.id) comments++;
        return m("newsId", n.id, "newsTitle", n.newsTitle, "title", n.title, "newsFiles", n.newsFiles,
                "newsFileList", files, "likeNum", n.likes.size(), "commentNum", comments, "userId", n.userId,
                "userName", u.nickname, "userAvatar", avatar(r, u), "createTime", n.createTime,
                "isLike", n.likes.contains(r.myId()) ? 1 : 0, "vipType", vip(u) ? 1 : 0);
    }

    static String uploadUrl(ApiServer.Req r, Store.Upload up) {
        return r.url("media/upload/" + up.id + up.suffix);
    }
}
