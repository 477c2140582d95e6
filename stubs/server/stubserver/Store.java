package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The stand-in's data: path (lower case, no leading slash) -> the "data" value a read of that path answers.
 * Loaded from every *.json object in stubs/server/data; "users" holds the log-in users. A write goes to the
 * records of the thing it names, those its list read answers: a list named after its controller (the path without
 * its last segment), else of the lists (or page objects with a "list") stored under the controller the one whose name
 * less "list" ends with the write's noun (its last segment less the verb; the controller's own name if that leaves
 * nothing: v1/goods/addcart -> v1/goods/cart, v4.crowd/add -> v4.crowd/crowdList), else the one named a list;
 * else (for an add) a new list under the write's noun. A read answers its own entry; without one, a
 * detail or list read answers from the records of its noun. A read whose name ends in detail(s)/info, holds "detailed"
 * or starts with "query" or its controller's name (v2/order/order-goods), or gets a code (get-skucode: by the goods and
 * its attr_values), and is no list or selection ("list", "by"), answers the one record with the request's id (an id
 * "1,2" matches 1 and 2); search parameters (SEARCH) keep the rows
 * holding the text in a field. A registration adds its
 * user; the receipt back end (controller newposServiceProduct) answers in its own envelope {status, errorMsg, data}.
 */
public class Store {
    private static final Pattern ID_LIKE = Pattern.compile("(?i)^(id|sn|uuid|attr_values)$|.*(_id|Id|_sn|Sn|_no|No|_uuid)$");
    private static final Pattern PAY = Pattern.compile("^(to-?pay|order-?pay|pay|mobile-?pay|order-payment|pay-huix-card"
            + "|pay-elec-stored|getpaystatus|getpaystate|getorderpaysta|pay-status|query-pay-status)$");
    private static final Pattern SEND_SMS = Pattern.compile("^(re)?send(sms|msg|code)$");
    private static final List<String> COMMON = Arrays.asList("appkey", "appid", "timestamp", "sign", "token", "device_token");
    private static final List<String> ADD = Arrays.asList("add", "insert", "create", "submit", "plus");
    private static final List<String> EDIT = Arrays.asList("edit", "update", "set", "modify", "change", "cancel", "bind",
            "unbind", "stop", "audit", "confirm", "recovery", "perfect", "read");
    private static final List<String> DELETE = Arrays.asList("delete", "del", "remove");
    private static final List<String> SEARCH = Arrays.asList("searchKey", "keys", "keywords", "search_key", "key", "keyText");
    private static final String RECEIPTS = "newposserviceproduct";

    private final File dataDir;
    private final Map<String, JsonElement> data = new TreeMap<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String[]> refusals = new HashMap<>();
    private final Random random = new Random();

    Store(File dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Drops every change, the recorded requests and SMS codes, and loads the data files again. */
    public synchronized void reset() {
        data.clear();
        lastRequests.clear();
        smsCodes.clear();
        refusals.clear();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    data.put(key(e.getKey()), e.getValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub data file " + f + ": " + e, e);
            }
        }
    }

    /** Sets the "data" a read of this path (or the records of this collection) answers. */
    public synchronized void put(String path, JsonElement value) {
        data.put(key(path), value);
    }

    public void put(String path, String json) {
        put(path, new JsonParser().parse(json));
    }

    public synchronized JsonElement get(String path) {
        return data.get(key(path));
    }

    /** Makes every later request to this path answer an error with this message, as a back end that refuses it. */
    public void refuse(String path, String msg) {
        refuse(path, "1001", msg);
    }

    /** The same with the back end's own error code (e.g. one that a screen treats apart). */
    public synchronized void refuse(String path, String code, String msg) {
        refusals.put(key(path), new String[] {code, msg});
    }

    /** The parameters (query, form, multipart fields, JSON body) of the last request to this path, or null. */
    public synchronized Map<String, String> lastRequest(String path) {
        return lastRequests.get(key(path));
    }

    /** The code the send-SMS endpoint handed out for this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    static String key(String path) {
        String p = path.replaceAll("/{2,}", "/").toLowerCase();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** The JSON answer to a request. */
    synchronized JsonObject answer(String path, Map<String, String> params) {
        String k = key(path);
        lastRequests.put(k, params);
        String last = k.substring(k.lastIndexOf('/') + 1);
        String controller = k.contains("/") ? k.substring(0, k.lastIndexOf('/')) : "";
        JsonObject answer = refusals.containsKey(k) ? envelope(refusals.get(k)[0], refusals.get(k)[1], false, JsonNull.INSTANCE)
                : answer(k, path, controller, last, params);
        if (!controller.endsWith(RECEIPTS)) return answer;
        JsonObject receipt = new JsonObject();
        receipt.addProperty("status", answer.get("success").getAsBoolean() ? "0" : answer.get("code").getAsString());
        receipt.addProperty("errorMsg", answer.get("msg").getAsString());
        receipt.add("data", answer.get("data"));
        return receipt;
    }

    private JsonObject answer(String k, String path, String controller, String last, Map<String, String> params) {
        if (last.contains("login") && !last.startsWith("out") && !last.startsWith("logout")) return login(params);
        if (SEND_SMS.matcher(last).matches()) {
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(params.get("phone"), code);
            System.out.println("StubServer: SMS code for " + params.get("phone") + " is " + code);
            return ok(data.containsKey(k) ? data.get(k) : JsonNull.INSTANCE);
        }
        if (PAY.matcher(last).matches()) {
            return data.containsKey(k) ? ok(data.get(k)) : error("未支付");
        }
        if (k.matches("retail/order/(single-)?buy-info")) return ok(buyInfo(k, params));
        if (k.equals("v3.paymanage/paytype")) return payType(params);
        if (last.startsWith("register") && params.get("password") != null && userBy("phone", params.get("phone")) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("id", data.get("users").getAsJsonArray().size() + 1);
            user.addProperty("phone", params.get("phone"));
            user.addProperty("password", params.get("password"));
            data.get("users").getAsJsonArray().add(user);
        }
        if (last.equals("userinfo") && !data.containsKey(k)) {
            JsonObject user = userBy("token", params.get("token"));
            return user == null ? error("请先登录") : ok(userAnswer(user));
        }
        String segment = path.replaceAll("/+$", "").substring(path.replaceAll("/+$", "").lastIndexOf('/') + 1);
        String verb = verb(segment);
        if (verb == null) return ok(read(k, controller, segment, params));
        JsonArray records = records(controller, segment);
        if (records == null) {
            records = new JsonArray();
            if (!verb.equals("edit") && !verb.equals("delete")) data.putIfAbsent(controller + "/" + noun(controller, segment), records);
        }
        List<JsonObject> hits = matches(records, params);
        JsonElement answer = data.containsKey(k) ? data.get(k) : JsonNull.INSTANCE;
        if (verb.equals("delete")) {
            for (JsonObject hit : hits) records.remove(hit);
        } else if (verb.equals("edit") || !hits.isEmpty()) {
            for (JsonObject hit : hits) merge(hit, params);
        } else {
            JsonObject record = new JsonObject();
            long max = 0;
            for (JsonElement r : records) {
                try { max = Math.max(max, r.getAsJsonObject().get("id").getAsLong()); } catch (Exception ignored) { }
            }
            record.addProperty("id", max + 1);
            merge(record, params);
            records.add(record);
        }
        return ok(answer);
    }

    private JsonElement read(String k, String controller, String segment, Map<String, String> params) {
        String[] words = words(segment);
        String last = words[words.length - 1];
        boolean detail = !Arrays.asList(words).contains("list") && !Arrays.asList(words).contains("by")
                && (last.matches(".*(details?|info)") || Arrays.asList(words).contains("detailed") || words[0].equals("query")
                || words[0].equals("get") && last.endsWith("code")
                || words.length > 1 && controller.replaceAll(".*[/.]", "").equals(words[0]));
        JsonElement value = data.get(k);
        if (value == null) {
            JsonArray records = detail || segment.toLowerCase().contains("list") ? records(controller, segment) : null;
            if (records == null) return JsonNull.INSTANCE;
            value = records;
        }
        JsonArray list = value.isJsonArray() ? value.getAsJsonArray() : listOf(value);
        if (list == null && value.isJsonObject() && value.getAsJsonObject().get("rows") instanceof JsonArray) {
            JsonObject rows = value.getAsJsonObject().deepCopy();
            rows.add("rows", filter(rows.getAsJsonArray("rows"), params, false));
            return rows;
        }
        if (list == null) return value;
        List<JsonObject> hits = matches(list, params);
        if (detail && value.isJsonArray() && hasIdFilter(list, params)) return hits.isEmpty() ? JsonNull.INSTANCE : hits.get(0);
        List<JsonElement> kept = new ArrayList<>();
        for (JsonElement e : filter(list, params, true)) kept.add(e);
        int size = kept.size();
        int page = intParam(params, 1, "page", "p");
        int limit = intParam(params, 0, "limit", "pageSize", "page_size", "pagesize", "size", "rows", "per_page");
        if (limit > 0) kept = kept.subList(Math.min(size, (page - 1) * limit), Math.min(size, page * limit));
        JsonArray out = new JsonArray();
        for (JsonElement e : kept) out.add(e);
        if (value.isJsonArray()) return out;
        JsonObject pageObject = value.getAsJsonObject().deepCopy();
        pageObject.add("list", out);
        pageObject.addProperty("page", page);
        if (pageObject.has("count") || pageObject.has("total")) {
            pageObject.addProperty(pageObject.has("count") ? "count" : "total", String.valueOf(size));
        }
        pageObject.addProperty("pageCount", limit > 0 ? Math.max(1, (size + limit - 1) / limit) : 1);
        return pageObject;
    }

    /**
     * retail/order/buy-info and single-buy-info: the stored entry (the buyer, the cart's flags) with a cart of the cart's
     * selected rows, or of the goods (retail/shop-goods/detail), SKU and number asked for, and their count and total.
     */
    private JsonObject buyInfo(String k, Map<String, String> params) {
        JsonObject info = data.get(k).getAsJsonObject().deepCopy();
        JsonObject cart = info.getAsJsonObject("cart_list");
        JsonArray stores = data.get("retail/cart/list").getAsJsonObject().getAsJsonArray("list").deepCopy();
        if (k.endsWith("single-buy-info")) {
            JsonObject goods = read("retail/shop-goods/detail", "retail/shop-goods", "detail", params).getAsJsonObject();
            JsonObject row = new JsonObject(), store = new JsonObject();
            for (String f : new String[] {"goods_id", "shop_no", "goods_name"}) row.add(f, goods.get(f));
            row.add("price", goods.get("sale_price"));
            row.addProperty("sku_code", params.get("sku_code"));
            row.addProperty("number", Integer.parseInt(params.get("number")));
            store.add("shop_no", goods.get("shop_no"));
            store.add("shop_name", goods.get("shop_name"));
            store.add("goods", new JsonArray());
            store.getAsJsonArray("goods").add(row);
            stores = new JsonArray();
            stores.add(store);
        }
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        cart.add("list", new JsonArray());
        for (JsonElement store : stores) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : store.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject g = row.getAsJsonObject();
                if (g.has("selected") && !g.get("selected").getAsBoolean()) continue;
                rows.add(g);
                count += g.get("number").getAsInt();
                total = total.add(g.get("price").getAsBigDecimal().multiply(new BigDecimal(g.get("number").getAsInt())));
            }
            store.getAsJsonObject().add("goods", rows);
            if (rows.size() > 0) cart.getAsJsonArray("list").add(store);
        }
        cart.addProperty("count", count);
        cart.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return info;
    }

    /**
     * v3.PayManage/payType: the stored pay ways with the money due on the fee bill (bill_type 2, by its BILL_NO) or fee
     * order (order_type 4) asked for: a listed order's total less what is paid, one made by addBillOrder the sum of its
     * items' money. Orders of other types keep the stored money.
     */
    private JsonObject payType(Map<String, String> params) {
        JsonObject answer = data.get("v3.paymanage/paytype").getAsJsonObject().deepCopy();
        if (!"4".equals(params.get("order_type"))) return ok(answer);
        BigDecimal money = null;
        if ("2".equals(params.get("bill_type"))) {
            for (JsonObject bill : matches(data.get("v2.paymentbill/paymentdetaileddata").getAsJsonArray(),
                    Collections.singletonMap("BILL_NO", params.get("bill_sn")))) {
                money = bill.getAsJsonObject("basicInformation").get("AMOUNT_").getAsBigDecimal();
            }
        } else {
            JsonArray orders = new JsonArray();
            for (JsonArray list : Arrays.asList(listOf(data.get("v3.orderscenter/payment")), records("v3.billpayment", "addBillOrder"))) {
                if (list != null) orders.addAll(list);
            }
            for (JsonObject order : matches(orders, params)) {
                if (order.has("money")) {
                    money = BigDecimal.ZERO;
                    for (String part : str(order.get("money")).split(",")) money = money.add(new BigDecimal(part));
                } else {
                    money = order.get("total_money").getAsBigDecimal().subtract(order.get("paid_money").getAsBigDecimal());
                }
            }
        }
        if (money == null) return error("订单不存在");
        answer.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ok(answer);
    }

    private JsonObject login(Map<String, String> params) {
        String who = first(params, "phone", "username", "mobile", "account");
        String secret = first(params, "password", "pwd", "pass", "code");
        JsonObject user = who == null ? userBy("token", params.get("token")) : userBy("phone", who);
        if (user == null && who != null) user = userBy("username", who);
        if (user == null) return error(who == null ? "请先登录" : "用户不存在");
        if (who != null && (secret == null || !(secret.equals(str(user.get("password"))) || secret.equals(smsCodes.get(who))))) {
            return error("账号或密码错误");
        }
        if (!user.has("token")) user.addProperty("token", "stub-token-" + str(user.get("id")));
        return ok(userAnswer(user));
    }

    private JsonObject userBy(String field, String value) {
        JsonElement users = data.get("users");
        if (value == null || users == null || !users.isJsonArray()) return null;
        for (JsonElement u : users.getAsJsonArray()) {
            if (value.equals(str(u.getAsJsonObject().get(field)))) return u.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject userAnswer(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** The rows that hold the request's search text in some field and (byId) whose id-like fields match the request's. */
    private static JsonArray filter(JsonArray list, Map<String, String> params, boolean byId) {
        List<JsonObject> hits = matches(list, params);
        String text = null;
        for (String s : SEARCH) {
            if (params.get(s) != null && !params.get(s).trim().isEmpty()) text = params.get(s).trim().toLowerCase();
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) {
            boolean filtered = byId && e.isJsonObject() && hasIdFilter(e.getAsJsonObject(), params);
            if ((!filtered || hits.contains(e)) && (text == null || holds(e, text))) kept.add(e);
        }
        return kept;
    }

    private static boolean holds(JsonElement e, String text) {
        if (e.isJsonPrimitive()) return e.getAsString().toLowerCase().contains(text);
        if (e.isJsonArray()) for (JsonElement part : e.getAsJsonArray()) if (holds(part, text)) return true;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> part : e.getAsJsonObject().entrySet()) if (holds(part.getValue(), text)) return true;
        }
        return false;
    }

    static String[] words(String segment) {
        return segment.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase().split("[-_]");
    }

    /** add, save, edit, delete or null (a read), from the first or last word of the path's last segment. */
    static String verb(String segment) {
        String[] words = words(segment);
        boolean oneWord = words.length == 1;
        for (String w : new String[]{words[0], words[words.length - 1]}) {
            if (DELETE.contains(w) || oneWord && (w.startsWith("del") || w.startsWith("remove"))) return "delete";
            if (w.equals("save") || oneWord && w.startsWith("save")) return "save";
            if (ADD.contains(w) || oneWord && (w.startsWith("add") || w.startsWith("submit")) && !w.startsWith("address")) return "add";
            if (EDIT.contains(w) || oneWord && (w.startsWith("edit") || w.startsWith("update"))) return "edit";
        }
        return null;
    }

    /** The segment less its verb and read words, or the controller's own name if that leaves nothing. */
    static String noun(String controller, String segment) {
        StringBuilder noun = new StringBuilder();
        String[] words = words(segment);
        for (String w : words) {
            if (words.length == 1) w = w.replaceFirst("^(add(?!ress)|del(ete)?|remove|save|submit|edit|update|get)", "");
            if (!(ADD.contains(w) || EDIT.contains(w) || DELETE.contains(w) || w.matches("save|get|list|details?|info"))) {
                noun.append(w);
            }
        }
        return noun.length() > 0 ? noun.toString() : controller.substring(controller.lastIndexOf('/') + 1)
                .replaceAll(".*\\.", "").replaceAll("[-_]", "");
    }

    /** The records of the thing a path names (see the class comment), or null. */
    private JsonArray records(String controller, String segment) {
        JsonElement own = data.get(controller);
        if (own != null && own.isJsonArray()) return own.getAsJsonArray();
        String noun = noun(controller, segment);
        JsonArray named = null;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String name = e.getKey().substring(Math.min(e.getKey().length(), controller.length() + 1));
            JsonArray list = e.getKey().startsWith(controller + "/") && !name.contains("/") ? listOf(e.getValue()) : null;
            if (list == null) continue;
            if (name.replaceAll("list|[-_]", "").endsWith(noun)) return list;
            if (named == null && name.contains("list")) named = list;
        }
        return named;
    }

    private static JsonArray listOf(JsonElement v) {
        return v.isJsonArray() ? v.getAsJsonArray() : v.isJsonObject() && v.getAsJsonObject().get("list") instanceof JsonArray
                ? v.getAsJsonObject().getAsJsonArray("list") : null;
    }

    /** Records whose id-like fields equal the request's, counting only fields both carry; none if no such field. */
    private static List<JsonObject> matches(JsonArray records, Map<String, String> params) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : records) {
            if (!e.isJsonObject() || !hasIdFilter(e.getAsJsonObject(), params)) continue;
            boolean all = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                JsonElement v = e.getAsJsonObject().get(p.getKey());
                if (isIdFilter(p) && v != null && !p.getValue().equals(str(v))
                        && !Arrays.asList(p.getValue().split(",")).contains(str(v))) all = false;
            }
            if (all) hits.add(e.getAsJsonObject());
        }
        return hits;
    }

    private static boolean hasIdFilter(JsonArray records, Map<String, String> params) {
        for (JsonElement e : records) if (e.isJsonObject() && hasIdFilter(e.getAsJsonObject(), params)) return true;
        return false;
    }

    private static boolean hasIdFilter(JsonObject record, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (isIdFilter(p) && record.has(p.getKey())) return true;
        }
        return false;
    }

    private static boolean isIdFilter(Map.Entry<String, String> p) {
        return p.getValue() != null && !p.getValue().isEmpty() && !COMMON.contains(p.getKey())
                && ID_LIKE.matcher(p.getKey()).matches();
    }

    private static void merge(JsonObject record, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (COMMON.contains(p.getKey()) || p.getValue() == null) continue;
            JsonElement old = record.get(p.getKey());
            String v = p.getValue();
            if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && v.matches("-?\\d+(\\.\\d+)?")) {
                record.addProperty(p.getKey(), v.contains(".") ? (Number) Double.valueOf(v) : (Number) Long.valueOf(v));
            } else if (v.startsWith("[") || v.startsWith("{")) {
                try { record.add(p.getKey(), new JsonParser().parse(v)); } catch (Exception e) { record.addProperty(p.getKey(), v); }
            } else {
                record.addProperty(p.getKey(), v);
            }
        }
    }

    private static int intParam(Map<String, String> params, int fallback, String... names) {
        String v = first(params, names);
        try { return v == null ? fallback : Math.max(fallback == 1 ? 1 : 0, Integer.parseInt(v.trim())); } catch (NumberFormatException e) { return fallback; }
    }

    private static String first(Map<String, String> params, String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject ok(JsonElement data) {
        return envelope("0000", "ok", true, data);
    }

    static JsonObject error(String msg) {
        return envelope("1001", msg, false, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(String code, String msg, boolean success, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", success);
        o.addProperty("succeed", success);
        o.add("data", data == null ? JsonNull.INSTANCE : data.deepCopy());
        return o;
    }
}
