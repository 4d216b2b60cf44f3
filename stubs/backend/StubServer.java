/*
 * Answers the app's HTTP requests with JSON built from the seed file and from state held in
 * memory. handle strips the /woodpecker prefix and merges query and form-body parameters, with
 * body values winning on a duplicate key. It serves the generated PNGs and the HTML pay page
 * directly, and sends every other path through route while holding the server's lock, so routed
 * requests change the maps and counters one at a time. Every reply carries HTTP status 200, and
 * failures, including exceptions thrown while routing, show as code 1 with a message.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the app's backend, which can't be had: a small HTTP server on the loopback
 * address that answers the app's requests under /woodpecker. Restaurants, menus and the release
 * come from a seed file (stubs/seed.json); users, login codes, orders, feedback and logs are kept
 * in memory. Every answer is computed from that data and the request.
 */
public final class StubServer {
    /** Order states: saved to "my orders", placed at a table, cancelled. */
    public static final int SAVED = 5, PLACED = 1, CANCELLED = 3;
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    private final JSONObject seed;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private final Map<String, String> uuids = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    private final Set<Long> paid = new HashSet<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<Map<String, String>> logs = new ArrayList<>();
    private long nextUserId = 1000, nextOrderId = 1, nextFeedbackId = 1;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    public StubServer(File seedFile) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/woodpecker", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/woodpecker";
    }

    /** The live seed data, for a test that changes a release or a menu. */
    public JSONObject seed() {
        return seed;
    }

    /** The login code last sent to a mobile, as the user reads it from the SMS; null if none. */
    public synchronized String codeFor(String mobile) {
        String[] code = codes.get(mobile);
        return code == null ? null : code[0];
    }

    public synchronized JSONObject order(long id) {
        return orders.get(id);
    }

    /** Billing is a stand-in that answers unpaid: only a test's own call marks an order paid. */
    public synchronized void markPaid(long orderId) {
        paid.add(orderId);
    }

    // ------------------------------------------------------------------ plumbing

    /** True while a request is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().substring("/woodpecker".length());
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/img/")) {
                send(exchange, "image/png", png(path.hashCode()));
            } else if (path.equals("/pay/page")) {
                send(exchange, "text/html; charset=UTF-8", payPage(params).getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject reply;
                synchronized (this) {
                    reply = route(path, params);
                }
                send(exchange, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, "application/json; charset=UTF-8", error("服务器内部错误").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject ok(Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("code", 0).put("msg", "");
        return data == null ? reply : reply.put("data", data);
    }

    private static JSONObject error(String msg) {
        try {
            return new JSONObject().put("code", 1).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long num(Map<String, String> params, String key) {
        try {
            return Long.parseLong(params.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ routes

    private JSONObject route(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/user/registUUID": {
                String device = p.get("devid") + "/" + p.get("mac") + "/" + p.get("imei");
                return ok(null).put("uuid", uuids.computeIfAbsent(device, d -> UUID.randomUUID().toString()));
            }
            case "/app/checkversion": {
                JSONObject release = seed.getJSONObject("releases").optJSONObject(p.getOrDefault("appKey", ""));
                return release == null ? error("未知的应用") : ok(release);
            }
            case "/log/c":
            case "/log/u":
                logs.add(new HashMap<>(p));
                return ok(null);
            case "/poi/search": return searchPoi(p.getOrDefault("condition", ""));
            case "/user/mobilelogincode": return loginCode(p.getOrDefault("mobile", ""));
            case "/user/mobilelogin": return login(p.getOrDefault("mobile", ""), p.getOrDefault("code", ""));
            case "/user/feedback": {
                JSONObject data = new JSONObject(p.getOrDefault("data", "{}"));
                long id = nextFeedbackId++;
                feedback.add(data.put("id", id).put("sender", num(p, "_userId")));
                return ok(id);
            }
            case "/offer/food": return offers(poi(num(p, "poiId")));
            case "/food/loadfoods": return loadFoods(poi(num(p, "poiId")), num(p, "timestamp"));
            case "/food/recommendFoods": return recommended(poi(num(p, "poiId")));
            case "/food/allIdName": return allIdName(poi(num(p, "poiId")));
            case "/food/foodlistbyids": return foodsByIds(poi(num(p, "poiId")), p.getOrDefault("ids", ""));
            case "/order/submit": return submit(p);
            case "/order/update": return update(p);
            case "/pay/pay": return payView(p);
            case "/pay/polling": {
                JSONObject order = orders.get(num(p, "orderId"));
                return order != null && paid.contains(order.getLong("id")) ? ok(null) : error("未支付");
            }
            default:
                if (path.startsWith("/order/orderlist/")) {
                    return orderList(Long.parseLong(path.substring("/order/orderlist/".length())), (int) num(p, "sourceCode"));
                } else if (path.startsWith("/order/")) {
                    return orderDetail(Long.parseLong(path.substring("/order/".length())), num(p, "_userId"));
                } else if (path.startsWith("/poi/")) {
                    JSONObject poi = poi(Long.parseLong(path.substring("/poi/".length())));
                    return poi == null ? error("餐厅不存在") : ok(poiJson(poi).put("recommendFoods", recommendedDishes(poi)));
                }
                return error("接口不存在");
        }
    }

    // ------------------------------------------------------------------ restaurants and menus

    private JSONArray restaurants() throws JSONException {
        return seed.getJSONArray("restaurants");
    }

    private JSONObject poi(long poiId) throws JSONException {
        JSONArray restaurants = restaurants();
        for (int i = 0; i < restaurants.length(); i++) {
            if (restaurants.getJSONObject(i).getLong("poiId") == poiId) {
                return restaurants.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject poiJson(JSONObject poi) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : new String[] {"poiId", "name", "address", "phone", "avgPrice", "score", "scoreNum",
                "supportZizhuxiadan", "zizhuxiadanInfo", "offerInfos"}) {
            json.putOpt(key, poi.opt(key));
        }
        return json.put("picture", baseUrl() + "/img/xianfu/poi" + poi.getLong("poiId") + ".png");
    }

    private JSONObject searchPoi(String condition) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray restaurants = restaurants();
        for (int i = 0; i < restaurants.length(); i++) {
            JSONObject poi = restaurants.getJSONObject(i);
            if (poi.getString("name").contains(condition) || poi.getString("address").contains(condition)) {
                found.put(poiJson(poi));
            }
        }
        return ok(found);
    }

    private List<JSONObject> dishes(JSONObject poi) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray dishes = poi.getJSONArray("dishes");
        for (int i = 0; i < dishes.length(); i++) {
            list.add(dishes.getJSONObject(i));
        }
        return list;
    }

    private JSONObject dish(JSONObject poi, long foodId) throws JSONException {
        for (JSONObject dish : dishes(poi)) {
            if (dish.getLong("foodId") == foodId) {
                return dish;
            }
        }
        return null;
    }

    /** A dish as the app's FoodMenuParser.fillDish reads it. */
    private JSONObject dishJson(JSONObject poi, JSONObject dish) throws JSONException {
        JSONObject json = new JSONObject()
                .put("foodId", dish.getLong("foodId"))
                .put("poiId", poi.getLong("poiId"))
                .put("name", dish.getString("name"))
                .put("price", Double.parseDouble(dish.getString("price")))
                .put("unit", dish.getString("unit"))
                .put("thumbPic", dish.getString("code"))
                .put("description", dish.optString("description"))
                .put("orderedCount", dish.optInt("orderedCount"))
                .put("status", 0)
                .put("largePic", baseUrl() + "/img/xianfu/" + dish.getLong("foodId") + ".png")
                .put("tags", new JSONArray().put(dish.getString("tag")));
        for (String key : new String[] {"materials", "tastes", "units"}) {
            json.put(key, dish.optJSONArray(key) == null ? new JSONArray() : dish.getJSONArray(key));
        }
        return json;
    }

    /** Each dish's options: one entry per material, taste or unit, with its own price. */
    private JSONObject featureMap(JSONObject poi, List<JSONObject> dishes) throws JSONException {
        JSONObject map = new JSONObject();
        for (JSONObject dish : dishes) {
            JSONArray options = dish.optJSONArray("options");
            if (options == null) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                list.put(new JSONObject()
                        .put("foodId", dish.getLong("foodId"))
                        .put("foodName", dish.getString("name"))
                        .put("foodMaterial", option.optString("material"))
                        .put("foodTaste", option.optString("taste"))
                        .put("foodUnit", option.optString("unit"))
                        .put("isDefault", i == 0 ? 1 : 0)
                        .put("price", option.getString("price"))
                        .put("originalPrice", option.optString("originalPrice", option.getString("price"))));
            }
            map.put(String.valueOf(dish.getLong("foodId")), list);
        }
        return map;
    }

    private JSONObject offers(JSONObject poi) throws JSONException {
        if (poi == null) {
            return error("餐厅不存在");
        }
        JSONArray offerFoods = new JSONArray();
        for (JSONObject dish : dishes(poi)) {
            if (dish.has("offerPrice")) {
                offerFoods.put(dishJson(poi, dish).put("offerPrice", dish.getString("offerPrice"))
                        .put("offerDescription", dish.optString("offerDescription")));
            }
        }
        return ok(new JSONObject().put("offerInfo", poi.optString("offerInfo")).put("offerFoods", offerFoods));
    }

    private JSONObject loadFoods(JSONObject poi, long timestamp) throws JSONException {
        if (poi == null) {
            return error("餐厅不存在");
        }
        if (timestamp >= poi.getLong("menuTime")) {
            return ok(new JSONObject());
        }
        JSONArray tagList = poi.getJSONArray("tags");
        JSONObject foodMap = new JSONObject();
        for (int i = 0; i < tagList.length(); i++) {
            JSONArray inTag = new JSONArray();
            for (JSONObject dish : dishes(poi)) {
                if (dish.getString("tag").equals(tagList.getString(i))) {
                    inTag.put(dishJson(poi, dish));
                }
            }
            foodMap.put(tagList.getString(i), inTag);
        }
        return ok(new JSONObject().put("tagList", tagList).put("foodMap", foodMap)
                .put("foodChooseFeatureMap", featureMap(poi, dishes(poi))));
    }

    private JSONArray recommendedDishes(JSONObject poi) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject dish : dishes(poi)) {
            if (dish.has("recommendReason")) {
                list.put(dishJson(poi, dish).put("recommendReason", dish.getString("recommendReason"))
                        .put("percentage", dish.optString("percentage")));
            }
        }
        return list;
    }

    private JSONObject recommended(JSONObject poi) throws JSONException {
        if (poi == null) {
            return error("餐厅不存在");
        }
        return ok(new JSONObject().put("list", recommendedDishes(poi))
                .put("foodChooseFeatureMap", featureMap(poi, dishes(poi))));
    }

    private JSONObject allIdName(JSONObject poi) throws JSONException {
        if (poi == null) {
            return error("餐厅不存在");
        }
        JSONArray ids = new JSONArray(), codes = new JSONArray(), names = new JSONArray(), prices = new JSONArray();
        for (JSONObject dish : dishes(poi)) {
            ids.put(dish.getLong("foodId"));
            codes.put(dish.getString("code"));
            names.put(dish.getString("name"));
            prices.put(dish.getString("price"));
        }
        return ok(new JSONObject().put("foodIds", ids).put("foodCodes", codes).put("names", names).put("prices", prices));
    }

    private JSONObject foodsByIds(JSONObject poi, String ids) throws JSONException {
        if (poi == null) {
            return error("餐厅不存在");
        }
        JSONArray found = new JSONArray();
        for (String id : ids.split(",")) {
            JSONObject dish = id.isEmpty() ? null : dish(poi, Long.parseLong(id.trim()));
            if (dish != null) {
                found.put(dishJson(poi, dish));
            }
        }
        return ok(found);
    }

    // ------------------------------------------------------------------ users

    private JSONObject loginCode(String mobile) throws JSONException {
        if (!mobile.matches("1\\d{10}")) {
            return error("请输入正确的11位手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[] {code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        // No SMS can be sent: the code is printed where the server's operator reads it.
        System.out.println("[stub] SMS to " + mobile + ": " + code);
        return ok(null);
    }

    private JSONObject login(String mobile, String code) throws JSONException {
        String[] sent = codes.get(mobile);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return error("验证码错误");
        }
        codes.remove(mobile);
        JSONObject user = users.get(mobile);
        if (user == null) {
            user = new JSONObject().put("id", nextUserId++).put("username", "用户" + mobile.substring(7));
            users.put(mobile, user);
        }
        user.put("token", UUID.randomUUID().toString());
        return ok(new JSONObject(user.toString()));
    }

    private boolean knownUser(long userId) throws JSONException {
        for (JSONObject user : users.values()) {
            if (user.getLong("id") == userId) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ orders

    private JSONObject submit(Map<String, String> p) throws JSONException {
        long userId = num(p, "_userId");
        if (!knownUser(userId)) {
            return error("请先登录");
        }
        JSONObject order = new JSONObject(p.getOrDefault("data", "{}"));
        JSONObject poi = poi(order.optLong("poiId"));
        if (poi == null) {
            return error("餐厅不存在");
        }
        long id = order.optLong("id");
        if (id != 0) {
            JSONObject saved = orders.get(id);
            if (saved == null || saved.getLong("userId") != userId || saved.getInt("status") != SAVED) {
                return error("订单不存在");
            }
        } else {
            id = nextOrderId++;
        }
        JSONArray items = order.optJSONArray("orderedFood");
        if (items == null || items.length() == 0) {
            return error("请先点菜");
        }
        double total = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject dish = dish(poi, item.optLong("foodId"));
            if (dish == null) {
                return error("菜品不存在");
            }
            // A price of 0 means no option was chosen: the menu's price applies.
            double price = item.optDouble("price", 0) != 0 ? item.getDouble("price") : Double.parseDouble(dish.getString("price"));
            total += item.getInt("count") * price * (item.optInt("foodType") == 1 ? -1 : 1);
            item.put("orderId", id);
        }
        boolean place = "1".equals(p.get("submitType"));
        order.put("id", id).put("userId", userId).put("total", String.valueOf(total))
                .put("status", place ? PLACED : SAVED).put("poiName", poi.getString("name"))
                .put("submitTime", System.currentTimeMillis());
        if (place) {
            String desk = order.optString("deskNumber");
            order.put("deskName", desk).put("orderTime", System.currentTimeMillis());
        }
        orders.put(id, order);
        return ok(null).put("msg", String.valueOf(id));
    }

    private JSONObject orderList(long userId, int sourceCode) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getLong("userId") == userId && order.getInt("status") != CANCELLED
                    && (sourceCode == 0 || order.optInt("sourceCode") == sourceCode)) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> Long.compare(b.optLong("submitTime"), a.optLong("submitTime")));
        JSONArray list = new JSONArray();
        for (JSONObject order : mine) {
            JSONObject row = new JSONObject(order.toString());
            row.remove("orderedFood");
            list.put(row.put("paymentStatus", paid.contains(order.getLong("id")) ? 1 : 0));
        }
        return ok(new JSONObject().put("list", list));
    }

    private JSONObject orderDetail(long id, long userId) throws JSONException {
        JSONObject order = orders.get(id);
        if (order == null || order.getLong("userId") != userId) {
            return error("订单不存在");
        }
        JSONObject detail = new JSONObject(order.toString());
        JSONObject poi = poi(order.getLong("poiId"));
        JSONArray items = detail.getJSONArray("orderedFood");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject dish = dish(poi, item.getLong("foodId"));
            if (dish != null) {
                item.put("food", dishJson(poi, dish));
            }
        }
        return ok(detail);
    }

    private JSONObject update(Map<String, String> p) throws JSONException {
        JSONObject data = new JSONObject(p.getOrDefault("data", "{}"));
        JSONObject order = orders.get(data.optLong("id"));
        if (order == null || order.getLong("userId") != num(p, "_userId")) {
            return error("订单不存在");
        }
        if (!"2".equals(p.get("type"))) {
            return error("不支持的操作");
        }
        order.put("status", CANCELLED);
        return ok("");
    }

    private JSONObject payView(Map<String, String> p) throws JSONException {
        JSONObject order = orders.get(num(p, "orderId"));
        if (order == null || order.getLong("userId") != num(p, "_userId")) {
            return error("订单不存在");
        }
        if ("alipaymobile".equals(p.get("type"))) {
            // The app-to-app path gets the order text for the Alipay app, Base64-encoded.
            String info = "out_trade_no=\"" + order.getLong("id") + "\"&subject=\"" + p.get("summary")
                    + "\"&total_fee=\"" + order.getString("total") + "\"";
            return ok(null).put("url", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
        }
        return ok(null).put("url", baseUrl() + "/pay/page?orderId=" + order.getLong("id"));
    }

    /** The pay page stands in for a billing service: it takes no payment and says so. */
    private synchronized String payPage(Map<String, String> p) {
        JSONObject order = orders.get(num(p, "orderId"));
        String total = order == null ? "-" : order.optString("total");
        return "<html><body><h3>订单 " + p.get("orderId") + "</h3><p>应付 ￥" + total + "</p>"
                + "<p>支付服务不可用，订单未支付</p>"
                + "<a href=\"http://callback.example/woodpecker?orderId=" + p.get("orderId") + "\">返回</a></body></html>";
    }

    // ------------------------------------------------------------------ placeholder images

    /** A small solid PNG whose colour comes from its path. */
    private static byte[] png(int seed) throws IOException {
        int size = 32;
        byte[] rgb = {(byte) (0x40 + (seed & 0x7f)), (byte) (0x40 + ((seed >> 8) & 0x7f)), (byte) (0x40 + ((seed >> 16) & 0x7f))};
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++, i += 3) {
                System.arraycopy(rgb, 0, raw, i, 3);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }
}
