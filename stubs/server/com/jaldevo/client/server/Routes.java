package com.jaldevo.client.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import static com.jaldevo.client.server.Backend.*;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}): the routing table, one handler per
 * ApiService path (users, mall, content, K-line and release calendar here; cart, orders, circle, raffle and
 * the rest in {@link ShopRoutes}).
 */
class Routes {
    final Backend b;
    final Random mRandom = new Random();

    Routes(Backend b) {
        this.b = b;
    }

    static void register(Backend backend) {
        Routes r = new ShopRoutes(backend);
        r.users();
        r.mall();
        r.content();
        ((ShopRoutes) r).shop();
    }

    static Refused refuse(String msg) {
        return new Refused(REFUSED, msg);
    }

    // ---- views shared by several paths ----

    JsonObject userView(JsonObject u, boolean self) {
        JsonObject v = pick(u, "user_id", "username", "summary", "avatar", "mobile", "gender", "is_talent", "draw_user");
        if (self) {
            v.add("hashCode", u.get("hashCode"));
        }
        return v;
    }

    JsonObject user(String uid) {
        return b.find("users", "user_id", uid);
    }

    JsonObject author(String uid) {
        JsonObject u = user(uid);
        return obj("user_id", uid, "avatar", str(u, "avatar"), "username", str(u, "username"), "nick_name", str(u, "username"));
    }

    JsonObject feature(String id) {
        return b.find("features", "feature_id", id);
    }

    boolean collected(Req q, String type, String target) {
        return !q.uid().isEmpty() && !b.all("collects", c -> str(c, "_user").equals(q.uid())
                && str(c, "_type").equals(type) && str(c, "_target").equals(target)).isEmpty();
    }

    /** Adds the target to the caller's collection once and counts it. */
    JsonElement collect(Req q, String type, JsonObject target, String idKey) {
        q.me();
        if (target == null) {
            throw refuse("内容不存在");
        }
        if (collected(q, type, str(target, idKey))) {
            throw refuse("您已经收藏过了");
        }
        b.arr("collects").add(obj("_user", q.uid(), "_type", type, "_target", str(target, idKey)));
        target.addProperty("collectCount", String.valueOf(num(target, "collectCount") + 1));
        return new JsonPrimitive("收藏成功");
    }

    List<JsonObject> collectedOf(String uid, String type, String coll, String idKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.all("collects", c -> str(c, "_user").equals(uid) && str(c, "_type").equals(type))) {
            JsonObject t = b.find(coll, idKey, str(c, "_target"));
            if (t != null) {
                out.add(0, t);
            }
        }
        return out;
    }

    List<JsonObject> comments(String type, String target) {
        return sorted(b.all("comments", c -> str(c, "_type").equals(type) && str(c, "_target").equals(target)),
                by("create_time", true).thenComparing(by("comment_id", true)));
    }

    /** Comment as SourceComment (features, release calendar). */
    JsonObject sourceView(JsonObject c) {
        JsonObject u = user(str(c, "_user"));
        JsonObject quote = b.find("comments", "comment_id", str(c, "_quote"));
        return obj("comment_id", str(c, "comment_id"), "avatar", str(u, "avatar"), "username", str(u, "username"),
                "create_time", str(c, "create_time"), "content", str(c, "text"),
                "quote", quote == null ? null : obj("comment_id", str(quote, "comment_id"),
                        "username", str(user(str(quote, "_user")), "username"), "content", str(quote, "text")));
    }

    JsonArray sourceViews(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) {
            a.add(sourceView(c));
        }
        return a;
    }

    /** Appends a comment (or reply) and tells the replied author or the owner. */
    JsonElement addComment(Req q, String type, String target, String owner, String text, String replyTo,
                           String msgType, String sociallyType) {
        q.me();
        if (text.isEmpty()) {
            throw refuse("评论内容不能为空");
        }
        JsonObject quote = replyTo.isEmpty() ? null : b.must("comments", "comment_id", replyTo, "回复的评论不存在");
        JsonObject c = obj("comment_id", b.id(), "_type", type, "_target", target, "_user", q.uid(), "text", text,
                "create_time", now(), "_quote", replyTo);
        b.arr("comments").add(c);
        String to = quote != null ? str(quote, "_user") : owner;
        if (!to.isEmpty() && !to.equals(q.uid())) {
            JsonObject src = obj("content", text, "comment_id", str(c, "comment_id"), "type", msgType,
                    "target_id", target, "socially_type", sociallyType);
            b.arr("messages").add(obj("_to", to, "_read", false, "create_time", now(),
                    "sender", obj("avatar", str(q.mUser, "avatar"), "username", str(q.mUser, "username")),
                    "targetComment", src, "sourceComment", quote == null ? null : obj("content", str(quote, "text"),
                            "comment_id", replyTo, "type", msgType, "target_id", target, "socially_type", sociallyType)));
        }
        return new JsonPrimitive("评论成功");
    }

    void checkCode(String mobile, String code) {
        String sent = b.mCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw refuse("验证码错误");
        }
        b.mCodes.remove(mobile);
    }

    JsonElement issueCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        b.mCodes.put(mobile, code);
        return new JsonPrimitive("验证码已发送");
    }

    JsonObject login(JsonObject u) {
        if (str(u, "hashCode").isEmpty()) {
            u.addProperty("hashCode", b.newHash());
        }
        return userView(u, true);
    }

    JsonObject newUser(String mobile, String password, String name, String avatar) {
        String uid = b.id();
        JsonObject u = obj("user_id", uid, "username", name.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : name,
                "mobile", mobile, "_password", password, "avatar", avatar.isEmpty() ? HOST + "img/avatar.png" : avatar,
                "summary", "", "gender", "0", "is_talent", "0", "hashCode", "", "draw_user", null, "_coin", 0,
                "_bounty", "0", "_point", 0, "_chances", 1, "_signDay", "");
        b.arr("users").add(u);
        return u;
    }

    // ---- users, messages, start-up ----

    void users() {
        b.route("apiUser/login", q -> {
            JsonObject u = b.find("users", "mobile", q.s("username"));
            if (u == null) {
                throw refuse("该手机号尚未注册");
            }
            if (!str(u, "_password").equals(q.s("password"))) {
                throw refuse("密码错误");
            }
            return login(u);
        });
        b.route("apiUser/getCaptcha", q -> {
            JsonObject u = b.find("users", "mobile", q.s("mobile"));
            if (q.s("findPassWord").equals("true") && u == null) {
                throw refuse("该手机号尚未注册");
            }
            if (q.s("bindMobile").equals("true") && u != null) {
                throw refuse("该手机号已被绑定");
            }
            return issueCode(q.s("mobile"));
        });
        b.route("apiUser/registerWithMobile", q -> {
            String mobile = q.s("mobile");
            JsonObject u = b.find("users", "mobile", mobile);
            if (q.has("hash_uid")) {
                JsonObject id = b.must("identities", "auth_uid", q.s("hash_uid"), "授权已失效，请重新登录");
                checkCode(mobile, q.s("captcha"));
                if (u == null) {
                    u = newUser(mobile, "", str(id, "_name"), str(id, "_avatar"));
                }
                id.addProperty("_user", str(u, "user_id"));
                return login(u);
            }
            if (u != null) {
                throw refuse("该手机号已注册");
            }
            if (q.s("password").length() < 6) {
                throw refuse("密码不能少于6位");
            }
            checkCode(mobile, q.s("captcha"));
            return login(newUser(mobile, q.s("password"), "", ""));
        });
        b.route("apiUser/findPasswordWithMobile", q -> {
            JsonObject u = b.must("users", "mobile", q.s("mobile"), "该手机号尚未注册");
            checkCode(q.s("mobile"), q.s("captcha"));
            u.addProperty("_password", q.s("password"));
            return login(u);
        });
        // The other version's LoginTask sends only WeChat's sign-in code: with no WeChat behind the stand-in
        // to trade it for an openid, the code names the account.
        b.route("apiUser/registerWithWX", q -> thirdParty(q, "wx", q.has("wxUserInfo[code]") ? "wxUserInfo[code]" : "wxUserInfo[openid]",
                "wxUserInfo[nickname]", "wxUserInfo[headimgurl]"));
        b.route("apiUser/registerWithWB", q -> thirdParty(q, "wb", "wbUserInfo[uid]", "wbUserInfo[screen_name]", "wbUserInfo[avatar_hd]"));
        b.route("apiUser/registerWithQQ", q -> thirdParty(q, "qq", "qqUserInfo[openid]", "qqUserInfo[nickname]", "qqUserInfo[figureurl_qq_2]"));
        b.route("apiUser/registerALI", q -> {
            JsonObject u = q.me();
            if (str(u, "_aliPassword").isEmpty()) {
                u.addProperty("_aliPassword", b.newHash().substring(0, 12));
            }
            return obj("id", "og" + q.uid(), "password", str(u, "_aliPassword"));
        });
        b.route("apiUser/info", q -> {
            q.me();
            JsonObject u = b.must("users", "user_id", q.s("userID"), "用户不存在");
            return userView(u, u == q.mUser);
        });
        b.route("apiUser/update", q -> {
            JsonObject u = q.me();
            if (q.mFiles.containsKey("avatar")) {
                u.addProperty("avatar", b.store(q.mFiles.get("avatar")));
            }
            if (q.mParams.containsKey("username")) {
                if (!q.has("username")) {
                    throw refuse("昵称不能为空");
                }
                u.addProperty("username", q.s("username"));
            }
            if (q.mParams.containsKey("password")) {
                if (q.s("password").length() < 6) {
                    throw refuse("密码不能少于6位");
                }
                u.addProperty("_password", q.s("password"));
            }
            if (q.has("android_push")) {
                u.addProperty("_push", q.s("android_push"));
            }
            return userView(u, true);
        });
        b.route("apiUser/bindMobile", q -> {
            JsonObject u = q.me();
            JsonObject other = b.find("users", "mobile", q.s("mobile"));
            if (other != null && other != u) {
                throw refuse("该手机号已被绑定");
            }
            checkCode(q.s("mobile"), q.s("captcha"));
            u.addProperty("mobile", q.s("mobile"));
            return userView(u, true);
        });
        b.route("apiUser/signin", q -> {
            JsonObject u = q.me();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(str(u, "_signDay"))) {
                throw refuse("今天已经签到过了");
            }
            u.addProperty("_signDay", today);
            u.addProperty("_coin", num(u, "_coin") + 10);
            return obj("coin", String.valueOf(num(u, "_coin")), "reward", "10");
        });
        b.route("apiUser/feedback", q -> {
            if (!q.has("content")) {
                throw refuse("请输入反馈内容");
            }
            b.arr("feedback").add(obj("_user", q.uid(), "content", q.s("content"), "create_time", now()));
            return new JsonPrimitive("感谢您的反馈");
        });
        b.route("apiUser/userMedal", q -> array(b.all("medals", m -> str(m, "_user").equals(str(q.me(), "user_id")))));
        b.route("apiUser/share", q -> {
            JsonObject u = q.me();
            String key = q.s("type") + "/" + q.s("source_id");
            if (b.all("shares", s -> str(s, "_user").equals(q.uid()) && str(s, "_key").equals(key)).isEmpty()) {
                b.arr("shares").add(obj("_user", q.uid(), "_key", key, "create_time", now()));
                u.addProperty("_coin", num(u, "_coin") + 5);
                if (q.s("type").equals("5")) {
                    u.addProperty("_chances", num(u, "_chances") + 1);
                }
            }
            return obj("count", num(u, "_chances"));
        });
        b.route("apiUser/shareBuy", q -> {
            JsonObject u = q.me();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject o : b.all("orders", o -> str(o, "_user").equals(q.uid()) && "349".contains(str(o, "status")))) {
                for (JsonElement of : o.getAsJsonArray("orderFeatures")) {
                    seen.add(str(of.getAsJsonObject(), "feature_id"));
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (String fid : seen) {
                JsonObject f = feature(fid);
                JsonObject v = pick(f, "feature_id", "picture_url", "title");
                v.addProperty("encourage", "10");
                v.addProperty("shareCode", q.uid() + "-" + fid);
                items.add(v);
            }
            JsonArray page = page(items, q, null);
            if (page.size() == 0 && q.has("offset")) {
                return null;
            }
            return obj("orderFeature", page, "userBounty", str(u, "_bounty"), "countBountyFreeze", "0",
                    "countBountyAvailable", str(u, "_bounty"));
        });
        b.route("apiUser/shareBuyList", q -> array(sorted(b.all("shareRecords",
                r -> str(r, "_sharer").equals(str(q.me(), "user_id"))), by("create_time", true))));
        b.route("apiUser/exchangeCoupon", q -> {
            JsonObject me = q.me();
            String code = q.s("exchangeCode");
            String[] parts = code.split("-");
            JsonObject sharer = parts.length == 2 ? user(parts[0]) : null;
            JsonObject f = parts.length == 2 ? feature(parts[1]) : null;
            if (sharer == null || f == null) {
                throw refuse("兑换码无效");
            }
            if (sharer == me) {
                throw refuse("不能使用自己的分享码");
            }
            if (!b.all("shareRecords", r -> str(r, "_code").equals(code) && str(r, "_by").equals(q.uid())).isEmpty()) {
                throw refuse("该分享码已使用");
            }
            String cid = b.id();
            b.arr("coupons").add(obj("coupon_id", cid, "title", f.get("title").getAsString() + " 专属券", "type", "1",
                    "full_amount", "0", "reduce_amount", "10", "valid_date", date(now(), "yyyy-MM-dd"),
                    "expiry_date", date(String.valueOf(lng(now()) + 30 * 86400), "yyyy-MM-dd"), "_code", ""));
            b.arr("userCoupons").add(obj("_user", q.uid(), "_coupon", cid, "_used", false));
            b.arr("shareRecords").add(obj("_sharer", str(sharer, "user_id"), "_code", code, "_by", q.uid(),
                    "user", obj("avatar", str(me, "avatar"), "username", str(me, "username")), "create_time", now(),
                    "money", "10", "feature", pick(f, "picture_url")));
            sharer.addProperty("_bounty", money(dbl(str(sharer, "_bounty")) + 10));
            return obj("picture_url", str(f, "picture_url"), "feature_title", str(f, "title"), "feature_id", str(f, "feature_id"));
        });
        b.route("apiUser/myDrawRecord", q -> page(sorted(b.all("slotRecords",
                r -> str(r, "_user").equals(str(q.me(), "user_id"))), by("create_time", true)), q, null));
        b.route("apiUser/shareList", q -> page(b.all("cutSessions", s -> str(s, "_user").equals(str(q.me(), "user_id"))
                && str(s, "is_share").equals("1")), q, null));
        b.route("apiUser/addPush", q -> {
            q.me();
            String key = q.s("type") + "/" + q.s("target_id");
            if (!b.all("pushes", p -> str(p, "_user").equals(q.uid()) && str(p, "_key").equals(key)).isEmpty()) {
                throw refuse("您已设置过提醒");
            }
            b.arr("pushes").add(obj("_user", q.uid(), "_key", key));
            return new JsonPrimitive("设置成功");
        });

        b.route("apiVendor/startupImage", q -> b.mDb.get("start"));
        b.route("apiVersion/androidVersion", q -> {
            JsonObject v = b.mDb.getAsJsonObject("version");
            return newer(str(v, "version_num"), q.s("version_number")) ? v : null;
        });
        b.route("apiNotice/index", q -> array(sorted(b.all("notices", null), by("create_time", true))));

        b.route("apiInformation/count", q -> obj("count", String.valueOf(b.all("messages",
                m -> str(m, "_to").equals(str(q.me(), "user_id")) && !m.get("_read").getAsBoolean()).size())));
        b.route("apiInformation/index", q -> array(sorted(b.all("messages",
                m -> str(m, "_to").equals(str(q.me(), "user_id"))), by("create_time", true))));
        b.route("apiInformation/clear", q -> {
            for (JsonObject m : b.all("messages", m -> str(m, "_to").equals(str(q.me(), "user_id")))) {
                m.addProperty("_read", true);
            }
            return new JsonPrimitive("已清空");
        });
    }

    static boolean newer(String have, String client) {
        String[] a = have.split("\\.");
        String[] c = client.split("\\.");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            long x = i < a.length ? lng(a[i]) : 0;
            long y = i < c.length ? lng(c[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    JsonElement thirdParty(Req q, String kind, String idKey, String nameKey, String avatarKey) {
        if (!q.has(idKey)) {
            throw refuse("授权失败");
        }
        String openid = kind + ":" + q.s(idKey);
        JsonObject id = b.find("identities", "_openid", openid);
        if (id != null && !str(id, "_user").isEmpty()) {
            return login(user(str(id, "_user")));
        }
        if (id == null) {
            id = obj("auth_uid", b.newHash(), "_openid", openid, "_user", "", "_name", q.s(nameKey), "_avatar", q.s(avatarKey));
            b.arr("identities").add(id);
        }
        if (idKey.endsWith("[code]")) {
            // That version has no step that binds a phone to a new identity: its account is made at once.
            JsonObject u = newUser("", "", str(id, "_name"), str(id, "_avatar"));
            id.addProperty("_user", str(u, "user_id"));
            return login(u);
        }
        return obj("auth_uid", str(id, "auth_uid"));
    }

    // ---- mall, features, search, K-line, release calendar ----

    JsonObject stock(String barcodeId) {
        for (JsonObject f : b.all("features", null)) {
            for (JsonElement s : f.getAsJsonArray("_stocks")) {
                if (str(s.getAsJsonObject(), "barcode_id").equals(barcodeId)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject stockOf(JsonObject f, String color, String size) {
        for (JsonElement s : f.getAsJsonArray("_stocks")) {
            JsonObject o = s.getAsJsonObject();
            if (str(o, "color").equals(color) && str(o, "size").equals(size)) {
                return o;
            }
        }
        throw refuse("请选择颜色和尺码");
    }

    List<JsonObject> features(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject f = feature(id);
            if (f != null) {
                out.add(f);
            }
        }
        return out;
    }

    boolean inCategory(JsonObject f, String cat) {
        if (str(f, "_category").equals(cat)) {
            return true;
        }
        JsonObject parent = b.find("categories", "category_id", cat);
        return parent != null && strings(idsOf(parent.getAsJsonArray("childs"), "category_id")).contains(str(f, "_category"));
    }

    static JsonArray idsOf(JsonArray items, String key) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(str(e.getAsJsonObject(), key));
        }
        return a;
    }

    static boolean discountMatches(JsonObject f, String option) {
        double rate = dbl(str(f, "discount_rate"));
        rate = rate <= 0 ? 100 : rate;
        List<Double> n = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(option);
        while (m.find()) {
            n.add(Double.parseDouble(m.group()) * 10);
        }
        if (n.isEmpty()) {
            return true;
        } else if (n.size() >= 2) {
            return rate >= n.get(0) && rate <= n.get(1);
        }
        return option.contains("以上") ? rate >= n.get(0) : rate < n.get(0);
    }

    /** Every list of apiFeature/index, told apart by its parameters. */
    JsonElement featureIndex(Req q) {
        if (q.mMethod.equals("GET") && q.has("featureZoneID") && !q.mParams.containsKey("offset")) {
            JsonObject z = b.must("zones", "featureZoneID", q.s("featureZoneID"), "专区不存在");
            return obj("zone_name", str(z, "zone_name"), "image_url", str(z, "image_url"),
                    "features", array(filter(features(strings(z.get("_features"))), q)));
        }
        if (q.has("isTimeline")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : sorted(b.all("timelines", null), (x, y) -> str(x, "release_date").compareTo(str(y, "release_date")))) {
                JsonObject v = pick(t, "feature_id", "picture_url", "title", "summary", "collectCount", "release_date");
                v.addProperty("sale_price", str(t, "price"));
                items.add(v);
            }
            return page(items, q, null);
        }
        if (q.s("yaohaoIng").equals("true") || q.s("yaohaoEnd").equals("true")) {
            boolean open = q.s("yaohaoIng").equals("true");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : b.all("releases", r -> r.get("_open").getAsBoolean() == open)) {
                items.add(obj("sn", str(r, "sn"), "picture_url", str(r, "picture_url"), "title", str(r, "title"),
                        "price", str(r, "price"), "count_stores", String.valueOf(r.getAsJsonArray("_stores").size()),
                        "apply_count", String.valueOf(b.all("applications", a -> str(a, "sn").equals(str(r, "sn"))).size())));
            }
            return page(items, q, null);
        }
        List<JsonObject> list;
        if (q.has("cllectedForUserID")) {
            q.me();
            list = collectedOf(q.s("cllectedForUserID"), "feature", "features", "feature_id");
        } else if (q.has("featureZoneID") || q.has("filterID")) {
            JsonObject z = b.find("zones", "featureZoneID", q.has("featureZoneID") ? q.s("featureZoneID") : q.s("filterID"));
            list = z == null ? new ArrayList<>() : features(strings(z.get("_features")));
        } else {
            list = sorted(b.all("features", null), by("create_time", true));
        }
        list = filter(list, q);
        String order = q.s("orderBy");
        if (order.equals("top")) {
            list = sorted(list, by("_sold", true));
        } else if (order.equals("price")) {
            list = sorted(list, by("sale_price", q.s("sort").equals("desc")));
        }
        return page(list, q, "feature_id");
    }

    List<JsonObject> filter(List<JsonObject> in, Req q) {
        List<JsonObject> out = new ArrayList<>();
        String kw = q.s("keyWord").toLowerCase();
        for (JsonObject f : in) {
            JsonObject brand = b.find("brands", "brand_id", str(f, "_brand"));
            if (!kw.isEmpty() && !(str(f, "title") + " " + str(f, "sn") + " " + str(f, "summary") + " "
                    + str(brand, "brand_name")).toLowerCase().contains(kw)) {
                continue;
            }
            if ((q.has("brandID") && !str(f, "_brand").equals(q.s("brandID")))
                    || (q.has("tagID") && !strings(f.get("_tags")).contains(q.s("tagID")))
                    || (q.has("categoryID") && !inCategory(f, q.s("categoryID")))
                    || (q.has("gender") && !str(f, "gender").equals(q.s("gender")))
                    || (q.has("discount") && !discountMatches(f, q.s("discount")))
                    || (q.has("maxPrice") && dbl(str(f, "sale_price")) > q.i("maxPrice", Integer.MAX_VALUE))
                    || (q.s("elect").equals("1") && !str(f, "elect").equals("1"))) {
                continue;
            }
            if (q.has("size")) {
                boolean any = false;
                for (JsonElement s : f.getAsJsonArray("_stocks")) {
                    any |= str(s.getAsJsonObject(), "size").equals(q.s("size")) && num(s.getAsJsonObject(), "stock_count") > 0;
                }
                if (!any) {
                    continue;
                }
            }
            out.add(f);
        }
        return out;
    }

    JsonObject groupOf(String featureId) {
        return b.find("groups", "feature_id", featureId);
    }

    JsonObject featureDetail(JsonObject f, Req q) {
        JsonObject v = f.deepCopy();
        JsonArray stocks = new JsonArray();
        Set<String> colors = new LinkedHashSet<>();
        Set<String> sizes = new LinkedHashSet<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement e : f.getAsJsonArray("_stocks")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            // the stock of this colour and size, which the quantity may not reach beyond
            s.addProperty("stock_sum", str(s, "stock_count"));
            stocks.add(s);
            colors.add(str(s, "color"));
            sizes.add(str(s, "size"));
            min = Math.min(min, dbl(str(s, "price")));
            max = Math.max(max, dbl(str(s, "price")));
        }
        v.add("stockInfo", obj("min_price", money(min == Double.MAX_VALUE ? 0 : min), "max_price", money(max),
                "colors", b.mGson.toJsonTree(colors), "sizes", b.mGson.toJsonTree(sizes),
                "stocks", stocks));
        v.add("brands", array(b.all("brands", x -> str(x, "brand_id").equals(str(f, "_brand")))));
        v.add("coupon", array(b.all("coupons", c -> strings(f.get("_coupons")).contains(str(c, "coupon_id")))));
        JsonObject k = b.find("kshoes", "k_feature_id", str(f, "_k"));
        v.add("k", k == null ? JsonNull.INSTANCE : pick(k, "k_feature_id", "gains", "ave_price", "title", "picture_url"));
        JsonArray related = new JsonArray();
        for (JsonObject o : b.all("features", o -> o != f && (str(o, "_brand").equals(str(f, "_brand"))
                || str(o, "_category").equals(str(f, "_category"))))) {
            related.add(pick(o, "feature_id", "picture_url", "title", "sale_price"));
        }
        v.add("related_feature", related);
        v.add("tags", array(b.all("tags", t -> strings(f.get("_tags")).contains(str(t, "tag_id")))));
        JsonArray subjects = new JsonArray();
        for (String sid : strings(f.get("_subjects"))) {
            JsonObject s = b.find("subjects", "subject_id", sid);
            if (s != null) {
                subjects.add(subjectView(s, q));
            }
        }
        v.add("subjects", subjects);
        List<JsonObject> cs = comments("feature", str(f, "feature_id"));
        v.add("comments", sourceViews(cs.subList(0, Math.min(PAGE, cs.size()))));
        JsonObject g = groupOf(str(f, "feature_id"));
        v.add("pieceGroup", g == null ? JsonNull.INSTANCE : g);
        v.addProperty("is_collect", collected(q, "feature", str(f, "feature_id")) ? "1" : "0");
        return v;
    }

    List<JsonObject> ranking(int type) {
        long since = type == 0 ? 7 * 86400 : type == 1 ? 30 * 86400 : Long.MAX_VALUE / 2;
        long from = lng(now()) - since;
        Map<String, Integer> sold = new TreeMap<>();
        for (JsonObject o : b.all("orders", o -> "349".contains(str(o, "status")) && lng(str(o, "create_time")) >= from)) {
            for (JsonElement of : o.getAsJsonArray("orderFeatures")) {
                String fid = str(of.getAsJsonObject(), "feature_id");
                sold.put(fid, sold.getOrDefault(fid, 0) + num(of.getAsJsonObject(), "number"));
            }
        }
        List<JsonObject> list = new ArrayList<>(b.all("features", null));
        list.sort((x, y) -> (num(y, "_sold") + sold.getOrDefault(str(y, "feature_id"), 0))
                - (num(x, "_sold") + sold.getOrDefault(str(x, "feature_id"), 0)));
        return list;
    }

    void mall() {
        b.route("apiFeature/initDate", q -> {
            JsonObject m = b.mDb.getAsJsonObject("mall");
            JsonArray sections = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("section2")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                JsonArray hot = new JsonArray();
                for (JsonObject f : features(strings(s.get("_features")))) {
                    hot.add(pick(f, "feature_id", "title", "sale_price", "picture_url"));
                }
                s.add("hotFeature", hot);
                sections.add(s);
            }
            List<JsonObject> all = sorted(b.all("features", null), by("create_time", true));
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject f : all) {
                if (str(f, "elect").equals("1")) {
                    hot.add(f);
                }
            }
            boolean yaohao = !b.all("releases", r -> r.get("_open").getAsBoolean()).isEmpty();
            return obj("slidersData", m.get("slidersData"),
                    "widgetsData", obj("channelModules", m.get("channelModules"), "channelHotActivity", m.get("channelHotActivity"),
                            "section2", sections),
                    "yaohaoIng", yaohao ? "1" : "0", "slot", b.arr("slots"), "sportCategory", m.get("sportCategory"),
                    "cutting_feature_image", m.get("cutting_feature_image"),
                    "hot_sale_feature", array(ranking(2).subList(0, Math.min(4, all.size()))),
                    "featuresData", array(hot.subList(0, Math.min(PAGE, hot.size()))),
                    "newFeaturesData", array(all.subList(0, Math.min(PAGE, all.size()))),
                    "skillFeature", array(b.all("features", f -> str(f, "seckill").equals("1"))));
        });
        b.route("apiFeature/index", this::featureIndex);
        b.route("apiFeature/single", q -> featureDetail(b.must("features", "feature_id", q.s("singleID"), "商品不存在"), q));
        b.route("apiFeature/historyList", q -> array(features(q.list("listID"))));
        b.route("apiFeature/hotSearch", q -> b.arr("hotSearch"));
        b.route("apiFeature/searchKeyword", q -> b.arr("keywords"));
        b.route("apiCategory/index", q -> b.arr("categories"));
        b.route("apiBrand/index", q -> {
            JsonObject letters = new JsonObject();
            for (JsonObject br : sorted(b.all("brands", null), (x, y) -> str(x, "_letter").compareTo(str(y, "_letter")))) {
                if (!letters.has(str(br, "_letter"))) {
                    letters.add(str(br, "_letter"), new JsonArray());
                }
                letters.getAsJsonArray(str(br, "_letter")).add(br);
            }
            return obj("vendor", obj("brands", array(b.all("brands", br -> br.get("_recommend").getAsBoolean()))), "brands", letters);
        });
        b.route("apiSaleList/index", q -> array(ranking(q.i("type", 0))));
        b.route("apiFeature/seckillFeatureList", q -> obj("seckill", array(sorted(b.all("features",
                f -> str(f, "seckill").equals("1")), by("seckill_start_time", false))),
                "slider", b.mDb.getAsJsonObject("mall").get("slidersData")));
        b.route("apiFeature/seckillPage", q -> page(sorted(b.all("features", f -> str(f, "seckill").equals("1")),
                q.i("type", 1) == 2 ? by("create_time", true) : by("_sold", true)), q, null));
        b.route("apiFeature/collect", q -> collect(q, "feature", feature(q.s("singleID")), "feature_id"));
        b.route("apiFeature/addComment", q -> {
            JsonObject f = b.must("features", "feature_id", q.s("singleID"), "商品不存在");
            return addComment(q, "feature", str(f, "feature_id"), "", q.s("content"), q.s("reply_to"), "2", "");
        });
        b.route("apiFeature/comment", q -> {
            List<JsonObject> cs = comments("feature", q.s("singleID"));
            cs.addAll(comments("time", q.s("singleID")));
            return sourceViews(asObjects(page(cs, q, null)));
        });
        b.route("apiCoupon/addCoupon", q -> {
            q.me();
            JsonObject c = b.must("coupons", "coupon_id", q.s("id"), "优惠券不存在");
            return giveCoupon(q, c, "您已领取过该优惠券");
        });

        b.route("apiFeature/timeLineSingle", q -> {
            JsonObject t = b.must("timelines", "feature_id", q.s("singleID"), "发售信息不存在");
            JsonObject v = t.deepCopy();
            List<JsonObject> cs = comments("time", str(t, "feature_id"));
            v.add("comments", sourceViews(cs.subList(0, Math.min(PAGE, cs.size()))));
            JsonArray subjects = new JsonArray();
            for (String sid : strings(t.get("_subjects"))) {
                JsonObject s = b.find("subjects", "subject_id", sid);
                if (s != null) {
                    subjects.add(subjectView(s, q));
                }
            }
            v.add("subjects", subjects);
            return v;
        });
        b.route("apiFeature/addTimeLineComment", q -> {
            JsonObject t = b.must("timelines", "feature_id", q.s("singleID"), "发售信息不存在");
            return addComment(q, "time", str(t, "feature_id"), "", q.s("content"), q.s("reply_to"), "2", "");
        });
        b.route("apiFeature/collectTimeLine", q -> collect(q, "time", b.find("timelines", "feature_id", q.s("singleID")), "feature_id"));

        b.route("apiKFeature/index", q -> {
            List<JsonObject> ks = b.all("kshoes", null);
            List<JsonObject> mine = collectedOf(q.uid(), "k", "kshoes", "k_feature_id");
            for (JsonObject k : sorted(ks, by("collectCount", true))) {
                if (!mine.contains(k)) {
                    mine.add(k);
                }
            }
            List<JsonObject> recommend = new ArrayList<>();
            recommend.addAll(first(sorted(ks, by("gains", true)), 6));
            recommend.addAll(first(sorted(ks, (x, y) -> str(y, "release_date").compareTo(str(x, "release_date"))), 6));
            recommend.addAll(first(mine, 6));
            return obj("recommend", array(recommend),
                    "gains_list", obj("week", array(sorted(ks, by("gains", true))),
                            "month", array(sorted(ks, (x, y) -> (num(y, "ave_price") - num(y, "pre_ave_price"))
                                    - (num(x, "ave_price") - num(x, "pre_ave_price"))))),
                    "tag", b.arr("ktags"),
                    "new_list", array(sorted(ks, (x, y) -> str(y, "release_date").compareTo(str(x, "release_date")))));
        });
        b.route("apiKFeature/detail", q -> {
            JsonObject k = b.must("kshoes", "k_feature_id", q.s("id"), "球鞋不存在");
            JsonObject v = k.deepCopy();
            v.add("relationFeature", array(b.all("kshoes", o -> o != k && str(o, "_tag").equals(str(k, "_tag")))));
            return v;
        });
        b.route("apiKFeature/tag", q -> page(b.all("kshoes", k -> str(k, "_tag").equals(q.s("tag_id"))), q, null));
        b.route("apiKFeature/collect", q -> collect(q, "k", b.find("kshoes", "k_feature_id", q.s("id")), "k_feature_id"));
    }

    static List<JsonObject> first(List<JsonObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    static List<JsonObject> asObjects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonElement giveCoupon(Req q, JsonObject c, String already) {
        String cid = str(c, "coupon_id");
        if (!b.all("userCoupons", u -> str(u, "_user").equals(q.uid()) && str(u, "_coupon").equals(cid)).isEmpty()) {
            throw refuse(already);
        }
        b.arr("userCoupons").add(obj("_user", q.uid(), "_coupon", cid, "_used", false));
        return new JsonPrimitive("领取成功");
    }

    // ---- content: articles, subjects ----

    JsonObject subjectView(JsonObject s, Req q) {
        JsonObject v = s.deepCopy();
        v.addProperty("is_collect", collected(q, "subject", str(s, "subject_id")) ? "1" : "0");
        return v;
    }

    JsonArray subjectViews(List<JsonObject> list, Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject s : list) {
            a.add(subjectView(s, q));
        }
        return a;
    }

    void content() {
        b.route("apiContent/index", q -> {
            JsonArray timeline = new JsonArray();
            for (JsonObject t : sorted(b.all("timelines", null), (x, y) -> str(x, "release_date").compareTo(str(y, "release_date")))) {
                timeline.add(pick(t, "feature_id", "picture_url", "title", "release_date"));
            }
            List<JsonObject> subjects = sorted(b.all("subjects", null), by("create_time", true));
            return obj("articlesData", array(sorted(b.all("articles", null), by("create_time", true))),
                    "timeLineData", timeline, "subjectData", subjectViews(first(subjects, PAGE), q),
                    "articleAD", b.mDb.get("articleAD"), "slidersData", b.mDb.getAsJsonObject("mall").get("slidersData"));
        });
        b.route("apiContent/subjectPage", q -> subjectViews(asObjects(page(sorted(b.all("subjects", null),
                by("create_time", true)), q, null)), q));
        b.route("apiContent/detail", q -> {
            boolean article = q.s("type").equals("1");
            String coll = article ? "articles" : "subjects";
            String idKey = article ? "article_id" : "subject_id";
            JsonObject a = b.must(coll, idKey, q.s("id"), "内容不存在");
            JsonObject v = a.deepCopy();
            v.addProperty("is_collect", collected(q, article ? "article" : "subject", str(a, idKey)) ? "1" : "0");
            JsonArray rel = new JsonArray();
            for (JsonObject o : b.all(coll, o -> o != a)) {
                rel.add(article ? pick(o, "article_id", "picture", "title", "create_time", "collectCount") : subjectView(o, q));
            }
            v.add("relationAr", rel);
            JsonArray feats = new JsonArray();
            for (JsonObject f : features(strings(a.get("_features")))) {
                feats.add(pick(f, "feature_id", "picture_url", "title", "sale_price"));
            }
            v.add("relationFeature", feats);
            return v;
        });
        b.route("apiContent/getCategorySubjectList", q -> subjectViews(asObjects(page(b.all("subjects", s -> {
            String cat = str(s.getAsJsonObject("category"), "category_id");
            JsonObject parent = b.find("categories", "category_id", q.s("category_id"));
            return cat.equals(q.s("category_id"))
                    || (parent != null && strings(idsOf(parent.getAsJsonArray("childs"), "category_id")).contains(cat));
        }), q, null)), q));
        b.route("apiContent/collect", q -> collect(q, "article", b.find("articles", "article_id", q.s("id")), "article_id"));
        b.route("apiSubject/collect", q -> collect(q, "subject", b.find("subjects", "subject_id", q.s("singleID")), "subject_id"));
        b.route("apiSubject/collectList", q -> subjectViews(asObjects(page(collectedOf(str(q.me(), "user_id"),
                "subject", "subjects", "subject_id"), q, null)), q));
        b.route("apiSubject/index", q -> {
            String kw = q.s("keyWord").toLowerCase();
            return subjectViews(asObjects(page(b.all("subjects", s -> (str(s, "title") + " " + str(s, "description"))
                    .toLowerCase().contains(kw)), q, null)), q);
        });
    }
}
