// Stand-in for the app's own server (not part of the app): series, episodes and their sources,
// lists, ranks, home columns, collections, play records, likes, and the common calls (banners,
// pop-ups, config, dates, the latest version, hot searches, crash reports).
package server;

import server.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.ApiServer.m;

final class CatalogRoutes {
    private static final long STARTED = System.currentTimeMillis();

    private CatalogRoutes() {
    }

    static void register(ApiServer s) {
        s.get("api/common/banner/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Series x : r.st.series.values()) {
                if (x.type.equals(r.q("dataType")) && (x.isRecommend == 1 || list.size() < 2)) {
                    list.add(m("dataType", x.type, "endTime", Store.time(System.currentTimeMillis() + 30 * Store.DAY),
                            "id", String.valueOf(x.id), "imageId", String.valueOf(x.id), "imageUrl", r.img("banner-" + x.id),
                            "language", "zh-CN", "seriesId", String.valueOf(x.id), "sortOrder", list.size(),
                            "startTime", Store.time(STARTED), "status", 1, "title", x.title, "type", 0));
                }
            }
            return list;
        });
        s.post("api/common/banner/click/{id}", false, r -> {
            r.st.bannerClicks.merge(series(r, r.vars.get("id")).id, 1, Integer::sum);
            return null;
        });
        s.get("api/series/getIndex", false, r -> {
            List<Object> classes = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Store.Series x : r.st.series.values()) {
                if (x.type.equals(r.q("type")) && !seen.contains(x.classId)) {
                    seen.add(x.classId);
                    classes.add(m("value", x.classId, "label", x.className));
                }
            }
            return List.of(m("key", "classId", "options", classes),
                    m("key", "serializationStatus", "options", List.of(m("value", "连载中", "label", "连载中"), m("value", "已完结", "label", "已完结"))),
                    m("key", "billingMode", "options", List.of(m("value", "0", "label", "免费"), m("value", "1", "label", "会员"), m("value", "2", "label", "收费"))));
        });
        s.get("api/series/series/list", false, r -> r.page(beans(r, filter(r, r.q("orderByColumn")))));
        s.get("api/series/search", false, r -> {
            if (r.q("keyword") != null) r.st.searches.merge(r.q("keyword").trim(), 1, Integer::sum);
            return r.page(beans(r, filter(r, r.q("orderByColumn"))));
        });
        s.get("api/series/series/guessYou", false, r -> {
            List<Store.Series> list = filter(r, "playCount");
            if (r.user != null) list.removeIf(x -> r.user.collected.contains(x.id) || r.user.records.containsKey(x.id));
            return r.page(beans(r, list));
        });
        s.get("api/series/getSeriesRankin", false, r -> {
            String list = "api/series/series/list?type=" + r.q("type") + "&orderByColumn=";
            return List.of(m("name", "热播榜", "url", list + "playCount"), m("name", "新剧榜", "url", list + "createTime"),
                    m("name", "飙升榜", "url", list + "collectNum"));
        });
        s.get("api/series/column/list", false, r -> {
            String type = r.q("type");
            List<Object> columns = new ArrayList<>();
            // The app drops from a non-ranking column the series an earlier column showed, so the ranking columns come after the new series.
            String[][] defs = {{"新剧", "createTime", "grid"}, {"本周排行", "playCount", "rank"}, {"飙升榜", "collectNum", "list"}, {"全部剧集", "", "grid"}};
            for (String[] def : defs) {
                List<Object> vos = new ArrayList<>();
                for (Store.Series x : filter(r, def[1])) if (vos.size() < 6) vos.add(Views.seriesVo(r, x));
                columns.add(m("columnId", String.valueOf(columns.size() + 1), "columnName", def[0], "createTime", Store.time(STARTED),
                        "itemCount", vos.size(), "language", "zh-CN", "layout", def[2],
                        "orderNum", columns.size(), "parameter", def[1], "seriesVos", vos, "type", type,
                        "iconUrl", r.img("column-" + (columns.size() + 1)),
                        "url", "api/series/series/list?type=" + type + "&orderByColumn=" + def[1]));
            }
            return columns;
        });
        s.get("api/series/role/detail/{id}", false, r -> {
            long id = r.var("id");
            for (Store.Series x : r.st.series.values()) {
                for (Map<String, Object> role : x.roles) {
                    if (role.get("id").equals(id)) {
                        Map<String, Object> detail = m("avatarUrl", r.img("role-" + id), "coreLabel", role.get("roleLabel"),
                                "cp", "", "coreGen", "", "slogan", "");
                        detail.putAll(role);
                        return detail;
                    }
                }
            }
            throw new ApiError(404, "角色不存在");
        });
        s.get("api/series/series/detail", false, r -> {
            Store.Series x = series(r, r.q("seriesId"));
            List<Object> episodes = new ArrayList<>();
            for (Store.Episode e : x.episodes) episodes.add(Views.episode(r, e, false));
            List<Object> roles = new ArrayList<>();
            for (Map<String, Object> role : x.roles) {
                Map<String, Object> vo = new java.util.LinkedHashMap<>(role);
                vo.keySet().retainAll(List.of("id", "seriesId", "roleName", "playName", "avatarId"));
                vo.put("avatarUrl", r.img("role-" + role.get("id")));
                roles.add(vo);
            }
            return m("seriesVo", Views.series(r, x), "creatorUserProfileVo", Views.userInfo(r, r.st.users.get(x.userId)),
                    "episodes", episodes, "roles", roles);
        });
        s.get("api/common/episode/sources", false, r -> {
            Store.Episode e = episode(r, r.q("episodeId"));
            playable(r, e);
            return List.of(m("episodeId", String.valueOf(e.id), "format", "wav", "language", r.q("language") == null ? "zh-CN" : r.q("language"),
                    "quality", r.q("quality") == null ? "standard" : r.q("quality"), "size", ApiServer.wav(e.duration).length,
                    "sourceId", String.valueOf(e.id), "duration", Views.duration(e), "encryptMode", "none",
                    "url", r.url("media/audio/" + e.id + ".wav")));
        });
        s.post("api/series/updateTodayWatchTime", true, r -> {
            r.user.watchDay = Store.day(System.currentTimeMillis());
            r.user.todayWatchTime = (int) r.id(r.need("todayWatchTime"));
            return null;
        });
        s.post("api/series/updateShareStatus", true, r -> null);
        s.post("api/series/toggleCollect/{seriesId}", true, r -> {
            Store.Series x = series(r, r.vars.get("seriesId"));
            if (r.user.collected.remove(x.id)) return 0;
            r.user.collected.add(x.id);
            return 1;
        });
        s.get("api/series/isCollected/{seriesId}", true, r -> r.user.collected.contains(series(r, r.vars.get("seriesId")).id));
        s.get("api/series/collect/list", true, r -> {
            List<Store.Series> list = filter(r, null);
            list.removeIf(x -> !r.user.collected.contains(x.id));
            return r.page(beans(r, list));
        });
        s.post("api/series/episode/toggleLike/{episodeId}", true, r -> {
            Store.Episode e = episode(r, r.vars.get("episodeId"));
            if (e.likes.remove(r.user.id)) return 0;
            e.likes.add(r.user.id);
            return 1;
        });
        s.post("api/series/play/record", true, r -> {
            Store.Series x = series(r, r.need("seriesId"));
            Store.Episode e = episode(r, r.need("episodeId"));
            Store.Record rec = r.user.records.remove(x.id);
            if (rec == null) {
                rec = new Store.Record();
                rec.recordId = r.st.id();
                rec.seriesId = x.id;
            }
            if (rec.episodeId != e.id) {
                e.playCount++;
                x.playCount++;
            }
            rec.episodeId = e.id;
            rec.progress = (int) r.id(r.need("progress"));
            rec.finished = (int) r.id(r.need("isFinished"));
            rec.time = System.currentTimeMillis();
            r.user.records.put(x.id, rec);
            List<Store.Series> list = new ArrayList<>();
            for (long id : r.user.records.keySet()) list.add(0, r.st.series.get(id));
            return r.page(beans(r, list));
        });
        s.get("api/series/play/records", true, r -> {
            List<Object> rows = new ArrayList<>();
            List<Store.Record> recs = new ArrayList<>(r.user.records.values());
            recs.sort(Comparator.comparingLong((Store.Record x) -> x.time).reversed());
            for (Store.Record rec : recs) {
                Store.Series x = r.st.series.get(rec.seriesId);
                Store.Episode e = r.st.episodes.get(rec.episodeId);
                if (r.q("type") != null && !r.q("type").equals(x.type)) continue;
                rows.add(m("billingMode", x.billingMode, "className", x.className, "collectNum", Views.collectNum(r.st, x),
                        "coverUrl", Views.cover(r, x), "description", x.description, "lastEpisodeId", String.valueOf(e.id),
                        "lastEpisodeNumber", e.number, "lastEpisodeTitle", e.title, "lastEpisodeDuration", Views.duration(e),
                        "progress", rec.progress, "lastPlayTime", Store.time(rec.time), "playCount", x.playCount,
                        "recordId", String.valueOf(rec.recordId), "seriesId", String.valueOf(x.id), "status", rec.finished,
                        "title", x.title, "totalEpisodes", x.episodes.size(), "type", x.type, "userId", String.valueOf(r.user.id),
                        "watchLastName", e.title, "watchedEpisodes", e.number, "tags", Views.tags(x)));
            }
            return r.page(rows);
        });
        // The body is a list of series ids, as numbers or as strings.
        s.post("api/series/play/record/batchDelete", true, r -> {
            if (!r.body.isJsonArray()) throw new ApiError(400, "缺少参数");
            r.body.getAsJsonArray().forEach(id -> r.user.records.remove(r.id(id.getAsString())));
            return null;
        });

        Pages.startSoon();
        s.get("api/common/queryConfig", false, r -> {
            // The web pages' keys name the addresses of the pages (https, see Pages).
            if (Pages.PAGES.containsKey(String.valueOf(r.q("configKey")))) return Pages.url(r.q("configKey"));
            String value = r.st.config.get(String.valueOf(r.q("configKey")));
            if (value == null) throw new ApiError(404, "配置不存在");
            return value;
        });
        s.get("api/common/dateList", false, r -> {
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            List<Object> list = new ArrayList<>();
            for (int d = -3; d <= 3; d++) {
                long t = System.currentTimeMillis() + d * Store.DAY;
                java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+08:00"));
                c.setTimeInMillis(t);
                list.add(m("date", d == 0 ? "今天" : Store.format("MM-dd", t), "week", weeks[c.get(java.util.Calendar.DAY_OF_WEEK) - 1],
                        "paramDate", Store.day(t)));
            }
            return list;
        });
        s.get("api/common/app/latestVersion", false, r -> {
            // The same answer for every user: the server's latest version (latestVersion()).
            String name = latestVersion();
            int num = versionNum(name);
            return m("createTime", Store.time(STARTED), "downloadUrl", r.url("media/apk/ErwoFm_v" + num + ".apk"),
                    "isForceUpdate", 0, "platform", r.q("platform") == null ? "android" : r.q("platform"),
                    "releaseNotes", "版本 " + name, "versionId", String.valueOf(num), "versionName", name, "versionNum", num);
        });
        s.get("media/apk/{file}", false, r -> {
            String name = latestVersion();
            if (!("ErwoFm_v" + versionNum(name) + ".apk").equals(r.vars.get("file"))) throw new ApiError(404, "文件不存在", 404);
            return new ApiServer.Raw(200, "application/vnd.android.package-archive", apk(name));
        });
        s.get("api/common/hotSearch/list", false, r -> {
            List<Map.Entry<String, Integer>> top = new ArrayList<>(r.st.searches.entrySet());
            top.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : top) if (list.size() < 10) list.add(m("id", String.valueOf(list.size() + 1), "keyword", e.getKey()));
            return list;
        });
        s.get("api/popup/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Popup p : r.st.popups) {
                list.add(m("popupId", p.id, "name", p.name, "title", p.title, "content", p.content, "imageUrl", r.img("popup-" + p.id),
                        "linkUrl", p.linkUrl, "linkTarget", p.linkTarget, "showFrequency", 1, "startTime", Store.time(STARTED),
                        "endTime", Store.time(STARTED + 30 * Store.DAY), "sortOrder", list.size(), "status", 1,
                        "showCount", p.showCount, "clickCount", p.clickCount, "popupType", 0, "language", "zh-CN",
                        "imageId", p.id, "targetId", 0));
            }
            return list;
        });
        s.post("api/popup/recordShow/{popupId}", false, r -> {
            popup(r).showCount++;
            return null;
        });
        s.post("api/popup/recordClick/{popupId}", false, r -> {
            popup(r).clickCount++;
            return null;
        });
        // The Sensors Analytics receiver (SensorsConfigHolder.getServerUrl): takes the SDK's event batches.
        s.post("sa", false, r -> {
            System.out.println("[server] analytics batch of " + r.raw.length + " bytes");
            return new ApiServer.Raw(200, "text/plain; charset=utf-8", new byte[0]);
        });
        s.post("api/exception/add", false, r -> {
            r.st.exceptions.add(String.valueOf(r.b("log")));
            System.out.println("[server] exception report: " + r.b("log"));
            return null;
        });
    }

    /** The messages tester, whose seeded messages and feedback the messages tests read. */
    static final String BETA = "13800000017";

    /**
     * The server's latest app version (x.y.z): the system property server.latestVersion, which the
     * start command can pass; unset, the app's own version, 1.2.2 (the app compares versionNum with its 122).
     */
    static String latestVersion() {
        return System.getProperty("server.latestVersion", "1.2.2");
    }

    /** The version's number, its digits: 1.2.3 is 123. */
    static int versionNum(String name) {
        return Integer.parseInt(name.replace(".", ""));
    }

    private static byte[] apk;
    private static String apkName;

    /** The update's APK: a zip with a manifest entry naming the version, made in code once per version (nothing here installs it). */
    static synchronized byte[] apk(String name) {
        if (apk != null && name.equals(apkName)) return apk;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.talvatro.erwofm\" android:versionCode=\"" + versionNum(name) + "\" android:versionName=\"" + name + "\"/>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/padding.bin"));
            zip.write(new byte[200_000]);
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        apk = out.toByteArray();
        apkName = name;
        return apk;
    }

    static Store.Series series(ApiServer.Req r, String id) {
        Store.Series x = id == null ? null : r.st.series.get(r.id(id));
        if (x == null) throw new ApiError(404, "作品不存在");
        return x;
    }

    static Store.Episode episode(ApiServer.Req r, String id) {
        Store.Episode e = id == null ? null : r.st.episodes.get(r.id(id));
        if (e == null) throw new ApiError(404, "剧集不存在");
        return e;
    }

    private static void playable(ApiServer.Req r, Store.Episode e) {
        Store.Series x = r.st.series.get(e.seriesId);
        if (Views.allowed(r, x, e)) return;
        if (r.user == null) throw new ApiError(401, "登录状态已失效，请重新登录");
        throw new ApiError(403, x.billingMode == 1 ? "开通会员即可收听" : "购买后即可收听");
    }

    private static Store.Popup popup(ApiServer.Req r) {
        long id = r.var("popupId");
        for (Store.Popup p : r.st.popups) if (p.id == id) return p;
        throw new ApiError(404, "弹窗不存在");
    }

    /** The series the query selects (type, userId, classId, serializationStatus, billingMode, keyword, queryDate), sorted. */
    static List<Store.Series> filter(ApiServer.Req r, String orderBy) {
        List<Store.Series> list = new ArrayList<>();
        for (Store.Series x : r.st.series.values()) {
            if (r.q("type") != null && !r.q("type").equals(x.type)) continue;
            if (r.q("userId") != null && !r.q("userId").equals(String.valueOf(x.userId))) continue;
            if (r.q("classId") != null && !r.q("classId").equals(x.classId)) continue;
            if (r.q("serializationStatus") != null && !r.q("serializationStatus").equals(x.serializationStatus)) continue;
            if (r.q("billingMode") != null && !r.q("billingMode").equals(String.valueOf(x.billingMode))) continue;
            String k = r.q("keyword");
            if (k != null && !x.title.contains(k.trim()) && !x.description.contains(k.trim())) continue;
            if (r.q("queryDate") != null && x.episodes.stream().noneMatch(e -> e.releaseDate.equals(r.q("queryDate")))
                    && !x.releaseDate.equals(r.q("queryDate"))) continue;
            list.add(x);
        }
        Comparator<Store.Series> order;
        if ("playCount".equals(orderBy)) order = Comparator.comparingInt(x -> x.playCount);
        else if ("collectNum".equals(orderBy)) order = Comparator.comparingInt(x -> Views.collectNum(r.st, x));
        else order = Comparator.comparing(x -> x.releaseDate);
        list.sort("asc".equalsIgnoreCase(r.q("isAsc")) ? order : order.reversed());
        return list;
    }

    static List<Object> beans(ApiServer.Req r, List<Store.Series> list) {
        List<Object> rows = new ArrayList<>();
        for (Store.Series x : list) rows.add(Views.series(r, x));
        return rows;
    }
}
