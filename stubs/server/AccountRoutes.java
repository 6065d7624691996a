// Stand-in for the app's own server (not part of the app): accounts, codes, passwords, profile,
// follows, invites, and the user's messages.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer.ApiError;

import static server.ApiServer.m;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.post("api/user/register", false, r -> {
            String mobile = r.need("mobile");
            checkCode(r, "sms:" + mobile, r.need("smsCode"));
            if (r.st.userByAccount(mobile) != null) throw new ApiError(400, "该手机号已注册");
            Store.User u = r.st.user(mobile, "", r.need("password"), "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            u.countryCode = r.b("countryCode") == null ? "+86" : r.b("countryCode");
            return login(r, invited(r, u, r.b("inviteCode")));
        });
        s.post("api/user/login", false, r -> {
            Store.User u = r.st.userByAccount(r.need("username"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.b("password"))) throw new ApiError(400, "账号或密码错误");
            return login(r, u);
        });
        s.post("api/user/sendSmsCode", false, r -> send(r, "sms:" + r.need("mobile"), (r.b("countryCode") == null ? "" : r.b("countryCode") + " ") + r.need("mobile")));
        s.post("api/user/smsLogin", false, r -> {
            String mobile = r.need("mobile");
            checkCode(r, "sms:" + mobile, r.need("smsCode"));
            Store.User u = r.st.userByAccount(mobile);
            if (u == null) {
                u = invited(r, r.st.user(mobile, "", "", "用户" + mobile.substring(Math.max(0, mobile.length() - 4))), r.b("inviteCode"));
                u.countryCode = r.b("countryCode") == null ? "+86" : r.b("countryCode");
            }
            return login(r, u);
        });
        s.post("api/user/sendEmailCode", false, r -> send(r, "email:" + r.need("email").toLowerCase(), r.need("email")));
        s.post("api/user/emailLogin", false, r -> {
            String email = r.need("email").toLowerCase();
            checkCode(r, "email:" + email, r.need("emailCode"));
            Store.User u = r.st.userByAccount(email);
            if (u == null) u = invited(r, r.st.user("", email, "", email.split("@")[0]), r.b("inviteCode"));
            return login(r, u);
        });
        s.post("api/user/emailRegister", false, r -> {
            String email = r.need("email").toLowerCase();
            checkCode(r, "email:" + email, r.need("emailCode"));
            if (r.st.userByAccount(email) != null) throw new ApiError(400, "该邮箱已注册");
            return login(r, invited(r, r.st.user("", email, r.need("password"), email.split("@")[0]), r.b("inviteCode")));
        });
        s.post("api/user/emailSetPassword", false, r -> {
            String email = r.need("email").toLowerCase();
            Store.User u = r.st.userByAccount(email);
            if (u == null) throw new ApiError(400, "该邮箱未注册");
            checkCode(r, "email:" + email, r.need("emailCode"));
            u.password = r.need("password");
            return null;
        });
        // With mobile and code it resets that account's password; otherwise it sets the caller's.
        s.post("api/user/setPassword", false, r -> {
            Store.User u;
            if (r.b("mobile") != null) {
                u = r.st.userByAccount(r.need("mobile"));
                if (u == null) throw new ApiError(400, "该手机号未注册");
                checkCode(r, "sms:" + u.mobile, r.need("smsCode"));
            } else {
                u = r.me();
            }
            u.password = r.need("password");
            return null;
        });
        s.post("api/user/sendToSelf", true, r -> {
            if (r.user.mobile.isEmpty()) throw new ApiError(400, "未绑定手机号");
            return send(r, "sms:" + r.user.mobile, r.user.countryCode + " " + r.user.mobile);
        });
        s.post("api/user/sendEmailToSelf", true, r -> {
            if (r.user.email.isEmpty()) throw new ApiError(400, "未绑定邮箱");
            return send(r, "email:" + r.user.email, r.user.email);
        });
        s.get("api/user/checkSmsCode", true, r -> matches(r, "sms:" + r.user.mobile, r.q("smsCode")));
        s.get("api/user/checkEmailCode", true, r -> matches(r, "email:" + r.user.email, r.q("emailCode")));
        s.post("api/user/changePassword", true, r -> {
            r.user.password = r.need("newPassword");
            return null;
        });
        s.post("api/user/updatePassword", true, r -> {
            checkCode(r, "sms:" + r.user.mobile, r.need("smsCode"));
            r.user.password = r.need("newPassword");
            return null;
        });
        s.post("api/user/updatePasswordByEmail", true, r -> {
            checkCode(r, "email:" + r.user.email, r.need("emailCode"));
            r.user.password = r.need("newPassword");
            return null;
        });
        s.post("api/user/logout", true, r -> {
            r.st.tokens.remove(r.token);
            return null;
        });
        s.get("api/user/userInfo", true, r -> Views.userInfo(r, r.user));
        s.get("api/user/userInfo/{userId}", false, r -> Views.userInfo(r, user(r, r.vars.get("userId"))));
        s.post("api/user/updateProfile", true, r -> {
            Store.User u = r.user;
            if (r.b("nickname") != null) u.nickname = r.need("nickname");
            if (r.b("signature") != null) u.signature = r.b("signature");
            if (r.b("gender") != null) u.gender = (int) r.id(r.b("gender"));
            if (r.b("birthday") != null) u.birthday = r.b("birthday");
            if (r.b("avatarId") != null) {
                Store.Upload up = r.st.uploads.get(r.id(r.b("avatarId")));
                if (up == null || up.userId != u.id) throw new ApiError(400, "头像文件不存在");
                u.avatar = Views.uploadUrl(r, up);
            }
            return null;
        });
        s.post("api/user/toggleFollow/{targetUserId}", true, r -> {
            Store.User target = user(r, r.vars.get("targetUserId"));
            if (target.id == r.user.id) throw new ApiError(400, "不能关注自己");
            if (r.user.following.remove(target.id)) return 0;
            r.user.following.add(target.id);
            Store.Message msg = r.st.message(target.id, 4, "新的关注", r.user.nickname + " 关注了你");
            msg.fromUserId = r.user.id;
            return 1;
        });
        s.get("api/user/isFollowing/{targetUserId}", true, r -> r.user.following.contains(user(r, r.vars.get("targetUserId")).id) ? 1 : 0);
        s.get("api/user/myFollowing", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (long id : r.user.following) rows.add(Views.follower(r, r.st.users.get(id)));
            return r.page(rows);
        });
        s.get("api/user/myFollowers", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.User u : r.st.users.values()) if (u.following.contains(r.user.id)) rows.add(Views.follower(r, u));
            return r.page(rows);
        });
        s.get("api/user/myInvitedUsers", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.User u : r.st.users.values()) {
                if (u.inviterId != null && u.inviterId == r.user.id) {
                    rows.add(m("userId", u.id, "username", u.mobile.isEmpty() ? u.email : Views.mask(u.mobile),
                            "nickname", u.nickname, "avatar", Views.avatar(r, u), "status", 0, "statusDesc", "正常",
                            "lastLoginTime", u.lastLoginTime, "vipEndTime", u.vipEnd == 0 ? "" : Store.time(u.vipEnd),
                            "inviterUserVipDayNum", Integer.parseInt(r.st.config.get("give_vip_num"))));
                }
            }
            return r.page(rows);
        });

        s.get("api/message/my/list", true, r -> {
            int type = r.qi("messageType", 1);
            List<Object> rows = new ArrayList<>();
            for (int i = r.st.messages.size() - 1; i >= 0; i--) {
                Store.Message msg = r.st.messages.get(i);
                if (msg.userId == r.user.id && msg.type == type) rows.add(message(r, msg));
            }
            return r.page(rows);
        });
        s.get("api/message/detail/{messageId}", true, r -> {
            Store.Message msg = message(r);
            msg.read = 1;
            return message(r, msg);
        });
        s.post("api/message/markMessageTypeRead", true, r -> {
            int type = (int) r.id(r.need("messageType"));
            for (Store.Message msg : r.st.messages) if (msg.userId == r.user.id && msg.type == type) msg.read = 1;
            return null;
        });
        seedMessages(s.st);
    }

    static Store.User user(ApiServer.Req r, String id) {
        Store.User u = r.st.users.get(r.id(id));
        if (u == null) throw new ApiError(404, "用户不存在");
        return u;
    }

    private static Object send(ApiServer.Req r, String key, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.st.codes.put(key, code);
        System.out.println("[server] verification code for " + to + ": " + code);
        return null;
    }

    private static Object matches(ApiServer.Req r, String key, String code) {
        if (code == null || !code.equals(r.st.codes.get(key))) throw new ApiError(400, "验证码错误或已失效");
        return null;
    }

    private static void checkCode(ApiServer.Req r, String key, String code) {
        matches(r, key, code);
        r.st.codes.remove(key);
    }

    /** Records the inviter named by the code; the inviter gets the configured VIP days. */
    private static Store.User invited(ApiServer.Req r, Store.User u, String inviteCode) {
        Store.User inviter = inviteCode == null || inviteCode.isEmpty() ? null : r.st.userByInviteCode(inviteCode);
        if (inviter != null && inviter.id != u.id) {
            u.inviterId = inviter.id;
            long days = Long.parseLong(r.st.config.get("give_vip_num"));
            inviter.vipEnd = Math.max(inviter.vipEnd, System.currentTimeMillis()) + days * Store.DAY;
            r.st.message(inviter.id, 1, "邀请成功", u.nickname + " 通过你的邀请注册，获得 " + days + " 天会员");
        }
        r.st.message(u.id, 1, "欢迎加入", "注册成功，欢迎你，" + u.nickname + "。");
        return u;
    }

    /** LoginBean: a new token for the account. */
    private static Map<String, Object> login(ApiServer.Req r, Store.User u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        r.st.tokens.put(token, u.id);
        u.lastLoginTime = Store.now();
        u.lastLoginIp = r.ip;
        return m("token", token, "userId", String.valueOf(u.id), "inviteCode", u.inviteCode,
                "isBlankPassword", u.password.isEmpty() ? 1 : 0);
    }

    /** The messages of the messages tester (13800000017): two system notices, an income notice and the creator's follow, unread. */
    private static void seedMessages(Store st) {
        Store.User u = st.userByAccount(CatalogRoutes.BETA);
        st.message(u.id, 1, "系统维护通知", "本周六凌晨 2 点到 4 点系统维护。");
        st.message(u.id, 1, "新功能上线", "小说频道已上线，快去看看吧。");
        st.message(u.id, 7, "收益到账", "你的作品本月收益 12.50 元已到账。").targetExtra = "{\"type\":\"income\"}";
        for (Store.User creator : st.users.values()) {
            if (creator.isCreator == 1 && creator.id != u.id) {
                st.message(u.id, 4, "新的关注", creator.nickname + " 关注了你").fromUserId = creator.id;
                break;
            }
        }
    }

    private static Store.Message message(ApiServer.Req r) {
        long id = r.var("messageId");
        for (Store.Message msg : r.st.messages) if (msg.id == id && msg.userId == r.user.id) return msg;
        throw new ApiError(404, "消息不存在");
    }

    /** MyMessageBean */
    private static Map<String, Object> message(ApiServer.Req r, Store.Message msg) {
        Store.User from = r.st.users.get(msg.fromUserId);
        Store.Series s = r.st.series.get(msg.seriesId);
        return m("messageId", String.valueOf(msg.id), "messageType", msg.type, "title", msg.title, "content", msg.content,
                "isRead", msg.read, "createTime", msg.createTime, "fromUserId", from == null ? null : String.valueOf(from.id),
                "fromNickname", from == null ? null : from.nickname, "fromAvatar", from == null ? null : Views.avatar(r, from),
                "commentId", msg.commentId == 0 ? null : String.valueOf(msg.commentId),
                "seriesId", s == null ? null : String.valueOf(s.id), "seriesVo", s == null ? null : Views.series(r, s),
                "targetExtra", msg.targetExtra);
    }
}
