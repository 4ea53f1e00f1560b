package com.jaldevo.client.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jaldevo.client.server.Backend.*;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}): the routes for cart, checkout, orders,
 * after-sales, addresses, coupons, the circle, the raffle, the slot machine, events, group deals and bargains.
 */
class ShopRoutes extends Routes {
    private static final Map<String, String> REFUND_TEXT = new HashMap<>();

    static {
        REFUND_TEXT.put("10", "已申请退款，等待商家处理");
        REFUND_TEXT.put("11", "已申请退货，等待商家审核");
        REFUND_TEXT.put("12", "商家已同意退货，请寄回商品");
        REFUND_TEXT.put("13", "商家拒绝了您的申请");
        REFUND_TEXT.put("14", "商品已寄回，等待商家收货");
        REFUND_TEXT.put("15", "退款成功");
    }

    ShopRoutes(Backend b) {
        super(b);
    }

    void shop() {
        cart();
        orders();
        social();
        raffle();
        others();
    }

    // ---- cart and checkout ----

    JsonObject basketView(JsonObject bk) {
        JsonObject f = feature(str(bk, "feature_id"));
        JsonObject s = stock(str(bk, "barcode_id"));
        JsonObject v = pick(bk, "basket_id", "feature_id", "barcode_id", "qty", "type", "user_id");
        v.addProperty("availableStock", str(s, "stock_count"));
        JsonObject fv = pick(f, "feature_id", "picture_url", "title", "limitbuy_count", "price");
        fv.addProperty("sale_price", str(bk, "_price"));
        v.add("feature", fv);
        v.add("barcode", pick(s, "barcode_id", "size", "color"));
        return v;
    }

    List<JsonObject> baskets(Req q, String type) {
        return b.all("baskets", x -> str(x, "user_id").equals(q.uid()) && str(x, "type").equals(type));
    }

    JsonObject addBasket(Req q, JsonObject f, JsonObject s, int qty, String type, String price) {
        JsonObject bk = obj("basket_id", b.id(), "user_id", q.uid(), "feature_id", str(f, "feature_id"),
                "barcode_id", str(s, "barcode_id"), "qty", String.valueOf(qty), "type", type, "add_time", now(), "_price", price);
        b.arr("baskets").add(bk);
        return bk;
    }

    void checkQty(JsonObject f, JsonObject s, int qty) {
        if (qty < 1) {
            throw refuse("购买数量不能小于1");
        }
        if (num(s, "stock_count") < qty) {
            throw refuse("库存不足");
        }
        int limit = num(f, "limitbuy_count");
        if (limit > 0 && qty > limit) {
            throw refuse("该商品每人限购" + limit + "件");
        }
    }

    JsonObject defaultAddress(String uid) {
        List<JsonObject> list = b.all("addresses", a -> str(a, "_user").equals(uid));
        for (JsonObject a : list) {
            if (str(a, "is_default").equals("1")) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    double total(List<JsonObject> baskets) {
        double t = 0;
        for (JsonObject bk : baskets) {
            t += dbl(str(bk, "_price")) * num(bk, "qty");
        }
        return t;
    }

    JsonArray usableCoupons(Req q, double total) {
        JsonArray a = new JsonArray();
        for (JsonObject uc : b.all("userCoupons", u -> str(u, "_user").equals(q.uid()) && !u.get("_used").getAsBoolean())) {
            JsonObject c = b.find("coupons", "coupon_id", str(uc, "_coupon"));
            if (c != null && total >= dbl(str(c, "full_amount"))) {
                a.add(c);
            }
        }
        return a;
    }

    /** The checkout preview (Order) of some basket lines. */
    JsonObject preview(Req q, List<JsonObject> baskets, int cut) {
        JsonObject u = q.me();
        double total = total(baskets);
        JsonArray views = new JsonArray();
        for (JsonObject bk : baskets) {
            views.add(basketView(bk));
        }
        JsonObject express = new JsonObject();
        for (JsonObject e : b.all("express", null)) {
            express.add(str(e, "name"), e);
        }
        int maxPoint = Math.min(num(u, "_point"), (int) total);
        return obj("address", defaultAddress(q.uid()),
                "shopOfbaskets", obj("1", obj("biz_shop_id", "1", "shop_id", "1", "baskets", views, "express", express,
                        "shipping_assurance", "0")),
                "availableCoupon", usableCoupons(q, total), "bounty", str(u, "_bounty"),
                "point", obj("maxUsePoint", maxPoint, "money", maxPoint / 100), "already_cut", cut,
                "firstOrderDeduction", "0");
    }

    void cart() {
        b.route("apiOrder/addToBasket", q -> {
            q.me();
            JsonObject f = b.must("features", "feature_id", q.s("featureID"), "商品不存在");
            JsonObject s = stockOf(f, q.s("style"), q.s("size"));
            int qty = q.i("number", 1);
            if (q.s("type").equals("1")) {
                checkQty(f, s, qty);
                for (JsonObject old : baskets(q, "1")) {
                    b.arr("baskets").remove(old);
                }
                return preview(q, java.util.Collections.singletonList(addBasket(q, f, s, qty, "1", str(s, "price"))), 0);
            }
            for (JsonObject bk : baskets(q, "0")) {
                if (str(bk, "barcode_id").equals(str(s, "barcode_id"))) {
                    checkQty(f, s, num(bk, "qty") + qty);
                    bk.addProperty("qty", String.valueOf(num(bk, "qty") + qty));
                    return basketView(bk);
                }
            }
            checkQty(f, s, qty);
            return basketView(addBasket(q, f, s, qty, "0", str(s, "price")));
        });
        b.route("apiOrder/baskets", q -> {
            q.me();
            List<JsonObject> list = sorted(baskets(q, "0"), by("add_time", true));
            if (list.isEmpty()) {
                return null;
            }
            JsonArray views = new JsonArray();
            for (JsonObject bk : list) {
                views.add(basketView(bk));
            }
            JsonArray hot = new JsonArray();
            for (JsonObject f : first(ranking(2), 4)) {
                hot.add(pick(f, "feature_id", "picture_url", "title", "sale_price"));
            }
            return obj("basket", views, "hot_sale_feature", hot);
        });
        b.route("apiOrder/saveBaskets", q -> {
            q.me();
            JsonObject bk = myBasket(q, q.s("basket[basket_id]"));
            int qty = q.i("basket[qty]", 0);
            checkQty(feature(str(bk, "feature_id")), stock(str(bk, "barcode_id")), qty);
            bk.addProperty("qty", String.valueOf(qty));
            return new JsonPrimitive("保存成功");
        });
        b.route("apiOrder/deleteBaskets", q -> {
            q.me();
            List<String> ids = q.list("baskets");
            if (ids.isEmpty()) {
                throw refuse("请选择要删除的商品");
            }
            for (String id : ids) {
                b.arr("baskets").remove(myBasket(q, id));
            }
            return new JsonPrimitive("删除成功");
        });
        b.route("apiOrder/preview", q -> {
            q.me();
            return preview(q, chosen(q), 0);
        });
        b.route("apiOrder/createOrder", q -> createOrder(q, 0));
        b.route("apiOrder/createCuttingOrder", q -> {
            q.me();
            int cut = 0;
            for (JsonObject bk : chosen(q)) {
                for (JsonObject s : b.all("cutSessions", s -> str(s, "_user").equals(q.uid()) && str(s, "feature_id").equals(str(bk, "feature_id")))) {
                    cut += num(s, "already_cut");
                    b.arr("cutSessions").remove(s);
                }
            }
            return createOrder(q, cut);
        });
        b.route("apiOrder/seckillQueue", q -> {
            q.me();
            if (q.has("seckillID")) {
                JsonObject t = b.find("seckill", "seckillID", q.s("seckillID"));
                if (t == null || !str(t, "_user").equals(q.uid())) {
                    throw refuse("排队信息不存在");
                }
                if (str(t, "status").equals("1")) {
                    JsonObject f = feature(str(t, "_feature"));
                    JsonObject s = stock(str(t, "_barcode"));
                    if (num(f, "countStock") > 0 && num(s, "stock_count") > 0) {
                        f.addProperty("countStock", String.valueOf(num(f, "countStock") - 1));
                        t.addProperty("_basket", str(addBasket(q, f, s, 1, "2", str(f, "sale_price")), "basket_id"));
                        t.addProperty("status", "0");
                    } else {
                        t.addProperty("status", "3");
                    }
                }
                JsonObject bk = b.find("baskets", "basket_id", str(t, "_basket"));
                if (str(t, "status").equals("3") || bk == null) {
                    return obj("status", "3");
                }
                return preview(q, java.util.Collections.singletonList(bk), 0);
            }
            JsonObject f = b.must("features", "feature_id", q.s("singleID"), "商品不存在");
            long t = lng(now());
            if (!str(f, "seckill").equals("1")) {
                throw refuse("该商品不参与秒杀");
            } else if (lng(str(f, "seckill_start_time")) > t) {
                throw refuse("秒杀尚未开始");
            } else if (lng(str(f, "seckill_finish_time")) < t) {
                throw refuse("秒杀已结束");
            } else if (num(f, "countStock") <= 0) {
                throw refuse("商品已被抢光");
            }
            JsonObject s = stockOf(f, q.s("style"), q.s("size"));
            if (!b.all("seckill", x -> str(x, "_user").equals(q.uid()) && str(x, "_feature").equals(str(f, "feature_id"))).isEmpty()) {
                throw refuse("您已参与过本场秒杀");
            }
            String id = b.id();
            b.arr("seckill").add(obj("seckillID", id, "_user", q.uid(), "_feature", str(f, "feature_id"),
                    "_barcode", str(s, "barcode_id"), "status", "1"));
            return obj("seckillID", id);
        });
        b.route("apiOrder/payByAlipay", q -> {
            JsonObject o = payable(q);
            // The order string sent to the Alipay SDK carries a fixed app_id and a sign that is
            // only a fresh random hash rather than an RSA signature made with a merchant key, so
            // Alipay would refuse it and the order stays unpaid; only the order number, amount and
            // title inside biz_content come from the order.
            return obj("payPara", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + str(o, "order_sn") + "\",\"total_amount\":\"" + str(o, "payment_amount")
                    + "\",\"subject\":\"" + str(o, "feature_title") + "\"}&sign=" + b.newHash());
        });
        b.route("apiOrder/payByWeixin", q -> {
            JsonObject o = payable(q);
            // Unlike parameters issued through WeChat Pay's unified order call, the appid and
            // partnerid here are fixed, the prepayid is just "wx" plus the order number, and the
            // sign is a random hash, so the WeChat Pay SDK cannot start a real payment with them.
            return obj("appid", "wx-stand-in", "partnerid", "1900000109", "prepayid", "wx" + str(o, "order_sn"),
                    "package", "Sign=WXPay", "noncestr", b.newHash().substring(0, 16), "timestamp", now(), "sign", b.newHash());
        });
    }

    JsonObject myBasket(Req q, String id) {
        JsonObject bk = b.find("baskets", "basket_id", id);
        if (bk == null || !str(bk, "user_id").equals(q.uid())) {
            throw refuse("购物车中没有该商品");
        }
        return bk;
    }

    List<JsonObject> chosen(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : q.list("useBaskets")) {
            list.add(myBasket(q, id));
        }
        if (list.isEmpty()) {
            throw refuse("请选择要结算的商品");
        }
        return list;
    }

    JsonObject payable(Req q) {
        q.me();
        JsonObject o = null;
        for (JsonObject x : myOrders(q)) {
            if ((q.has("orderID") && str(x, "order_id").equals(q.s("orderID")))
                    || (!q.has("orderID") && q.has("groupID") && str(x, "order_group_id").equals(q.s("groupID")))) {
                o = x;
            }
        }
        if (o == null) {
            throw refuse("订单不存在");
        }
        if (!str(o, "status").equals("2")) {
            throw refuse("订单状态已改变，请刷新后重试");
        }
        if (lng(str(o, "expiration_time")) < lng(now())) {
            throw refuse("订单已过期");
        }
        return o;
    }

    JsonElement createOrder(Req q, int cut) {
        JsonObject u = q.me();
        List<JsonObject> lines = chosen(q);
        JsonObject addr = b.find("addresses", "address_id", q.s("address[address_id]"));
        if (addr == null || !str(addr, "_user").equals(q.uid())) {
            throw refuse("请选择收货地址");
        }
        JsonObject express = b.arr("express").get(0).getAsJsonObject();
        for (Map.Entry<String, String> e : q.mParams.entrySet()) {
            if (e.getKey().startsWith("selectedExpresss[") && b.find("express", "name", e.getValue()) != null) {
                express = b.find("express", "name", e.getValue());
            }
        }
        JsonArray items = new JsonArray();
        String oid = b.id();
        for (JsonObject bk : lines) {
            JsonObject f = feature(str(bk, "feature_id"));
            JsonObject s = stock(str(bk, "barcode_id"));
            if (num(s, "stock_count") < num(bk, "qty")) {
                throw refuse(str(f, "title") + " 库存不足");
            }
            items.add(obj("order_feature_id", b.id(), "order_id", oid, "feature_id", str(f, "feature_id"),
                    "feature_title", str(f, "title"), "picture_url", str(f, "picture_url"), "style", str(s, "color"),
                    "size", str(s, "size"), "number", str(bk, "qty"), "price", str(bk, "_price"),
                    "sale_price", money(dbl(str(bk, "_price")) * num(bk, "qty")), "barcode_id", str(s, "barcode_id"),
                    "barcode", str(s, "barcode_id"), "status", "0"));
        }
        double goods = total(lines);
        double coupon = 0;
        JsonObject uc = null;
        if (q.has("coupon_id")) {
            for (JsonObject x : b.all("userCoupons", x -> str(x, "_user").equals(q.uid()) && str(x, "_coupon").equals(q.s("coupon_id"))
                    && !x.get("_used").getAsBoolean())) {
                uc = x;
            }
            JsonObject c = b.find("coupons", "coupon_id", q.s("coupon_id"));
            if (uc == null || goods < dbl(str(c, "full_amount"))) {
                throw refuse("优惠券不可用");
            }
            coupon = dbl(str(c, "reduce_amount"));
        }
        int bounty = q.i("bounty", 0);
        int points = q.i("usePoint", 0);
        if (bounty > dbl(str(u, "_bounty")) || points > num(u, "_point")) {
            throw refuse("红包或积分余额不足");
        }
        double pay = Math.max(0.01, goods + num(express, "charges") - coupon - bounty - points / 100 - cut);
        for (JsonObject bk : lines) {
            JsonObject s = stock(str(bk, "barcode_id"));
            s.addProperty("stock_count", String.valueOf(num(s, "stock_count") - num(bk, "qty")));
            b.arr("baskets").remove(bk);
        }
        if (uc != null) {
            uc.addProperty("_used", true);
        }
        u.addProperty("_bounty", money(dbl(str(u, "_bounty")) - bounty));
        u.addProperty("_point", num(u, "_point") - points);
        JsonObject first = items.get(0).getAsJsonObject();
        int number = 0;
        for (JsonElement e : items) {
            number += num(e.getAsJsonObject(), "number");
        }
        JsonObject o = obj("order_id", oid, "order_sn", "OG" + oid + now(), "order_group_id", "", "_user", q.uid(),
                "status", "2", "create_time", now(), "expiration_time", String.valueOf(lng(now()) + 900),
                "pay_time", "0", "shipping_time", "0", "shipping_type", str(express, "name"),
                "shipping_price", String.valueOf(num(express, "charges")), "payment_amount", money(pay),
                "use_coupon", money(coupon), "use_bounty", String.valueOf(bounty), "use_point", String.valueOf(points),
                "use_cut", String.valueOf(cut), "user_remark", userRemark(q),
                "feature_title", str(first, "feature_title"), "picture_url", str(first, "picture_url"),
                "number", String.valueOf(number), "piece_group_launch_id", "",
                "address", pick(addr, "address_id", "consignee", "mobile", "state", "city", "district", "district_str",
                        "address", "full_address"),
                "orderFeatures", items, "_coupon", uc == null ? "" : q.s("coupon_id"), "shared", "0", "_deleted", false);
        b.log(o, "订单已提交，等待付款");
        b.arr("orders").add(o);
        return obj("orderInfo", orderInfo(o));
    }

    static String userRemark(Req q) {
        for (Map.Entry<String, String> e : q.mParams.entrySet()) {
            if (e.getKey().startsWith("userRemark[")) {
                return e.getValue();
            }
        }
        return "";
    }

    static JsonObject orderInfo(JsonObject o) {
        return pick(o, "order_id", "order_sn", "order_group_id", "payment_amount", "create_time", "expiration_time",
                "status", "piece_group_launch_id", "shipping_price", "address");
    }

    // ---- orders, after-sales, addresses, coupons ----

    List<JsonObject> myOrders(Req q) {
        return sorted(b.all("orders", o -> str(o, "_user").equals(q.uid()) && !o.get("_deleted").getAsBoolean()),
                by("order_id", true));
    }

    JsonObject myOrder(Req q, String id) {
        q.me();
        for (JsonObject o : myOrders(q)) {
            if (str(o, "order_id").equals(id)) {
                return o;
            }
        }
        throw refuse("订单不存在");
    }

    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        for (JsonElement e : v.getAsJsonArray("orderFeatures")) {
            JsonObject of = e.getAsJsonObject();
            JsonObject r = b.find("refunds", "order_feature_id", str(of, "order_feature_id"));
            of.add("refund", r == null ? JsonNull.INSTANCE : pick(r, "refund_status", "refund_record_id"));
        }
        return v;
    }

    JsonObject myRefund(Req q, String id) {
        q.me();
        JsonObject r = b.find("refunds", "refund_record_id", id);
        if (r == null || !str(r, "_user").equals(q.uid())) {
            throw refuse("售后记录不存在");
        }
        return r;
    }

    static void refundStep(Backend b, JsonObject r, String status) {
        r.addProperty("refund_status", status);
        r.addProperty("update_time", now());
        r.getAsJsonArray("record").add(obj("text", REFUND_TEXT.containsKey(status) ? REFUND_TEXT.get(status) : "售后状态已更新",
                "create_time", now(), "subText", status.equals("12") ? "退货地址：上海市浦东新区世纪大道 1 号 客服收 021-00000000" : "",
                "pictures", new JsonArray()));
    }

    void orders() {
        b.route("apiOrder/getOrder", q -> {
            q.me();
            if (q.s("isSingleRefund").equals("1")) {
                return array(sorted(b.all("refunds", r -> str(r, "_user").equals(q.uid())), by("refund_record_id", true)));
            }
            String st = q.has("status") ? q.s("status") : "999";
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : myOrders(q)) {
                String s = str(o, "status");
                if (!s.equals("0") && (st.equals("999") || s.equals(st) || (st.equals("997") && (s.equals("3") || s.equals("4"))))) {
                    list.add(orderView(o));
                }
            }
            return page(list, q, "order_id");
        });
        b.route("apiOrder/statusCount", q -> {
            q.me();
            int pay = 0;
            int receive = 0;
            for (JsonObject o : myOrders(q)) {
                pay += str(o, "status").equals("2") ? 1 : 0;
                receive += "34".contains(str(o, "status")) ? 1 : 0;
            }
            int refund = b.all("refunds", r -> str(r, "_user").equals(q.uid()) && "10 11 12 14".contains(str(r, "refund_status"))).size();
            return obj("waitPay", String.valueOf(pay), "waitReceiving", String.valueOf(receive), "refund", String.valueOf(refund));
        });
        b.route("apiOrder/detail", q -> orderView(myOrder(q, q.s("orderID"))));
        b.route("apiOrder/orderRecord", q -> {
            JsonArray log = myOrder(q, q.s("singleID")).getAsJsonArray("_log");
            JsonArray out = new JsonArray();
            for (int i = log.size() - 1; i >= 0; i--) {
                out.add(log.get(i));
            }
            return out;
        });
        b.route("apiOrder/cancel", q -> {
            JsonObject o = myOrder(q, q.s("orderID"));
            if (!str(o, "status").equals("2")) {
                throw refuse("只能取消未付款的订单");
            }
            o.addProperty("status", "0");
            for (JsonElement e : o.getAsJsonArray("orderFeatures")) {
                JsonObject s = stock(str(e.getAsJsonObject(), "barcode_id"));
                s.addProperty("stock_count", String.valueOf(num(s, "stock_count") + num(e.getAsJsonObject(), "number")));
            }
            for (JsonObject uc : b.all("userCoupons", x -> str(x, "_user").equals(q.uid()) && str(x, "_coupon").equals(str(o, "_coupon"))
                    && x.get("_used").getAsBoolean())) {
                uc.addProperty("_used", false);
                break;
            }
            q.mUser.addProperty("_bounty", money(dbl(str(q.mUser, "_bounty")) + num(o, "use_bounty")));
            q.mUser.addProperty("_point", num(q.mUser, "_point") + num(o, "use_point"));
            b.log(o, "订单已取消");
            return new JsonPrimitive("订单已取消");
        });
        b.route("apiOrder/receiving", q -> {
            JsonObject o = myOrder(q, q.s("orderID"));
            if (!str(o, "status").equals("4")) {
                throw refuse("订单尚未发货");
            }
            o.addProperty("status", "9");
            b.log(o, "已确认收货，交易完成");
            return new JsonPrimitive("已确认收货");
        });
        b.route("apiOrder/delete", q -> {
            JsonObject o = myOrder(q, q.s("orderID"));
            if (!"09".contains(str(o, "status"))) {
                throw refuse("该订单不能删除");
            }
            o.addProperty("_deleted", true);
            return new JsonPrimitive("删除成功");
        });
        b.route("apiOrder/share", q -> {
            JsonObject o = myOrder(q, q.s("orderID"));
            if (str(o, "shared").equals("1")) {
                throw refuse("该订单已经分享过了");
            }
            o.addProperty("shared", "1");
            q.mUser.addProperty("_coin", num(q.mUser, "_coin") + 10);
            return new JsonPrimitive("分享成功");
        });
        b.route("apiOrder/shippingInfo", q -> {
            JsonObject o = myOrder(q, q.s("orderID"));
            if (!"49".contains(str(o, "status")) || str(o, "status").isEmpty()) {
                throw refuse("订单尚未发货");
            }
            JsonArray log = new JsonArray();
            if (str(o, "status").equals("9")) {
                log.add(obj("context", "已签收", "time", date(now(), "yyyy-MM-dd HH:mm"), "location", str(o.getAsJsonObject("address"), "city")));
            }
            log.add(obj("context", "商家已发货，快递已揽件", "time", date(str(o, "shipping_time"), "yyyy-MM-dd HH:mm"), "location", "null"));
            return obj("picture_url", str(o, "picture_url"), "name", str(o, "shipping_name"),
                    "shipping_code", str(o, "shipping_code"), "shippingLog", log);
        });
        b.route("apiOrder/refund", q -> {
            q.me();
            JsonObject order = null;
            JsonObject line = null;
            for (JsonObject o : myOrders(q)) {
                for (JsonElement e : o.getAsJsonArray("orderFeatures")) {
                    if (str(e.getAsJsonObject(), "order_feature_id").equals(q.s("orderFeatureID"))) {
                        order = o;
                        line = e.getAsJsonObject();
                    }
                }
            }
            if (line == null) {
                throw refuse("订单商品不存在");
            }
            String st = str(order, "status");
            if (!"349".contains(st) || st.isEmpty()) {
                throw refuse("该订单不能申请售后");
            }
            if (b.find("refunds", "order_feature_id", str(line, "order_feature_id")) != null) {
                throw refuse("该商品已申请过售后");
            }
            int n = q.i("number", 0);
            if (n < 1 || n > num(line, "number")) {
                throw refuse("退货数量不正确");
            }
            JsonArray pics = new JsonArray();
            for (byte[] file : q.mFiles.values()) {
                pics.add(b.store(file));
            }
            String id = b.id();
            double unit = dbl(str(line, "price"));
            JsonObject r = obj("refund_record_id", id, "_user", q.uid(), "order_id", str(order, "order_id"),
                    "order_feature_id", str(line, "order_feature_id"), "feature_id", str(line, "feature_id"),
                    "feature_title", str(line, "feature_title"), "picture_url", str(line, "picture_url"),
                    "size", str(line, "size"), "color", str(line, "style"), "count", String.valueOf(n),
                    "sale_price", str(line, "price"), "pay_amount", str(order, "payment_amount"),
                    "refund_amount", money(unit * n), "refund_type", q.s("refundType"), "refund_text", q.s("shippingText"),
                    "order_sn", str(order, "order_sn"), "refund_order_no", "RF" + id + now(), "apply_time", now(),
                    "user_pictures", String.join(",", strings(pics)), "record", new JsonArray());
            b.arr("refunds").add(r);
            refundStep(b, r, st.equals("3") ? "10" : "11");
            r.getAsJsonArray("record").get(0).getAsJsonObject().add("pictures", pics);
            line.addProperty("status", "2");
            return new JsonPrimitive("申请已提交");
        });
        b.route("apiOrder/featureRefundDetail", q -> {
            // Newest step first, as in the order log: the screen marks the first as the current one.
            JsonObject v = myRefund(q, q.s("featureRefundID")).deepCopy();
            JsonArray steps = v.getAsJsonArray("record");
            JsonArray newest = new JsonArray();
            for (int i = steps.size() - 1; i >= 0; i--) {
                newest.add(steps.get(i));
            }
            v.add("record", newest);
            return v;
        });
        b.route("apiBiz/express", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : b.all("express", null)) {
                a.add(obj("name", str(e, "name")));
            }
            return a;
        });
        b.route("apiOrder/refundShipping", q -> {
            JsonObject r = myRefund(q, q.s("featureRefundID"));
            if (!str(r, "refund_status").equals("12")) {
                throw refuse("当前售后状态不能填写物流信息");
            }
            if (!q.has("expressName") || !q.has("shippingCode")) {
                throw refuse("请填写物流公司和运单号");
            }
            r.addProperty("shipping_code", q.s("shippingCode"));
            r.addProperty("express_id", q.s("expressName"));
            r.addProperty("shop_text", q.s("shipText"));
            refundStep(b, r, "14");
            return new JsonPrimitive("提交成功");
        });

        b.route("apiOrder/getAddress", q -> array(sorted(b.all("addresses", a -> str(a, "_user").equals(str(q.me(), "user_id"))),
                by("is_default", true))));
        b.route("apiOrder/saveAddress", q -> {
            q.me();
            if (!q.has("consignee") || !q.has("mobile") || !q.has("address") || !q.has("district")) {
                throw refuse("请填写完整的收货信息");
            }
            JsonObject a;
            if (q.has("address_id")) {
                a = b.find("addresses", "address_id", q.s("address_id"));
                if (a == null || !str(a, "_user").equals(q.uid())) {
                    throw refuse("地址不存在");
                }
            } else {
                a = obj("address_id", b.id(), "_user", q.uid(), "is_default", "0");
                b.arr("addresses").add(a);
            }
            String[] d = q.s("district").split("\\s+");
            a.addProperty("consignee", q.s("consignee"));
            a.addProperty("mobile", q.s("mobile"));
            a.addProperty("address", q.s("address"));
            a.addProperty("district_str", q.s("district"));
            a.addProperty("state", d.length > 0 ? d[0] : "");
            a.addProperty("city", d.length > 1 ? d[1] : "");
            a.addProperty("district", d.length > 2 ? d[2] : "");
            a.addProperty("full_address", q.s("district").replaceAll("\\s+", "") + q.s("address"));
            if (q.s("is_default").equals("1") || defaultAddress(q.uid()) == a) {
                for (JsonObject o : b.all("addresses", o -> str(o, "_user").equals(q.uid()))) {
                    o.addProperty("is_default", o == a ? "1" : "0");
                }
            }
            return a;
        });
        b.route("apiOrder/delAddress", q -> {
            q.me();
            JsonObject a = b.find("addresses", "address_id", q.s("address_id"));
            if (a == null || !str(a, "_user").equals(q.uid())) {
                throw refuse("地址不存在");
            }
            b.arr("addresses").remove(a);
            JsonObject next = defaultAddress(q.uid());
            if (next != null) {
                next.addProperty("is_default", "1");
            }
            return new JsonPrimitive("删除成功");
        });

        b.route("apiCoupon/index", q -> {
            q.me();
            JsonArray a = new JsonArray();
            for (JsonObject uc : b.all("userCoupons", u -> str(u, "_user").equals(q.uid()) && !u.get("_used").getAsBoolean())) {
                a.add(b.find("coupons", "coupon_id", str(uc, "_coupon")));
            }
            return a;
        });
        b.route("apiCoupon/exchangeCoupon", q -> {
            q.me();
            JsonObject c = q.has("code") ? b.find("coupons", "_code", q.s("code")) : null;
            if (c == null) {
                throw refuse("兑换码无效");
            }
            return giveCoupon(q, c, "您已兑换过该优惠券");
        });
    }

    static String jdPage(Backend b, Req q, String path) {
        String[] p = path.split("/");
        String orderId = p.length > 3 ? p[3] : "";
        String groupId = p.length > 5 ? p[5] : "";
        JsonObject o = null;
        for (JsonObject x : b.all("orders", x -> q.mUser != null && str(x, "_user").equals(str(q.mUser, "user_id")))) {
            if (str(x, "order_id").equals(orderId) || (!groupId.equals("0") && str(x, "order_group_id").equals(groupId))) {
                o = x;
            }
        }
        String text = o == null ? "订单不存在或未登录" : "订单 " + str(o, "order_sn") + "，应付 ¥" + str(o, "payment_amount")
                + "。京东支付替身：此处不能完成支付，订单保持待付款。";
        // Unlike the JD Pay cashier page, this page only shows the order number and amount (or a
        // not-found message) and offers no way to pay, so the order's status is left unchanged.
        return "<html><head><meta charset=\"utf-8\"><title>京东支付</title></head><body><p>" + text + "</p></body></html>";
    }

    // ---- circle: trades and appraisals ----

    JsonObject postView(JsonObject p, boolean allComments) {
        JsonObject s = pick(p, "socially_id", "title", "price", "pic", "picture", "create_time", "trading_type", "identified", "identify");
        s.addProperty("plate_id", str(p, "_plate"));
        s.addProperty("tag_id", str(p, "_tag"));
        List<JsonObject> cs = comments("socially", str(p, "socially_id"));
        JsonArray views = new JsonArray();
        for (JsonObject c : allComments ? first(cs, PAGE) : new ArrayList<JsonObject>()) {
            views.add(commentView(c));
        }
        return obj("socially", s, "identify", p.get("_identify"), "user", author(str(p, "_user")),
                "commentCount", String.valueOf(cs.size()), "collectCount", str(p, "collectCount"), "comment", views);
    }

    JsonObject commentView(JsonObject c) {
        JsonObject u = user(str(c, "_user"));
        JsonObject quote = b.find("comments", "comment_id", str(c, "_quote"));
        JsonArray text = new JsonArray();
        text.add(str(c, "text"));
        JsonObject qv = null;
        if (quote != null) {
            JsonArray qt = new JsonArray();
            qt.add(str(quote, "text"));
            qv = obj("comment_id", str(quote, "comment_id"), "username", str(user(str(quote, "_user")), "username"),
                    "content", obj("text", qt));
        }
        return obj("comment_id", str(c, "comment_id"), "avatar", str(u, "avatar"), "username", str(u, "username"),
                "create_time", str(c, "create_time"), "content", obj("text", text), "quote", qv);
    }

    JsonArray postViews(List<JsonObject> posts) {
        JsonArray a = new JsonArray();
        for (JsonObject p : posts) {
            a.add(postView(p, true));
        }
        return a;
    }

    List<JsonObject> posts(java.util.function.Predicate<JsonObject> p) {
        return sorted(b.all("posts", p), by("create_time", true));
    }

    JsonObject myPost(Req q, String id, boolean talentToo) {
        q.me();
        JsonObject p = b.must("posts", "socially_id", id, "帖子不存在");
        if (!str(p, "_user").equals(q.uid()) && !(talentToo && !str(q.mUser, "is_talent").equals("0"))) {
            throw refuse("只能操作自己发布的帖子");
        }
        return p;
    }

    void social() {
        b.route("apiSocially/sociallyList", q -> {
            String plate = q.has("plate_id") ? q.s("plate_id") : "100";
            List<JsonObject> list = posts(p -> str(p, "_plate").equals(plate)
                    && (!q.has("trading_type") || str(p, "trading_type").equals(q.s("trading_type")))
                    && (!q.has("show_identified") || "123".contains(str(p, "identified")) && !str(p, "identified").isEmpty()));
            if (!q.mParams.containsKey("offset") && !q.has("show_identified")) {
                List<JsonObject> identified = posts(p -> str(p, "_plate").equals("100") && "123".contains(str(p, "identified"))
                        && !str(p, "identified").isEmpty());
                return obj("sociallys", postViews(first(list, PAGE)),
                        "identified", postViews(plate.equals("100") ? first(identified, PAGE) : new ArrayList<JsonObject>()),
                        "shoes", b.arr("sociallyTags"));
            }
            return postViews(asObjects(page(list, q, null)));
        });
        b.route("apiSocially/talentList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : b.all("users", u -> !str(u, "is_talent").equals("0"))) {
                a.add(pick(u, "user_id", "avatar", "username"));
            }
            return a;
        });
        b.route("apiSocially/getHotShoesList", q -> postViews(asObjects(page(posts(p -> str(p, "_plate").equals("100")
                && str(p, "_tag").equals(q.s("tag_id"))), q, null))));
        b.route("apiSocially/search", q -> {
            String plate = q.s("socially_type").equals("2") ? "101" : "100";
            String kw = q.s("key_word").toLowerCase();
            return postViews(asObjects(page(posts(p -> str(p, "_plate").equals(plate)
                    && str(p, "title").toLowerCase().contains(kw)), q, null)));
        });
        b.route("apiSocially/sociallyDetail", q -> {
            JsonObject v = postView(b.must("posts", "socially_id", q.s("socially_id"), "帖子不存在"), true);
            v.addProperty("is_collect", collected(q, "socially", q.s("socially_id")) ? "1" : "0");
            return v;
        });
        b.route("apiSocially/comment", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : asObjects(page(comments("socially", q.s("socially_id")), q, null))) {
                a.add(commentView(c));
            }
            return a;
        });
        b.route("apiSocially/someoneSociallyList", q -> {
            q.me();
            return postViews(asObjects(page(posts(p -> str(p, "_plate").equals(q.s("plate_id"))
                    && str(p, "_user").equals(q.s("user_id"))), q, null)));
        });
        b.route("apiSocially/getColumnTag", q -> b.arr("sociallyTags"));
        b.route("apiSocially/UploadImage", q -> {
            q.me();
            if (q.mFiles.isEmpty()) {
                throw refuse("请选择图片");
            }
            return new JsonPrimitive(b.store(q.mFiles.values().iterator().next()));
        });
        b.route("apiSocially/addSocially", q -> {
            JsonObject u = q.me();
            if (!q.has("data[title]")) {
                throw refuse("请输入标题");
            }
            JsonArray pics = new JsonArray();
            for (String url : q.s("pic").split(",")) {
                if (!url.trim().isEmpty()) {
                    pics.add(url.trim());
                }
            }
            if (pics.size() == 0) {
                throw refuse("请至少上传一张图片");
            }
            JsonObject p;
            if (q.has("data[socially_id]")) {
                p = myPost(q, q.s("data[socially_id]"), false);
            } else {
                String plate = q.s("plate_id");
                p = obj("socially_id", b.id(), "_plate", plate, "_user", q.uid(), "create_time", now(), "collectCount", "0",
                        "_identify", null, "identified", "", "identify", "", "trading_type", "", "_tag", "");
                if (plate.equals("101")) {
                    int reward = q.i("data[price]", 0);
                    if (reward > num(u, "_coin")) {
                        throw refuse("G币余额不足");
                    }
                    u.addProperty("_coin", num(u, "_coin") - reward);
                    p.addProperty("_reward", reward);
                    p.addProperty("identify", "0");
                } else {
                    p.addProperty("identified", q.s("data[is_identified]").equals("1") ? "0" : "-1");
                }
                b.arr("posts").add(p);
            }
            p.addProperty("title", q.s("data[title]"));
            p.addProperty("price", q.s("data[price]"));
            p.add("pic", pics);
            p.addProperty("picture", pics.get(0).getAsString());
            if (q.mParams.containsKey("data[trading_type]")) {
                p.addProperty("trading_type", q.s("data[trading_type]"));
            }
            if (q.mParams.containsKey("data[tag_id]")) {
                p.addProperty("_tag", q.s("data[tag_id]"));
            }
            return new JsonPrimitive("发布成功");
        });
        b.route("apiSocially/deleteSocially", q -> {
            JsonObject p = myPost(q, q.s("socially_id"), true);
            if (str(p, "identify").equals("0") && num(p, "_reward") > 0) {
                JsonObject owner = user(str(p, "_user"));
                owner.addProperty("_coin", num(owner, "_coin") + num(p, "_reward"));
            }
            b.arr("posts").remove(p);
            return new JsonPrimitive("删除成功");
        });
        b.route("apiSocially/collect", q -> collect(q, "socially", b.find("posts", "socially_id", q.s("socially_id")), "socially_id"));
        b.route("apiSocially/addComment", q -> {
            JsonObject p = b.must("posts", "socially_id", q.s("socially_id"), "帖子不存在");
            return addComment(q, "socially", str(p, "socially_id"), str(p, "_user"), q.s("text"), q.s("comment_id"), "3",
                    str(p, "_plate").equals("101") ? "2" : "1");
        });
        b.route("apiSocially/saveIdentifyComment", q -> {
            JsonObject u = q.me();
            if (str(u, "is_talent").equals("0")) {
                throw refuse("只有鉴定师才能鉴定");
            }
            JsonObject p = b.must("posts", "socially_id", q.s("socially_id"), "帖子不存在");
            String status = q.s("data[status]");
            if (!"123".contains(status) || status.isEmpty()) {
                throw refuse("请选择鉴定结果");
            }
            String key = str(p, "_plate").equals("101") ? "identify" : "identified";
            if (!str(p, key).equals("0")) {
                throw refuse("该帖子无需鉴定或已鉴定");
            }
            p.addProperty(key, status);
            p.add("_identify", obj("avatar", str(u, "avatar"), "username", str(u, "username"), "content", q.s("data[content]")));
            u.addProperty("_coin", num(u, "_coin") + num(p, "_reward"));
            return new JsonPrimitive("鉴定成功");
        });
    }

    // ---- raffle ----

    String cityKey(String nameOrKey) {
        for (Map.Entry<String, JsonElement> e : b.mDb.getAsJsonObject("cities").entrySet()) {
            if (e.getValue().getAsString().equals(nameOrKey) || e.getKey().equals(nameOrKey)) {
                return e.getKey();
            }
        }
        throw refuse("暂不支持该城市");
    }

    JsonObject drawUser(Req q) {
        JsonElement d = q.me().get("draw_user");
        if (d == null || d.isJsonNull()) {
            throw refuse("请先完成实名认证");
        }
        return d.getAsJsonObject();
    }

    int quotaLeft(Req q, JsonObject r) {
        int shared = b.all("raffleShares", s -> str(s, "_user").equals(q.uid()) && str(s, "sn").equals(str(r, "sn"))).size();
        int used = b.all("applications", a -> str(a, "_user").equals(q.uid()) && str(a, "sn").equals(str(r, "sn"))).size();
        return num(r, "quota") + shared - used;
    }

    JsonObject yaohao(Req q, JsonObject r) {
        JsonElement du = q.me().get("draw_user");
        String city = du == null || du.isJsonNull() ? "" : str(du.getAsJsonObject(), "city");
        JsonObject v = pick(r, "sn", "share_title", "share_content", "share_image_url", "enable_share", "close_share", "share_types");
        v.addProperty("quota", String.valueOf(quotaLeft(q, r) + b.all("applications", a -> str(a, "_user").equals(q.uid())
                && str(a, "sn").equals(str(r, "sn"))).size()));
        v.addProperty("userPoint", String.valueOf(num(q.mUser, "_coin")));
        v.addProperty("yaohaoIng", r.get("_open").getAsBoolean() ? 1 : 0);
        JsonArray stores = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("_stores")) {
            JsonObject sd = e.getAsJsonObject();
            JsonObject store = b.find("stores", "id", str(sd, "store"));
            if (!city.isEmpty() && !str(store, "city").equals(city)) {
                continue;
            }
            JsonObject sizes = new JsonObject();
            for (String s : strings(sd.get("sizes"))) {
                sizes.addProperty(s, s);
            }
            JsonObject apply = null;
            for (JsonObject a : b.all("applications", a -> str(a, "_user").equals(q.uid()) && str(a, "release_id").equals(str(sd, "id")))) {
                apply = obj("release_title", str(r, "title"), "release_id", str(a, "release_id"), "store_title", str(store, "title"),
                        "store_id", str(a, "store_id"), "draw_id", str(a, "draw_id"), "size", str(a, "size"), "is_drawed", str(a, "is_drawed"));
            }
            stores.add(obj("id", str(sd, "id"), "store", store, "release_hours", str(sd, "release_hours"),
                    "online_application", str(sd, "online_application"), "yaohaoIng", str(sd, "yaohaoIng"),
                    "size_info", sizes, "apply_info", apply));
        }
        v.add("stores", stores);
        return v;
    }

    void raffle() {
        b.route("apiDraw/GetBindStatus", q -> userView(q.me(), true));
        b.route("apiDraw/addCustomer", q -> {
            JsonObject u = q.me();
            if (u.get("draw_user") != null && !u.get("draw_user").isJsonNull()) {
                throw refuse("您已完成实名认证");
            }
            if (!q.s("idno").matches("\\d{17}[\\dXx]")) {
                throw refuse("身份证号格式不正确");
            }
            if (!q.has("name") || !q.s("mobile").matches("1\\d{10}")) {
                throw refuse("请填写真实姓名和手机号");
            }
            for (JsonObject o : b.all("users", o -> o.get("draw_user") != null && !o.get("draw_user").isJsonNull())) {
                if (str(o.getAsJsonObject("draw_user"), "idno").equalsIgnoreCase(q.s("idno"))) {
                    throw refuse("该身份证已被绑定");
                }
            }
            u.add("draw_user", obj("is_certificated", true, "info_id", b.id(), "name", q.s("name"), "idno", q.s("idno"),
                    "city", cityKey(q.s("city")), "mobile", q.s("mobile")));
            return userView(u, true);
        });
        b.route("apiDraw/getCaptcha", q -> {
            q.me();
            return issueCode(q.s("mobile"));
        });
        b.route("apiDraw/bindWithCaptchaAndMobile", q -> {
            JsonObject u = q.me();
            if (q.has("info_id")) {
                JsonObject d = drawUser(q);
                if (!str(d, "info_id").equals(q.s("info_id"))) {
                    throw refuse("实名信息不存在");
                }
                checkCode(q.s("mobile"), q.s("captcha"));
                d.addProperty("mobile", q.s("mobile"));
                return new JsonPrimitive("绑定成功");
            }
            JsonObject from = null;
            for (JsonObject o : b.all("users", o -> o.get("draw_user") != null && !o.get("draw_user").isJsonNull())) {
                if (str(o.getAsJsonObject("draw_user"), "mobile").equals(q.s("mobile"))) {
                    from = o;
                }
            }
            if (from == null) {
                throw refuse("该手机号没有实名信息");
            }
            checkCode(q.s("mobile"), q.s("captcha"));
            u.add("draw_user", from.get("draw_user"));
            if (from != u) {
                from.add("draw_user", JsonNull.INSTANCE);
            }
            return new JsonPrimitive("绑定成功");
        });
        b.route("apiDraw/saveCity", q -> {
            drawUser(q).addProperty("city", cityKey(q.s("city")));
            return new JsonPrimitive("保存成功");
        });
        b.route("apiDraw/DelCertification", q -> {
            drawUser(q);
            q.mUser.add("draw_user", JsonNull.INSTANCE);
            return userView(q.mUser, true);
        });
        b.route("apiDraw/citys", q -> b.mDb.get("cities"));
        b.route("apiDraw/store", q -> {
            JsonObject m = new JsonObject();
            for (JsonObject s : b.all("stores", null)) {
                m.add(str(s, "id"), s);
            }
            return m;
        });
        b.route("apiDraw/release", q -> yaohao(q, b.must("releases", "sn", q.s("sn"), "摇号不存在")));
        b.route("apiDraw/apply", q -> {
            JsonObject d = drawUser(q);
            JsonObject r = b.must("releases", "sn", q.s("data[0][sn]"), "摇号不存在");
            JsonObject sd = null;
            for (JsonElement e : r.getAsJsonArray("_stores")) {
                if (str(e.getAsJsonObject(), "id").equals(q.s("data[0][release_id]"))) {
                    sd = e.getAsJsonObject();
                }
            }
            if (sd == null) {
                throw refuse("门店不存在");
            }
            if (!r.get("_open").getAsBoolean() || !str(sd, "yaohaoIng").equals("1")) {
                throw refuse("摇号已结束");
            }
            if (!strings(sd.get("sizes")).contains(q.s("data[0][size]"))) {
                throw refuse("请选择尺码");
            }
            String rid = str(sd, "id");
            if (!b.all("applications", a -> str(a, "_user").equals(q.uid()) && str(a, "release_id").equals(rid)).isEmpty()) {
                throw refuse("您已报名该门店");
            }
            if (quotaLeft(q, r) <= 0) {
                throw refuse("报名次数已用完");
            }
            b.arr("applications").add(obj("_user", q.uid(), "draw_id", b.id(), "sn", str(r, "sn"), "release_id", rid,
                    "store_id", str(sd, "store"), "size", q.s("data[0][size]"), "info_id", str(d, "info_id"),
                    "is_drawed", "notstarted", "time", now()));
            return new JsonPrimitive("报名成功");
        });
        b.route("apiDraw/share", q -> {
            JsonObject r = b.must("releases", "sn", q.s("sn"), "摇号不存在");
            if (b.all("raffleShares", s -> str(s, "_user").equals(str(q.me(), "user_id")) && str(s, "sn").equals(q.s("sn"))).isEmpty()) {
                b.arr("raffleShares").add(obj("_user", q.uid(), "sn", q.s("sn")));
            }
            return yaohao(q, r);
        });
        b.route("apiDraw/records", q -> {
            q.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : sorted(b.all("applications", a -> str(a, "_user").equals(q.uid())), by("time", true))) {
                JsonObject r = b.find("releases", "sn", str(a, "sn"));
                String drawn = str(a, "is_drawed");
                list.add(obj("sn", str(a, "sn"), "picture_url", str(r, "picture_url"), "title", str(r, "title"),
                        "store_name", str(b.find("stores", "id", str(a, "store_id")), "title"), "size", str(a, "size"),
                        "time", str(a, "time"), "result_hit", drawn.equals("lucky") ? "1" : "0",
                        "status", drawn.equals("notstarted") ? "0" : "1"));
            }
            return page(list, q, null);
        });
        b.route("apiDraw/getDrawResult", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : b.all("applications", x -> str(x, "release_id").equals(q.s("releaseID"))
                    && (!q.has("sn") || str(x, "sn").equals(q.s("sn"))) && str(x, "is_drawed").equals("lucky"))) {
                JsonObject u = user(str(x, "_user"));
                a.add(obj("avatar", str(u, "avatar"), "username", str(u, "username"), "size", str(x, "size")));
            }
            return a;
        });
    }

    // ---- slot machine, events, group deals, bargains, share images ----

    JsonObject launchView(JsonObject l, Req q) {
        JsonObject v = l.deepCopy();
        JsonObject g = b.find("groups", "piece_group_id", str(l, "piece_group_id"));
        JsonArray users = new JsonArray();
        boolean member = false;
        for (JsonObject o : b.all("orders", o -> str(o, "piece_group_launch_id").equals(str(l, "piece_group_launch_id"))
                && "349".contains(str(o, "status")) && !str(o, "status").isEmpty())) {
            users.add(pick(user(str(o, "_user")), "user_id", "avatar", "username"));
            member |= str(o, "_user").equals(q.uid());
        }
        int joined = users.size();
        boolean expired = lng(str(l, "expire_time")) < lng(now());
        String status = joined >= num(l, "group_count") ? "4" : expired ? "3" : joined == 0 ? "1" : "2";
        v.addProperty("launch_status", status);
        v.addProperty("joined_count", String.valueOf(joined));
        v.addProperty("can_join", status.equals("2") && !member ? "1" : "0");
        v.add("joinedUsers", users);
        v.add("piece_group", g);
        return v;
    }

    JsonObject bargain(Req q, JsonObject c) {
        JsonObject s = null;
        for (JsonObject x : b.all("cutSessions", x -> str(x, "_user").equals(q.uid()) && str(x, "feature_id").equals(str(c, "feature_id")))) {
            s = x;
        }
        if (s == null) {
            s = c.deepCopy();
            s.addProperty("_user", q.uid());
            s.addProperty("already_cut", "0");
            s.addProperty("expiry_time", String.valueOf(lng(now()) + 86400));
            b.arr("cutSessions").add(s);
        }
        JsonObject f = feature(str(c, "feature_id"));
        JsonObject detail = featureDetail(f, q);
        int stock = 0;
        for (JsonElement e : f.getAsJsonArray("_stocks")) {
            stock += num(e.getAsJsonObject(), "stock_count");
        }
        return obj("title", str(c, "title"), "picture_url", str(c, "picture_url"), "picture_url_t", str(c, "picture_url"),
                "feature_id", str(c, "feature_id"), "already_cut", str(s, "already_cut"), "is_share", s.has("is_share") ? str(s, "is_share") : "0",
                "expiry_time", str(s, "expiry_time"), "help_user", new JsonArray(), "stock_count", stock,
                "sale_price", str(f, "sale_price"), "stockInfo", detail.get("stockInfo"));
    }

    /** An activity as the draw-lots screen reads it (DrawDetail): open until _close, with the user's ticket. */
    JsonObject drawView(JsonObject a, Req q) {
        List<JsonObject> mine = b.all("tickets", t -> str(t, "_user").equals(q.uid()) && str(t, "id").equals(str(a, "id")));
        JsonObject f = feature(str(a, "_feature"));
        return obj("draw_id", str(a, "id"), "draw_title", str(a, "title"), "draw_price", str(a, "draw_price"),
                "draw_commission", str(a, "draw_commission"), "draw_open_time", date(str(a, "_close"), "yyyy-MM-dd HH:mm:ss"),
                "draw_status", lng(str(a, "_close")) > lng(now()) ? "1" : "2", "registration_count", str(a, "ticket_count"),
                "registration_id", mine.isEmpty() ? "" : str(mine.get(0), "ticket_number"), "is_involved_registered", mine.size(),
                "feature", f == null ? null : obj("feature_id", str(f, "feature_id"), "title", str(f, "title"),
                        "picture", obj("picture_url", str(f, "picture_url"))));
    }

    void others() {
        b.route("apiSlot/index", q -> {
            JsonObject u = q.me();
            return obj("count", num(u, "_chances"), "slot", b.arr("slots"),
                    "slot_record", array(first(sorted(b.all("slotRecords", null), by("create_time", true)), PAGE)));
        });
        b.route("apiSlot/draw", q -> {
            JsonObject u = q.me();
            if (num(u, "_chances") <= 0) {
                throw refuse("抽奖次数已用完");
            }
            u.addProperty("_chances", num(u, "_chances") - 1);
            JsonArray slots = b.arr("slots");
            JsonObject s = slots.get(mRandom.nextInt(slots.size())).getAsJsonObject();
            String prize = str(s, "_prize");
            if (prize.equals("none")) {
                return obj("slot", "0", "count", String.valueOf(num(u, "_chances")));
            } else if (prize.equals("coin")) {
                u.addProperty("_coin", num(u, "_coin") + 100);
            } else {
                b.arr("userCoupons").add(obj("_user", q.uid(), "_coupon", "2", "_used", false));
            }
            JsonObject rec = obj("_user", q.uid(), "avatar", str(u, "avatar"), "username", str(u, "username"),
                    "name", str(s, "name"), "create_time", now(), "image_url", str(s, "image_url"));
            b.arr("slotRecords").add(rec);
            JsonObject v = rec.deepCopy();
            v.addProperty("slot", str(s, "slot_id"));
            v.addProperty("count", String.valueOf(num(u, "_chances")));
            return v;
        });

        b.route("apiEvent/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : sorted(b.all("events", null), by("event_id", true))) {
                list.add(eventView(e, q, false));
            }
            return page(list, q, null);
        });
        b.route("apiEvent/single", q -> eventView(b.must("events", "event_id", q.s("singleID"), "活动不存在"), q, true));
        b.route("apiEvent/getApplys", q -> page(applys(q.s("singleID")), q, null));
        b.route("apiEvent/addApply", q -> {
            JsonObject u = q.me();
            JsonObject e = b.must("events", "event_id", q.s("singleID"), "活动不存在");
            if (str(e, "status").equals("0") || lng(str(e, "end_time")) < lng(now())) {
                throw refuse("活动已结束");
            }
            if (!b.all("applys", a -> str(a, "_event").equals(str(e, "event_id")) && str(a, "_user").equals(q.uid())).isEmpty()) {
                throw refuse("您已报名该活动");
            }
            if (str(u, "mobile").isEmpty()) {
                throw refuse("请先绑定手机号");
            }
            b.arr("applys").add(obj("_event", str(e, "event_id"), "_user", q.uid(), "avatar", str(u, "avatar"),
                    "username", str(u, "username"), "create_time", now(), "hit", "0"));
            return new JsonPrimitive("报名成功");
        });
        b.route("ApiActivity/drawResult", q -> b.must("activities", "id", q.s("id"), "活动不存在"));
        b.route("ApiActivity/index", q -> {
            List<JsonObject> all = b.all("activities", null);
            JsonObject detail = q.has("id") ? b.must("activities", "id", q.s("id"), "活动不存在") : all.isEmpty() ? null : all.get(0);
            JsonArray other = new JsonArray();
            for (JsonObject a : b.all("activities", a -> a != detail)) {
                other.add(drawView(a, q));
            }
            return obj("detail", detail == null ? null : drawView(detail, q), "other", other);
        });
        b.route("ApiActivity/registerTicket", q -> {
            q.me();
            JsonObject a = b.must("activities", "id", q.s("id"), "活动不存在");
            if (lng(str(a, "_close")) < lng(now())) {
                throw refuse("登记已结束");
            }
            if (!b.all("tickets", t -> str(t, "_user").equals(q.uid()) && str(t, "id").equals(str(a, "id"))).isEmpty()) {
                throw refuse("您已登记");
            }
            String ticket = String.format("%05d", num(a, "ticket_count") + 1);
            a.addProperty("ticket_count", String.valueOf(num(a, "ticket_count") + 1));
            b.arr("tickets").add(obj("_user", q.uid(), "ticket_number", ticket, "id", str(a, "id")));
            return obj("ticket_number", ticket, "id", str(a, "id"));
        });

        b.route("apiPieceGroup/index", q -> array(b.all("groups", g -> lng(str(g, "end_time")) > lng(now()))));
        b.route("apiPieceGroup/preview", q -> {
            q.me();
            JsonObject g = b.must("groups", "piece_group_id", q.s("pieceGroupID"), "拼团不存在");
            JsonObject s = stock(q.s("barcodeID"));
            if (s == null || !strings(idsOf(feature(str(g, "feature_id")).getAsJsonArray("_stocks"), "barcode_id")).contains(q.s("barcodeID"))) {
                throw refuse("请选择颜色和尺码");
            }
            return obj("address", defaultAddress(q.uid()), "barcode", pick(s, "barcode_id", "color", "size"),
                    "express", b.arr("express"), "pieceGroup", g, "already_cut", 0, "availableCoupon", new JsonArray(),
                    "bounty", "0", "point", null, "firstOrderDeduction", "0");
        });
        b.route("apiPieceGroup/createOrder", q -> {
            q.me();
            JsonObject g = b.must("groups", "piece_group_id", q.s("pieceGroupID"), "拼团不存在");
            JsonObject f = feature(str(g, "feature_id"));
            JsonObject s = stock(q.s("barcodeID"));
            if (s == null) {
                throw refuse("请选择颜色和尺码");
            }
            checkQty(f, s, 1);
            JsonObject addr = b.find("addresses", "address_id", q.s("addressID"));
            if (addr == null || !str(addr, "_user").equals(q.uid())) {
                throw refuse("请选择收货地址");
            }
            JsonObject express = b.find("express", "name", q.s("expressName"));
            express = express == null ? b.arr("express").get(0).getAsJsonObject() : express;
            JsonObject launch = null;
            for (JsonObject l : b.all("launches", l -> str(l, "piece_group_id").equals(str(g, "piece_group_id")))) {
                if (launchView(l, q).get("can_join").getAsString().equals("1")) {
                    launch = l;
                }
            }
            if (launch == null) {
                launch = obj("piece_group_launch_id", b.id(), "piece_group_id", str(g, "piece_group_id"),
                        "launch_user_id", q.uid(), "group_count", str(g, "group_count"), "group_price", str(g, "group_price"),
                        "start_time", now(), "expire_time", String.valueOf(lng(now()) + lng(str(g, "effective_time"))),
                        "size", str(s, "size"), "style", str(s, "color"));
                b.arr("launches").add(launch);
            }
            double pay = dbl(str(g, "group_price")) + num(express, "charges");
            launch.addProperty("payment_amount", money(pay));
            s.addProperty("stock_count", String.valueOf(num(s, "stock_count") - 1));
            String oid = b.id();
            JsonArray items = new JsonArray();
            items.add(obj("order_feature_id", b.id(), "order_id", oid, "feature_id", str(f, "feature_id"),
                    "feature_title", str(f, "title"), "picture_url", str(f, "picture_url"), "style", str(s, "color"),
                    "size", str(s, "size"), "number", "1", "price", str(g, "group_price"), "sale_price", str(g, "group_price"),
                    "barcode_id", str(s, "barcode_id"), "barcode", str(s, "barcode_id"), "status", "0"));
            JsonObject o = obj("order_id", oid, "order_sn", "OG" + oid + now(), "order_group_id", "", "_user", q.uid(),
                    "status", "2", "create_time", now(), "expiration_time", String.valueOf(lng(now()) + 900),
                    "pay_time", "0", "shipping_time", "0", "shipping_type", str(express, "name"),
                    "shipping_price", String.valueOf(num(express, "charges")), "payment_amount", money(pay),
                    "use_coupon", "0", "use_bounty", "0", "use_point", "0", "feature_title", str(f, "title"),
                    "picture_url", str(f, "picture_url"), "number", "1",
                    "piece_group_launch_id", str(launch, "piece_group_launch_id"),
                    "address", pick(addr, "address_id", "consignee", "mobile", "state", "city", "district", "district_str",
                            "address", "full_address"),
                    "orderFeatures", items, "_coupon", "", "shared", "0", "_deleted", false);
            b.log(o, "拼团订单已提交，等待付款");
            b.arr("orders").add(o);
            return obj("orderInfo", orderInfo(o), "launce", launchView(launch, q));
        });
        b.route("apiPieceGroup/LaunchedDetail", q -> launchView(b.must("launches", "piece_group_launch_id", q.s("launchID"), "拼团不存在"), q));
        b.route("apiPieceGroup/launched", q -> {
            q.me();
            JsonArray a = new JsonArray();
            for (JsonObject l : sorted(b.all("launches", l -> !b.all("orders", o -> str(o, "_user").equals(q.uid())
                    && str(o, "piece_group_launch_id").equals(str(l, "piece_group_launch_id")) && !str(o, "status").equals("0")).isEmpty()),
                    by("start_time", true))) {
                // The list names the state as it shows it: succeeded, failed, or still going.
                JsonObject v = launchView(l, q);
                String status = str(v, "launch_status");
                v.addProperty("launch_status", status.equals("4") ? "succeed" : status.equals("3") ? "failure" : "ing");
                a.add(v);
            }
            return a;
        });

        b.route("apiFeature/shareFeature", q -> page(b.all("cutting", null), q, null));
        Handler cutting = q -> {
            q.me();
            String id = q.has("feature_id") ? q.s("feature_id") : q.has("featureID") ? q.s("featureID")
                    : q.has("singleID") ? q.s("singleID") : q.s("id");
            JsonObject c = b.find("cutting", "feature_id", id);
            return bargain(q, c != null ? c : b.must("cutting", "share_cutting_feature_id", id, "砍价商品不存在"));
        };
        b.route("apiCutting/index", cutting);
        b.route("apiCutting/detail", cutting);
        Handler shareImg = q -> obj("share_id", q.has("share_id") ? q.s("share_id") : b.id(), "platform", q.s("platform"),
                "image", HOST + "img/share" + q.s("id") + ".png");
        b.route("apiShareImage/index", shareImg);
        b.route("ApiShareImage/generate", q -> {
            // The first share image of a bargain starts it.
            for (JsonObject x : b.all("cutSessions", x -> str(x, "_user").equals(q.uid()) && str(x, "feature_id").equals(q.s("featureID")))) {
                x.addProperty("is_share", "1");
            }
            return shareImg.run(q);
        });
    }

    JsonObject eventView(JsonObject e, Req q, boolean full) {
        JsonObject v = e.deepCopy();
        List<JsonObject> applys = applys(str(e, "event_id"));
        v.addProperty("applyCount", String.valueOf(applys.size()));
        if (full) {
            v.add("applys", array(first(applys, PAGE)));
            v.addProperty("applyed", b.all("applys", a -> str(a, "_event").equals(str(e, "event_id"))
                    && str(a, "_user").equals(q.uid()) && !q.uid().isEmpty()).isEmpty() ? "0" : "1");
        }
        return v;
    }

    List<JsonObject> applys(String eventId) {
        return sorted(b.all("applys", a -> str(a, "_event").equals(eventId)), by("create_time", true));
    }
}
