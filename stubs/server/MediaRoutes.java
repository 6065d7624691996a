// Stand-in for the app's own server (not part of the app): the files the responses name
// (placeholder images and silent audio made in code, uploads served back) and the share pages
// the app links to (share host: pages/series/detail, pages/series/audio, pages/share/index).
package server;

import server.ApiServer.ApiError;

import java.nio.charset.StandardCharsets;

final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(ApiServer s) {
        s.get("media/img/{name}", false, r -> {
            String name = r.vars.get("name");
            if (!name.endsWith(".png")) throw new ApiError(404, "文件不存在", 404);
            return new ApiServer.Raw(200, "image/png", ApiServer.png(96, 128, name.hashCode() & 0x7f7f7f | 0x404040));
        });
        s.get("media/audio/{file}", false, r -> {
            String file = r.vars.get("file");
            Store.Episode e = file.endsWith(".wav") ? r.st.episodes.get(r.id(file.substring(0, file.length() - 4))) : null;
            if (e == null) throw new ApiError(404, "文件不存在", 404);
            return new ApiServer.Raw(200, "audio/wav", ApiServer.wav(e.duration));
        });
        s.get("media/upload/{file}", false, r -> {
            String file = r.vars.get("file");
            Store.Upload up = r.st.uploads.get(r.id(file.contains(".") ? file.substring(0, file.indexOf('.')) : file));
            if (up == null) throw new ApiError(404, "文件不存在", 404);
            return new ApiServer.Raw(200, up.contentType, up.bytes);
        });
        s.get("pages/series/detail", false, MediaRoutes::seriesPage);
        s.get("pages/series/audio", false, MediaRoutes::seriesPage);
        s.get("pages/share/index", false, r -> {
            Store.User u = AccountRoutes.user(r, r.q("userId"));
            return page(u.nickname + " 邀请你加入", "邀请码：" + esc(u.inviteCode));
        });
    }

    private static Object seriesPage(ApiServer.Req r) {
        Store.Series x = CatalogRoutes.series(r, r.q("seriesId"));
        String body = esc(x.description);
        if (r.q("episodeId") != null) {
            Store.Episode e = CatalogRoutes.episode(r, r.q("episodeId"));
            body = esc(e.title) + (r.q("progress") != null ? "（从 " + esc(r.q("progress")) + " 秒处收听）" : "") + "<br>" + body;
        }
        return page(x.title, body);
    }

    private static ApiServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + body + "</p></body></html>";
        return new ApiServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
