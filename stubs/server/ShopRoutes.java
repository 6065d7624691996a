// Stand-in for the app's own server (not part of the app): payment channels, VIP products, orders
// (created, never paid: no payment completes here), cd-keys, and file uploads.
package server;

import server.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ApiServer.m;

final class ShopRoutes {
    // {channelId, group name, channel type, pull-up type}: the type each channel's pay path in the app takes
    // (OpenVipPayDialog): "app" pulls up the Alipay app (PayTask) or, for 抖音支付, the pay SDK; "jsapi" shows the pay link.
    private static final String[][] CHANNELS = {{"1", "支付宝", "alipay", "app"}, {"2", "微信支付", "wechat", "jsapi"}, {"3", "抖音支付", "douyin", "app"}};
    // {productId, name, days, price}
    private static final String[][] VIPS = {{"1", "月度会员", "30", "25"}, {"2", "季度会员", "90", "68"}, {"3", "年度会员", "365", "198"}};

    private ShopRoutes() {
    }

    static void register(ApiServer s) {
        // A cd-key for the purchase tests' own user (13800000016): 30 days of VIP, unused.
        Store.CdKey key = new Store.CdKey();
        key.id = s.st.id();
        key.key = "VIP30DAYS";
        key.vipDayNum = 30;
        s.st.cdKeys.add(key);
        // A friend the same user invited, for the invite screens.
        s.st.user("", "invited@example.com", "abc12345", "好友小陈").inviterId = s.st.userByAccount("13800000016").id;
        s.get("api/common/v2/channelList", false, r -> {
            List<Object> groups = new ArrayList<>();
            for (String[] c : CHANNELS) {
                Map<String, Object> channel = m("channelId", Long.parseLong(c[0]), "channelName", c[1], "channelType", c[2], "status", 1,
                        "sortOrder", groups.size(), "remark", "", "service", c[2], "paymentParams", "", "pullUpType", c[3],
                        "iconUrl", r.img("channel-" + c[2]));
                groups.add(m("channelName", c[1], "channelType", c[2], "iconUrl", r.img("channel-" + c[2]), "channelVos", List.of(channel)));
            }
            return groups;
        });
        s.get("api/vip/vipList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] v : VIPS) {
                list.add(m("productId", Long.parseLong(v[0]), "productName", v[1], "vipDuration", Integer.parseInt(v[2]),
                        "price", Double.parseDouble(v[3]), "tip", v[2] + " 天", "status", 1));
            }
            return list;
        });
        s.post("api/vip/vip/createOrder", true, r -> {
            String[] v = row(VIPS, r.need("productId"));
            Store.Order o = order(r, "vip", v[0], v[1], Integer.parseInt(v[2]), v[3]);
            return created(r, o);
        });
        s.get("api/recharge/query/{orderId}", true, r -> {
            Store.Order o = r.st.orders.get(r.var("orderId"));
            if (o == null || o.userId != r.user.id) throw new ApiError(404, "订单不存在");
            return order(r, o);
        });
        s.get("api/recharge/myOrders", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Order o : r.st.orders.values()) if (o.userId == r.user.id) rows.add(0, order(r, o));
            return r.page(rows);
        });

        s.get("api/cdkey/history", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.CdKey k : r.st.cdKeys) if (k.userId == r.user.id) rows.add(cdKey(r, k));
            return r.page(rows);
        });
        s.get("api/cdkey/query/{cdKey}", true, r -> {
            Store.CdKey k = cdKey(r);
            Map<String, Object> bean = cdKey(r, k);
            bean.put("canRedeem", k.userId == 0);
            bean.put("redeemMessage", k.userId == 0 ? "可以兑换" : "兑换码已被使用");
            return bean;
        });
        s.post("api/cdkey/redeem/{cdKey}", true, r -> {
            Store.CdKey k = cdKey(r);
            if (k.userId != 0) throw new ApiError(400, "兑换码已被使用");
            k.userId = r.user.id;
            k.exchangeTime = Store.now();
            if (k.vipDayNum > 0) r.user.vipEnd = Math.max(r.user.vipEnd, System.currentTimeMillis()) + k.vipDayNum * Store.DAY;
            if (k.seriesId != 0) r.user.purchased.add(k.seriesId);
            return null;
        });

        s.post("api/upload/file", true, r -> {
            Object[] part = ApiServer.filePart(r);
            if (part == null) throw new ApiError(400, "缺少上传文件");
            Store.Upload up = new Store.Upload();
            up.id = r.st.id();
            up.userId = r.user.id;
            up.name = (String) part[0];
            int dot = up.name.lastIndexOf('.');
            up.suffix = dot < 0 ? "" : up.name.substring(dot).toLowerCase();
            up.contentType = (String) part[1];
            up.bytes = (byte[]) part[2];
            up.createTime = Store.now();
            r.st.uploads.put(up.id, up);
            return m("createBy", String.valueOf(up.userId), "createTime", up.createTime, "fileName", up.id + up.suffix,
                    "fileSuffix", up.suffix, "originalName", up.name, "ossId", String.valueOf(up.id), "service", "local",
                    "url", Views.uploadUrl(r, up));
        });
    }

    private static String[] row(String[][] table, String id) {
        for (String[] row : table) if (row[0].equals(id)) return row;
        throw new ApiError(404, "商品或支付渠道不存在");
    }

    private static Store.Order order(ApiServer.Req r, String kind, String productId, String name, int amount, String price) {
        Store.Order o = new Store.Order();
        o.id = r.st.id();
        o.orderNo = "NO" + Store.format("yyyyMMddHHmmss", System.currentTimeMillis()) + o.id;
        o.userId = r.user.id;
        o.kind = kind;
        o.productId = Long.parseLong(productId);
        o.channelId = Long.parseLong(row(CHANNELS, r.need("channelId"))[0]);
        o.productName = name;
        o.amount = amount;
        o.price = Double.parseDouble(price);
        o.createTime = Store.now();
        r.st.orders.put(o.id, o);
        System.out.println("[server] order " + o.orderNo + " created, unpaid (no payment completes here)");
        return o;
    }

    /**
     * VipCreateOrderBean: 抖音支付 gets the pay SDK's pay info as JSON, 支付宝 an Alipay app order string
     * (what PayTask takes), a "jsapi" channel a pay link.
     */
    private static Map<String, Object> created(ApiServer.Req r, Store.Order o) {
        String[] channel = row(CHANNELS, String.valueOf(o.channelId));
        String payUrl = channel[3].equals("jsapi") ? r.url("api/recharge/query/" + o.id)
                : channel[2].equals("douyin") ? ApiServer.GSON.toJson(m("appid", "800000000001", "partnerid", "1900000001", "prepayid", "dy" + o.orderNo,
                "package", "Sign=WXPay", "noncestr", Long.toHexString(o.id * 7919L), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "unsigned-local-order"))
                : "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp=" + Store.now()
                + "&version=1.0&biz_content=" + ApiServer.GSON.toJson(m("out_trade_no", o.orderNo, "total_amount", String.format("%.2f", o.price),
                "subject", o.productName, "product_code", "QUICK_MSECURITY_PAY")) + "&sign=unsigned-local-order";
        return m("orderId", o.id, "pullUpType", channel[3], "payUrl", payUrl);
    }

    /** CoinRechargeOrderBean; orderStatus stays 0 (unpaid) unless a test set it. */
    private static Map<String, Object> order(ApiServer.Req r, Store.Order o) {
        Store.User u = r.st.users.get(o.userId);
        return m("orderId", o.id, "orderNo", o.orderNo, "userId", o.userId, "goldAmount", 0,
                "cashAmount", o.price, "cashType", "CNY", "channelId", o.channelId, "channelName", row(CHANNELS, String.valueOf(o.channelId))[1],
                "paymentTransactionId", "", "orderStatus", o.status, "productId", o.productId, "productName", o.productName, "remark", "",
                "payTime", o.payTime, "mobile", Views.mask(u.mobile), "createTime", o.createTime, "payType", o.kind,
                "inviterUserId", u.inviterId == null ? 0 : u.inviterId, "exchangeRate", 1.0, "price", o.price);
    }

    private static Store.CdKey cdKey(ApiServer.Req r) {
        String key = r.vars.get("cdKey").trim();
        for (Store.CdKey k : r.st.cdKeys) if (k.key.equalsIgnoreCase(key)) return k;
        throw new ApiError(404, "兑换码不存在");
    }

    /** CdKeyHistoryBean / the shared fields of CdKeyQueryBean */
    private static Map<String, Object> cdKey(ApiServer.Req r, Store.CdKey k) {
        Store.Series x = r.st.series.get(k.seriesId);
        return m("id", k.id, "cdKey", k.key, "seriesId", k.seriesId, "title", x == null ? k.vipDayNum + " 天会员" : x.title,
                "status", k.userId == 0 ? 0 : 1, "userId", k.userId, "exchangeTime", k.exchangeTime, "flowNo", "CD" + k.id,
                "coverUrl", x == null ? "" : Views.cover(r, x), "description", x == null ? "" : x.description,
                "type", x == null ? "vip" : "series", "language", "zh-CN", "episodeCount", x == null ? 0 : x.episodes.size(),
                "vipDayNum", k.vipDayNum, "seriesStatus", x == null ? 0 : 1);
    }
}
