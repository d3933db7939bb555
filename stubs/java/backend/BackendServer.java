/*
 * Serves the app's JSON API and two HTML pages from an in-memory copy of a seed file, on a
 * loopback port chosen at start, and sets the hotspring.baseUrl system property to that address.
 * Each request has its form-encoded body parsed and, for paths such as goods/detail/{id}, a
 * trailing id split off; the user is found by mapping the "token" header through the token map.
 * Paths outside the public set need that user, else the reply carries code 888, and route then
 * reads or changes the shared tables, with handle and the public methods each locking the server
 * for every state access. Refusals become replies carrying their code and message, code 404 also
 * sets HTTP 404, and any other exception gives HTTP 500 with the exception text. New rows of every
 * kind take ids from one counter that reset returns to 1000, and payment only returns a signature,
 * so orders and reservations keep their unpaid status.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replaces the app's server (BaseUrl.url): a small in-process HTTP server on 127.0.0.1 whose state
 * lives in memory, seeded from /backend-seed.json. Replies are {code, msg, data}; 0 is success,
 * 1 a refusal, 888 a missing or unknown user token.
 */
public class BackendServer {

    private static BackendServer instance;
    /** Paths that answer without a user. */
    private static final Set<String> PUBLIC = new HashSet<>(List.of("mess/code", "login", "login/code",
            "province", "city", "area", "goods/list", "goods/detail", "goods/price", "banner", "diamond",
            "top/search", "article/list", "help", "conf", "hotel/list", "hotel/page", "shop/page"));

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private JsonObject db;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> payTokens = new HashSet<>();
    private int nextId;

    /** A refusal: code 1 (or 888) with its message. */
    private static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer() throws Exception {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the one server of this JVM (later calls return it) and points ApiRetrofit at it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("hotspring.baseUrl", instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The SMS code last issued for the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Password login: a new token, or null for a wrong phone or password. */
    public synchronized String login(String phone, String pwd) {
        JsonObject user = find("users", "phone", phone);
        if (user == null || s(user, "pwd").isEmpty() || !s(user, "pwd").equals(pwd)) return null;
        return newToken(user);
    }

    /** Back to the seed: drops codes, tokens and every change. */
    public synchronized void reset() {
        db = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement o : db.getAsJsonArray("orders")) {
            o.getAsJsonObject().add("address", find("addresses", "user_id", s(o, "user_id")).deepCopy());
        }
        codes.clear();
        tokens.clear();
        payTokens.clear();
        nextId = 1000;
    }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().substring(1);
        String id = "";
        if (path.matches("(goods/detail|order/detail|order/cancel|order/del|order/confirm|hotel/page|shop/page)/[^/]+")) {
            id = path.substring(path.lastIndexOf('/') + 1);
            path = path.substring(0, path.lastIndexOf('/'));
        }
        Map<String, String> f = new HashMap<>();
        String type = "application/json; charset=utf-8";
        int status = 200;
        String body;
        try {
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            synchronized (this) {
                String token = ex.getRequestHeaders().getFirst("token");
                JsonObject user = token == null ? null : find("users", "user_id", tokens.get(token));
                if (path.endsWith("/page")) {
                    body = page(path, id);
                    type = "text/html; charset=utf-8";
                } else {
                    if (user == null && !PUBLIC.contains(path)) throw new Refuse(888, "请先登录");
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "成功");
                    reply.add("data", route(path, id, f, user, reply));
                    body = gson.toJson(reply);
                }
            }
        } catch (Refuse r) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
            reply.add("data", null);
            body = gson.toJson(reply);
            if (r.code == 404) {
                status = 404;
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception ignored) {
            // the client went away
        }
    }

    /** One API path: returns the data, sets msg on the reply, or throws Refuse. */
    private JsonElement route(String path, String id, Map<String, String> f, JsonObject user, JsonObject reply) {
        String uid = user == null ? "" : s(user, "user_id");
        switch (path) {
            case "mess/code": {
                if (!f.getOrDefault("phone", "").matches("1\\d{10}")) throw refuse("手机号码格式不正确");
                codes.put(f.get("phone"), String.format("%06d", random.nextInt(1000000)));
                System.out.println("SMS code for " + f.get("phone") + ": " + codes.get(f.get("phone")));
                reply.addProperty("msg", "验证码已发送");
                return str("");
            }
            case "login/code": {
                String phone = f.getOrDefault("phone", "");
                if (codes.get(phone) == null || !codes.get(phone).equals(f.get("code"))) throw refuse("验证码错误");
                codes.remove(phone);
                JsonObject u = find("users", "phone", phone);
                if (u == null) {
                    u = obj("user_id", newId(), "phone", phone, "pwd", "", "nickname", "用户" + phone.substring(7), "avatar", "");
                    db.getAsJsonArray("users").add(u);
                }
                return obj("token", newToken(u), "user_id", s(u, "user_id"));
            }
            case "login": {
                String token = login(f.getOrDefault("phone", ""), f.getOrDefault("pwd", ""));
                if (token == null) throw refuse("手机号或密码错误");
                return str(token);
            }
            case "user/info":
                return obj("user_id", uid, "phone", s(user, "phone"), "nickname", s(user, "nickname"), "avatar", s(user, "avatar"));
            case "qrcode":
                return obj("qrcode", "qrcode/" + uid + ".png");
            case "province":
                return db.get("provinces");
            case "city":
                return where("cities", "p_code", f.get("p_code"));
            case "area":
                return where("areas", "c_code", f.get("c_code"));
            case "address":
                return where("addresses", "user_id", uid);
            case "address/default": {
                for (JsonElement a : where("addresses", "user_id", uid)) {
                    if (s(a, "is_default").equals("1")) return a;
                }
                return null;
            }
            case "address/detail":
                return own("addresses", "ua_id", f.get("ua_id"), uid, "地址不存在");
            case "address/add":
            case "address/doedit": {
                JsonObject a;
                if ("0".equals(f.get("ua_id"))) {
                    a = obj("ua_id", newId(), "user_id", uid);
                    db.getAsJsonArray("addresses").add(a);
                } else {
                    a = own("addresses", "ua_id", f.get("ua_id"), uid, "地址不存在");
                }
                if ("1".equals(f.get("is_default"))) {
                    for (JsonElement o : where("addresses", "user_id", uid)) o.getAsJsonObject().addProperty("is_default", "0");
                }
                for (String k : new String[]{"name", "phone", "p_code", "p_name", "c_code", "c_name", "a_code", "a_name", "address_detail", "is_default"}) {
                    if (f.containsKey(k)) a.addProperty(k, f.get(k));
                }
                reply.addProperty("msg", "保存成功");
                return a.get("ua_id");
            }
            case "address/del":
                db.getAsJsonArray("addresses").remove(own("addresses", "ua_id", f.get("ua_id"), uid, "地址不存在"));
                reply.addProperty("msg", "删除成功");
                return str("");
            case "goods/list": {
                JsonArray list = new JsonArray();
                String kw = f.getOrDefault("keyword", "");
                for (JsonElement g : db.getAsJsonArray("goods")) {
                    if (f.get("gc_id") != null && !f.get("gc_id").isEmpty() && !s(g, "gc_id").equals(f.get("gc_id"))) continue;
                    if ("1".equals(f.get("is_recommend")) && !s(g, "is_recommend").equals("1")) continue;
                    if (!s(g, "goods_name").contains(kw) && !s(g, "intro").contains(kw)) continue;
                    list.add(goodsItem(g));
                }
                return page(list, f);
            }
            case "goods/detail": {
                JsonObject g = find("goods", "g_id", id);
                if (g == null) throw refuse("商品不存在");
                JsonObject d = g.deepCopy();
                d.remove("skus");
                d.addProperty("is_collect", collect(uid, id) == null ? "0" : "1");
                d.add("shop", shop(g));
                return d;
            }
            case "goods/price": {
                JsonObject g = find("goods", "g_id", f.get("g_id"));
                for (JsonElement k : g == null ? new JsonArray() : g.getAsJsonArray("skus")) {
                    if (md5(s(k, "key")).equalsIgnoreCase(f.getOrDefault("hash_key", ""))) {
                        return obj("gp_id", s(k, "gp_id"), "price", s(k, "price"), "origin_price", s(g, "origin_price"),
                                "stock", s(k, "stock"), "pic", s(g, "pic"), "sku_name", skuName(g, s(k, "gp_id")));
                    }
                }
                throw refuse("该规格不存在");
            }
            case "banner":
                return db.get("banners");
            case "diamond":
                return db.get("kinds");
            case "top/search":
                return db.get("hotwords");
            case "article/list":
                return page(db.getAsJsonArray("articles"), f);
            case "help":
                return page(db.getAsJsonArray("help"), f);
            case "conf":
                return db.getAsJsonObject("conf").get(f.getOrDefault("key", ""));
            case "cart/add": {
                JsonObject g = find("goods", "g_id", f.get("g_id"));
                // goods without specs have one sku with an empty key, asked for with an empty gp_id
                String gp = f.getOrDefault("gp_id", "");
                JsonObject sku = g == null ? null : find(g.getAsJsonArray("skus"), gp.isEmpty() ? "key" : "gp_id", gp);
                if (sku == null) throw refuse("请选择规格");
                int num = Integer.parseInt(f.getOrDefault("num", "1"));
                if (num < 1 || num > Integer.parseInt(s(sku, "stock"))) throw refuse("库存不足");
                JsonObject c = obj("c_id", newId(), "user_id", uid, "g_id", s(g, "g_id"), "gp_id", s(sku, "gp_id"), "num", "" + num);
                db.getAsJsonArray("carts").add(c);
                reply.addProperty("msg", "已加入购物车");
                return c.get("c_id");
            }
            case "cart/list": {
                JsonArray carts = new JsonArray();
                for (JsonElement c : where("carts", "user_id", uid)) carts.add(cartItem(c));
                JsonArray list = new JsonArray();
                if (carts.size() > 0) list.add(obj("carts", carts));
                return list;
            }
            case "cart/del": {
                for (String c : f.getOrDefault("c_ids", "").split(",")) {
                    JsonObject cart = find("carts", "c_id", c);
                    if (cart != null && s(cart, "user_id").equals(uid)) db.getAsJsonArray("carts").remove(cart);
                }
                reply.addProperty("msg", "删除成功");
                return str("");
            }
            case "order/goods":
                return preview(uid, f.getOrDefault("c_ids", ""));
            case "order/create":
                return createOrders(uid, f);
            case "order/token": {
                String t = UUID.randomUUID().toString().replace("-", "");
                payTokens.add(t);
                return str(t);
            }
            case "order/pay": {
                payToken(f);
                float money = 0;
                String no = "";
                for (String op : f.getOrDefault("op_ids", "").split(",")) {
                    for (JsonElement o : where("orders", "op_id", op)) {
                        if (!s(o, "user_id").equals(uid) || !s(o, "status").equals("1")) continue;
                        money += num(orderInfo(o.getAsJsonObject()), "real_money");
                        no = s(o, "op_id");
                    }
                }
                if (no.isEmpty()) throw refuse("订单不存在或已支付");
                return paySign("OP" + no, money, f.get("pay_method"));
            }
            case "order/list": {
                JsonArray list = new JsonArray();
                String st = f.getOrDefault("status", "0");
                JsonArray orders = db.getAsJsonArray("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject o = orders.get(i).getAsJsonObject();
                    if (s(o, "user_id").equals(uid) && (st.equals("0") || st.isEmpty() || s(o, "status").equals(st))) list.add(orderInfo(o));
                }
                return page(list, f);
            }
            case "order/detail": {
                JsonObject o = own("orders", "o_id", id, uid, "订单不存在");
                JsonObject info = orderInfo(o);
                JsonObject a = o.getAsJsonObject("address");
                return obj("system_time", "" + now(), "order", info, "goods", info.get("goods"), "express", o.get("express"),
                        "log", o.get("log") == null ? new JsonArray() : o.get("log"), "address", a);
            }
            case "order/cancel":
                step(own("orders", "o_id", id, uid, "订单不存在"), "1", "6", "订单已取消");
                reply.addProperty("msg", "订单已取消");
                return str("");
            case "order/del": {
                JsonObject o = own("orders", "o_id", id, uid, "订单不存在");
                if (!List.of("5", "6", "9").contains(s(o, "status"))) throw refuse("该订单不能删除");
                db.getAsJsonArray("orders").remove(o);
                reply.addProperty("msg", "删除成功");
                return str("");
            }
            case "order/confirm":
                step(own("orders", "o_id", id, uid, "订单不存在"), "3", "4", "已确认收货");
                reply.addProperty("msg", "已确认收货");
                return str("");
            case "order/evaluate": {
                JsonObject o = own("orders", "o_id", f.get("o_id"), uid, "订单不存在");
                if (f.getOrDefault("content", "").trim().isEmpty()) throw refuse("请填写评价内容");
                step(o, "4", "5", "已评价");
                o.addProperty("evaluate", f.get("content"));
                for (JsonElement g : o.getAsJsonArray("goods")) g.getAsJsonObject().addProperty("can_settlement", 0);
                reply.addProperty("msg", "评价成功");
                return str("");
            }
            case "goods/collect": {
                if (find("goods", "g_id", f.get("g_id")) == null) throw refuse("商品不存在");
                JsonObject c = collect(uid, f.get("g_id"));
                if (c == null) {
                    db.getAsJsonArray("collects").add(obj("user_id", uid, "g_id", f.get("g_id")));
                } else {
                    db.getAsJsonArray("collects").remove(c);
                }
                reply.addProperty("msg", c == null ? "收藏成功" : "已取消收藏");
                return str("");
            }
            case "goods/attention":
            case "goods/attention/center": {
                JsonArray list = new JsonArray();
                for (JsonElement c : where("collects", "user_id", uid)) list.add(goodsItem(find("goods", "g_id", s(c, "g_id"))));
                return path.endsWith("center") ? list : page(list, f);
            }
            case "coupon/list": {
                JsonArray list = new JsonArray();
                for (JsonElement c : where("coupons", "user_id", uid)) list.add(coupon(c));
                return page(list, f);
            }
            case "feedback/add": {
                if (f.getOrDefault("content", "").trim().isEmpty()) throw refuse("请输入反馈内容");
                db.getAsJsonArray("feedback").add(obj("user_id", uid, "content", f.get("content"), "create_at", "" + now()));
                reply.addProperty("msg", "感谢您的反馈");
                return str("");
            }
            case "hotel/list": {
                JsonArray list = new JsonArray();
                String kw = f.getOrDefault("keyword", "");
                for (JsonElement h : db.getAsJsonArray("hotels")) {
                    if (!s(h, "name").contains(kw) && !s(h, "address").contains(kw)) continue;
                    float min = Float.MAX_VALUE;
                    for (JsonElement r : h.getAsJsonObject().getAsJsonArray("rooms")) min = Math.min(min, num(r, "price"));
                    list.add(obj("h_id", s(h, "h_id"), "name", s(h, "name"), "intro", s(h, "intro"), "pic", s(h, "pic"),
                            "address", s(h, "address"), "price", money(min)));
                }
                return page(list, f);
            }
            case "hotel/order/list": {
                JsonArray list = new JsonArray();
                String st = f.getOrDefault("status", "-1");
                JsonArray all = db.getAsJsonArray("reservations");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject r = all.get(i).getAsJsonObject();
                    if (s(r, "user_id").equals(uid) && (st.equals("-1") || st.isEmpty() || s(r, "status").equals(st))) list.add(reservation(r));
                }
                return page(list, f);
            }
            case "hotel/order/create": {
                JsonObject[] room = room(f.get("hr_id"));
                long in = Long.parseLong(f.getOrDefault("in_at", "0")), out = Long.parseLong(f.getOrDefault("out_at", "0"));
                int rooms = Integer.parseInt(f.getOrDefault("room_num", "0"));
                if (room == null) throw refuse("房型不存在");
                if (in <= 0 || out - in < 86400) throw refuse("请选择正确的入住和离店日期");
                if (rooms < 1) throw refuse("请选择房间数");
                if (f.getOrDefault("name", "").isEmpty() || !f.getOrDefault("phone", "").matches("1\\d{10}")) throw refuse("请填写入住人姓名和手机号");
                float total = num(room[1], "price") * rooms * ((out - in) / 86400);
                JsonObject r = obj("ho_id", newId(), "user_id", uid, "hr_id", f.get("hr_id"), "in_at", "" + in, "out_at", "" + out,
                        "room_num", "" + rooms, "name", f.get("name"), "phone", f.get("phone"), "total_price", money(total),
                        "status", "0", "use_code", "", "create_at", "" + now());
                db.getAsJsonArray("reservations").add(r);
                return paySign("HO" + s(r, "ho_id"), total, f.get("pay_method"));
            }
            case "hotel/order/pay": {
                payToken(f);
                JsonObject r = own("reservations", "ho_id", f.get("ho_id"), uid, "预订不存在");
                if (!s(r, "status").equals("0")) throw refuse("该预订无需支付");
                return paySign("HO" + s(r, "ho_id"), num(r, "total_price"), f.get("pay_method"));
            }
            default:
                throw new Refuse(404, "not found");
        }
    }

    /** GET hotel/page/{h_id} and shop/page/{s_id}: the seed's page filled from the state. */
    private String page(String path, String id) {
        StringBuilder items = new StringBuilder();
        JsonObject o;
        String html;
        if (path.equals("hotel/page")) {
            o = find("hotels", "h_id", id);
            if (o == null) throw new Refuse(404, "not found");
            for (JsonElement r : o.getAsJsonArray("rooms")) {
                items.append("<option value=\"").append(s(r, "hr_id")).append("\">").append(s(r, "name"))
                        .append(" ￥").append(s(r, "price")).append("/晚</option>");
            }
            html = s(db, "hotel_page").replace("{rooms}", items);
        } else {
            o = find("shops", "s_id", id);
            if (o == null) throw new Refuse(404, "not found");
            for (JsonElement g : where("goods", "s_id", id)) {
                items.append("<li>").append(s(g, "goods_name")).append(" ￥").append(s(g, "price")).append("</li>");
            }
            html = s(db, "shop_page").replace("{goods}", items);
        }
        for (String k : o.keySet()) {
            if (o.get(k).isJsonPrimitive()) html = html.replace("{" + k + "}", s(o, k));
        }
        return html;
    }

    /** order/goods: the given carts grouped by shop, with money, freight, credits and coupons. */
    private JsonObject preview(String uid, String cIds) {
        Map<String, JsonObject> shops = new HashMap<>();
        JsonArray groups = new JsonArray();
        float goodsMoney = 0, freight = 0, credits = 0;
        for (String cid : cIds.split(",")) {
            JsonObject c = own("carts", "c_id", cid, uid, "购物车商品不存在");
            JsonObject item = cartItem(c);
            JsonObject g = find("goods", "g_id", s(c, "g_id"));
            JsonObject group = shops.get(s(g, "s_id"));
            if (group == null) {
                JsonObject shop = shop(g);
                group = obj("s_id", s(shop, "s_id"), "shop_name", s(shop, "shop_name"), "shop_goods_money", "0", "carts", new JsonArray());
                shops.put(s(shop, "s_id"), group);
                groups.add(group);
                freight += num(shop, "freight");
            }
            group.getAsJsonArray("carts").add(item);
            group.addProperty("shop_goods_money", money(num(group, "shop_goods_money") + num(item, "total_price")));
            goodsMoney += num(item, "total_price");
            credits += num(item, "credits");
        }
        for (JsonObject group : shops.values()) {
            JsonArray coupons = new JsonArray();
            for (JsonElement c : where("coupons", "user_id", uid)) {
                if (s(c, "s_id").equals(s(group, "s_id")) && s(c, "status").equals("1")
                        && num(c, "reach_line") <= num(group, "shop_goods_money")) coupons.add(coupon(c));
            }
            group.add("coupons", coupons);
        }
        return obj("goods_money", money(goodsMoney), "total_freight", money(freight), "pre_credits", "" + (int) credits, "order_goods", groups);
    }

    /** order/create: one unpaid order per shop of order_data, one op_id for all; the carts go. */
    private JsonObject createOrders(String uid, Map<String, String> f) {
        JsonObject a = own("addresses", "ua_id", f.get("ua_id"), uid, "请选择收货地址");
        JsonArray data = JsonParser.parseString(f.getOrDefault("order_data", "[]")).getAsJsonArray();
        if (data.size() == 0) throw refuse("请选择商品");
        String op = newId();
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> used = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            JsonObject group = preview(uid, s(d, "c_ids")).getAsJsonArray("order_goods").get(0).getAsJsonObject();
            JsonObject shop = find("shops", "s_id", s(group, "s_id"));
            float money = num(group, "shop_goods_money"), discount = 0;
            if (!s(d, "uc_id").isEmpty() && !s(d, "uc_id").equals("0")) {
                JsonObject c = find(group.getAsJsonArray("coupons"), "uc_id", s(d, "uc_id"));
                if (c == null) throw refuse("优惠券不可用");
                discount = s(c, "type").equals("1") ? Math.min(money, num(c, "discount")) : money * (1 - num(c, "discount") / 10);
                used.add(find("coupons", "uc_id", s(d, "uc_id")));
            }
            JsonArray goods = new JsonArray();
            for (JsonElement c : group.getAsJsonArray("carts")) {
                goods.add(obj("og_id", newId(), "g_id", s(c, "g_id"), "gp_id", s(c, "gp_id"), "num", s(c, "num"), "price", s(c, "price"), "can_settlement", 1));
            }
            JsonObject o = obj("o_id", newId(), "op_id", op, "user_id", uid, "s_id", s(shop, "s_id"), "status", "1", "pay_status", "1",
                    "pay_method", "0", "create_at", "" + now(), "pay_at", "0", "send_at", "0", "express_money", money(num(shop, "freight")),
                    "discount_money", money(discount), "remark", s(d, "remark"), "goods", goods, "express", new JsonArray(), "address", a.deepCopy(),
                    "log", new JsonArray());
            log(o, "订单已提交");
            orders.add(o);
        }
        for (JsonObject o : orders) db.getAsJsonArray("orders").add(o);
        for (JsonObject c : used) c.addProperty("status", "2");
        for (JsonElement e : data) {
            for (String cid : s(e, "c_ids").split(",")) db.getAsJsonArray("carts").remove(find("carts", "c_id", cid));
        }
        return obj("op_id", op, "is_ok", "0");
    }

    /** An order as OrderBean / OrderInfo read it, its money computed from its goods. */
    private JsonObject orderInfo(JsonObject o) {
        JsonObject info = o.deepCopy();
        JsonArray goods = new JsonArray();
        float total = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = find("goods", "g_id", s(e, "g_id"));
            JsonObject item = e.getAsJsonObject().deepCopy();
            String spec = skuName(g, s(e, "gp_id"));
            float sum = num(e, "price") * num(e, "num");
            total += sum;
            item.addProperty("goods_name", s(g, "goods_name"));
            item.addProperty("pic", s(g, "pic"));
            item.addProperty("properties_name", spec);
            item.addProperty("goods_info", spec);
            item.addProperty("total_price", money(sum));
            item.addProperty("credits", "" + (int) (num(g, "credits") * num(e, "num")));
            item.addProperty("status", "1");
            goods.add(item);
        }
        JsonObject shop = find("shops", "s_id", s(o, "s_id"));
        info.add("goods", goods);
        info.add("order_goods", goods);
        info.remove("log");
        info.remove("express");
        info.remove("address");
        info.addProperty("order_no", "HS" + s(o, "create_at") + s(o, "o_id"));
        info.addProperty("after_status", List.of("8", "9").contains(s(o, "status")) ? "1" : "0");
        info.addProperty("total_money", money(total));
        info.addProperty("real_money", money(total + num(o, "express_money") - num(o, "discount_money")));
        info.addProperty("shop_name", s(shop, "shop_name"));
        info.addProperty("shop_phone", s(shop, "phone"));
        JsonObject a = o.getAsJsonObject("address");
        info.addProperty("name", s(a, "name"));
        info.addProperty("phone", s(a, "phone"));
        info.addProperty("address", s(a, "p_name") + s(a, "c_name") + s(a, "a_name") + s(a, "address_detail"));
        return info;
    }

    /** Moves an order from one status to the next, or refuses. */
    private void step(JsonObject o, String from, String to, String what) {
        if (!s(o, "status").equals(from)) throw refuse("订单状态已变更");
        o.addProperty("status", to);
        if (to.equals("6")) o.addProperty("pay_status", "3");
        log(o, what);
    }

    private void log(JsonObject o, String content) {
        if (o.get("log") == null) o.add("log", new JsonArray());
        o.getAsJsonArray("log").add(obj("content", content, "create_at", "" + now(), "operator", "用户"));
    }

    private JsonObject reservation(JsonObject r) {
        JsonObject[] room = room(s(r, "hr_id"));
        JsonObject o = r.deepCopy();
        o.remove("user_id");
        o.addProperty("h_id", s(room[0], "h_id"));
        o.addProperty("title", s(room[0], "name") + " " + s(room[1], "name"));
        o.addProperty("room_name", s(room[1], "name"));
        o.addProperty("hotel_address", s(room[0], "address"));
        o.addProperty("pic", s(room[0], "pic"));
        return o;
    }

    /** {hotel, room} of a room id, or null. */
    private JsonObject[] room(String hrId) {
        for (JsonElement h : db.getAsJsonArray("hotels")) {
            JsonObject r = find(h.getAsJsonObject().getAsJsonArray("rooms"), "hr_id", hrId);
            if (r != null) return new JsonObject[]{h.getAsJsonObject(), r};
        }
        return null;
    }

    /** Checks and spends a token from /order/token. */
    private void payToken(Map<String, String> f) {
        if (!payTokens.remove(f.getOrDefault("token", ""))) throw refuse("支付令牌无效");
    }

    /** The signature the pay SDKs take; nothing is ever charged, so the order stays unpaid. */
    private JsonObject paySign(String tradeNo, float total, String method) {
        JsonObject pay = db.getAsJsonObject("pay");
        String nonce = Long.toHexString(random.nextLong());
        long time = now();
        String prepay = "wx" + time + tradeNo;
        String sign = md5("appid=" + s(pay, "appid") + "&noncestr=" + nonce + "&partnerid=" + s(pay, "partnerid")
                + "&prepayid=" + prepay + "&timestamp=" + time).toUpperCase();
        if ("2".equals(method)) {
            String info = "app_id=" + s(pay, "alipay_app_id") + "&out_trade_no=" + tradeNo + "&total_amount=" + money(total);
            sign = info + "&sign=" + md5(info);
        }
        JsonObject o = obj("appid", s(pay, "appid"), "partnerid", s(pay, "partnerid"), "prepayid", prepay, "noncestr", nonce, "sign", sign);
        o.addProperty("timestamp", time);
        return o;
    }

    private JsonObject goodsItem(JsonElement g) {
        return obj("g_id", s(g, "g_id"), "gc_id", s(g, "gc_id"), "s_id", s(g, "s_id"), "goods_name", s(g, "goods_name"), "intro", s(g, "intro"),
                "pic", s(g, "pic"), "price", s(g, "price"), "origin_price", s(g, "origin_price"), "total_sales", s(g, "total_sales"));
    }

    private JsonObject cartItem(JsonElement c) {
        JsonObject g = find("goods", "g_id", s(c, "g_id"));
        JsonObject sku = find(g.getAsJsonArray("skus"), "gp_id", s(c, "gp_id"));
        String spec = skuName(g, s(c, "gp_id"));
        float n = num(c, "num");
        return obj("c_id", s(c, "c_id"), "g_id", s(g, "g_id"), "gp_id", s(c, "gp_id"), "s_id", s(g, "s_id"), "pic", s(g, "pic"),
                "goods_name", s(g, "goods_name"), "properties_name", spec, "goods_info", spec, "price", s(sku, "price"), "num", s(c, "num"),
                "total_price", money(num(sku, "price") * n), "credits", "" + (int) (num(g, "credits") * n), "status", "1",
                "is_activity", "0", "can_settlement", "1");
    }

    /** The sku's item names in property order, e.g. "米白 M". */
    private String skuName(JsonObject g, String gpId) {
        JsonObject sku = find(g.getAsJsonArray("skus"), "gp_id", gpId);
        StringBuilder name = new StringBuilder();
        for (String pair : s(sku, "key").isEmpty() ? new String[0] : s(sku, "key").split("_")) {
            String[] ids = pair.split("-");
            JsonObject p = find(g.getAsJsonArray("properties"), "gpt_id", ids[0]);
            name.append(name.length() == 0 ? "" : " ").append(s(find(p.getAsJsonArray("items"), "gpn_id", ids[1]), "name"));
        }
        return name.toString();
    }

    private JsonObject shop(JsonObject g) {
        return find("shops", "s_id", s(g, "s_id")).deepCopy();
    }

    private JsonObject coupon(JsonElement c) {
        JsonObject o = c.getAsJsonObject().deepCopy();
        o.remove("user_id");
        o.addProperty("shop_name", s(find("shops", "s_id", s(c, "s_id")), "shop_name"));
        return o;
    }

    private JsonObject collect(String uid, String gId) {
        for (JsonElement c : where("collects", "user_id", uid)) {
            if (s(c, "g_id").equals(gId)) return c.getAsJsonObject();
        }
        return null;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "user_id"));
        return token;
    }

    private String newId() {
        return "" + nextId++;
    }

    /** One page of the list by "page" (from 1) and "limit" (10 when not sent). */
    private static JsonArray page(JsonArray list, Map<String, String> f) {
        int limit = Integer.parseInt(f.getOrDefault("limit", "10")), from = (Integer.parseInt(f.getOrDefault("page", "1")) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + limit, list.size()); i++) out.add(list.get(i));
        return out;
    }

    /** The row of the table with that key, if it belongs to the user; else refuses with msg. */
    private JsonObject own(String table, String key, String value, String uid, String msg) {
        JsonObject o = find(table, key, value);
        if (o == null || !s(o, "user_id").equals(uid)) throw refuse(msg);
        return o;
    }

    private JsonObject find(String table, String key, String value) {
        return find(db.getAsJsonArray(table), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (s(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (s(e, key).equals(value)) out.add(e);
        }
        return out;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static JsonElement str(String v) {
        return new Gson().toJsonTree(v);
    }

    /** The field as text ("" when absent). */
    private static String s(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static float num(JsonElement o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Float.parseFloat(v);
    }

    private static String money(float v) {
        return String.format("%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Refuse refuse(String msg) {
        return new Refuse(1, msg);
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
