// Stand-in for the app's own server (not part of the app): the in-memory state the server works
// on, seeded at start with a few users, series, episodes, novels, comics, posts and comments.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {
    static final long DAY = 24 * 3600_000L;

    static final class User {
        long id;
        String mobile = "", countryCode = "", email = "", password = "", nickname, avatar = "", signature = "";
        String birthday = "", inviteCode, language = "zh-CN", lastLoginTime = "", lastLoginIp = "", createTime;
        int gender;
        Long inviterId;
        long vipEnd;
        int isCreator, todayWatchTime;
        String watchDay = "";
        final Set<Long> following = new HashSet<>();
        final Set<Long> collected = new HashSet<>();
        final Set<Long> purchased = new HashSet<>();
        final Map<Long, Record> records = new LinkedHashMap<>();
    }

    static final class Record {
        long recordId, seriesId, episodeId;
        int progress, finished;
        long time;
    }

    static final class Series {
        long id, userId;
        String type, title, description, className, classId, serializationStatus, releaseDate;
        int billingMode, price, playCount, isRecommend;
        final List<Episode> episodes = new ArrayList<>();
        final List<Map<String, Object>> roles = new ArrayList<>();
        // novels only: the text, and the version that names it
        String text;
        long version;
    }

    static final class Episode {
        long id, seriesId;
        // duration in seconds, as long as the media the player stand-in plays
        int number, playCount, duration;
        String title, description, releaseDate;
        final Set<Long> likes = new HashSet<>();
    }

    static final class Comment {
        long id, userId, targetId, parentId, replyCommentId, replyToUserId;
        String content, targetType, createTime, ipAddress, userAgent;
        final Set<Long> likes = new HashSet<>();
    }

    static final class News {
        long id, userId;
        String newsTitle, title, newsFiles, createTime;
        final Set<Long> likes = new HashSet<>();
    }

    static final class Message {
        long id, userId, fromUserId, commentId, seriesId;
        int type, read;
        String title, content, targetExtra = "", createTime;
    }

    static final class Upload {
        long id, userId;
        String name, suffix, contentType, createTime;
        byte[] bytes;
    }

    static final class Order {
        long id, userId, productId, channelId;
        String kind, orderNo, productName, createTime;
        int amount;
        double price;
        // 0 unpaid; the server never pays an order (only a test sets it, to reach the paid screens)
        int status;
        String payTime = "";
    }

    static final class CdKey {
        long id, seriesId, userId;
        String key, exchangeTime = "";
        int vipDayNum;
    }

    static final class Feedback {
        long id, userId;
        String category, content, attach, createTime;
        int status = 1;
        final List<Map<String, Object>> replies = new ArrayList<>();
    }

    static final class Popup {
        long id;
        String name, title, content, linkTarget, linkUrl;
        int showCount, clickCount;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, Series> series = new LinkedHashMap<>();
    final Map<Long, Episode> episodes = new HashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, News> news = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Long, Upload> uploads = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<CdKey> cdKeys = new ArrayList<>();
    final Map<Long, Feedback> feedback = new LinkedHashMap<>();
    final List<Popup> popups = new ArrayList<>();
    final Map<Long, Integer> bannerClicks = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final List<String> exceptions = new ArrayList<>();
    final Map<String, String> config = new LinkedHashMap<>();
    private long nextId = 1000;

    synchronized long id() {
        return ++nextId;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    static String day(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(millis));
    }

    User user(String mobile, String email, String password, String nickname) {
        User u = new User();
        u.id = id();
        u.mobile = mobile;
        u.countryCode = mobile.isEmpty() ? "" : "+86";
        u.email = email;
        u.password = password;
        u.nickname = nickname;
        u.inviteCode = Long.toString(u.id * 7919L, 36).toUpperCase();
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code == null ? "" : code)) return u;
        return null;
    }

    User userByAccount(String account) {
        for (User u : users.values()) {
            if (!account.isEmpty() && (account.equals(u.mobile) || account.equalsIgnoreCase(u.email))) return u;
        }
        return null;
    }

    Series addSeries(User owner, String type, String title, String description, String className, int billingMode,
                     int price, int daysAgo, String... episodeTitles) {
        Series s = new Series();
        s.id = id();
        s.userId = owner.id;
        s.type = type;
        s.title = title;
        s.description = description;
        s.className = className;
        s.classId = Integer.toString(Math.abs(className.hashCode()) % 1000);
        s.billingMode = billingMode;
        s.price = price;
        s.releaseDate = day(System.currentTimeMillis() - daysAgo * DAY);
        s.serializationStatus = daysAgo < 10 ? "连载中" : "已完结";
        s.playCount = 100 * (episodeTitles.length + daysAgo);
        s.isRecommend = daysAgo % 2;
        for (String t : episodeTitles) {
            Episode e = new Episode();
            e.id = id();
            e.seriesId = s.id;
            e.number = s.episodes.size() + 1;
            e.duration = 60;
            e.title = t;
            e.description = title + " · " + t;
            e.releaseDate = day(System.currentTimeMillis() - (daysAgo - e.number) * DAY);
            s.episodes.add(e);
            episodes.put(e.id, e);
        }
        series.put(s.id, s);
        return s;
    }

    void role(Series s, String roleName, String playName, String label, String summary) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id());
        r.put("seriesId", s.id);
        r.put("roleName", roleName);
        r.put("playName", playName);
        r.put("avatarId", r.get("id"));
        r.put("roleLabel", label);
        r.put("roleSummary", summary);
        s.roles.add(r);
    }

    Comment comment(User u, long targetId, String targetType, String content, Comment replyTo) {
        Comment c = new Comment();
        c.id = id();
        c.userId = u.id;
        c.targetId = targetId;
        c.targetType = targetType;
        c.content = content;
        c.createTime = now();
        c.ipAddress = "127.0.0.1";
        c.userAgent = "";
        if (replyTo != null) {
            c.parentId = replyTo.parentId != 0 ? replyTo.parentId : replyTo.id;
            c.replyCommentId = replyTo.id;
            c.replyToUserId = replyTo.userId;
        }
        comments.put(c.id, c);
        return c;
    }

    News post(User u, String newsTitle, String title, String files) {
        News n = new News();
        n.id = id();
        n.userId = u.id;
        n.newsTitle = newsTitle;
        n.title = title;
        n.newsFiles = files;
        n.createTime = now();
        news.put(n.id, n);
        return n;
    }

    Message message(long userId, int type, String title, String content) {
        Message m = new Message();
        m.id = id();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.createTime = now();
        messages.add(m);
        return m;
    }

    static Store seeded() {
        Store st = new Store();
        st.config.put("give_vip_num", "7");
        st.config.put("exchange_remark", "兑换码可兑换会员天数或指定剧集，每个兑换码仅可使用一次。");
        st.config.put("recharge_remark", "金币充值后可用于购买收费剧集。");

        User creator = st.user("13800000001", "creator@example.com", "abc12345", "创作者阿青");
        creator.isCreator = 1;
        creator.signature = "用声音讲故事";
        User listener = st.user("13800000002", "", "abc12345", "听友小王");
        User reader = st.user("", "reader@example.com", "abc12345", "书迷小林");
        st.user("13800000011", "k1@example.com", "abc12345", "账号测试员").vipEnd = System.currentTimeMillis() + 30 * DAY;
        st.user("13800000013", "", "abc12345", "播放测试员");
        st.user("13800000023", "", "abc12345", "新听众");
        NovelRoutes.seedComic(st, st.user("13800000014", "", "abc12345", "阅读测试员"));
        CommunityRoutes.seed(st, st.user("13800000015", "", "abc12345", "动态小陈"), st.user("13800000025", "", "abc12345", "关注小李"));
        User buyer = st.user("13800000016", "", "abc12345", "会员小周");
        st.user("13800000017", "", "abc12345", "消息测试员");
        st.user("13800000018", "", "abc12345", "听友小六");
        st.user("13800000012", "", "abc12345", "浏览员小K");
        reader.inviterId = listener.id;
        listener.following.add(creator.id);

        Series s1 = st.addSeries(creator, "broadcast_drama", "长夜电台", "深夜电台主播与神秘来电者的故事。", "悬疑", 0, 0, 20,
                "第一集 来电", "第二集 回声", "第三集 黎明");
        Series s2 = st.addSeries(creator, "broadcast_drama", "山海旅人", "两位旅人穿越山海寻找失落的地图。", "古风", 1, 0, 6,
                "第一集 出发", "第二集 渡河", "第三集 雪山", "第四集 归途");
        Series s3 = st.addSeries(creator, "broadcast_drama", "城南旧事录", "老城南的街坊往事。", "都市", 2, 30, 2,
                "第一集 巷口", "第二集 茶馆");
        s2.isRecommend = 1;
        Series c1 = st.addSeries(creator, "manju", "星河少年", "少年驾驶星舰守护家园的漫剧。", "科幻", 0, 0, 12,
                "第一话 启航", "第二话 遭遇");
        Series c2 = st.addSeries(creator, "manju", "狐妖小记", "山中狐妖与书生的奇遇漫剧。", "奇幻", 1, 0, 4,
                "第一话 初见", "第二话 约定");
        Series n1 = st.addSeries(creator, "novel", "雾港来信", "一封来自雾港的信，牵出三十年前的旧案。", "悬疑", 0, 0, 15);
        n1.text = "雾港来信\n\n第1章 信\n清晨的雾还没散，邮差把一封泛黄的信放在了门口。\n\n"
                + "第2章 码头\n码头上的灯一盏接一盏亮起，旧案的线索藏在货单里。\n\n"
                + "第3章 归来\n三十年后，写信的人终于回到了雾港。\n";
        Series n2 = st.addSeries(creator, "novel", "云上书院", "书院少年们的求学与成长。", "校园", 1, 0, 3);
        n2.text = "云上书院\n\n第1章 入学\n山门之上，云海翻涌，新生们排队走进书院。\n\n"
                + "第2章 夜读\n灯火通明的藏书阁里，少年们各自读着心事。\n";
        for (Series n : new Series[]{n1, n2}) n.version = st.id();
        st.role(s1, "林夜", "阿青", "主播", "深夜电台主播，声音温柔。");
        st.role(s1, "来电者", "小周", "神秘人", "每晚零点准时来电。");
        st.role(s2, "沈行", "阿青", "旅人", "寻找地图的旅人。");
        listener.collected.add(s1.id);
        listener.collected.add(n1.id);

        Comment c = st.comment(listener, s1.id, "broadcast_drama", "主播的声音太好听了！", null);
        st.comment(creator, s1.id, "broadcast_drama", "谢谢收听，第四集在录了。", c);
        st.comment(reader, s2.id, "broadcast_drama", "画面感很强。", null);
        st.post(creator, "新剧《山海旅人》开录", "幕后花絮", "");
        st.post(listener, "今晚听完了长夜电台", "推荐", "");
        st.post(reader, "雾港来信读后感", "书评", "");

        st.message(listener.id, 1, "欢迎加入", "欢迎使用本应用，祝你收听愉快。");
        CdKey k1 = new CdKey();
        k1.id = st.id();
        k1.key = "VIP7DAYS";
        k1.vipDayNum = 7;
        CdKey k2 = new CdKey();
        k2.id = st.id();
        k2.key = "SERIES" + s3.id;
        k2.seriesId = s3.id;
        st.cdKeys.add(k1);
        st.cdKeys.add(k2);

        Popup p = new Popup();
        p.id = st.id();
        p.name = "invite";
        p.title = "邀请好友";
        p.content = "每邀请一位好友注册，得 " + st.config.get("give_vip_num") + " 天会员";
        p.linkTarget = "invite_friends";
        p.linkUrl = "https://share.example/invite?inviteCode={inviteCode}&userId={userId}";
        st.popups.add(p);
        for (String k : new String[]{"长夜电台", "山海旅人", "雾港来信"}) st.searches.put(k, 1);
        return st;
    }
}
