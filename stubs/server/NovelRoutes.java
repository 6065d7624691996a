// Stand-in for the app's own server (not part of the app): the novel catalogue of api.NovelApi.
// Unlike ApiService calls, NovelApi reads the HTTP status (401, 403, 404, 409), so failures here
// carry it; the content is the book's plain text, chapters headed "第N章 ...".
package server;

import server.ApiServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ApiServer.m;

final class NovelRoutes {
    private NovelRoutes() {
    }

    static void register(ApiServer s) {
        s.get("api/novel/list", false, r -> {
            List<Object> rows = new ArrayList<>();
            String keyword = r.q("keyword") == null ? "" : r.q("keyword").trim();
            for (Store.Series x : r.st.series.values()) {
                if (x.text == null || !x.title.contains(keyword) && !x.description.contains(keyword)) continue;
                if (r.q("billingMode") != null && !r.q("billingMode").equals(String.valueOf(x.billingMode))) continue;
                rows.add(book(r, x));
            }
            return r.page(rows);
        });
        s.get("api/novel/{novelId}", false, r -> book(r, novel(r)));
        s.get("api/novel/{novelId}/content", false, r -> {
            Store.Series x = novel(r);
            Map<String, Object> book = book(r, x);
            if (!(Boolean) book.get("canRead")) {
                if (r.user == null) throw new ApiError(401, "请先登录", 401);
                throw new ApiError(403, "开通会员即可阅读本书", 403);
            }
            if (!String.valueOf(x.version).equals(r.q("version"))) throw new ApiError(409, "小说内容已更新", 409);
            return new ApiServer.Raw(200, "text/plain; charset=utf-8", x.text.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Store.Series novel(ApiServer.Req r) {
        Store.Series x = r.st.series.get(r.var("novelId"));
        if (x == null || x.text == null) throw new ApiError(404, "小说不存在", 404);
        return x;
    }

    /** NovelBook, with the access of the calling user. */
    private static Map<String, Object> book(ApiServer.Req r, Store.Series x) {
        String access;
        boolean canRead;
        if (x.billingMode == 0) {
            access = "free";
            canRead = true;
        } else if (r.user == null) {
            access = "login_required";
            canRead = false;
        } else {
            canRead = Views.vip(r.user);
            access = canRead ? "member" : "vip_required";
        }
        return m("seriesId", String.valueOf(x.id), "title", x.title, "description", x.description, "coverUrl", Views.cover(r, x),
                "billingMode", x.billingMode, "canRead", canRead, "access", access,
                "accessExpiresAt", "member".equals(access) ? r.user.vipEnd : null, "format", "txt", "version", String.valueOf(x.version));
    }

    /** A comic: a post by the reader-test user whose images are its pages (three uploaded PNGs). */
    static void seedComic(Store st, Store.User u) {
        StringBuilder files = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            Store.Upload up = new Store.Upload();
            up.id = st.id();
            up.userId = u.id;
            up.name = "page" + i + ".png";
            up.suffix = ".png";
            up.contentType = "image/png";
            up.createTime = st.now();
            up.bytes = ApiServer.png(300, 400, 0x405060 + i * 0x202020);
            st.uploads.put(up.id, up);
            files.append(files.length() == 0 ? "" : ",").append(up.id);
        }
        st.post(u, "第一话 启程", "【漫画】星河漫游", files.toString());
    }
}
