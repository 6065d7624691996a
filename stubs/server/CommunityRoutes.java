// Stand-in for the app's own server (not part of the app): comments and replies, news posts,
// and feedback.
package server;

import server.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.ApiServer.m;

final class CommunityRoutes {
    private static final String[][] FEEDBACK_TYPES = {{"账号问题", "account"}, {"播放问题", "play"}, {"支付问题", "pay"}, {"其他", "other"}};

    private CommunityRoutes() {
    }

    static void register(ApiServer s) {
        s.get("api/comment/list", false, r -> {
            long target = r.id(String.valueOf(r.q("targetId")));
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : r.st.comments.values()) {
                if (c.parentId == 0 && c.targetId == target && (r.q("targetType") == null || r.q("targetType").equals(c.targetType))) list.add(c);
            }
            Comparator<Store.Comment> order = "likeCount".equals(r.q("orderByColumn"))
                    ? Comparator.comparingInt(c -> c.likes.size()) : Comparator.comparingLong(c -> c.id);
            list.sort(order.reversed());
            List<Object> rows = new ArrayList<>();
            for (Store.Comment c : list) rows.add(Views.comment(r, c, true));
            return r.page(rows);
        });
        s.get("api/comment/replies/{parentId}", false, r -> {
            long parent = comment(r, r.vars.get("parentId")).id;
            List<Object> rows = new ArrayList<>();
            for (Store.Comment c : r.st.comments.values()) if (c.parentId == parent) rows.add(Views.comment(r, c, false));
            return r.page(rows);
        });
        s.post("api/comment/publish", true, r -> {
            String target = r.b("targetId") != null ? r.b("targetId") : r.need("seriesId");
            Store.Comment c = r.st.comment(r.user, r.id(target), r.b("targetType") == null ? "manju" : r.b("targetType"), r.need("content"), null);
            from(r, c);
            return null;
        });
        s.post("api/comment/reply", true, r -> {
            Store.Comment to = comment(r, r.need("replyCommentId"));
            Store.Comment c = r.st.comment(r.user, to.targetId, to.targetType, r.need("content"), to);
            from(r, c);
            if (to.userId != r.user.id) {
                Store.Message msg = r.st.message(to.userId, 2, r.user.nickname + " 回复了你", c.content);
                msg.fromUserId = r.user.id;
                msg.commentId = c.id;
                msg.seriesId = r.st.series.containsKey(c.targetId) ? c.targetId : 0;
            }
            return null;
        });
        s.post("api/comment/like/{commentId}", true, r -> {
            Store.Comment c = comment(r, r.vars.get("commentId"));
            if (c.likes.remove(r.user.id)) return 0;
            c.likes.add(r.user.id);
            if (c.userId != r.user.id) {
                Store.Message msg = r.st.message(c.userId, 3, r.user.nickname + " 赞了你的评论", c.content);
                msg.fromUserId = r.user.id;
                msg.commentId = c.id;
            }
            return 1;
        });
        s.post("api/comment/delete/{commentId}", true, r -> {
            Store.Comment c = comment(r, r.vars.get("commentId"));
            Store.Series x = r.st.series.get(c.targetId);
            if (c.userId != r.user.id && (x == null || x.userId != r.user.id)) throw new ApiError(400, "只能删除自己的评论");
            r.st.comments.values().removeIf(o -> o.id == c.id || o.parentId == c.id);
            return null;
        });

        s.get("api/news/list", false, r -> {
            List<Store.News> list = new ArrayList<>();
            for (Store.News n : r.st.news.values()) if (r.q("userId") == null || r.q("userId").equals(String.valueOf(n.userId))) list.add(n);
            Comparator<Store.News> order = "likeCount".equals(r.q("orderByColumn"))
                    ? Comparator.comparingInt(n -> n.likes.size()) : Comparator.comparingLong(n -> n.id);
            list.sort(order.reversed());
            List<Object> rows = new ArrayList<>();
            for (Store.News n : list) rows.add(Views.news(r, n));
            return r.page(rows);
        });
        s.get("api/news/{newsId}", false, r -> Views.news(r, news(r, r.vars.get("newsId"))));
        s.post("api/news/toggleLike/{newsId}", true, r -> {
            Store.News n = news(r, r.vars.get("newsId"));
            if (!n.likes.remove(r.user.id)) n.likes.add(r.user.id);
            return m("isLike", n.likes.contains(r.user.id) ? 1 : 0, "likeNum", n.likes.size());
        });
        s.post("api/news/delete/{newsIds}", true, r -> {
            List<Store.News> gone = new ArrayList<>();
            for (String id : r.vars.get("newsIds").split(",")) {
                Store.News n = news(r, id);
                if (n.userId != r.user.id) throw new ApiError(400, "只能删除自己的动态");
                gone.add(n);
            }
            for (Store.News n : gone) r.st.news.remove(n.id);
            return null;
        });
        s.post("api/news/add", true, r -> {
            String files = r.b("newsFiles") == null ? "" : r.b("newsFiles").trim();
            for (String id : files.split(",")) {
                Store.Upload up = id.trim().isEmpty() ? null : r.st.uploads.get(r.id(id));
                if (!id.trim().isEmpty() && (up == null || up.userId != r.user.id)) throw new ApiError(400, "图片不存在");
            }
            String newsTitle = r.b("newsTitle") == null ? "" : r.b("newsTitle").trim(), title = r.b("title") == null ? "" : r.b("title").trim();
            if (newsTitle.isEmpty() && title.isEmpty() && files.isEmpty()) throw new ApiError(400, "动态内容不能为空");
            if (files.split(",").length > 9) throw new ApiError(400, "最多上传9张图片");
            r.st.post(r.user, newsTitle, title, files);
            return null;
        });

        s.get("api/feedback/type/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : FEEDBACK_TYPES) list.add(m("dictLabel", t[0], "dictValue", t[1]));
            return list;
        });
        s.post("api/feedback/submit", true, r -> {
            Store.Feedback f = new Store.Feedback();
            f.id = r.st.id();
            f.userId = r.user.id;
            f.category = r.need("category");
            f.content = r.need("content");
            f.attach = r.b("attach") == null ? "" : r.b("attach");
            f.createTime = Store.now();
            r.st.feedback.put(f.id, f);
            return null;
        });
        s.get("api/feedback/my/list", true, r -> {
            List<Object> rows = new ArrayList<>();
            int status = r.qi("status", 0);
            for (Store.Feedback f : r.st.feedback.values()) if (f.userId == r.user.id && (status == 0 || f.status == status)) rows.add(0, feedback(r, f));
            return r.page(rows);
        });
        s.get("api/feedback/detail/{feedbackId}", true, r -> {
            Store.Feedback f = r.st.feedback.get(r.var("feedbackId"));
            if (f == null || f.userId != r.user.id) throw new ApiError(404, "反馈不存在");
            return m("feedback", feedback(r, f), "replies", f.replies);
        });
        seedFeedback(s.st);
    }

    /** A feedback of the messages tester (13800000017) that support has answered (status 3, one reply). */
    private static void seedFeedback(Store st) {
        Store.User u = st.userByAccount(CatalogRoutes.BETA);
        Store.Feedback f = new Store.Feedback();
        f.id = st.id();
        f.userId = u.id;
        f.category = "play";
        f.content = "第二集播放到一半会卡住。";
        f.attach = "";
        f.createTime = Store.now();
        f.status = 3;
        f.replies.add(m("replyId", st.id(), "content", "已修复，请更新到最新版本后再试。", "createTime", Store.now()));
        st.feedback.put(f.id, f);
    }

    /** The community's seeded users: chen (22 posts, to page the feed) and li (one post with a comment, following chen). */
    static void seed(Store st, Store.User chen, Store.User li) {
        for (int i = 1; i <= 22; i++) st.post(chen, "小陈的第" + i + "条动态", "日常", "");
        Store.News n = st.post(li, "小李的新动态", "分享", "");
        st.comment(chen, n.id, "news", "写得真好", null);
        li.following.add(chen.id);
    }

    private static void from(ApiServer.Req r, Store.Comment c) {
        c.ipAddress = r.ip;
        c.userAgent = r.userAgent;
    }

    private static Store.Comment comment(ApiServer.Req r, String id) {
        Store.Comment c = r.st.comments.get(r.id(id));
        if (c == null) throw new ApiError(404, "评论不存在");
        return c;
    }

    private static Store.News news(ApiServer.Req r, String id) {
        Store.News n = r.st.news.get(r.id(id));
        if (n == null) throw new ApiError(404, "动态不存在");
        return n;
    }

    /** FeedbackMyBean; attach holds upload ids, attachUrl their URLs. */
    private static Map<String, Object> feedback(ApiServer.Req r, Store.Feedback f) {
        List<String> urls = new ArrayList<>();
        for (String id : f.attach.split(",")) {
            Store.Upload up = id.trim().matches("\\d{1,18}") ? r.st.uploads.get(Long.parseLong(id.trim())) : null;
            if (up != null) urls.add(Views.uploadUrl(r, up));
        }
        return m("feedbackId", f.id, "userId", f.userId, "mobile", Views.mask(r.user.mobile), "category", f.category,
                "content", f.content, "attach", f.attach, "attachUrl", urls, "status", f.status, "createTime", f.createTime,
                "remark", "", "extData", "");
    }
}
