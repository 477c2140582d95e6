package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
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
 * <p>A write whose noun names an array of a record the request names (a project's members, by pro_id or by the member_id
 * it holds) goes to that array; a bare add (v4.project/create) may go to its controller's search list. An add answers
 * the record it made, over its shipped record where that has an id, and names a stored record only by its id; a few
 * answers (the carts, buy-info, payType, orders, projects, the bill pool and its records, the collection box) are what a
 * back end works out from its records (computed).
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
        JsonObject computed = computed(k, params);
        if (computed != null) return computed;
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
        String noun = noun(controller, segment);
        JsonArray records = nested(controller, noun, params);
        if (records == null) records = records(controller, segment);
        if (records == null) {
            records = new JsonArray();
            if (!verb.equals("edit") && !verb.equals("delete")) data.putIfAbsent(controller + "/" + noun, records);
        }
        Map<String, String> named = ownId(records, noun, params);
        List<JsonObject> hits = matches(records, named);
        // an add names a stored record by its id (pro_id 1 of project 1), not by a thing it refers to (its shop_no)
        if (verb.equals("add")) hits.removeIf(r -> r.has("id") && named.entrySet().stream()
                .noneMatch(p -> isIdFilter(p) && r.has(p.getKey()) && p.getValue().equals(str(r.get("id")))));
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
            if (verb.equals("add") && answer.isJsonObject() && answer.getAsJsonObject().has("id")) {
                // the record it made: the request's fields and a new id (from the shipped one's on) over the shipped record
                record = answer.getAsJsonObject().deepCopy();
                merge(record, params);
                for (Map.Entry<String, String> p : params.entrySet()) { // the count of a list sent: member_count of members "12,13"
                    String count = p.getKey().replaceFirst("s$", "_count");
                    if (p.getKey().endsWith("s") && record.has(count)) record.addProperty(count, String.valueOf(p.getValue().split(",").length));
                }
                try { max = Math.max(max, answer.getAsJsonObject().get("id").getAsLong() - 1); } catch (Exception ignored) { }
                record.addProperty("id", max + 1);
                answer = record;
            } else {
                record.addProperty("id", max + 1);
                merge(record, params);
            }
            records.add(record);
        }
        return ok(answer);
    }

    /** The array named after the noun (a project's "members") in a record of the controller that the request names by its
     * id (pro_id), or that holds the element named by noun_id (member_id); null if none. */
    private JsonArray nested(String controller, String noun, Map<String, String> params) {
        Map<String, String> element = Collections.singletonMap("id", params.get(noun + "_id"));
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonArray list = e.getKey().startsWith(controller + "/") ? listOf(e.getValue()) : null;
            for (JsonElement r : list == null ? new JsonArray() : list) {
                JsonElement inner = r.isJsonObject() ? r.getAsJsonObject().get(noun + "s") : null;
                if (inner instanceof JsonArray && (element.get("id") != null ? !matches(inner.getAsJsonArray(), element).isEmpty()
                        : matches(list, params).contains(r))) return inner.getAsJsonArray();
            }
        }
        return null;
    }

    /** The request with its noun_id (member_id) as the id of records that have no such field. */
    private static Map<String, String> ownId(JsonArray records, String noun, Map<String, String> params) {
        if (params.get(noun + "_id") == null || params.containsKey("id")) return params;
        for (JsonElement r : records) if (r.isJsonObject() && r.getAsJsonObject().has(noun + "_id")) return params;
        Map<String, String> named = new HashMap<>(params);
        named.put("id", params.get(noun + "_id"));
        return named;
    }

    /** A new project (v4.project/create without pro_id): the shipped record with the request's fields (its dates dashed,
     * 2026-12-20, as the shipped records and the edit screen hold them; the form sends 2026.12.20), the names of its
     * shop_no, supplier_no and brand_no in the lists the form picks them from (v4.Entrance/getAllGroup, v4.user/supplierList,
     * v4.project/brands), the workers added for it (its members, from v4.project/member) and their count, and a new id and
     * pro_id (from the shipped id on); filed where its detail (v4.project/detail) reads it and in the list (v4.project/search). */
    private JsonObject project(Map<String, String> params) {
        JsonArray details = data.get("v4.project/detail").getAsJsonArray();
        JsonObject project = data.get("v4.project/create").getAsJsonObject().deepCopy();
        merge(project, params);
        for (String f : new String[] {"start_time", "end_time"}) if (params.get(f) != null) project.addProperty(f, params.get(f).replace('.', '-'));
        for (String[] names : new String[][] {{"shop", "v4.entrance/getallgroup"}, {"supplier", "v4.user/supplierlist"},
                {"brand", "v4.project/brands"}}) {
            for (JsonObject r : matches(data.get(names[1]).getAsJsonArray(), params)) project.add(names[0] + "_name", r.get(names[0] + "_name"));
        }
        JsonArray members = new JsonArray();
        for (JsonObject m : matches(data.getOrDefault("v4.project/member", new JsonArray()).getAsJsonArray(),
                Collections.singletonMap("id", params.get("members")))) members.add(m);
        project.add("members", members);
        project.addProperty("member_count", String.valueOf(members.size()));
        long id = nextId(details, "id", project.get("id").getAsLong());
        project.addProperty("id", id);
        project.addProperty("pro_id", id);
        details.add(project);
        listOf(data.get("v4.project/search")).add(project.deepCopy());
        return project;
    }

    /** A worker (v4.project/memberadd): the member of its member_id (an edit), else the shipped record with a new id (from its id on),
     * with the request's fields and the trade title (professional_title) of its professional code (v4.project/memberProf);
     * in the members of its project (pro_id), whose row of the list (v4.project/search) counts them (member_count), or of a
     * project not yet made (v4.project/member, where create finds them). */
    private JsonObject member(Map<String, String> params) {
        JsonArray members = nested("v4.project", "member", params);
        if (members == null) members = (JsonArray) data.computeIfAbsent("v4.project/member", m -> new JsonArray());
        List<JsonObject> hits = params.get("member_id") == null ? new ArrayList<>() : matches(members, ownId(members, "member", params));
        JsonObject member = hits.isEmpty() ? data.get("v4.project/memberadd").getAsJsonObject().deepCopy() : hits.get(0);
        merge(member, params);
        member.add("professional_title", data.get("v4.project/memberprof").getAsJsonObject().get(params.get("professional")));
        if (hits.isEmpty()) {
            member.addProperty("id", nextId(members, "id", member.get("id").getAsLong()));
            members.add(member);
        }
        for (JsonObject row : matches(listOf(data.get("v4.project/search")), Collections.singletonMap("pro_id", params.get("pro_id")))) {
            row.addProperty("member_count", String.valueOf(members.size()));
        }
        return member;
    }

    /** v4.project/memberdel: the worker (member_id) leaves the members of the project (v4.project/detail) that holds it,
     * whose row of the list (v4.project/search) counts those left (member_count); false if no project holds it. */
    private boolean memberDel(Map<String, String> params) {
        for (JsonElement p : data.get("v4.project/detail").getAsJsonArray()) {
            JsonArray members = p.getAsJsonObject().getAsJsonArray("members");
            List<JsonObject> gone = members == null ? new ArrayList<>() : matches(members, Collections.singletonMap("id", params.get("member_id")));
            if (gone.isEmpty()) continue;
            members.remove(gone.get(0));
            for (JsonObject row : matches(listOf(data.get("v4.project/search")), Collections.singletonMap("pro_id", str(p.getAsJsonObject().get("pro_id"))))) {
                row.addProperty("member_count", String.valueOf(members.size()));
            }
            return true;
        }
        return false;
    }

    /** v4.project/submitCorrective: the rectify of its id (an edit), else a new one over the shipped record's shape (an id past
     * theirs), with the content, deadline (expire_date, selected when sent), pay type, attachments and fee items sent
     * (ean11_price, each priced at the money set, priceStr), their sum the total of its order (a new one of the project,
     * pro_id, over the shipped order's shape with an order_sn from its on, if it has none; none without items); filed where
     * its detail (v4.EnterCorrective/detail) reads it and as its row of the project's rectify list (v4.project/detail): its
     * content, deadline (suggest), total (amount), status (no order 0; 2 待缴费; paid from the deposit, pay type 2, 1),
     * 缴费 where the shop pays (shop_pay) else 详情, and editable. */
    private JsonObject rectify(Map<String, String> params) {
        JsonArray records = data.get("v4.entercorrective/detail").getAsJsonArray(), orders = new JsonArray();
        List<JsonObject> projects = matches(data.get("v4.project/detail").getAsJsonArray(), Collections.singletonMap("pro_id", params.get("pro_id")));
        if (projects.isEmpty()) return error("工程不存在");
        List<JsonObject> hits = matches(records, Collections.singletonMap("id", params.get("id")));
        JsonObject rectify = hits.isEmpty() ? records.get(0).getAsJsonObject().deepCopy() : hits.get(0), project = projects.get(0);
        JsonObject order = hits.isEmpty() || !rectify.get("order").isJsonObject() ? null : rectify.getAsJsonObject("order");
        JsonArray items = new JsonParser().parse(params.getOrDefault("ean11_price", "[]")).getAsJsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : items) {
            item.getAsJsonObject().add("price", item.getAsJsonObject().get("priceStr"));
            total = total.add(item.getAsJsonObject().get("price").getAsBigDecimal());
        }
        if (items.size() > 0 && order == null) {
            for (JsonElement r : records) if (r.getAsJsonObject().get("order").isJsonObject()) orders.add(r.getAsJsonObject().get("order"));
            order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("order_sn", fresh(str(order.get("order_sn")), orders, "order_sn"));
            order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            for (String f : new String[] {"pro_name", "supplier_name", "brand_name", "location"}) order.add(f, project.get(f));
        }
        if (items.size() > 0) order.addProperty("paid_total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        merge(rectify, params);
        rectify.remove("pro_id");
        rectify.addProperty("expire_date", params.getOrDefault("expire_date", ""));
        rectify.addProperty("expire_date_selected", params.get("expire_date") != null);
        rectify.add("ean11_price", items);
        rectify.addProperty("ean11_price_selected", items.size() > 0);
        if (params.get("attachments") == null) rectify.add("attachments", new JsonArray());
        rectify.add("order", order);
        if (hits.isEmpty()) {
            rectify.addProperty("id", nextId(records, "id", 1));
            records.add(rectify);
        }
        JsonArray rows = project.getAsJsonArray("rectify");
        List<JsonObject> own = matches(rows, Collections.singletonMap("id", str(rectify.get("id"))));
        JsonObject row = own.isEmpty() ? new JsonObject() : own.get(0);
        if (own.isEmpty()) rows.add(row);
        for (String f : new String[] {"id", "description"}) row.add(f, rectify.get(f));
        row.addProperty("show_but", rectify.get("shop_pay").getAsBoolean() ? "pay" : "info");
        row.addProperty("can_edit", true);
        row.add("suggest", rectify.get("expire_date"));
        row.addProperty("amount", order == null ? "0.00" : str(order.get("paid_total")));
        row.addProperty("status", order == null ? 0 : "2".equals(params.get("pay_type")) ? 1 : 2);
        return ok(rectify);
    }

    /** v4.EnterOrder/detail: the detail record of the order_sn asked for, else one of that order's row in the order list
     * (v4.EnterOrder/orders) over the stored detail's shape: its shop, project, brand, location, buttons, refund_no, state
     * (status_name) and total (paid_total), and its goods at that total; none is the back end's "订单不存在". */
    private JsonObject fitupOrder(Map<String, String> params) {
        Map<String, String> asked = Collections.singletonMap("order_sn", params.get("order_sn"));
        JsonArray details = data.get("v4.enterorder/detail").getAsJsonArray();
        List<JsonObject> hits = matches(details, asked), rows = matches(listOf(data.get("v4.enterorder/orders")), asked);
        if (!hits.isEmpty() || rows.isEmpty()) return hits.isEmpty() ? error("订单不存在") : ok(hits.get(0));
        JsonObject row = rows.get(0), detail = details.get(0).getAsJsonObject().deepCopy(), goods = new JsonObject();
        for (String f : new String[] {"order_sn", "refund_no", "shop_name", "pro_name", "brand_name", "location", "paid_total", "buttons"}) {
            detail.add(f, row.get(f));
        }
        detail.add("status", row.get("status_name"));
        detail.add("goods_total", row.get("paid_total"));
        goods.add("goods_name", row.get("goods_name"));
        goods.add("goods_price", row.get("paid_total"));
        detail.add("goods", new JsonArray());
        detail.getAsJsonArray("goods").add(goods);
        return ok(detail);
    }

    /** v4.project/search: the projects listed for the user asking (the token's): those that name the user types they are open
     * to (user_types) only for a user of one of them, the others for all; of the state asked for (status), if any. */
    private JsonElement projects(String k, Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token"));
        String status = params.get("status");
        return read(k, "v4.project", "search", params, row -> (!row.has("user_types")
                || user != null && row.getAsJsonArray("user_types").contains(user.get("type_id")))
                && (status == null || status.isEmpty() || status.equals(str(row.get("status")))));
    }

    /** v4.project/detail: the back end's "工程不存在" for a project that no record holds (a deleted one); else the read's own. */
    private JsonObject projectDetail(Map<String, String> params) {
        return params.get("pro_id") != null && fitupProject(params.get("pro_id")) == null ? error("工程不存在") : null;
    }

    /** The project (v4.project/detail) of this pro_id, or null. */
    private JsonObject fitupProject(String proId) {
        List<JsonObject> hits = matches(data.get("v4.project/detail").getAsJsonArray(), Collections.singletonMap("pro_id", proId));
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** An edited project (v4.project/create with pro_id): its record (v4.project/detail) takes the fields sent, its dates dashed
     * and the names of its shop, supplier and brand codes, as a new one does (project), and as its workers those of the ids
     * sent (members) that it or the workers added for it (v4.project/member) hold; a rejected one (status 0) is submitted
     * again (1 待审核, buttons 删除, 编辑, 审核); its row of the list (v4.project/search) shows the same. */
    private JsonObject projectEdit(Map<String, String> params) {
        JsonObject project = fitupProject(params.get("pro_id"));
        if (project == null) return error("工程不存在");
        Map<String, String> fields = new HashMap<>(params);
        fields.remove("members");
        fields.remove("pro_id");
        merge(project, fields);
        for (String f : new String[] {"start_time", "end_time"}) if (params.get(f) != null) project.addProperty(f, params.get(f).replace('.', '-'));
        for (String[] names : new String[][] {{"shop", "v4.entrance/getallgroup"}, {"supplier", "v4.user/supplierlist"},
                {"brand", "v4.project/brands"}}) {
            for (JsonObject r : matches(data.get(names[1]).getAsJsonArray(), params)) project.add(names[0] + "_name", r.get(names[0] + "_name"));
        }
        if (params.get("members") != null) {
            JsonArray held = project.getAsJsonArray("members").deepCopy(), members = new JsonArray();
            held.addAll(data.getOrDefault("v4.project/member", new JsonArray()).getAsJsonArray());
            for (JsonObject m : matches(held, Collections.singletonMap("id", params.get("members")))) if (!members.contains(m)) members.add(m);
            project.add("members", members);
        }
        if (project.get("status").getAsInt() == 0) projectState(project, 1, new JsonParser().parse("[1, 2, 8]").getAsJsonArray(), "重新提交", null);
        projectState(project, project.get("status").getAsInt(), project.getAsJsonArray("buttons"), null, null);
        return ok(project);
    }

    /** The buttons of a project at work (status 2): 暂停, 变更工期, 隐蔽验收 (until its cover check passed, hive_passed), 竣工验收,
     * and 提交 while a worker awaits approval (status 0). */
    private static JsonArray projectAtWork(JsonObject project) {
        JsonArray buttons = new JsonParser().parse(project.has("hive_passed") ? "[3, 5, 7]" : "[3, 5, 6, 7]").getAsJsonArray();
        for (JsonElement m : project.getAsJsonArray("members")) if (m.getAsJsonObject().get("status").getAsInt() == 0) { buttons.add(17); break; }
        return buttons;
    }

    /** A project takes this status and these buttons, and a step of this title (with the time and the remark) at the end of its
     * record (process); its row of the list (v4.project/search) its status, name, dates and workers' count. */
    private void projectState(JsonObject project, int status, JsonArray buttons, String title, String remark) {
        project.addProperty("status", status);
        project.add("buttons", buttons);
        if (title != null) {
            JsonObject step = new JsonObject(), time = new JsonObject(), note = new JsonObject();
            JsonArray lines = new JsonArray();
            time.addProperty("title", "时间");
            time.addProperty("value", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            lines.add(time);
            if (remark != null && !remark.isEmpty()) {
                note.addProperty("title", "备注");
                note.addProperty("value", remark);
                lines.add(note);
            }
            step.addProperty("title", title);
            step.addProperty("showInfo", false);
            step.add("list", lines);
            project.getAsJsonArray("process").add(step);
        }
        for (JsonObject row : matches(listOf(data.get("v4.project/search")), Collections.singletonMap("pro_id", str(project.get("pro_id"))))) {
            for (String f : new String[] {"status", "pro_name", "shop_name", "supplier_name", "brand_name", "floor", "start_time", "end_time"}) {
                row.add(f, project.get(f));
            }
            row.addProperty("member_count", String.valueOf(project.getAsJsonArray("members").size()));
        }
    }

    /**
     * A step of a fit-up project (pro_id; v4.EnterOrder/refuse: the project whose fee order, pay_order, is the order_sn sent),
     * as its detail (v4.project/detail) and its row of the list show it after: v4.project/operation of type delete takes it
     * out of both; stop: 已停工 (4) with 恢复; redo: at work again (2, projectAtWork); audit, the 审核 it shows: of a new project
     * (8, 9) passed at work, else 已驳回 (0) with 删除 and 编辑; of its workers (12, 13) passed those awaiting approval
     * (status 0) take effect (1), else they wait to be submitted again; submitHive: awaiting the cover check (10), auditHive
     * passed (hive_passed) or not, at work; completed: awaiting the completion check (11), its check filed (completionCheck); addChange: the dates asked for
     * (change: its start_time and end_time dashed, the project's own where none is sent, and reason) awaiting approval (14); auditChange passed: the project takes
     * them; submiteme: its workers awaiting approval (12). An audit passed with fee items (ean11_price, each at its priceStr)
     * makes an unpaid order of those priced above 0 (v4.EnterOrder/orders: 待支付, pay_status 1, a new order_sn) that the project must pay
     * (缴费, 16; its pay_order, with the 审核 it came from); v4.EnterOrder/refuse rejects that order (已拒绝) and the project
     * shows that 审核 again. Each adds its step (projectState) with the description, reason or msg sent.
     */
    private JsonObject projectStep(String k, Map<String, String> params) {
        String step = k.endsWith("/operation") ? params.getOrDefault("type", "") : k.substring(k.lastIndexOf('/') + 1);
        JsonObject project = null;
        if (step.equals("refuse")) {
            for (JsonElement p : data.get("v4.project/detail").getAsJsonArray()) {
                JsonObject fee = p.getAsJsonObject().getAsJsonObject("pay_order");
                if (fee != null && str(fee.get("order_sn")).equals(params.get("order_sn"))) project = p.getAsJsonObject();
            }
        } else {
            project = fitupProject(params.get("pro_id"));
        }
        if (project == null) return error("工程不存在");
        JsonArray buttons = project.getAsJsonArray("buttons");
        boolean pass = !"2".equals(params.get("audit_status"));
        String remark = first(params, "description", "reason", "msg", "not_pay_reason");
        int status = project.get("status").getAsInt();
        JsonArray next = projectAtWork(project);
        String title;
        switch (step) {
            case "delete":
                data.get("v4.project/detail").getAsJsonArray().remove(project);
                for (JsonObject row : matches(listOf(data.get("v4.project/search")), Collections.singletonMap("pro_id", str(project.get("pro_id"))))) {
                    listOf(data.get("v4.project/search")).remove(row);
                }
                return ok(JsonNull.INSTANCE);
            case "stop": status = 4; next = new JsonParser().parse("[4]").getAsJsonArray(); title = "停工"; break;
            case "redo": status = 2; title = "复工"; break;
            case "submithive": next = new JsonParser().parse("[10]").getAsJsonArray(); title = "申请隐蔽验收"; break;
            case "audithive":
                if (pass) project.addProperty("hive_passed", true);
                next = projectAtWork(project);
                title = pass ? "隐蔽验收通过" : "隐蔽验收不通过";
                break;
            case "completed": next = new JsonParser().parse("[11]").getAsJsonArray(); title = "申请竣工验收"; completionCheck(project); break;
            case "addchange":
                JsonObject change = new JsonObject();
                for (String f : new String[] {"start_time", "end_time"}) {
                    change.addProperty(f, params.get(f) == null || params.get(f).isEmpty() ? str(project.get(f)) : params.get(f).replace('.', '-'));
                }
                change.addProperty("reason", params.get("reason"));
                project.add("change", change);
                next = new JsonParser().parse("[14]").getAsJsonArray();
                title = "申请变更工期";
                break;
            case "auditchange":
                if (pass && project.has("change")) for (String f : new String[] {"start_time", "end_time"}) project.add(f, project.getAsJsonObject("change").get(f));
                project.remove("change");
                title = pass ? "工期变更通过" : "工期变更不通过";
                break;
            case "submiteme": next = new JsonParser().parse("[12]").getAsJsonArray(); title = "提交人员变更"; break;
            case "refuse":
                for (JsonObject row : matches(listOf(data.get("v4.enterorder/orders")), Collections.singletonMap("order_sn", params.get("order_sn")))) {
                    row.addProperty("status_name", "已拒绝");
                    row.add("buttons", new JsonParser().parse("[1]"));
                }
                next = new JsonArray();
                next.add(project.getAsJsonObject("pay_order").get("button"));
                project.remove("pay_order");
                title = "拒绝缴费";
                break;
            case "audit":
                if (buttons.contains(new JsonPrimitive(8)) || buttons.contains(new JsonPrimitive(9))) {
                    status = pass ? 2 : 0;
                    if (!pass) next = new JsonParser().parse("[1, 2]").getAsJsonArray();
                    title = pass ? "审核通过" : "审核不通过";
                } else {
                    for (JsonElement m : project.getAsJsonArray("members")) {
                        if (pass && m.getAsJsonObject().get("status").getAsInt() == 0) m.getAsJsonObject().addProperty("status", 1);
                    }
                    next = projectAtWork(project);
                    title = pass ? "人员变更通过" : "人员变更不通过";
                }
                break;
            default: return error("不支持的操作");
        }
        JsonArray items = new JsonParser().parse(params.getOrDefault("ean11_price", "[]")).getAsJsonArray();
        BigDecimal total = BigDecimal.ZERO;
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            String price = str(item.getAsJsonObject().get("priceStr"));
            if (price == null || price.isEmpty() || new BigDecimal(price).signum() == 0) continue;
            total = total.add(new BigDecimal(price));
            names.add(str(item.getAsJsonObject().get("name")));
        }
        if (pass && !names.isEmpty()) {
            JsonArray orders = listOf(data.get("v4.enterorder/orders"));
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy(), fee = new JsonObject();
            order.addProperty("order_sn", fresh(str(order.get("order_sn")), orders, "order_sn"));
            order.addProperty("refund_no", "");
            order.addProperty("status_name", "待支付");
            order.addProperty("pay_status", 1);
            order.add("buttons", new JsonParser().parse("[1, 2]"));
            order.addProperty("goods_name", String.join(",", names));
            order.addProperty("paid_total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            for (String f : new String[] {"shop_name", "pro_name", "brand_name", "location"}) order.add(f, project.get(f));
            orders.add(order);
            fee.add("order_sn", order.get("order_sn"));
            for (JsonElement b : buttons) if (b.getAsInt() >= 8 && b.getAsInt() <= 15) fee.add("button", b);
            project.add("pay_order", fee);
            next = new JsonParser().parse("[16]").getAsJsonArray();
        }
        projectState(project, status, next, title, remark);
        return ok(JsonNull.INSTANCE);
    }

    /** v4.EnterOrder/orderInfo: the fee order that the project (pro_id) must pay (its pay_order, as v4.EnterOrder/orders lists
     * it): its order_sn, total, goods and pay link (share_url, the stored answer's with the order_sn as its last segment);
     * the stored answer for a project without one. */
    private JsonObject projectFee(Map<String, String> params) {
        JsonObject project = fitupProject(params.get("pro_id"));
        if (project == null || !project.has("pay_order")) return ok(data.get("v4.enterorder/orderinfo"));
        JsonObject info = new JsonObject(), line = new JsonObject();
        for (JsonObject row : matches(listOf(data.get("v4.enterorder/orders")),
                Collections.singletonMap("order_sn", str(project.getAsJsonObject("pay_order").get("order_sn"))))) {
            info.add("order_sn", row.get("order_sn"));
            info.add("paid_total", row.get("paid_total"));
            info.addProperty("share_url", named(str(data.get("v4.enterorder/orderinfo").getAsJsonObject().get("share_url")), str(row.get("order_sn"))));
            line.add("goods_name", row.get("goods_name"));
            line.add("goods_price", row.get("paid_total"));
            info.add("goodsList", new JsonArray());
            info.getAsJsonArray("goodsList").add(line);
        }
        return ok(info);
    }

    /** v4.EnterOrder/orders: the fit-up orders of the tab asked for (pay_status: 1 待支付, 2 已支付, 3 退款; 0 or none all). */
    private JsonElement fitupOrders(String k, Map<String, String> params) {
        String tab = params.getOrDefault("pay_status", "0");
        return read(k, "v4.enterorder", "orders", params, row -> "0".equals(tab) || tab.equals(str(row.get("pay_status"))));
    }

    /** v4.EnterOrder/refundApply: the paid order asked for (order_sn) awaits its refund's audit (退款审核中, the 退款 tab,
     * pay_status 3, 审核退款) under a new refund_no; v4.EnterOrder/refundAudit: the order of that refund_no is refunded
     * (已退款) or, refused, paid again with 申请退款. Each adds its step, with the reason or description sent, to the order's
     * process (v4.EnterOrder/process); none is the back end's "订单不存在". */
    private JsonObject fitupRefund(String k, Map<String, String> params) {
        boolean apply = k.endsWith("refundapply"), pass = !"2".equals(params.get("audit_status"));
        JsonArray rows = listOf(data.get("v4.enterorder/orders"));
        List<JsonObject> hits = apply ? matches(rows, Collections.singletonMap("order_sn", params.get("order_sn")))
                : matches(rows, Collections.singletonMap("refund_no", params.get("refund_no")));
        if (hits.isEmpty()) return error("订单不存在");
        JsonObject row = hits.get(0), step = new JsonObject(), user = userBy("token", params.get("token"));
        if (apply) {
            String sn = "R" + str(row.get("order_sn")).replaceAll("\\D", "");
            row.addProperty("refund_no", fresh(sn, rows, "refund_no"));
        }
        row.addProperty("status_name", apply ? "退款审核中" : pass ? "已退款" : "已支付");
        row.addProperty("pay_status", apply || pass ? 3 : 2);
        row.add("buttons", new JsonParser().parse(apply ? "[1, 3]" : pass ? "[1]" : "[1, 4]"));
        step.add("order_sn", row.get("order_sn"));
        step.add("user_type", user == null ? JsonNull.INSTANCE : user.get("real_name"));
        step.addProperty("remark", first(params, "reason", "description"));
        step.addProperty("content", apply ? "申请退款" : pass ? "退款审核通过" : "退款审核不通过");
        step.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        data.get("v4.enterorder/process").getAsJsonArray().add(step);
        return ok(JsonNull.INSTANCE);
    }

    /** v1/common/upload: each file sent (attach[], the names of several joined by commas) kept under its own address, the
     * stored answer's (v1/common/upload) with the file's name as its last segment; none for a request without files. */
    private JsonArray uploads(String files) {
        JsonArray kept = new JsonArray();
        for (String name : files == null ? new String[0] : files.split(",")) {
            if (name.isEmpty()) continue;
            JsonObject file = new JsonObject();
            file.addProperty("url", named(str(data.get("v1/common/upload").getAsJsonArray().get(0).getAsJsonObject().get("url")), name));
            kept.add(file);
        }
        return kept;
    }

    /** v1.User/userAvatar: the picture sent (image) kept under its own address (as uploads keeps it), the avatar of the user
     * (the token's) from now on; the answer names it (avatar). */
    private JsonObject avatar(Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token")), answer = new JsonObject();
        JsonArray kept = uploads(params.get("image"));
        if (user == null) return error("请先登录");
        user.add("avatar", kept.get(0).getAsJsonObject().get("url"));
        answer.add("avatar", user.get("avatar"));
        return ok(answer);
    }

    /** This address with its last segment the name given (a file's, an order's number). */
    private static String named(String address, String name) {
        return address.substring(0, address.lastIndexOf('/') + 1) + name;
    }

    /** The answers a back end works out from more than one stored entry or record (see each); null for the others. */
    private JsonObject computed(String k, Map<String, String> params) {
        switch (k) {
            case "retail/cart/list": return ok(cart(false, Collections.emptyMap()));
            case "retail/cart/number": case "retail/cart/set-number": return ok(cart(k.endsWith("set-number"), params));
            case "retail/cart/add": return ok(cartAdd(params));
            case "retail/cart/selected": return ok(cartSelect(params));
            case "retail/cart/del": return ok(cartDel(params.get("ids")));
            case "retail/order/buy-info": case "retail/order/single-buy-info": return ok(buyInfo(k, params));
            case "retail/order/cart-buy": case "retail/order/single-buy": return mallOrder(k, params);
            case "retail/purchase-apply/submit": return ok(purchaseApply(k, params));
            case "retail/purchase-apply/single-stock": case "retail/purchase-apply/cart-stock": return ok(stockShort(k, params));
            case "v3.goodsorder/submitorder": return ok(goodsOrder(params));
            case "v1.shopping/addcart": oldCartAdd(params); return ok(JsonNull.INSTANCE);
            case "v1.goods/getspecification": return oldGoodsSizes(params);
            case "v3.goods/goodslist": return ok(read(k, "v3.goods", "goodsList", params, asked("category_one", params)));
            case "v1.goodsorder/evaluate": return ok(read(k, "v1.goodsorder", "evaluate", params, asked("goods_id", params)));
            case "v4.crowd/userlist": return crowdMembers(params);
            case "v4.crowd/twoceheckbox": return labelChoices(params);
            case "v4.smsactivity/add": case "v4.smsactivity/copy": return smsActivity(k, params);
            case "v4.smsactivity/stop": case "v4.smsactivity/del": return smsActivityEnd(k, params);
            case "v4.crowd/add": return crowd(params);
            case "v4.crowd/refresh": return crowdRefresh(params);
            case "v4.crowd/labellist": return crowdLabels(params);
            case "v4.smsorder/addorder": return smsOrder(params);
            case "v4.saletask/spectaculars": case "v4.saletask/shopspectaculars": return ok(salePanel(k, params));
            case "v3.dataservice/floor": case "v3.dataservice/floortop": return floorData(k, params);
            case "v3.dataservice/submitorder": return dataServiceOrder(params);
            case "v3.dataservice/orderinfo": return dataServiceOrderInfo(params);
            case "v2.statement/billlist": return ok(billList(params));
            case "v2.floor/selectbygroupfloor": return ok(floorBrands(params));
            case "v3.salestask/saleprocess": return ok(saleProcess(params));
            case "buy/order/search": return ok(buyOrders(params));
            case "v3.invoice/addinvoice": return ok(invoice(params));
            case "v3.paymanage/paytype": return payType(params);
            case "v2/hb-sale-input/show-add": return ok(saleShowAdd());
            case "v2/hb-sale-input/add": case "v2/check-data/manual-report": return saleInput(k, params);
            case "v2/hb-sale-apply/add": return saleApply(params);
            case "v2/hb-sale-apply/audit": return saleApplyAudit(params);
            case "v2/hb-sale-apply/lists": return ok(saleApplies(params));
            case "v2/check-data/do-archive": return archive(params);
            case "v2/check-data/list": return ok(checkRows(k, params));
            case "v2/check-data/summary": return ok(summary(params));
            case "v2/hb-sale-input/lists": return ok(saleReports(params));
            case "v2/hb-sale-input/device-list": return saleForm(params);
            case "v1.message/typemessagelist": return ok(messages(params));
            case "retail/index/order-note": return ok(orderNotes(params));
            case "retail/index/set-show": orderNoteShown(params); return ok(JsonNull.INSTANCE);
            case "v1/goods/getinfo": return goodsInfo(params);
            case "v1/goods/cart": case "v1/goods/addcart": case "v1/goods/pluscart": case "v1/goods/delcart": case "v1/goods/checked":
                return ok(fastCart(k, params));
            case "v1/quick-pay/no-member": return ok(fastConfirm());
            case "v1/quick-pay/member-info": return crmMember(params);
            case "v1/quick-pay/member-point": return memberPoint(params);
            case "v2/quick-pay/member-coupon": return memberCoupon(params);
            case "v2/quick-pay/order-submit": return ok(quickPayOrder(params, null));
            case "v2/quick-pay/order-rebuild": return rebuiltOrder(params);
            case "v1/quick-pay/refund-audit": return ok(refundAudit(params));
            case "v2/quick-pay/refund-apply": return refundApply(params);
            case "v2/pos-order/list": return ok(posOrders(params));
            case "v1/order/query-order-by-order-sn": return posOrder(params);
            case "newposserviceproduct/getbillbysaleno": return saleBill(params.get("saleNo"));
            case "newposserviceproduct/seal": return seal(params);
            case "v1/store-goods/get-goods-list": return ok(storeGoods(params));
            case "v1/order/get-ticket": return ticket(params);
            case "v1/order/add-equity": return addEquity(params);
            case "v1/order/short-code-to-order-sn": return shortCodeOrder(params);
            case "v2/order-refund/list": return ok(refunds(params));
            case "v1/goods/clren": return ok(fastCartClear());
            case "v1/goods/minicart": return ok(fastCartCount());
            case "v1/order/again": return orderAgain(params);
            case "v1/quick-pay/order-search": return orderSearch(params);
            case "v1/order/to-input-goods": return toInputGoods(params);
            case "v1/order/input-goods": return inputGoods(params);
            case "v1/order/input-order-goods": return inputOrderGoods(params);
            case "v2/order-express/send-goods": return sendGoods(params);
            case "v1/quick-pay/refund-cancel": return refundCancel(params);
            case "v1/order-refund/set-type": return refundWay(params);
            case "v2/order-share/pre-share": return ok(preShare(params));
            case "v2/quick-pay/order-cancel": return cancelOrder(params);
            case "v1/quick-pay/member-right": return memberRight(params);
            case "v1/order/torefund": return toRefund(params);
            case "v1/order-ticket/get-myh-qrcode-url": return qrCode(params);
            case "v2/order-share/submit": return shareLink(params);
            case "v1/order-summary/sale-summary": return ok(saleSummary(params));
            case "v1/order-summary/sale-ranking": return ok(saleRanking(params));
            case "v3.serviceorders/submitorder": return ok(serviceOrder(params));
            case "v3.serviceorders/gettasklist": return taskList(params);
            case "v3.servicetaskorders/confirm": case "v1.servicetaskorders/acceptorder": return taskState(k, params, 1);
            case "v3.servicetaskorders/startprocessing": case "v1.servicetaskorders/handle": return taskState(k, params, 2);
            case "v3.servicetaskorders/accomplish": case "v1.servicetaskorders/complete": return taskState(k, params, 3);
            case "v3.serviceorders/orderhelp": return taskHelp(params);
            case "v3.serviceorders/orderdetails": return ok(orderDetail(params.get("id")));
            case "v3.orderscenter/hasnewtask": return ok(new JsonPrimitive(data.get("v3.orderscenter/newtask").getAsJsonObject().get("total").getAsInt()));
            case "v3.invoice/doorderinvoice": case "v3.invoice/orderinvoice": return orderInvoice(k, params);
            case "v3.invoice/getinvoice": return invoiceInfo(params);
            case "v3.billpaymentorders/complete": return paymentState(params.get("id"), "processing_status", 7);
            case "v3.billpaymentorders/dorefund": return paymentState(params.get("id"), "trading_status", 3);
            case "v3.billpaymentorders/billcancelreturns": return paymentState(params.get("id"), "trading_status", 8);
            case "v1.goodsorder/chargeback": case "v1.goodsorder/cancelchargeback": return goodsReturn(k, params);
            case "v1.goodsorder/dorefund": case "v1.goodsorder/cancelreturns": return suborderReturn(k, params);
            case "v3.orderscenter/payment": return ok(payments(params));
            case "v3.orderscenter/mysend": return ok(sentOrders(params));
            case "v4.project/create": return params.get("pro_id") == null ? ok(project(params)) : projectEdit(params);
            case "v4.project/memberadd": return ok(member(params));
            case "v4.project/submitcorrective": return rectify(params);
            case "v4.entrance/change_able": case "v3.user/setbill": return ok(clerk(k, params));
            case "v4.entrance/counter": return ok(entrant(params));
            case "v4.entrance/myclerk": return ok(clerks(params));
            case "v3.user/departmentbrandlist": return departmentBrands(params);
            case "v3.user/mydepartment": return department(params);
            case "v3.user/departmentsetbrand": return setDepartmentBrands(params);
            case "v3.serviceorders/evaluate": return ok(read(k, "v3.serviceorders", "evaluate", params, asked("service_id", params)));
            case "v4.entrance/upload": return entry(params);
            case "v4.entrance/audit": return ok(entryAudit(params));
            case "v4.entrance/departure": return departure(params);
            case "v4.entrance/departureinfo": return departureInfo(params);
            case "v4.entrance/departureaudit": return ok(departureAudit(params));
            case "v4.entrance/updeclarate": return declaration(params);
            case "v4.user/indexnotice": return ok(notices(k, params));
            case "v3.user/userauditfail": return auditFail(params);
            case "v3.supplier/suppliertype": return ok(supplierType(k, params));
            case "v3.certification/personnel": return personnel(params);
            case "v3.certification/supplier": case "v3.certification/supplierforchild": case "v3.certification/supplierchild": return supplier(k, params);
            case "v4.entrance/entranceinfo": case "v4.entrance/guider": return person(k, params);
            case "v4.financebillorder/tocheckout": return ok(checkout(params));
            case "v4.financebillorder/additem": case "v4.financebillorder/delitem": case "v4.financebillorder/changepaytype":
                return ok(pool(k, params));
            case "v4.financebillorder/addorder": return ok(billOrder(params));
            case "v4.financebillorder/orderinfo": return ok(billOrderInfo(params));
            case "v4.financebillorder/orderlist": return ok(ofMonth(k, params, params.get("date"), "create_time"));
            case "v4.financebillorder/billlist": return ok(ofMonth(k, params, params.get("yearMonth"), "bill_create_date"));
            case "v4.financebillorder/orderdatelist": return ok(months("v4.financebillorder/orderlist", "create_time"));
            case "v4.financebillorder/datelist": return ok(billMonths());
            case "v4.financebillorder/billitem": return ok(bill(params));
            case "v4.financebillorder/billitemlist": return ok(params.get("shopId") == null ? monthItems(params) : storeItems(params));
            case "retail/orders/search": return ok(mallOrders(params));
            case "retail/orders/detail": return mallOrderDetail(params);
            case "retail/orders/order-cancel": return mallOrderCancel(params);
            case "retail/orders/deliver-before": case "retail/orders/pre-refund": case "retail/orders/pre-invoice": return mallOrderBefore(k, params);
            case "retail/orders/deliver-goods": case "retail/orders/order-audit": case "retail/orders/mark-invoice": case "retail/orders/e-invoice":
            case "retail/orders/refund-cancel": case "retail/orders/refund-audit": case "retail/apply-order/cancel": case "retail/apply-order/reject":
            case "retail/buy-order/cancel": case "retail/buy-order/audit": case "retail/buy-order/close": case "retail/buy-order/over":
                return mallOrderStep(k, params);
            case "retail/orders/refund-apply": return refundOrder(params);
            case "retail/orders/re-buy": return reBuy(params);
            case "retail/buy-order/to-buy": return ok(toBuy(params));
            case "retail/buy-order/submit": return buyOrder(params);
            case "retail/cart/mini-cart": return ok(miniCart());
            case "v4.enterorder/detail": return fitupOrder(params);
            case "v4.project/memberdel": return memberDel(params) ? ok(JsonNull.INSTANCE) : null;
            case "v4.project/search": return ok(projects(k, params));
            case "v4.project/detail": return projectDetail(params);
            case "v4.project/completedinfo": return completedInfo(params);
            case "v4.project/auditcompleted": return completionAudit(params);
            case "v4.project/doscan": return workerPass(params);
            case "v4.project/docheck": return workerEntry(params);
            case "v4.project/operation": case "v4.project/submithive": case "v4.project/audithive": case "v4.project/completed":
            case "v4.project/addchange": case "v4.project/auditchange": case "v4.project/submiteme": case "v4.enterorder/refuse":
                return projectStep(k, params);
            case "v4.enterorder/orderinfo": return projectFee(params);
            case "v4.enterorder/orders": return ok(fitupOrders(k, params));
            case "v4.enterorder/refundapply": case "v4.enterorder/refundaudit": return fitupRefund(k, params);
            case "v1/common/upload": return ok(uploads(params.get("attach[]")));
            case "v1.user/useravatar": return avatar(params);
            case "v2.supplier/getsupplierbynm": return supplierLookUp(k, "lifnr", params.get("supplier_no"), "供应商编号不存在");
            case "v2.supplier/checksub": return supplierLookUp(k, "auth_code", params.get("auth_code"), "授权码无效");
            case "v4.financebillorder/cancelorder": return billOrderCancel(params);
            case "v4.financebillinbox/lists": return ok(inbox(params));
            case "v4.financebillinbox/del": case "v4.financebillinbox/recovery": inboxMove(k.endsWith("/del"), params); return ok(JsonNull.INSTANCE);
            default: return null;
        }
    }

    /** The cart row with the request's id takes the number sent (set-number) or that many more (number, +1/-1); the answer
     * is the cart (retail/cart/list) with its count (of all its rows' numbers), totalPrice (of its selected rows), each
     * shop selected when all its rows are and consumable (领用) when every row's goods is (consumable); retail/cart/list
     * answers it as it is. */
    private JsonObject cart(boolean set, Map<String, String> params) {
        JsonObject cart = data.get("retail/cart/list").getAsJsonObject();
        int count = 0;
        double total = 0;
        for (JsonElement shop : cart.getAsJsonArray("list")) {
            boolean all = true;
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject row = e.getAsJsonObject();
                if (str(row.get("id")).equals(params.get("id"))) {
                    row.addProperty("number", (set ? 0 : row.get("number").getAsInt()) + Integer.parseInt(params.get("number")));
                }
                count += row.get("number").getAsInt();
                if (row.get("selected").getAsBoolean()) total += row.get("price").getAsDouble() * row.get("number").getAsInt();
                all &= row.get("selected").getAsBoolean();
            }
            shop.getAsJsonObject().addProperty("selected", all);
        }
        cart.addProperty("count", count);
        cart.addProperty("totalPrice", String.format("%.2f", total));
        cart.addProperty("consumable", consumable(cart.getAsJsonArray("list")));
        return cart;
    }

    /** retail/cart/add: the goods' row (cartRow, selected, with a new id) goes under its shop in the cart (retail/cart/list),
     * or the number sent onto the row with its sku_code; the answer is the stored one with the cart's new count. */
    private JsonObject cartAdd(Map<String, String> params) {
        JsonObject answer = data.get("retail/cart/add").getAsJsonObject().deepCopy();
        if (!"yes".equals(str(answer.get("status")))) return answer;
        JsonObject goods = read("retail/shop-goods/detail", "retail/shop-goods", "detail", params).getAsJsonObject();
        JsonArray shops = data.get("retail/cart/list").getAsJsonObject().getAsJsonArray("list");
        JsonObject shop = null, same = null;
        long max = 0;
        for (JsonElement s : shops) {
            if (str(s.getAsJsonObject().get("shop_no")).equals(str(goods.get("shop_no")))) shop = s.getAsJsonObject();
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("goods")) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
                if (str(e.getAsJsonObject().get("sku_code")).equals(params.get("sku_code"))) same = e.getAsJsonObject();
            }
        }
        if (same != null) {
            same.addProperty("number", same.get("number").getAsInt() + Integer.parseInt(params.get("number")));
        } else {
            if (shop == null) shops.add(shop = cartShop(goods));
            JsonObject row = cartRow(goods, params);
            row.addProperty("id", String.valueOf(max + 1));
            row.addProperty("selected", true);
            shop.getAsJsonArray("goods").add(row);
        }
        answer.add("count", cart(false, Collections.emptyMap()).get("count"));
        return answer;
    }

    /** retail/cart/selected: the cart row with the request's id, or every row of the shop with that shop_no, is ticked
     * (type "selected") or unticked; the answer is the cart recounted (cart). */
    private JsonObject cartSelect(Map<String, String> params) {
        for (JsonElement shop : data.get("retail/cart/list").getAsJsonObject().getAsJsonArray("list")) {
            boolean whole = params.get("id").equals(str(shop.getAsJsonObject().get("shop_no")));
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("goods")) {
                if (whole || params.get("id").equals(str(e.getAsJsonObject().get("id")))) {
                    e.getAsJsonObject().addProperty("selected", "selected".equals(params.get("type")));
                }
            }
        }
        return cart(false, Collections.emptyMap());
    }

    /** retail/cart/del: the cart rows whose ids are listed ("9,12") leave the cart, with shops left empty; the answer is the
     * cart recounted (cart). */
    private JsonObject cartDel(String ids) {
        List<String> gone = Arrays.asList(ids.split(","));
        for (Iterator<JsonElement> shops = data.get("retail/cart/list").getAsJsonObject().getAsJsonArray("list").iterator(); shops.hasNext(); ) {
            JsonArray rows = shops.next().getAsJsonObject().getAsJsonArray("goods");
            for (Iterator<JsonElement> row = rows.iterator(); row.hasNext(); ) {
                if (gone.contains(str(row.next().getAsJsonObject().get("id")))) row.remove();
            }
            if (rows.size() == 0) shops.remove();
        }
        return cart(false, Collections.emptyMap());
    }

    /** v1/goods/getinfo: the goods (of its records) with the barcode asked for; none is the back end's 1002 "not on record". */
    private JsonObject goodsInfo(Map<String, String> params) {
        for (JsonElement goods : data.get("v1/goods/getinfo").getAsJsonArray()) {
            if (str(goods.getAsJsonObject().get("barcode")).equals(params.get("barcode"))) return ok(goods);
        }
        return envelope("1002", "商品不存在", false, JsonNull.INSTANCE);
    }

    /** The fast-pay cart (v1/goods/cart): addcart adds the number sent to the row with its barcode, or adds a row of the
     * goods (getinfo: its name and prices; a typed price as its sale price; a barcode getinfo doesn't know, matched to a code
     * of get-code-list (mycode): that code's goods_name, the typed price as its market price too); pluscart and delcart add
     * or take that many from the row (none left drops it); checked ticks or unticks it (barcode "all": every row). The
     * answer is the cart with its count (of all rows' numbers), checkedCount (of its checked rows) and total (of their sale
     * prices). */
    private JsonObject fastCart(String k, Map<String, String> params) {
        JsonObject cart = data.get("v1/goods/cart").getAsJsonObject();
        JsonArray rows = cart.getAsJsonArray("list");
        JsonObject row = null;
        long max = 0;
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject().get("barcode")).equals(params.get("barcode"))) row = e.getAsJsonObject();
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        if (row == null && k.endsWith("addcart")) {
            JsonElement goods = goodsInfo(params).get("data");
            row = new JsonObject();
            row.addProperty("id", String.valueOf(max + 1));
            row.addProperty("barcode", params.get("barcode"));
            row.addProperty("number", "0");
            row.addProperty("checked", true);
            for (String f : new String[] {"goodsName", "marketPrice", "salePrice"}) if (goods.isJsonObject()) row.add(f, goods.getAsJsonObject().get(f));
            if (params.get("price") != null) row.addProperty("salePrice", params.get("price"));
            if (!goods.isJsonObject() && params.get("mycode") != null) {
                for (JsonElement code : data.get("v1/goods/get-code-list").getAsJsonArray()) {
                    if (params.get("mycode").equals(str(code.getAsJsonObject().get("code")))) row.add("goodsName", code.getAsJsonObject().get("goods_name"));
                }
                row.addProperty("marketPrice", params.get("price"));
            }
            rows.add(row);
        }
        if (row != null && params.get("number") != null) {
            int number = Integer.parseInt(params.get("number")) * (k.endsWith("delcart") ? -1 : 1);
            row.addProperty("number", String.valueOf(row.get("number").getAsInt() + number));
            if (row.get("number").getAsInt() <= 0) rows.remove(row);
        }
        int count = 0, checked = 0;
        double total = 0;
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (k.endsWith("checked") && (r == row || "all".equals(params.get("barcode")))) r.addProperty("checked", "1".equals(params.get("checked")));
            count += r.get("number").getAsInt();
            if (!r.get("checked").getAsBoolean()) continue;
            checked++;
            total += r.has("salePrice") ? r.get("salePrice").getAsDouble() * r.get("number").getAsInt() : 0;
        }
        cart.addProperty("count", count);
        cart.addProperty("checkedCount", checked);
        cart.addProperty("total", money(total));
        return cart;
    }

    /** v1/quick-pay/no-member: the fast-pay cart's checked rows (fastCart) with their count, total (of sale prices) and
     * orignal (of market prices), over the stored entry's shape. */
    private JsonObject fastConfirm() {
        JsonObject cart = fastCart("v1/goods/cart", Collections.emptyMap());
        JsonObject confirm = data.get("v1/quick-pay/no-member").getAsJsonObject().deepCopy();
        JsonArray rows = new JsonArray();
        double orignal = 0;
        for (JsonElement e : cart.getAsJsonArray("list")) {
            if (!e.getAsJsonObject().get("checked").getAsBoolean()) continue;
            rows.add(e);
            JsonObject r = e.getAsJsonObject();
            orignal += r.has("marketPrice") ? r.get("marketPrice").getAsDouble() * r.get("number").getAsInt() : 0;
        }
        confirm.add("list", rows);
        confirm.add("count", cart.get("count"));
        confirm.add("checkedCount", cart.get("checkedCount"));
        confirm.add("total", cart.get("total"));
        confirm.addProperty("orignal", money(orignal));
        return confirm;
    }

    /** v1/quick-pay/member-info (会员验证): the member whose phone (memberPhone) or card number (cardNo) is the number sent
     * (phone); none is "会员不存在". */
    private JsonObject crmMember(Map<String, String> params) {
        for (JsonElement e : data.get("v1/quick-pay/member-info").getAsJsonArray()) {
            JsonObject member = e.getAsJsonObject();
            if (params.get("phone") != null && (params.get("phone").equals(str(member.get("memberPhone")))
                    || params.get("phone").equals(str(member.get("cardNo"))))) return ok(member);
        }
        return error("会员不存在");
    }

    /** v1/quick-pay/member-point (积分抵扣): the member of the card scanned (cardNo, v1/quick-pay/member-info) pays with
     * their points, over the stored entry's shape: deductibleAmount their usable points' worth (the entry's pointsPerYuan
     * points a yuan) up to the fast-pay cart's total (fastCart), paidMoney the rest of it; none is "会员不存在". */
    private JsonObject memberPoint(Map<String, String> params) {
        List<JsonObject> members = matches(data.get("v1/quick-pay/member-info").getAsJsonArray(),
                Collections.singletonMap("cardNo", params.get("cardNo")));
        if (members.isEmpty()) return error("会员不存在");
        JsonObject answer = data.get("v1/quick-pay/member-point").getAsJsonObject().deepCopy();
        BigDecimal total = new BigDecimal(str(fastCart("v1/goods/cart", Collections.emptyMap()).get("total")));
        BigDecimal points = new BigDecimal(str(members.get(0).get("usablePoint")))
                .divide(answer.remove("pointsPerYuan").getAsBigDecimal(), 2, RoundingMode.DOWN).min(total);
        answer.addProperty("deductibleAmount", points);
        answer.addProperty("paidMoney", money(total.subtract(points).doubleValue()));
        return ok(answer);
    }

    /** v2/quick-pay/member-coupon (纸质优惠券): the coupon scanned (couponNo, of the stored ones) takes its value
     * (deductible) off the fast-pay cart's total: the cart's order is filed as v2/quick-pay/order-submit files one
     * (quickPayOrder) with the rest to pay (paid_money), paid when the coupon leaves none; answered with the coupon, that rest (paidMoney) and the order's
     * sn; none is "优惠券不存在". */
    private JsonObject memberCoupon(Map<String, String> params) {
        List<JsonObject> coupons = matches(data.get("v2/quick-pay/member-coupon").getAsJsonArray(),
                Collections.singletonMap("couponNo", params.get("couponNo")));
        if (coupons.isEmpty()) return error("优惠券不存在");
        JsonObject answer = coupons.get(0).deepCopy();
        double deductible = answer.get("deductible").getAsDouble();
        JsonObject order = quickPayOrder(params, deductible);
        double left = Math.max(0, order.get("paid_total").getAsDouble() - deductible);
        order.addProperty("paid_money", money(left));
        answer.addProperty("paidMoney", left);
        answer.add("orderSn", order.get("order_sn"));
        return ok(answer);
    }

    /** An order of the fast-pay cart's (v1/goods/cart) checked goods, taken out of the cart (its unchecked rows stay), over
     * the shipped answer's shape (unpaid; paid in cash, payType 4, or wholly by a paper coupon of this value (coupon, null
     * for none), it is paid at once, pay_time its creation time, with its refund button), a 快付 order (order_source 1) with a new sn (from the shipped one's on),
     * the member of the phone it was paid with (userPhone, crmMember: member_no, member_name, member_lname its level), filed where its
     * detail (v2/order/order-goods by orderNo) reads it and in the order list (posOrderRow); answered with its sn. */
    private JsonObject quickPayOrder(Map<String, String> params, Double coupon) {
        JsonArray orders = data.get("v2/order/order-goods").getAsJsonArray();
        JsonObject order = data.get("v2/quick-pay/order-submit").getAsJsonObject().deepCopy();
        merge(order, params);
        order.addProperty("order_source", 1);
        String sn = fresh(str(order.get("orderSn")), orders, "order_sn");
        JsonArray goods = new JsonArray();
        double total = 0;
        for (Iterator<JsonElement> rows = data.get("v1/goods/cart").getAsJsonObject().getAsJsonArray("list").iterator(); rows.hasNext(); ) {
            JsonObject row = rows.next().getAsJsonObject();
            if (row.has("checked") && !row.get("checked").getAsBoolean()) continue;
            rows.remove();
            JsonObject g = new JsonObject();
            g.add("name", row.get("goodsName"));
            g.add("barcode", row.get("barcode"));
            g.addProperty("number", row.get("number").getAsInt());
            g.add("price", row.get("salePrice"));
            g.add("orignal_price", row.get("salePrice"));
            g.addProperty("row_num", goods.size() + 1);
            goods.add(g);
            total += row.has("salePrice") ? row.get("salePrice").getAsDouble() * row.get("number").getAsInt() : 0;
        }
        for (String f : new String[] {"orderSn", "orderNo", "order_sn"}) order.addProperty(f, sn);
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("paid_total", money(total));
        order.addProperty("paid_money", money(total));
        order.add("goods", goods);
        if ("4".equals(params.get("payType")) || coupon != null && coupon >= total) { // cash or a coupon covering it needs no payment service: filed paid, as the shipped paid order 2026121600000101
            order.addProperty("pay_status", "2");
            order.add("pay_time", order.get("create_time"));
            JsonArray refund = new JsonArray();
            refund.add(1); // 退款/退货, as FpayOrderDetailActivity shows it
            order.add("button", refund);
        }
        JsonObject member = crmMember(Collections.singletonMap("phone", params.get("userPhone")));
        if (member.get("success").getAsBoolean()) {
            order.add("member_no", member.getAsJsonObject("data").get("memberNo"));
            order.add("member_name", member.getAsJsonObject("data").get("memberName"));
            order.add("member_lname", member.getAsJsonObject("data").get("memberLevel"));
        }
        orders.add(order);
        posOrderRow(order, params);
        return order;
    }

    /** A service order (v3.ServiceOrders/submitOrder) over the shipped answer's shape (unpaid, not yet taken), with the request's
     * fields (a periodic task's cycle, sent as "cycle,cycle_type", split in two; its period's days, sent as 2026-12-17, or a
     * one-off task's times, sent as 2026-12-17 10:00, in epoch seconds as the shipped records hold dates; hour "" when none
     * is sent, as a one-off task sends none), its creation time (start_time, now), its service's name and order_mode
     * (v3.Service/serviceDetails), its store's name (v3.Group/getAllGroup), its total (the chosen property's price times the
     * number), that property's specification names and values (serviceProperty), its zone (1, 商户: the forms order for the
     * store, at its private price), its staff (servicers), no pay way (payment_method 0, 无) while it is unpaid, and a new id
     * and sn (from the shipped ones on); filed in the rows of the 服务订单 list (v3.OrdersCenter/mySend)
     * and where its detail and payType read it (v3.ServiceOrders/orderDetails). */
    private JsonObject serviceOrder(Map<String, String> params) {
        JsonArray orders = data.get("v3.serviceorders/orderdetails").getAsJsonArray();
        JsonObject list = data.get("v3.orderscenter/mysend").getAsJsonObject();
        JsonObject order = data.get("v3.serviceorders/submitorder").getAsJsonObject().deepCopy();
        JsonObject service = matches(data.get("v3.service/servicedetails").getAsJsonArray(),
                Collections.singletonMap("id", params.get("service_id"))).get(0);
        JsonObject property = matches(service.getAsJsonArray("propertyData"), Collections.singletonMap("id", params.get("property_id"))).get(0);
        merge(order, params);
        if (params.get("cycle") != null) {
            order.addProperty("cycle", Integer.parseInt(params.get("cycle").split(",")[0]));
            order.addProperty("cycle_type", Integer.parseInt(params.get("cycle").split(",")[1]));
        }
        for (String f : new String[] {"begin_time", "end_time"}) {
            for (String format : new String[] {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try { order.addProperty(f, new SimpleDateFormat(format).parse(params.get(f)).getTime() / 1000); break; } catch (Exception ignored) { }
            }
        }
        if (params.get("hour") == null) order.addProperty("hour", "");
        order.addProperty("start_time", System.currentTimeMillis() / 1000);
        order.addProperty("id", nextId(orders, "id", order.get("id").getAsLong()));
        order.addProperty("sn", fresh(str(order.get("sn")), orders, "sn"));
        order.add("service_name", service.get("name"));
        order.add("order_mode", service.get("order_mode"));
        order.add("group_name", matches(data.get("v3.group/getallgroup").getAsJsonArray(),
                Collections.singletonMap("id", params.get("group_id"))).get(0).get("name1"));
        order.addProperty("total_money", property.get("price").getAsBigDecimal().multiply(new BigDecimal(params.get("number")))
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("property", serviceProperty(service, property).toString());
        order.addProperty("zone_type", 1);
        order.addProperty("payment_method", 0);
        servicers(order, params.get("servicer_id"));
        orders.add(order);
        list.getAsJsonArray("rows").add(order);
        list.addProperty("total", list.getAsJsonArray("rows").size());
        return order;
    }

    /** v3.ServiceOrders/getTaskList: the task records stored for the order asked for (order_id: its statistics and rows), or,
     * for an order without, the tasks (data) of its row in the new or processed tasks (v3.OrdersCenter/newTask, processed):
     * each its row's day (workdate), its staff's names (servicers), its planned times and processing_status, no attendance
     * times (work_begin_time, work_end_time: none recorded), counted as unconfirmed (0, 待确认) or absent (7, 缺岗), none
     * late or delayed; under the head of that order's detail (orderDetail): its service's name and its period (begin_time,
     * end_time: epoch seconds, as days 2026-12-01); none is the back end's "订单不存在". */
    private JsonObject taskList(Map<String, String> params) {
        JsonObject order = orderDetail(params.get("order_id"));
        if (order == null) return error("订单不存在");
        JsonArray records = data.get("v3.serviceorders/gettasklist").getAsJsonArray();
        List<JsonObject> own = matches(records, Collections.singletonMap("order_id", params.get("order_id")));
        JsonObject answer = own.isEmpty() ? records.get(0).getAsJsonObject().deepCopy() : own.get(0).deepCopy(), head = new JsonObject();
        if (own.isEmpty()) {
            JsonObject counts = answer.getAsJsonObject("statistics");
            for (String f : counts.keySet()) counts.addProperty(f, 0);
            answer.add("data", new JsonArray());
            for (String list : new String[] {"v3.orderscenter/newtask", "v3.orderscenter/processed"}) {
                for (JsonObject row : matches(rowsOf(data.get(list)), Collections.singletonMap("order_id", params.get("order_id")))) {
                    for (JsonElement e : row.getAsJsonArray("data")) {
                        JsonObject task = e.getAsJsonObject(), record = new JsonObject(), staff = new JsonObject();
                        servicers(staff, str(task.get("servicer_id")));
                        record.add("workdate", row.get("appoint_date"));
                        record.add("real_name", staff.get("servicer_name"));
                        for (String f : new String[] {"begin_time", "end_time", "processing_status"}) record.add(f, task.get(f));
                        record.addProperty("work_begin_time", "");
                        record.addProperty("work_end_time", "");
                        answer.getAsJsonArray("data").add(record);
                        int state = task.get("processing_status").getAsInt();
                        String count = state == 0 ? "unconfirmed" : state == 7 ? "absenteeism" : null;
                        if (count != null) counts.addProperty(count, counts.get(count).getAsInt() + 1);
                    }
                }
            }
        }
        answer.remove("order_id");
        head.add("name", order.get("service_name"));
        for (String f : new String[] {"begin_time", "end_time"}) {
            if (order.has(f)) head.addProperty(f, new SimpleDateFormat("yyyy-MM-dd").format(new Date(order.get(f).getAsLong() * 1000)));
        }
        answer.add("head", head);
        return ok(answer);
    }

    /** The chosen property of a service as a service order's property reads it: its feature_value_id ("a_b", one value a
     * specification, in the order of specificationData) as [{"name1": spec 1's name, "value1": a}, {"name2": ..., "value2": b}]. */
    private static JsonArray serviceProperty(JsonObject service, JsonObject property) {
        JsonArray answer = new JsonArray();
        JsonArray specs = service.getAsJsonArray("specificationData");
        String[] values = str(property.get("feature_value_id")).split("_");
        for (int i = 0; i < values.length && i < specs.size(); i++) {
            JsonObject pair = new JsonObject();
            pair.add("name" + (i + 1), specs.get(i).getAsJsonObject().get("name"));
            pair.addProperty("value" + (i + 1), values[i]);
            answer.add(pair);
        }
        return answer;
    }

    /** The staff of a service order's servicer_id ("3,7"), from the staff list the form picks them from
     * (v3.ServiceOrders/idleStaff): their names as servicer_name ("Wang,Li") and each as servicer_info (username, avatar). */
    private void servicers(JsonObject order, String ids) {
        if (ids == null || ids.isEmpty()) return;
        List<String> names = new ArrayList<>();
        JsonArray info = new JsonArray();
        for (JsonObject staff : matches(data.get("v3.serviceorders/idlestaff").getAsJsonArray(), Collections.singletonMap("id", ids))) {
            names.add(str(staff.get("real_name")));
            JsonObject servicer = new JsonObject();
            servicer.add("username", staff.get("real_name"));
            servicer.add("avatar", staff.get("avatar"));
            info.add(servicer);
        }
        order.addProperty("servicer_name", String.join(",", names));
        order.add("servicer_info", info);
    }

    /** v2/quick-pay/order-rebuild: a copy of the order asked for (v2/order/order-goods by orderSn) with the shipped
     * order-submit answer's unpaid state and a new sn (from the shipped answer's on), filed beside it; answered with it. */
    private JsonObject rebuiltOrder(Map<String, String> params) {
        JsonArray orders = data.get("v2/order/order-goods").getAsJsonArray();
        List<JsonObject> old = matches(orders, Collections.singletonMap("order_sn", params.get("orderSn")));
        if (old.isEmpty()) return error("订单不存在");
        JsonObject order = old.get(0).deepCopy();
        for (Map.Entry<String, JsonElement> f : data.get("v2/quick-pay/order-submit").getAsJsonObject().deepCopy().entrySet()) {
            order.add(f.getKey(), f.getValue());
        }
        String sn = fresh(str(data.get("v2/quick-pay/order-rebuild").getAsJsonObject().get("orderSn")), orders, "order_sn");
        for (String f : new String[] {"orderSn", "orderNo", "order_sn"}) order.addProperty(f, sn);
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        orders.add(order);
        posOrderRow(order, params);
        return ok(order);
    }

    /** v1/quick-pay/refund-audit: the refund asked for (applyNo) is no longer offered for approval or refusal: its detail
     * (v2/order/order-goods) drops the buttons 10 and 11, its row of v2/order-refund/list the buttons 4 and 5; that row
     * moves to the tab of the auditState sent (status 1 approved, 2 refused) with the audit_result that the shipped
     * v1/quick-pay/refund-audit gives for it, the auditor (the token's user), the reason sent as its remark and the time. */
    private JsonElement refundAudit(Map<String, String> params) {
        for (String[] at : new String[][] {{"v2/order/order-goods", "applyNo", "10", "11"}, {"v2/order-refund/list", "apply_no", "4", "5"}}) {
            for (JsonObject refund : matches(listOf(data.get(at[0])), Collections.singletonMap(at[1], params.get("applyNo")))) {
                for (int i = 2; i < at.length; i++) refund.getAsJsonArray("button").remove(new JsonPrimitive(Integer.parseInt(at[i])));
            }
        }
        JsonObject user = userBy("token", params.get("token"));
        for (JsonElement state : data.get("v1/quick-pay/refund-audit").getAsJsonArray()) {
            if (!str(state.getAsJsonObject().get("auditState")).equals(params.get("auditState"))) continue;
            for (JsonObject row : matches(listOf(data.get("v2/order-refund/list")), Collections.singletonMap("apply_no", params.get("applyNo")))) {
                row.add("status", state.getAsJsonObject().get("auditState"));
                row.add("audit_result", state.getAsJsonObject().get("audit_result"));
                row.add("audit_name", user == null ? JsonNull.INSTANCE : user.get("real_name"));
                row.addProperty("audit_remark", params.get("reason"));
                row.addProperty("audit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            }
        }
        return JsonNull.INSTANCE;
    }

    /** v2/quick-pay/refund-apply: a refund of the order asked for (orderSn) and the goods sent ("7:2": the key toRefund gives
     * each, g_id, or id for a kuaifu order, and its number), awaiting its audit as the shipped R100: its row in
     * v2/order-refund/list (status 0, buttons 4, 5 and 9) with those goods named and priced from the order, their count and money, the
     * refundType, reason and pictures sent, the order's brand (its v2/pos-order/list row), the applicant (the token's user)
     * and a new apply_no (from the shipped answer's order_sn on); and its detail, where button 9 opens it (the order's
     * v2/order/order-goods record with that applyNo, buttons 10 and 11, and the goods with their apply_number). Answered
     * with its number in the shipped shape. */
    private JsonObject refundApply(Map<String, String> params) {
        JsonObject refundable = toRefund(Collections.singletonMap("orderNo", params.get("orderSn")));
        if (!refundable.get("success").getAsBoolean()) return refundable;
        JsonArray rows = listOf(data.get("v2/order-refund/list"));
        JsonObject answer = data.get("v2/quick-pay/refund-apply").getAsJsonObject().deepCopy(), row = new JsonObject();
        JsonObject detail = fastOrder(params.get("orderSn")).get(0).deepCopy();
        String key = "kuaifu".equals(str(refundable.getAsJsonObject("data").get("order_type"))) ? "id" : "g_id";
        JsonArray goods = new JsonArray(), detailGoods = new JsonArray();
        int number = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (String sent : params.getOrDefault("goods", "").split(",")) {
            String[] pair = sent.split(":");
            for (JsonElement e : refundable.getAsJsonObject("data").getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject(), line = new JsonObject();
                if (!pair[0].equals(str(g.get(key)))) continue;
                line.add("name", g.get("goods_name"));
                line.add("barcode", g.get("goods_code"));
                line.addProperty("price", str(g.get("goods_price")));
                line.addProperty("refund_number", pair[1]);
                goods.add(line);
                number += Integer.parseInt(pair[1]);
                money = money.add(g.get("goods_price").getAsBigDecimal().multiply(new BigDecimal(pair[1])));
                for (JsonElement o : detail.getAsJsonArray("goods")) {
                    if (!str(o.getAsJsonObject().get("barcode")).equals(str(g.get("goods_code")))) continue;
                    JsonObject applied = o.getAsJsonObject().deepCopy();
                    applied.addProperty("apply_number", pair[1]);
                    detailGoods.add(applied);
                }
            }
        }
        JsonObject user = userBy("token", params.get("token"));
        row.addProperty("apply_no", fresh(str(answer.get("order_sn")), rows, "apply_no"));
        row.addProperty("order_sn", params.get("orderSn"));
        for (JsonObject order : matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", params.get("orderSn")))) {
            row.add("brand_name", order.get("brand_name"));
        }
        row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        row.addProperty("refund_num", String.valueOf(number));
        row.addProperty("refund_money", money(money.doubleValue()));
        row.add("refund_name", user == null ? JsonNull.INSTANCE : user.get("real_name"));
        row.addProperty("refund_reason", params.get("refundReason"));
        row.addProperty("refund_type", Integer.parseInt(params.getOrDefault("refundType", "1")));
        row.addProperty("status", 0);
        row.add("button", new JsonParser().parse("[4, 5, 9]"));
        JsonArray pictures = new JsonArray();
        for (String url : params.getOrDefault("salePicture", "").split(",")) if (!url.isEmpty()) pictures.add(url);
        row.add("sale_picture", pictures);
        row.add("goods", goods);
        rows.add(row);
        detail.add("applyNo", row.get("apply_no"));
        detail.add("button", new JsonParser().parse("[10, 11]"));
        detail.add("goods", detailGoods);
        data.get("v2/order/order-goods").getAsJsonArray().add(detail);
        answer.add("order_sn", row.get("apply_no"));
        return ok(answer);
    }

    /** The row of a new fast-pay order (its v2/order/order-goods record) at the head of the 数据 tab's order list
     * (v2/pos-order/list, newest first), in the shipped rows' shape: status as ListAdapter shows it (0 待付款, 1 已完成 for
     * a paid one, pay_status 2) with the list's button for it (2 取消订单, 3 退款), its order_type its record's order_source, the brand of the user's store (the
     * token's user), its member (member_name, member_level_name its record's member_lname), its total, goods and their count, made today (day, time). */
    private void posOrderRow(JsonObject order, Map<String, String> params) {
        boolean paid = "2".equals(str(order.get("pay_status")));
        JsonObject row = new JsonObject(), user = userBy("token", params.get("token"));
        row.add("order_sn", order.get("order_sn"));
        row.add("brand_name", user == null ? JsonNull.INSTANCE : user.get("brand"));
        row.add("order_type", order.get("order_source"));
        row.add("member_name", order.get("member_name"));
        row.add("member_level_name", order.get("member_lname"));
        row.addProperty("day", str(order.get("create_time")).substring(0, 10));
        row.addProperty("today", true);
        row.addProperty("status", paid ? 1 : 0);
        JsonArray buttons = new JsonArray();
        buttons.add(paid ? 3 : 2);
        row.add("but_list", buttons);
        row.addProperty("total_amount", new BigDecimal(str(order.get("paid_total"))));
        int number = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), line = new JsonObject();
            line.add("barcode", g.get("barcode"));
            line.add("goods_name", g.get("name"));
            line.add("goods_num", g.get("number"));
            line.addProperty("goods_price", str(g.get("price")) == null ? BigDecimal.ZERO : new BigDecimal(str(g.get("price"))));
            line.add("row_num", g.get("row_num"));
            goods.add(line);
            number += g.get("number").getAsInt();
        }
        row.addProperty("goods_num", number);
        row.addProperty("time", str(order.get("create_time")).substring(11));
        row.add("goods_list", goods);
        JsonObject list = data.get("v2/pos-order/list").getAsJsonObject();
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(list.getAsJsonArray("list"));
        list.add("list", rows);
    }

    /** v2/pos-order/list: the list read keeping the rows of the tab asked for (status: 0 all, 1 待付款, 2 已完成, 3 已关闭,
     * 4 退款退货), those whose own status (as ListAdapter shows it) is one less, and of the day picked (date) if one is;
     * each row answered numbered (number, ListAdapter's sort_num) by its place in the list kept (1, 2, ... on across pages). */
    private JsonElement posOrders(Map<String, String> params) {
        int tab = intParam(params, 0, "status");
        String date = params.get("date");
        JsonObject answer = read("v2/pos-order/list", "v2/pos-order", "list", params, row -> (tab == 0 || row.get("status").getAsInt() == tab - 1)
                && (date == null || date.equals(str(row.get("day"))))).getAsJsonObject();
        JsonArray rows = answer.getAsJsonArray("list");
        int first = (answer.get("page").getAsInt() - 1) * intParam(params, 0, PAGE_SIZE);
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).deepCopy());
            rows.get(i).getAsJsonObject().addProperty("number", first + i + 1);
        }
        return answer;
    }

    /** newposServiceProduct/getBillBySaleNo (a scanned POS receipt): the bill of the fast-pay order whose sn is the sale number
     * sent (saleNo, fastOrder), in the shipped answer's shape: its time (createTime), its goods (saledList: price, number and
     * amount), each returned (isReturn 1) where its refund_number reaches its number or the order is a refund (pay_status 4),
     * the bill returned where all are, and the marks sealed on it (seal: isStopCar, isConvertPoint or isOpenInvoice by type 1, 2
     * or 3, with its user, remark and time); none is "订单不存在". */
    private JsonObject saleBill(String saleNo) {
        List<JsonObject> orders = fastOrder(saleNo);
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject order = orders.get(0), answer = data.get("newposserviceproduct/getbillbysaleno").getAsJsonObject().deepCopy();
        answer.add("saleNo", order.get("order_sn"));
        try {
            answer.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(order.get("create_time"))).getTime());
        } catch (Exception ignored) { }
        JsonArray lines = new JsonArray();
        int returned = 1;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), line = new JsonObject();
            BigDecimal price = new BigDecimal(str(g.get("price"))), number = new BigDecimal(str(g.get("number")));
            line.add("barcode", g.get("barcode"));
            line.add("goodsName", g.get("name"));
            line.addProperty("realPrice", price);
            line.addProperty("saleNum", number);
            line.addProperty("saleAmount", money(price.multiply(number).doubleValue()));
            int back = "4".equals(str(order.get("pay_status")))
                    || g.has("refund_number") && new BigDecimal(str(g.get("refund_number"))).compareTo(number) >= 0 ? 1 : 0;
            line.addProperty("isReturn", back);
            returned &= back;
            lines.add(line);
        }
        answer.addProperty("isReturn", returned);
        answer.add("saledList", lines);
        String[][] marks = {{"isStopCar", "stopCarUserName", "stopRemarks", "stopCarTime"},
                {"isConvertPoint", "pointUserName", "pointRemarks", "convertPointTime"}, {"isOpenInvoice", "invoiceUserName", "invoiceRemarks", "openInvoiceTime"}};
        for (JsonElement e : order.has("seal") ? order.getAsJsonArray("seal") : new JsonArray()) {
            JsonObject mark = e.getAsJsonObject();
            int type = mark.get("type").getAsInt();
            if (type < 1 || type > marks.length) continue;
            answer.addProperty(marks[type - 1][0], 1);
            answer.add(marks[type - 1][1], mark.get("userName"));
            answer.add(marks[type - 1][2], mark.get("remarks"));
            answer.add(marks[type - 1][3], mark.get("time"));
        }
        return ok(answer);
    }

    /** newposServiceProduct/seal (a POS bill's 停车, 礼品 or 发票 mark; data: Base64 JSON of saleNo, userName, type and remarks,
     * the name and remark Base64 too): kept on the bill's fast-pay order (fastOrder, its v2/order/order-goods record's seal)
     * with its time (now), where getBillBySaleNo reads it; answered with that time; none is "订单不存在". */
    private JsonObject seal(Map<String, String> params) {
        JsonObject mark = new JsonParser().parse(unBase64(params.get("data"))).getAsJsonObject();
        List<JsonObject> orders = fastOrder(str(mark.get("saleNo")));
        if (orders.isEmpty()) return error("订单不存在");
        for (String f : new String[] {"userName", "remarks"}) mark.addProperty(f, unBase64(str(mark.get(f))));
        Date now = new Date();
        mark.addProperty("time", now.getTime());
        if (!orders.get(0).has("seal")) orders.get(0).add("seal", new JsonArray());
        orders.get(0).getAsJsonArray("seal").add(mark);
        return ok(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
    }

    /** Base64 text as sent in a query (its + read as a space) decoded; an empty one stays empty. */
    private static String unBase64(String text) {
        return text == null ? "" : new String(Base64.getDecoder().decode(text.replace(' ', '+')), StandardCharsets.UTF_8);
    }

    /** v1/store-goods/get-goods-list (商品管理): the list read keeping, for a search (condition), the goods whose name
     * (goods_name) or barcode (sku_code) holds the text sent. */
    private JsonElement storeGoods(Map<String, String> params) {
        String text = params.get("condition") == null ? "" : params.get("condition").trim().toLowerCase();
        return read("v1/store-goods/get-goods-list", "v1/store-goods", "get-goods-list", params,
                row -> String.valueOf(str(row.get("goods_name"))).toLowerCase().contains(text)
                        || String.valueOf(str(row.get("sku_code"))).toLowerCase().contains(text));
    }

    /** v1/order/query-order-by-order-sn (the re-read of one row of the 数据 tab's order list): the order's row (order_sn)
     * of v2/pos-order/list as it stands, with the number sent (its place in the list the app shows); none is "订单不存在". */
    private JsonObject posOrder(Map<String, String> params) {
        List<JsonObject> rows = matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", params.get("order_sn")));
        if (rows.isEmpty()) return error("订单不存在");
        JsonObject row = rows.get(0).deepCopy();
        row.addProperty("number", intParam(params, 0, "number"));
        return ok(row);
    }

    /** v1/order/add-equity (a receipt's 停车, 礼品 or 发票 mark): kept on the fast-pay order asked for (order_sn, its
     * v2/order/order-goods record's equity) with its type, remarks, the user who marked it (the token's) and the time,
     * where get-ticket reads it; none is "订单不存在". */
    private JsonObject addEquity(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("order_sn"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject mark = new JsonObject(), user = userBy("token", params.get("token"));
        mark.addProperty("type", intParam(params, 0, "type"));
        mark.addProperty("remarks", params.getOrDefault("remarks", ""));
        mark.add("operator_name", user == null ? new JsonPrimitive("") : user.get("real_name"));
        mark.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        if (!orders.get(0).has("equity")) orders.get(0).add("equity", new JsonArray());
        orders.get(0).getAsJsonArray("equity").add(mark);
        return ok(new JsonArray());
    }

    /** v1/order/get-ticket (a fast-pay order's receipt): the order asked for (order_sn, or order_url: a POS receipt link's
     * short code, snOfCode), its v2/order/order-goods record, over the shipped answer's shape (the store's name): its sn,
     * its paid_total and paid_money (two decimals), its time, its goods with their amounts (price by number), its payment
     * when paid in cash (payType 4), its member (v1/quick-pay/member-info by the phone it was paid with, userPhone: card
     * number and points), its counter (its v2/pos-order/list row's brand_name), the store's phone (v3.Floor/getDetail's kefu_tel), the marks made on it (equity,
     * v1/order/add-equity) and the benefits' buttons (button: stop, gift, ticket; 0 once marked); a field none of them
     * holds is empty; none is "订单不存在". */
    private JsonObject ticket(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.containsKey("order_url") ? snOfCode(params.get("order_url")) : params.get("order_sn"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject order = orders.get(0), answer = data.get("v1/order/get-ticket").getAsJsonObject().deepCopy();
        answer.add("order_sn", order.get("order_sn"));
        answer.add("kefu_tel", data.get("v3.floor/getdetail").getAsJsonObject().get("kefu_tel"));
        for (String f : new String[] {"paid_total", "paid_money"}) {
            answer.addProperty(f, new BigDecimal(str(order.get(f))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        for (JsonObject row : matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", str(order.get("order_sn"))))) {
            answer.add("brand_name", row.get("brand_name"));
        }
        String phone = str(order.get("userPhone"));
        for (JsonElement e : data.get("v1/quick-pay/member-info").getAsJsonArray()) {
            if (phone != null && phone.equals(str(e.getAsJsonObject().get("memberPhone")))) {
                answer.add("member_no", e.getAsJsonObject().get("memberNo"));
                answer.add("usable_point", e.getAsJsonObject().get("usablePoint"));
            }
        }
        JsonArray goods = new JsonArray(), payment = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            BigDecimal price = str(g.get("price")) == null ? BigDecimal.ZERO : new BigDecimal(str(g.get("price")));
            g.addProperty("goods_amount", price.multiply(new BigDecimal(str(g.get("number")))).setScale(2, RoundingMode.HALF_UP).toPlainString());
            goods.add(g);
        }
        if ("2".equals(str(order.get("pay_status"))) && "4".equals(str(order.get("payType")))) {
            JsonObject cash = new JsonObject();
            cash.addProperty("mode_name", "现金支付");
            cash.add("pay_amount", answer.get("paid_money"));
            payment.add(cash);
        }
        JsonArray equity = order.has("equity") ? order.getAsJsonArray("equity").deepCopy() : new JsonArray();
        JsonObject button = new JsonObject();
        String[] benefits = {"stop", "gift", "ticket"};
        for (String b : benefits) button.addProperty(b, 1);
        for (JsonElement e : equity) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            if (type < benefits.length) button.addProperty(benefits[type], 0);
        }
        answer.add("goods", goods);
        answer.add("payment", payment);
        answer.add("equity", equity);
        answer.add("button", button);
        for (String f : new String[] {"group_name", "kefu_tel", "guider_name", "brand_name", "create_time", "usable_point", "member_no", "ticket_amount"}) {
            if (!answer.has(f) || answer.get(f).isJsonNull()) answer.add(f, order.has(f) ? order.get(f) : new JsonPrimitive(""));
        }
        return ok(answer);
    }

    /** v1/order/short-code-to-order-sn (a scanned POS receipt link): the sn of the fast-pay order that holds the short code
     * sent (short_code, snOfCode), in the shipped answer's shape; none is "订单不存在". */
    private JsonObject shortCodeOrder(Map<String, String> params) {
        String sn = snOfCode(params.get("short_code"));
        if (sn == null) return error("订单不存在");
        JsonObject answer = data.get("v1/order/short-code-to-order-sn").getAsJsonObject().deepCopy();
        answer.addProperty("orderSn", sn);
        return ok(answer);
    }

    /** The sn of the fast-pay order whose v2/order/order-goods record holds this short code (short_code), or null. */
    private String snOfCode(String code) {
        for (JsonElement e : data.get("v2/order/order-goods").getAsJsonArray()) {
            if (code != null && code.equals(str(e.getAsJsonObject().get("short_code")))) return str(e.getAsJsonObject().get("order_sn"));
        }
        return null;
    }

    /** v2/order-refund/list: the list read keeping the rows of the tab asked for (status: 0 awaiting audit, 1 approved,
     * 2 refused) made on the date asked for (2026-12-16) if one is, and of the brand searched for (brand_name) if one is. */
    private JsonElement refunds(Map<String, String> params) {
        int status = intParam(params, 0, "status");
        String date = params.get("date"), brand = params.get("brand_name");
        return read("v2/order-refund/list", "v2/order-refund", "list", params, row -> row.get("status").getAsInt() == status
                && (date == null || str(row.get("create_time")).startsWith(date))
                && (brand == null || String.valueOf(str(row.get("brand_name"))).contains(brand)));
    }

    /** v3.OrdersCenter/payment: the list read keeping, for a search (searchKey), the orders whose number (sn) or buyer's
     * phone holds it. */
    private JsonElement payments(Map<String, String> params) {
        String key = params.getOrDefault("searchKey", "");
        return read("v3.orderscenter/payment", "v3.orderscenter", "payment", params,
                row -> str(row.get("sn")).contains(key) || str(row.get("phone")).contains(key));
    }

    /** v3.OrdersCenter/mySend: the list read keeping the rows of the tab asked for (order_type) by their processing_status:
     * 1 待确认/待接单 0, 2 未完成 1, 2 and 10 (已接单, 处理中, 已定价), 3 评价 3 (待评价), 0 (全部) all. */
    private JsonElement sentOrders(Map<String, String> params) {
        int tab = intParam(params, 0, "order_type");
        List<Integer> states = Arrays.asList(new Integer[][] {{}, {0}, {1, 2, 10}, {3}}[tab]);
        return read("v3.orderscenter/mysend", "v3.orderscenter", "mySend", params,
                row -> tab == 0 || states.contains(row.get("processing_status").getAsInt()));
    }

    /** The rows of a list read: a page object's "rows" or "list", or the array itself. */
    private static JsonArray rowsOf(JsonElement v) {
        return v != null && v.isJsonObject() && v.getAsJsonObject().get("rows") instanceof JsonArray
                ? v.getAsJsonObject().getAsJsonArray("rows") : v == null ? new JsonArray() : listOf(v);
    }

    /** A task order's state (v3.ServiceTaskOrders/confirm, startProcessing, accomplish; v1.ServiceTaskOrders/acceptOrder,
     * handle, complete): the row of the new tasks (v3.OrdersCenter/newTask) or of the processed ones (processed) whose order_id, or whose
     * task's (data), is the id sent, and its first task, take the processing_status that the list then sets (1 确认/接单,
     * 2 处理中, 3 待评价), as does its detail (v3.ServiceOrders/orderDetails); a confirmed or taken new task moves to the
     * processed tasks (the 任务订单 tab the app turns to), each list counted (total); the step goes into the order's log
     * (orderLog) as the button that made it (确认订单, 接单, 处理, 确认完成) with the remark sent; none is the back end's "订单不存在". */
    private JsonObject taskState(String k, Map<String, String> params, int state) {
        String id = params.get("id");
        JsonObject fresh = data.get("v3.orderscenter/newtask").getAsJsonObject(), processed = data.get("v3.orderscenter/processed").getAsJsonObject();
        JsonObject row = null;
        for (JsonObject list : new JsonObject[] {fresh, processed}) {
            for (JsonElement e : list.getAsJsonArray("rows")) {
                JsonObject r = e.getAsJsonObject();
                boolean own = id != null && id.equals(str(r.get("order_id")));
                for (JsonElement task : r.has("data") ? r.getAsJsonArray("data") : new JsonArray()) own |= id != null && id.equals(str(task.getAsJsonObject().get("order_id")));
                if (own && row == null) row = r;
            }
        }
        if (row == null) return error("订单不存在");
        row.addProperty("processing_status", state);
        if (row.has("data") && row.getAsJsonArray("data").size() > 0) row.getAsJsonArray("data").get(0).getAsJsonObject().addProperty("processing_status", state);
        for (JsonObject detail : matches(data.get("v3.serviceorders/orderdetails").getAsJsonArray(), Collections.singletonMap("id", str(row.get("order_id"))))) {
            detail.addProperty("processing_status", state);
        }
        if (state == 1 && fresh.getAsJsonArray("rows").remove(row)) processed.getAsJsonArray("rows").add(row);
        for (JsonObject list : new JsonObject[] {fresh, processed}) list.addProperty("total", list.getAsJsonArray("rows").size());
        String step = k.endsWith("/confirm") ? "确认订单" : k.endsWith("/acceptorder") ? "接单" : state == 2 ? "处理" : "确认完成";
        orderLog(str(row.get("order_id")), step, params.getOrDefault("remark", ""));
        return ok(JsonNull.INSTANCE);
    }

    /** v3.ServiceOrders/orderHelp (转单 asked of the dispatcher, who decides): the request goes into the log of its order
     * (orderLog) as 申请转单 with the reason sent (content) as its remark. */
    private JsonObject taskHelp(Map<String, String> params) {
        orderLog(params.get("order_id"), "申请转单", params.getOrDefault("content", ""));
        return ok(JsonNull.INSTANCE);
    }

    /** The records of the order that an invoice names (id or order_id, and order_type): a goods order's row (1,
     * v3.OrdersCenter/goodsOrder); a service or task order's rows (2: the new and processed tasks by order_id, the sent
     * orders, mySend, and its detail, v3.ServiceOrders/orderDetails, by id); a payment order's row and detail (4,
     * v3.OrdersCenter/payment, v3.BillPaymentOrders/billOrderDetail). */
    private List<JsonObject> invoiceOrders(String type, String id) {
        List<JsonObject> hits = new ArrayList<>();
        String[][] lists = "1".equals(type) ? new String[][] {{"v3.orderscenter/goodsorder", "id"}}
                : "2".equals(type) ? new String[][] {{"v3.orderscenter/newtask", "order_id"}, {"v3.orderscenter/processed", "order_id"},
                {"v3.orderscenter/mysend", "id"}, {"v3.serviceorders/orderdetails", "id"}}
                : "4".equals(type) ? new String[][] {{"v3.orderscenter/payment", "id"}, {"v3.billpaymentorders/billorderdetail", "id"}} : new String[0][];
        for (String[] list : lists) hits.addAll(matches(rowsOf(data.get(list[0])), Collections.singletonMap(list[1], id)));
        return hits;
    }

    /** v3.Invoice/doOrderInvoice (开具发票: an electronic invoice asked for the order, order_id and order_type) leaves the
     * order's records (invoiceOrders) invoicing (invoice_status 2, 开票中, with its message, invoice_status_message);
     * v3.Invoice/orderInvoice (开发票 of a group order: id, order_type) files it invoiced (had_invoice 1, 已开票, no longer
     * to invoice, is_do_invoice 0) with the invoice_no and remark sent, the time (invoice_time, epoch seconds) and its
     * money (the order's paid money); none is the back end's "订单不存在". */
    private JsonObject orderInvoice(String k, Map<String, String> params) {
        boolean elec = k.endsWith("doorderinvoice");
        List<JsonObject> orders = invoiceOrders(params.get("order_type"), params.get(elec ? "order_id" : "id"));
        if (orders.isEmpty()) return error("订单不存在");
        for (JsonObject order : orders) {
            if (elec) {
                order.addProperty("invoice_status", 2);
                order.addProperty("invoice_status_message", "发票开具中");
                continue;
            }
            order.addProperty("had_invoice", 1);
            order.addProperty("is_do_invoice", 0);
            order.addProperty("invoice_no", params.get("invoice_no"));
            order.addProperty("invoice_remark", params.getOrDefault("invoice_remark", ""));
            order.addProperty("invoice_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.add("invoice_money", order.has("paid_money") ? order.get("paid_money") : order.get("total_money"));
        }
        return ok(JsonNull.INSTANCE);
    }

    /** v3.Invoice/getInvoice: the invoice filed for the order asked for (id, order_type: invoiceOrders), over the stored
     * answer's shape: its number (the order's invoice_no, else INV and the digits of the order's own number, sn, order_sn or
     * purchase_no: INV20261126009 for T20261126009) and the money paid on the order (paid_money, a goods order's
     * total_money); none is the back end's "订单不存在". */
    private JsonObject invoiceInfo(Map<String, String> params) {
        JsonElement stored = data.get("v3.invoice/getinvoice");
        if (stored == null || !stored.isJsonObject()) return ok(stored);
        List<JsonObject> orders = invoiceOrders(params.get("order_type"), params.get("id"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject answer = stored.getAsJsonObject().deepCopy();
        String number = null, filed = null;
        for (JsonObject order : orders) {
            answer.add("paid_money", order.has("paid_money") ? order.get("paid_money") : order.get("total_money"));
            for (String f : new String[] {"sn", "order_sn", "purchase_no"}) if (order.has(f)) number = str(order.get(f));
            if (order.has("invoice_no")) filed = str(order.get("invoice_no"));
        }
        answer.addProperty("invoice_no", filed != null ? filed : "INV" + number.replaceAll("\\D", ""));
        return ok(answer);
    }

    /** The detail of the order asked for (id): the one stored (v3.ServiceOrders/orderDetails), else one worked out from its row
     * in the order centre's lists (the new and processed tasks by order_id, the sent orders, mySend, by id) as the stored
     * ones read: the row's fields (less its tasks, data), its number as sn, its day (appoint_date: a task row's 2026-12-02)
     * and the hours of its first task or its own (begin_time, end_time: 08:00) in epoch seconds, made on its day (start_time)
     * as the stored ones are, those hours (hour), its staff (servicers, by servicer_id), for the store (zone_type 1) at its
     * total with nothing to pay on top (service_money, replenish_money); null if no list holds it. */
    private JsonObject orderDetail(String id) {
        List<JsonObject> stored = matches(data.get("v3.serviceorders/orderdetails").getAsJsonArray(), Collections.singletonMap("id", id));
        if (!stored.isEmpty()) return stored.get(0);
        for (String[] list : new String[][] {{"v3.orderscenter/newtask", "order_id"}, {"v3.orderscenter/processed", "order_id"},
                {"v3.orderscenter/mysend", "id"}}) {
            for (JsonObject row : matches(rowsOf(data.get(list[0])), Collections.singletonMap(list[1], id))) {
                JsonObject detail = row.deepCopy();
                JsonObject task = row.has("data") && row.getAsJsonArray("data").size() > 0 ? row.getAsJsonArray("data").get(0).getAsJsonObject() : row;
                for (String f : new String[] {"data", "order_id", "order_sn"}) detail.remove(f);
                detail.add("id", row.get(list[1]));
                detail.add("sn", row.has("order_sn") ? row.get("order_sn") : row.get("sn"));
                String day = str(row.get("appoint_date"));
                if (day.matches("\\d+")) day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(day) * 1000));
                try {
                    long date = new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() / 1000;
                    detail.addProperty("appoint_date", String.valueOf(date));
                    detail.addProperty("start_time", date);
                    for (String f : new String[] {"begin_time", "end_time"}) {
                        detail.addProperty(f, new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " " + str(task.get(f))).getTime() / 1000);
                    }
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException("order " + id + ": " + e, e);
                }
                detail.add("hour", task.get("hour"));
                servicers(detail, str(task.get("servicer_id")));
                detail.addProperty("zone_type", 1);
                detail.add("service_money", row.get("total_money"));
                detail.addProperty("replenish_money", "0.00");
                return detail;
            }
        }
        return null;
    }

    /** A step of a service or task order into the log of its order (order_id) that its 查看流程 reads
     * (v3.ServiceOrders/serviceOrderLog): its title (content) and remark, made now (create_time, epoch seconds). */
    private void orderLog(String orderId, String content, String remark) {
        JsonArray log = (JsonArray) data.computeIfAbsent("v3.serviceorders/serviceorderlog", l -> new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("order_id", orderId);
        entry.addProperty("content", content);
        entry.addProperty("remark", remark);
        entry.addProperty("img", "");
        entry.addProperty("evaluate", "");
        entry.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        log.add(entry);
    }

    /** A payment order's state: its row (v3.OrdersCenter/payment) and detail (v3.BillPaymentOrders/billOrderDetail) with the
     * id sent take it: complete (确认) processing_status 7 (已确认), doRefund (申请退款) trading_status 3 (退款中, where the
     * detail offers 取消退款), billCancelReturns (取消退款) trading_status 8 (退款取消); none is the back end's "订单不存在". */
    private JsonObject paymentState(String id, String field, int state) {
        List<JsonObject> orders = invoiceOrders("4", id);
        if (orders.isEmpty()) return error("订单不存在");
        for (JsonObject order : orders) order.addProperty(field, state);
        return ok(JsonNull.INSTANCE);
    }

    /** v1.GoodsOrder/chargeBack (退单, with its reason, apply_remark) and cancelChargeBack (取消退单): the goods order's row
     * (v3.OrdersCenter/goodsOrder, id) takes the trading_status the list then shows: 6 (退单审核中), or 8 (取消退单) when
     * cancelled; none is the back end's "订单不存在". */
    private JsonObject goodsReturn(String k, Map<String, String> params) {
        List<JsonObject> orders = invoiceOrders("1", params.get("id"));
        if (orders.isEmpty()) return error("订单不存在");
        for (JsonObject order : orders) {
            order.addProperty("trading_status", k.endsWith("cancelchargeback") ? 8 : 6);
            if (params.get("apply_remark") != null) order.addProperty("apply_remark", params.get("apply_remark"));
        }
        return ok(JsonNull.INSTANCE);
    }

    /** v1.GoodsOrder/doRefund (退货 refund_type 1, 换货 2: the number, refund_num, and reason, apply_remark, sent) and
     * cancelReturns: the suborder (v3.GoodsOrder/suborderDetail, id) takes the trading_status its detail then shows: 6
     * (退货审核中) or 7 (换货审核中), and when cancelled 15 (退货已取消) or 16 (换货已取消); none is "订单不存在". */
    private JsonObject suborderReturn(String k, Map<String, String> params) {
        List<JsonObject> subs = matches(data.get("v3.goodsorder/suborderdetail").getAsJsonArray(), Collections.singletonMap("id", params.get("id")));
        if (subs.isEmpty()) return error("订单不存在");
        boolean replace = "2".equals(params.get("refund_type"));
        for (JsonObject sub : subs) {
            sub.addProperty("trading_status", k.endsWith("cancelreturns") ? (replace ? 16 : 15) : (replace ? 7 : 6));
            for (String f : new String[] {"refund_num", "apply_remark"}) if (params.get(f) != null) sub.addProperty(f, params.get(f));
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The detail records (v2/order/order-goods) of the fast-pay order with this sn, less those of its refunds (applyNo). */
    private List<JsonObject> fastOrder(String sn) {
        List<JsonObject> own = matches(data.get("v2/order/order-goods").getAsJsonArray(), Collections.singletonMap("order_sn", sn));
        own.removeIf(r -> r.has("applyNo") && !str(r.get("applyNo")).isEmpty());
        return own;
    }

    /** v1/quick-pay/member-right: the member of the card sent (cardNo, v1/quick-pay/member-info) confirms the fast-pay
     * cart's checked rows as v1/quick-pay/no-member does (fastConfirm), with their card_no, member_no, member_name and
     * member_level; none is "会员不存在". */
    private JsonObject memberRight(Map<String, String> params) {
        List<JsonObject> members = matches(data.get("v1/quick-pay/member-info").getAsJsonArray(),
                Collections.singletonMap("cardNo", params.get("cardNo")));
        if (members.isEmpty()) return error("会员不存在");
        JsonObject confirm = fastConfirm(), member = members.get(0);
        confirm.add("card_no", member.get("cardNo"));
        confirm.add("member_no", member.get("memberNo"));
        confirm.add("member_name", member.get("memberName"));
        confirm.add("member_level", member.get("memberLevel"));
        return ok(confirm);
    }

    /** v2/quick-pay/order-cancel: the order asked for (orderSn) is closed: its detail pay_status 3 (已关闭) with the button 2
     * (重新购买) and the time it was closed (closed_time), its row of v2/pos-order/list status 2 (已关闭, the tab 3) with the
     * button 4 (重新购买), as the shipped closed order 2026121600000103; a cancel naming no order has none to close. */
    private JsonObject cancelOrder(Map<String, String> params) {
        if (params.get("orderSn") == null || params.get("orderSn").isEmpty()) return ok(JsonNull.INSTANCE);
        List<JsonObject> orders = fastOrder(params.get("orderSn"));
        if (orders.isEmpty()) return error("订单不存在");
        for (JsonObject order : orders) {
            order.addProperty("pay_status", "3");
            order.add("button", new JsonParser().parse("[2]"));
            order.addProperty("closed_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        for (JsonObject row : matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", params.get("orderSn")))) {
            row.addProperty("status", 2);
            row.add("but_list", new JsonParser().parse("[4]"));
        }
        return ok(JsonNull.INSTANCE);
    }

    /** v1/order/torefund: the goods of the order asked for (orderNo, its detail in v2/order/order-goods) with their names,
     * barcodes, prices and numbers to refund, over the shipped answer's shape (a goods of its rows keeps that row's keys, id
     * and g_id; another is keyed by its row_num); a 快付 order (order_source 1) is of order_type kuaifu. */
    private JsonObject toRefund(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("orderNo"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject answer = data.get("v1/order/torefund").getAsJsonObject().deepCopy();
        JsonArray goods = new JsonArray();
        for (JsonElement e : orders.get(0).getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("id", str(g.get("row_num")));
            row.addProperty("g_id", str(g.get("row_num")));
            for (JsonElement shipped : answer.getAsJsonArray("goods_list")) {
                if (str(shipped.getAsJsonObject().get("goods_code")).equals(str(g.get("barcode")))) row = shipped.getAsJsonObject().deepCopy();
            }
            row.add("goods_name", g.get("name"));
            row.add("goods_code", g.get("barcode"));
            row.addProperty("goods_price", str(g.get("price")) == null ? BigDecimal.ZERO : new BigDecimal(str(g.get("price"))));
            row.addProperty("can_refund_num", g.get("number").getAsInt());
            goods.add(row);
        }
        answer.add("goods_list", goods);
        if ("1".equals(str(orders.get(0).get("order_source")))) answer.addProperty("order_type", "kuaifu");
        return ok(answer);
    }

    /** v2/order-share/pre-share (the 分享代付 preview): the shipped answer for the order asked for (order_no, its
     * v2/order/order-goods record): its sn, amount (paid_money) and goods (name, number, price; a goods named as a line of
     * the shipped answer keeps that line's id, code and image, another is keyed by its row_num); for an order not on
     * record the shipped answer. */
    private JsonObject preShare(Map<String, String> params) {
        JsonObject answer = data.get("v2/order-share/pre-share").getAsJsonObject().deepCopy();
        List<JsonObject> orders = fastOrder(params.get("order_no"));
        if (orders.isEmpty()) return answer;
        JsonArray goods = new JsonArray();
        for (JsonElement e : orders.get(0).getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), line = new JsonObject();
            line.addProperty("id", str(g.get("row_num")));
            for (JsonElement shipped : answer.getAsJsonArray("goods")) {
                if (str(g.get("name")).equals(str(shipped.getAsJsonObject().get("name")))) line = shipped.getAsJsonObject().deepCopy();
            }
            line.add("name", g.get("name"));
            line.addProperty("number", str(g.get("number")));
            line.addProperty("price", str(g.get("price")));
            goods.add(line);
        }
        answer.add("order_no", orders.get(0).get("order_sn"));
        answer.addProperty("amount", str(orders.get(0).get("paid_money")));
        answer.add("goods", goods);
        return answer;
    }

    /** v1/order-ticket/get-myh-qrcode-url (开发票): the invoice QR code of the order asked for (order_sn, its
     * v2/order/order-goods record): the shipped answer's address with that order's sn in place of the shipped one's;
     * none is "订单不存在". */
    private JsonObject qrCode(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("order_sn"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject answer = data.get("v1/order-ticket/get-myh-qrcode-url").getAsJsonObject().deepCopy();
        String url = str(answer.get("url"));
        answer.addProperty("url", url.substring(0, url.lastIndexOf('/') + 1) + str(orders.get(0).get("order_sn")));
        return ok(answer);
    }

    /** v2/order-share/submit (分享): the pay link of the order asked for (order_no, its v2/order/order-goods record), over
     * the shipped answer's shape: its title and share_url with that order's sn in place of the shipped one's (the last
     * part of the shipped share_url), and its goods' names as the description; none is "订单不存在". */
    private JsonObject shareLink(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("order_no"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject answer = data.get("v2/order-share/submit").getAsJsonObject().deepCopy();
        String url = str(answer.get("share_url")), shipped = url.substring(url.lastIndexOf('/') + 1), sn = str(orders.get(0).get("order_sn"));
        List<String> names = new ArrayList<>();
        for (JsonElement g : orders.get(0).getAsJsonArray("goods")) names.add(str(g.getAsJsonObject().get("name")));
        answer.addProperty("title", str(answer.get("title")).replace(shipped, sn));
        answer.addProperty("description", String.join(",", names));
        answer.addProperty("share_url", url.substring(0, url.lastIndexOf('/') + 1) + sn);
        return ok(answer);
    }

    /** v1/order-summary/sale-summary (汇总): for each status of the shipped answer (pay_status), the fast-pay orders in it
     * (their v2/order/order-goods records, less those of refunds) made on the day asked for (day, 2026-12-16) if one is:
     * their count (order_total) and the sum of their paid_money (paid_money_total). */
    private JsonArray saleSummary(Map<String, String> params) {
        JsonArray answer = data.get("v1/order-summary/sale-summary").getAsJsonArray().deepCopy();
        String day = params.getOrDefault("day", "");
        for (JsonElement e : answer) {
            JsonObject row = e.getAsJsonObject();
            int count = 0;
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement o : data.get("v2/order/order-goods").getAsJsonArray()) {
                JsonObject order = o.getAsJsonObject();
                if (order.has("applyNo") && !str(order.get("applyNo")).isEmpty() || !str(row.get("pay_status")).equals(str(order.get("pay_status")))
                        || !String.valueOf(str(order.get("create_time"))).startsWith(day)) continue;
                count++;
                total = total.add(new BigDecimal(str(order.get("paid_money"))));
            }
            row.addProperty("order_total", String.valueOf(count));
            row.addProperty("paid_money_total", money(total.doubleValue()));
        }
        return answer;
    }

    /** v1/order-summary/sale-ranking (汇总's 销售排名): the goods of the orders that saleSummary counts (those of its statuses,
     * less refunds, made on the day asked for if one is), a row a barcode over the shipped row's shape: its name and price,
     * the number sold (goods_total) and what it came to (sale_amount, number times price); the largest sale_amount first. */
    private JsonArray saleRanking(Map<String, String> params) {
        List<String> statuses = new ArrayList<>();
        for (JsonElement e : data.get("v1/order-summary/sale-summary").getAsJsonArray()) statuses.add(str(e.getAsJsonObject().get("pay_status")));
        Map<String, JsonObject> rows = new TreeMap<>();
        for (JsonElement o : data.get("v2/order/order-goods").getAsJsonArray()) {
            JsonObject order = o.getAsJsonObject();
            if (order.has("applyNo") && !str(order.get("applyNo")).isEmpty() || !statuses.contains(str(order.get("pay_status")))
                    || !String.valueOf(str(order.get("create_time"))).startsWith(params.getOrDefault("day", ""))) continue;
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject(), row = rows.get(str(g.get("barcode")));
                if (row == null) {
                    row = data.get("v1/order-summary/sale-ranking").getAsJsonArray().get(0).getAsJsonObject().deepCopy();
                    for (String f : new String[] {"name", "barcode", "price"}) row.addProperty(f, str(g.get(f)));
                    row.addProperty("goods_total", "0");
                    row.addProperty("sale_amount", "0");
                    rows.put(str(g.get("barcode")), row);
                }
                BigDecimal number = new BigDecimal(str(g.get("number")));
                row.addProperty("goods_total", new BigDecimal(str(row.get("goods_total"))).add(number).toPlainString());
                row.addProperty("sale_amount", money(new BigDecimal(str(row.get("sale_amount")))
                        .add(number.multiply(new BigDecimal(str(g.get("price"))))).doubleValue()));
            }
        }
        List<JsonObject> ranked = new ArrayList<>(rows.values());
        ranked.sort((a, b) -> new BigDecimal(str(b.get("sale_amount"))).compareTo(new BigDecimal(str(a.get("sale_amount")))));
        JsonArray answer = new JsonArray();
        ranked.forEach(answer::add);
        return answer;
    }

    /** v1/goods/clren (清空): every row leaves the fast-pay cart (v1/goods/cart); the answer is the cart recounted (fastCart). */
    private JsonObject fastCartClear() {
        data.get("v1/goods/cart").getAsJsonObject().add("list", new JsonArray());
        return fastCart("v1/goods/cart", Collections.emptyMap());
    }

    /** v1/goods/minicart: the number of goods in the fast-pay cart (fastCart's count), over the shipped answer's shape. */
    private JsonObject fastCartCount() {
        JsonObject answer = data.get("v1/goods/minicart").getAsJsonObject().deepCopy();
        answer.add("count", fastCart("v1/goods/cart", Collections.emptyMap()).get("count"));
        return answer;
    }

    /** v1/order/again (再次购买): the goods of the order asked for (orderNo, its v2/order/order-goods record) go into the
     * fast-pay cart as addcart puts them (fastCart: each one's barcode and number at its price); the answer is the cart;
     * none is "订单不存在". */
    private JsonObject orderAgain(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("orderNo"));
        if (orders.isEmpty()) return error("订单不存在");
        for (JsonElement e : orders.get(0).getAsJsonArray("goods")) {
            Map<String, String> line = new HashMap<>();
            for (String f : new String[] {"barcode", "number", "price"}) line.put(f, str(e.getAsJsonObject().get(f)));
            fastCart("v1/goods/addcart", line);
        }
        return ok(fastCart("v1/goods/cart", Collections.emptyMap()));
    }

    /** v1/quick-pay/order-search (收款 of an open order): the order asked for (orderSn, its v2/order/order-goods record) as the
     * confirmation reads it, over the shipped answer's shape: its sn, goods (name, barcode, number, sale and original
     * price), their count, total (paid_money) and orignal (of their original prices); none is "订单不存在". */
    private JsonObject orderSearch(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("orderSn"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject order = orders.get(0), answer = data.get("v1/quick-pay/order-search").getAsJsonObject().deepCopy();
        JsonArray rows = new JsonArray();
        int count = 0;
        BigDecimal orignal = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            row.add("goodsName", g.get("name"));
            row.add("barcode", g.get("barcode"));
            row.addProperty("number", g.get("number").getAsInt());
            row.addProperty("salePrice", new BigDecimal(str(g.get("price"))));
            row.addProperty("marketPrice", new BigDecimal(str(g.get("orignal_price"))));
            rows.add(row);
            count += g.get("number").getAsInt();
            orignal = orignal.add(new BigDecimal(str(g.get("orignal_price"))).multiply(new BigDecimal(g.get("number").getAsInt())));
        }
        answer.add("order_sn", order.get("order_sn"));
        answer.addProperty("total", new BigDecimal(str(order.get("paid_money"))));
        answer.addProperty("orignal", orignal);
        answer.addProperty("count", count);
        answer.addProperty("checkedCount", rows.size());
        answer.add("list", rows);
        return ok(answer);
    }

    /** v1/order/to-input-goods (添加货品): the goods rows of the order asked for (orderSn) that hold no 单品码 yet (no code),
     * over the shipped answer's shape: each one's row number (rowNo), barcode, number, price and record state
     * (input_status) with the brand of the order's list row (v2/pos-order/list); none is "订单不存在". */
    private JsonObject toInputGoods(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("orderSn"));
        if (orders.isEmpty()) return error("订单不存在");
        JsonObject answer = data.get("v1/order/to-input-goods").getAsJsonObject().deepCopy();
        JsonArray goods = new JsonArray();
        for (JsonElement e : orders.get(0).getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            if (g.has("code")) continue;
            row.addProperty("rowNo", str(g.get("row_num")));
            row.add("barcode", g.get("barcode"));
            for (JsonObject r : matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", params.get("orderSn")))) {
                row.add("brand_name", r.get("brand_name"));
            }
            row.addProperty("number", str(g.get("number")));
            row.addProperty("price", str(g.get("price")));
            row.addProperty("input_status", g.has("input_status") ? g.get("input_status").getAsInt() : 0);
            goods.add(row);
        }
        answer.add("goods", goods);
        return ok(answer);
    }

    /** The goods rows of a fast-pay order, by row number: its detail's (v2/order/order-goods goods) and its list row's
     * (v2/pos-order/list goods_list). */
    private List<JsonObject> orderLines(String sn, String rowNum) {
        List<JsonElement> all = new ArrayList<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : fastOrder(sn)) order.getAsJsonArray("goods").forEach(all::add);
        for (JsonObject row : matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", sn))) {
            row.getAsJsonArray("goods_list").forEach(all::add);
        }
        for (JsonElement line : all) if (String.valueOf(rowNum).equals(str(line.getAsJsonObject().get("row_num")))) lines.add(line.getAsJsonObject());
        return lines;
    }

    /** Takes this button off the order's detail (v2/order/order-goods) and the other off its list row (v2/pos-order/list),
     * putting that row's next one (0 none) in its place. */
    private void orderButtons(String sn, int detail, int list, int next) {
        for (JsonObject order : fastOrder(sn)) order.getAsJsonArray("button").remove(new JsonPrimitive(detail));
        for (JsonObject row : matches(listOf(data.get("v2/pos-order/list")), Collections.singletonMap("order_sn", sn))) {
            if (row.getAsJsonArray("but_list").remove(new JsonPrimitive(list)) && next > 0) row.getAsJsonArray("but_list").add(next);
        }
    }

    /** v1/order/input-goods (添加货品 sent): each pair of goodsMap ("1:C-6901234567890;2:...", a row number and the 单品码
     * picked for it) gives that goods row of the order (orderSn; its detail and list row, orderLines) the code as its 单品码
     * (code, codeType 1, typeName 单品码, and the goods_name that v1/goods/get-code-list gives the code, if any); with no
     * row left without one, the order offers 添加货品 no more (the detail's button 6, the list's 7). Answered with the
     * order's list row as it stands (posOrder); none is "订单不存在". */
    private JsonObject inputGoods(Map<String, String> params) {
        String sn = params.get("orderSn");
        if (fastOrder(sn).isEmpty()) return error("订单不存在");
        for (String pair : params.getOrDefault("goodsMap", "").split(";")) {
            String[] sent = pair.split(":", 2);
            if (sent.length < 2) continue;
            JsonElement name = null;
            for (JsonElement code : data.get("v1/goods/get-code-list").getAsJsonArray()) {
                if (sent[1].equals(str(code.getAsJsonObject().get("code")))) name = code.getAsJsonObject().get("goods_name");
            }
            for (JsonObject line : orderLines(sn, sent[0])) {
                line.addProperty("code", sent[1]);
                line.addProperty("codeType", 1);
                line.addProperty("typeName", "单品码");
                if (name != null) line.add(line.has("name") ? "name" : "goods_name", name);
            }
        }
        boolean done = true;
        for (JsonElement g : fastOrder(sn).get(0).getAsJsonArray("goods")) done &= g.getAsJsonObject().has("code");
        if (done) orderButtons(sn, 6, 7, 0);
        return posOrder(Collections.singletonMap("order_sn", sn));
    }

    /** v1/order/input-order-goods (录单): the goods row (row_num) of the order (order_sn; its detail and list row, orderLines)
     * is recorded (input_status 1); with every row recorded, the detail offers 录单 (button 7) no more and the list row's
     * 录单 (8) becomes 已录单 (9); none is "订单不存在". */
    private JsonObject inputOrderGoods(Map<String, String> params) {
        String sn = params.get("order_sn");
        if (fastOrder(sn).isEmpty()) return error("订单不存在");
        for (JsonObject line : orderLines(sn, params.get("row_num"))) line.addProperty("input_status", 1);
        boolean done = true;
        for (JsonElement g : fastOrder(sn).get(0).getAsJsonArray("goods")) {
            done &= g.getAsJsonObject().has("input_status") && g.getAsJsonObject().get("input_status").getAsInt() > 0;
        }
        if (done) orderButtons(sn, 7, 8, 9);
        return ok(JsonNull.INSTANCE);
    }

    /** v2/order-express/send-goods (the 查看物流 dialog's 确定): the order (order_sn, its v2/order/order-goods record) keeps
     * the carrier sent (name_sn, with its name from v2/order-express/company-list), the waybill (express_no) and the fee
     * (price) as its express, with 修改 (show_action 2) and the tracking rows it has (none for a first one), as its
     * detail shows them; none is "订单不存在". */
    private JsonObject sendGoods(Map<String, String> params) {
        List<JsonObject> orders = fastOrder(params.get("order_sn"));
        if (orders.isEmpty()) return error("订单不存在");
        for (JsonObject order : orders) {
            JsonObject express = order.get("express") instanceof JsonObject ? order.getAsJsonObject("express") : new JsonObject();
            for (JsonObject company : matches(data.get("v2/order-express/company-list").getAsJsonArray(),
                    Collections.singletonMap("name_sn", params.get("name_sn")))) express.add("name", company.get("name"));
            for (String f : new String[] {"name_sn", "express_no", "price"}) express.addProperty(f, params.get(f));
            express.addProperty("show_action", 2);
            if (!express.has("list")) express.add("list", new JsonArray());
            order.add("express", express);
        }
        return ok(new JsonPrimitive(true));
    }

    /** v1/quick-pay/refund-cancel (取消申请): the refund asked for (applyNo) is withdrawn: its row leaves v2/order-refund/list
     * and its detail (the v2/order/order-goods record with that applyNo) goes; none is "申请不存在". */
    private JsonObject refundCancel(Map<String, String> params) {
        JsonArray rows = listOf(data.get("v2/order-refund/list")), orders = data.get("v2/order/order-goods").getAsJsonArray();
        List<JsonObject> gone = matches(rows, Collections.singletonMap("apply_no", params.get("applyNo")));
        if (gone.isEmpty()) return error("申请不存在");
        rows.remove(gone.get(0));
        for (JsonObject detail : matches(orders, Collections.singletonMap("applyNo", params.get("applyNo")))) orders.remove(detail);
        return ok(JsonNull.INSTANCE);
    }

    /** v1/order-refund/set-type (重新退款 after a failed refund): the refund of that refund_no in v2/order-refund/list takes
     * the refund way sent (type 1: cash, as its refund_type) and shows its failure no more (button 7 and fail_reason go);
     * none is "退款单不存在". */
    private JsonObject refundWay(Map<String, String> params) {
        List<JsonObject> rows = matches(listOf(data.get("v2/order-refund/list")), Collections.singletonMap("refund_no", params.get("refund_no")));
        if (rows.isEmpty()) return error("退款单不存在");
        for (JsonObject row : rows) {
            row.addProperty("refund_type", Integer.parseInt(params.getOrDefault("type", "1")));
            row.getAsJsonArray("button").remove(new JsonPrimitive(7));
            row.remove("fail_reason");
        }
        return ok(JsonNull.INSTANCE);
    }

    /** v4.Entrance/change_able (status 1 opens the clerk, 2 disables) and v3.User/setBill (type 1 lets the clerk see the bills,
     * 0 no longer): the clerk's row of v4.Entrance/myClerk (by user_id, userId) takes the new state as MyStaffAdapter reads it:
     * change_able that status's name (v4.Entrance/statusBrands' statusList) and the button 3 (开通) for 2 (禁用) or back;
     * setBill the button 11 (close the bills) for 9 (grant them) or back. */
    private JsonElement clerk(String k, Map<String, String> params) {
        boolean able = k.endsWith("change_able");
        boolean on = "1".equals(params.get(able ? "status" : "type"));
        int[] swap = able ? (on ? new int[] {3, 2} : new int[] {2, 3}) : (on ? new int[] {9, 11} : new int[] {11, 9});
        for (JsonObject row : matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"),
                Collections.singletonMap("user_id", params.get(able ? "user_id" : "userId")))) {
            JsonArray buttons = row.getAsJsonArray("buttons");
            for (int i = 0; i < buttons.size(); i++) if (buttons.get(i).getAsInt() == swap[0]) buttons.set(i, new JsonPrimitive(swap[1]));
            for (JsonElement status : able ? data.get("v4.entrance/statusbrands").getAsJsonObject().getAsJsonArray("statusList") : new JsonArray()) {
                if (str(status.getAsJsonObject().get("code")).equals(params.get("status"))) row.add("status_name", status.getAsJsonObject().get("desc"));
            }
        }
        return JsonNull.INSTANCE;
    }

    /** v4.Entrance/myClerk: the clerks of the status (its name in v4.Entrance/statusBrands' statusList as the row's status_name),
     * brands (brand_no "B1,B2": their names in its brandList as the row's brand), formal and supplier (supplier_no, of a row that
     * holds one) asked for, each where it is asked, and their count. */
    private JsonElement clerks(Map<String, String> params) {
        JsonObject choices = data.get("v4.entrance/statusbrands").getAsJsonObject();
        List<String> statuses = new ArrayList<>(), brands = new ArrayList<>();
        for (JsonElement s : choices.getAsJsonArray("statusList")) {
            if (str(s.getAsJsonObject().get("code")).equals(params.get("status"))) statuses.add(str(s.getAsJsonObject().get("desc")));
        }
        for (JsonElement letter : choices.getAsJsonArray("brandList")) {
            for (JsonElement b : letter.getAsJsonObject().getAsJsonArray("data")) {
                if (Arrays.asList(String.valueOf(params.get("brand_no")).split(",")).contains(str(b.getAsJsonObject().get("brand_no")))) {
                    brands.add(str(b.getAsJsonObject().get("brand_cname")));
                }
            }
        }
        JsonElement page = read("v4.entrance/myclerk", "v4.entrance", "myClerk", params,
                row -> (params.get("status") == null || statuses.contains(str(row.get("status_name"))))
                        && (params.get("brand_no") == null || brands.contains(str(row.get("brand"))))
                        && asked("formal", params).test(row) && (!row.has("supplier_no") || asked("supplier_no", params).test(row)));
        page.getAsJsonObject().addProperty("count", page.getAsJsonObject().getAsJsonArray("rows").size());
        return page;
    }

    /** v3.User/mydepartment: the department of the token's user, that user's own entry first from the record (id, real_name,
     * personnel_type with its word as the app gives it, avatar, and its brands as last set (departmentSetBrand), else its
     * brand with the brand_no the stored members give that name), then the stored members but that user; none is "请先登录". */
    private JsonObject department(Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token")), own = new JsonObject(), brand = new JsonObject();
        if (user == null) return error("请先登录");
        JsonElement answer = data.get("v3.user/mydepartment").deepCopy();
        JsonArray members = new JsonArray(), brands = new JsonArray();
        String type = str(user.get("personnel_type"));
        own.add("id", user.get("id"));
        own.add("real_name", user.get("real_name"));
        own.addProperty("personnel_type", type == null ? 0 : Integer.parseInt(type));
        own.addProperty("personnel_name", "5".equals(type) ? "营运经理" : "20".equals(type) ? "营运主任" : "");
        own.add("avatar", user.get("avatar"));
        for (JsonElement m : listOf(answer)) {
            for (JsonElement b : m.getAsJsonObject().getAsJsonArray("brands")) {
                if (str(b.getAsJsonObject().get("brand_name")).equals(str(user.get("brand")))) brand.add("brand_no", b.getAsJsonObject().get("brand_no"));
            }
        }
        brand.add("brand_name", user.get("brand"));
        brand.add("floor", user.get("floor"));
        if (user.has("brand")) brands.add(brand);
        own.add("brands", user.has("brands") ? user.get("brands") : brands);
        members.add(own);
        for (JsonElement m : listOf(answer)) if (!str(m.getAsJsonObject().get("id")).equals(str(user.get("id")))) members.add(m);
        answer.getAsJsonObject().add("list", members);
        return ok(answer);
    }

    /** v3.User/departmentSetBrand (brandIds, isCover): the picker's brands (v3.User/departmentBrand) with the brand_nos sent,
     * named as there and on the user's floor, become the token's user's own brands in place of theirs (isCover 1: the app
     * sends its whole selection), kept on the user's record where mydepartment reads them; none is "请先登录", a brand not
     * in the picker "品牌不存在". */
    private JsonObject setDepartmentBrands(Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token"));
        if (user == null) return error("请先登录");
        JsonArray brands = new JsonArray();
        for (String no : String.valueOf(params.get("brandIds")).split(",")) {
            if (no.isEmpty()) continue;
            JsonObject brand = new JsonObject();
            brand.addProperty("brand_no", no);
            for (JsonElement letter : listOf(data.get("v3.user/departmentbrand"))) {
                for (JsonElement b : letter.getAsJsonObject().getAsJsonArray("data")) {
                    if (no.equals(str(b.getAsJsonObject().get("brand_no")))) brand.add("brand_name", b.getAsJsonObject().get("brand_cname"));
                }
            }
            if (!brand.has("brand_name")) return error("品牌不存在");
            brand.add("floor", user.get("floor"));
            brands.add(brand);
        }
        user.add("brands", brands);
        return ok(new JsonArray());
    }

    /** v3.User/departmentBrandList (userId): the member of the asking user's department (v3.User/mydepartment) with that id
     * in the stored answer's shape: its name (real_name), its avatar where it has one, and its own brands (brands) and their
     * count; none is "用户不存在". */
    private JsonObject departmentBrands(Map<String, String> params) {
        JsonObject department = department(params);
        if (!department.get("success").getAsBoolean()) return department;
        List<JsonObject> hits = matches(listOf(department.get("data")), Collections.singletonMap("id", params.get("userId")));
        if (hits.isEmpty()) return error("用户不存在");
        JsonObject answer = data.get("v3.user/departmentbrandlist").getAsJsonObject().deepCopy(), member = hits.get(0);
        JsonArray brands = member.has("brands") ? member.getAsJsonArray("brands") : new JsonArray();
        answer.add("name", member.get("real_name"));
        if (member.has("avatar")) answer.add("avatar", member.get("avatar"));
        answer.addProperty("count", brands.size());
        answer.add("list", brands);
        return ok(answer);
    }

    /** v4.Entrance/counter (an entry's step 1, the person): the shipped answer with the user_id of the clerk of
     * v4.Entrance/myClerk with the phone sent (an entry sent again), else a new one (past the highest); the person sent is
     * kept on that clerk's row, or on a new one, in myClerk's row shape (real_name, phone, avatar, the shop of its group in
     * v4.Entrance/getAllGroup, werks, floor, brand, position, sex, idcard, emergency contact, the supplier_name of its
     * supplier_no in v4.Entrance/selectByGroupFloor); a new one in v4.Entrance/entrants, where its step 2 (upload) finds it. */
    private JsonObject entrant(Map<String, String> params) {
        JsonObject answer = data.get("v4.entrance/counter").getAsJsonObject().deepCopy(), person = null;
        JsonArray rows = data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows");
        JsonArray entrants = (JsonArray) data.computeIfAbsent("v4.entrance/entrants", e -> new JsonArray());
        for (JsonElement r : rows) {
            if (String.valueOf(params.get("phone")).equals(str(r.getAsJsonObject().get("phone")))) person = r.getAsJsonObject();
        }
        if (person == null) {
            person = new JsonObject();
            person.addProperty("user_id", Math.max(nextId(rows, "user_id", 1), nextId(entrants, "user_id", 1)));
            entrants.add(person);
        }
        for (String[] f : new String[][] {{"real_name", "name"}, {"phone", "phone"}, {"avatar", "avatar"}, {"werks", "shop_no"},
                {"floor", "floor"}, {"brand", "brand"}, {"idcard", "idcard"}, {"emergency_contact_name", "emergency_contact_name"},
                {"emergency_contact_phone", "emergency_contact_phone"}}) person.addProperty(f[0], params.get(f[1]));
        for (String f : new String[] {"position", "sex"}) person.addProperty(f, Integer.parseInt(params.get(f)));
        for (JsonElement supplier : data.get("v4.entrance/selectbygroupfloor").getAsJsonArray()) {
            if (str(supplier.getAsJsonObject().get("partner")).equals(params.get("supplier_no"))) person.add("supplier_name", supplier.getAsJsonObject().get("partner_name"));
        }
        for (JsonObject shop : matches(data.get("v4.entrance/getallgroup").getAsJsonArray(), Collections.singletonMap("id", params.get("group")))) {
            person.add("shop_name", shop.get("shop_name"));
        }
        answer.add("user_id", person.get("user_id"));
        return answer;
    }

    /** v4.Entrance/upload (step 2: its papers, formal and dates): the clerk's row of v4.Entrance/myClerk (user_id), else the
     * person kept by step 1 as a new row (its count goes up), takes the formal, the papers (id_card, certify, health, labor)
     * and the dates sent (dotted, 2026.12.01, as the staff list and the review read them; the form sends 2026-12-01) and the
     * state awaiting review of the shipped record (status_name, buttons: 审核); none is the back end's "店员不存在". */
    private JsonObject entry(Map<String, String> params) {
        JsonObject clerks = data.get("v4.entrance/myclerk").getAsJsonObject(), shipped = data.get("v4.entrance/upload").getAsJsonObject();
        Map<String, String> asked = Collections.singletonMap("user_id", params.get("user_id"));
        List<JsonObject> hits = matches(clerks.getAsJsonArray("rows"), asked);
        JsonArray entrants = (JsonArray) data.getOrDefault("v4.entrance/entrants", new JsonArray());
        List<JsonObject> kept = matches(entrants, asked);
        if (hits.isEmpty() && kept.isEmpty()) return error("店员不存在");
        JsonObject row = hits.isEmpty() ? kept.get(0) : hits.get(0);
        entrants.remove(row);
        row.addProperty("formal", Integer.parseInt(params.get("formal")));
        row.addProperty("begin_date", params.get("begin_date").replace('-', '.'));
        if (params.get("end_date") == null) row.remove("end_date"); else row.addProperty("end_date", params.get("end_date").replace('-', '.'));
        for (String f : new String[] {"id_card", "certify", "health", "labor"}) {
            JsonArray pics = new JsonArray();
            for (String pic : params.getOrDefault(f, "").split(",")) if (!pic.isEmpty()) pics.add(pic);
            row.add(f, pics);
        }
        for (Map.Entry<String, JsonElement> f : shipped.entrySet()) row.add(f.getKey(), f.getValue().deepCopy());
        if (hits.isEmpty()) clerks.getAsJsonArray("rows").add(row);
        clerks.addProperty("count", clerks.getAsJsonArray("rows").size());
        return ok(JsonNull.INSTANCE);
    }

    /** v4.entrance/entranceInfo (sn) and v4.Entrance/guider (user_id): the person of the clerk's row of v4.Entrance/myClerk,
     * else of the person kept by step 1 (v4.Entrance/entrants), over the shipped answer's shape: each of its fields (and of
     * its upload's papers) that the person holds, its name (real_name), its shop (shop_no) the row's werks and its group the
     * id of that shop in v4.Entrance/getAllGroup, its post (position_title) its position as the app words it (1 店长, else
     * 店员), no end_date where it has none; the dates as each screen reads them (entranceInfo dashed for the entry form's
     * step 2, guider dotted for the review); none is "店员不存在". */
    private JsonObject person(String k, Map<String, String> params) {
        Map<String, String> asked = Collections.singletonMap("user_id", params.get(k.endsWith("guider") ? "user_id" : "sn"));
        List<JsonObject> hits = matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"), asked);
        hits.addAll(matches((JsonArray) data.getOrDefault("v4.entrance/entrants", new JsonArray()), asked));
        if (hits.isEmpty()) return error("店员不存在");
        JsonObject person = data.get(k).getAsJsonObject().deepCopy(), row = hits.get(0);
        for (JsonObject into : new JsonObject[] {person, person.getAsJsonObject("upload")}) {
            for (Map.Entry<String, JsonElement> f : into == null ? new ArrayList<Map.Entry<String, JsonElement>>() : new ArrayList<>(into.entrySet())) {
                if (row.has(f.getKey())) into.add(f.getKey(), row.get(f.getKey()).deepCopy());
            }
        }
        person.add("name", row.get("real_name"));
        if (person.has("shop_no")) person.add("shop_no", row.get("werks"));
        if (person.has("position_title")) person.addProperty("position_title", person.get("position").getAsInt() == 1 ? "店长" : "店员");
        for (JsonElement shop : data.get("v4.entrance/getallgroup").getAsJsonArray()) {
            if (person.has("group") && str(shop.getAsJsonObject().get("werks")).equals(str(row.get("werks")))) person.add("group", shop.getAsJsonObject().get("id"));
        }
        if (!row.has("end_date")) person.remove("end_date");
        for (String f : new String[] {"begin_date", "end_date"}) {
            if (k.endsWith("entranceinfo") && person.has(f)) person.addProperty(f, str(person.get(f)).replace('.', '-'));
        }
        return ok(person);
    }

    /** v4.Entrance/audit: the clerk's row of v4.Entrance/myClerk (user_id) awaiting review (offering 1, 审核) takes the state
     * that the shipped v4.Entrance/audit gives for the audit_status sent (1 passed, 2 refused): its status_name, and its
     * button in place of 审核; with the remark sent; the clerk gets a notice (notice) of its fee to pay or of the refusal. */
    private JsonElement entryAudit(Map<String, String> params) {
        for (JsonElement state : data.get("v4.entrance/audit").getAsJsonArray()) {
            if (!str(state.getAsJsonObject().get("audit_status")).equals(params.get("audit_status"))) continue;
            for (JsonObject row : matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"),
                    Collections.singletonMap("user_id", params.get("user_id")))) {
                JsonArray buttons = row.getAsJsonArray("buttons");
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).getAsInt() != 1) continue;
                    buttons.set(i, state.getAsJsonObject().get("button"));
                    row.add("status_name", state.getAsJsonObject().get("status_name"));
                    if (params.get("remark") != null) row.addProperty("remark", params.get("remark"));
                    notice(row, "1".equals(params.get("audit_status")) ? "entrance_pay" : "entrance_failed", params);
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    /** v4.Entrance/departure (a leave application): the clerk's row of v4.Entrance/myClerk (user_id) keeps the application sent
     * (exit_date, exit_reason, handover, the exit_certificate pictures) and the buttons it had (work_buttons, for a refusal to give
     * back), and takes the state awaiting its review that the shipped v4.Entrance/departure holds (status_name 离职待审核, buttons:
     * 离职审批), as Chen Jing's row shows; none is "店员不存在". */
    private JsonObject departure(Map<String, String> params) {
        List<JsonObject> hits = matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"),
                Collections.singletonMap("user_id", params.get("user_id")));
        if (hits.isEmpty()) return error("店员不存在");
        JsonObject row = hits.get(0);
        for (String f : new String[] {"exit_date", "exit_reason", "handover"}) row.addProperty(f, params.getOrDefault(f, ""));
        JsonArray pics = new JsonArray();
        for (String pic : params.getOrDefault("exit_certificate", "").split(",")) if (!pic.isEmpty()) pics.add(pic);
        row.add("exit_certificate", pics);
        if (!row.has("work_buttons")) row.add("work_buttons", row.get("buttons"));
        for (Map.Entry<String, JsonElement> f : data.get("v4.entrance/departure").getAsJsonObject().entrySet()) row.add(f.getKey(), f.getValue().deepCopy());
        return ok(JsonNull.INSTANCE);
    }

    /** v4.entrance/departureInfo (sn): the clerk's row of v4.Entrance/myClerk (its user_id) over the shipped answer's shape: each
     * of its fields that the row holds, its name (real_name), brand_name (brand), formal_name as the entry review words formal
     * (1 正式导购, else 临时导购), and its leave application (exit_date, exit_reason, exit_certificate; blank while it has filed
     * none); none is "店员不存在". */
    private JsonObject departureInfo(Map<String, String> params) {
        List<JsonObject> hits = matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"),
                Collections.singletonMap("user_id", params.get("sn")));
        if (hits.isEmpty()) return error("店员不存在");
        JsonObject info = data.get("v4.entrance/departureinfo").getAsJsonObject().deepCopy(), row = hits.get(0);
        for (Map.Entry<String, JsonElement> f : new ArrayList<>(info.entrySet())) {
            if (row.has(f.getKey())) info.add(f.getKey(), row.get(f.getKey()).deepCopy());
        }
        info.add("name", row.get("real_name"));
        info.add("brand_name", row.get("brand"));
        info.addProperty("formal_name", row.get("formal").getAsInt() == 1 ? "正式导购" : "临时导购");
        if (!row.has("exit_date")) {
            info.addProperty("exit_date", "");
            info.addProperty("exit_reason", "");
            info.add("exit_certificate", new JsonArray());
        }
        return ok(info);
    }

    /** v4.entrance/departureaudit: the clerk's row of v4.Entrance/myClerk (user_id) awaiting the review of its leave (offering 10,
     * 离职审批) takes the state that the shipped v4.entrance/departureaudit gives for the audit_status sent (1 left: 已离职, no
     * buttons; 2 refused: back at work, 在职 with the buttons it had before the application, work_buttons), with the remark sent; a
     * refusal files the clerk a notice (notice). */
    private JsonElement departureAudit(Map<String, String> params) {
        for (JsonElement state : data.get("v4.entrance/departureaudit").getAsJsonArray()) {
            if (!str(state.getAsJsonObject().get("audit_status")).equals(params.get("audit_status"))) continue;
            for (JsonObject row : matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"),
                    Collections.singletonMap("user_id", params.get("user_id")))) {
                if (!row.getAsJsonArray("buttons").contains(new JsonPrimitive(10))) continue;
                row.add("status_name", state.getAsJsonObject().get("status_name"));
                JsonElement before = row.remove("work_buttons");
                row.add("buttons", state.getAsJsonObject().has("buttons") ? state.getAsJsonObject().get("buttons").deepCopy() : before);
                if (params.get("remark") != null) row.addProperty("remark", params.get("remark"));
                if ("2".equals(params.get("audit_status"))) notice(row, "departur_failed", params);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** v4.Entrance/updeclarate: the clerk's row of v4.Entrance/myClerk (user_id) keeps the settlement statement uploaded
     * (declaration, among the papers its entry's detail reads) and offers 重新上传 (7) in place of 上传结算单 (6); none is
     * "店员不存在". */
    private JsonObject declaration(Map<String, String> params) {
        List<JsonObject> hits = matches(data.get("v4.entrance/myclerk").getAsJsonObject().getAsJsonArray("rows"),
                Collections.singletonMap("user_id", params.get("user_id")));
        if (hits.isEmpty()) return error("店员不存在");
        JsonArray pics = new JsonArray(), buttons = hits.get(0).getAsJsonArray("buttons");
        pics.add(params.getOrDefault("declaration", ""));
        hits.get(0).add("declaration", pics);
        for (int i = 0; i < buttons.size(); i++) if (buttons.get(i).getAsInt() == 6) buttons.set(i, new JsonPrimitive(7));
        return ok(JsonNull.INSTANCE);
    }

    /** Files a notice for the clerk of a row (by its phone, in v4.Entrance/notices) as NoticeAdapter reads it: entrance_pay (its
     * entry passed: the entry fee, the order of v4.entrance_order/orderInfo, to pay) or entrance_failed / departur_failed (its
     * entry or leave refused, with the remark sent; its sn the clerk's user_id, to enter or apply again). */
    private void notice(JsonObject row, String type, Map<String, String> params) {
        boolean pay = type.equals("entrance_pay");
        JsonObject notice = new JsonObject();
        notice.add("phone", row.get("phone"));
        notice.addProperty("type", type);
        notice.addProperty("sn", str(pay ? data.get("v4.entrance_order/orderinfo").getAsJsonObject().get("order_sn") : row.get("user_id")));
        notice.addProperty("title", pay ? "入职缴费" : type.startsWith("entrance") ? "入职审核未通过" : "离职申请未通过");
        notice.addProperty("msg", pay ? "入职审核已通过，请缴纳入职费用" : params.getOrDefault("remark", ""));
        ((JsonArray) data.computeIfAbsent("v4.entrance/notices", n -> new JsonArray())).add(notice);
    }

    /** v4.user/indexNotice: the stored notices and those filed (v4.Entrance/notices) for the phone of the token's user. */
    private JsonArray notices(String k, Map<String, String> params) {
        JsonArray answer = data.get(k).getAsJsonArray().deepCopy();
        JsonObject user = userBy("token", params.get("token"));
        for (JsonElement n : (JsonArray) data.getOrDefault("v4.entrance/notices", new JsonArray())) {
            if (user != null && str(user.get("phone")).equals(str(n.getAsJsonObject().get("phone")))) answer.add(n);
        }
        return answer;
    }

    /** v3.User/userAuditFail: the AuthInfo of the token's user, whose certification failed (audit 3): its record (type_id,
     * audit_remark, is_edit); none is "请先登录". */
    private JsonObject auditFail(Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token"));
        return user == null ? error("请先登录") : ok(userAnswer(user));
    }

    /** v3.Supplier/supplierType (phone): the supplier_type of the supplier (type_id 6, or 0: no role picked yet) with that
     * phone (2 for a sub-supplier), else the stored answer. */
    private JsonElement supplierType(String k, Map<String, String> params) {
        JsonObject user = userBy("phone", params.get("phone"));
        return user != null && Arrays.asList("6", "0").contains(str(user.get("type_id"))) && user.has("supplier_type") ? user.get("supplier_type") : data.get(k);
    }

    /** v2.Supplier/getSupplierByNm (supplier_no, its lifnr) and v2.Supplier/checkSub (auth_code): the shipped supplier of that
     * path's records that holds the number or code sent; none is "供应商编号不存在" / "授权码无效". */
    private JsonObject supplierLookUp(String k, String field, String value, String none) {
        for (JsonElement s : data.get(k).getAsJsonArray()) if (value != null && value.equals(str(s.getAsJsonObject().get(field)))) return ok(s);
        return error(none);
    }

    /** v3.Certification/personnel (a staff's certification, also sent again after a refusal): the user with the phone sent
     * (else the token's) takes the fields sent (real_name, jobNo, username, sex, personnel_type, the avatar file's address,
     * the certificate[i] files' addresses as its certificate_picture, each file kept under its own address as uploads keeps
     * it, its store: group as group_id, werks and that store's name in v3.Group/getAllGroup) and is under review (audit 1);
     * none is "用户不存在". */
    private JsonObject personnel(Map<String, String> params) {
        JsonObject user = userBy("phone", params.get("phone"));
        if (user == null) user = userBy("token", params.get("token"));
        if (user == null) return error("用户不存在");
        for (String f : new String[] {"real_name", "jobNo", "username", "personnel_type", "werks"}) {
            if (params.get(f) != null) user.addProperty(f, params.get(f));
        }
        if (params.get("avatar") != null) user.add("avatar", uploads(params.get("avatar")).get(0).getAsJsonObject().get("url"));
        if (params.get("sex") != null) user.addProperty("sex", Integer.parseInt(params.get("sex")));
        if (params.get("group") != null) user.addProperty("group_id", params.get("group"));
        for (JsonObject store : matches(data.get("v3.group/getallgroup").getAsJsonArray(), Collections.singletonMap("id", params.get("group")))) {
            user.add("werks_name", store.get("name1"));
        }
        user.addProperty("certificate_picture", kept(params, "certificate").toString());
        user.addProperty("audit", 1);
        return ok(JsonNull.INSTANCE);
    }

    /** The addresses under which the files sent as name[0], name[1], ... are kept (as uploads keeps each). */
    private JsonArray kept(Map<String, String> params, String name) {
        JsonArray addresses = new JsonArray();
        for (int i = 0; params.get(name + "[" + i + "]") != null; i++) addresses.add(uploads(params.get(name + "[" + i + "]")).get(0).getAsJsonObject().get("url"));
        return addresses;
    }

    /** v3.Certification/supplier, supplierForChild and supplierChild (a supplier's certification from the supplier forms): the
     * user with the phone sent (else the token's) takes the fields sent (real_name, username, supplier_no, auth_code, werks,
     * brand, floor, sex, group as group_id, the avatar file's address, the card_picture[i] and business_picture[i] files'
     * addresses, each file kept under its own address), the type_id sent (else 6, a supplier's) and supplier_type sent
     * (else the form's: 1 for supplier, 2 for the others), is complete (is_perfect 1) and under review (audit 1); none is
     * "用户不存在". */
    private JsonObject supplier(String k, Map<String, String> params) {
        JsonObject user = userBy("phone", params.get("phone"));
        if (user == null) user = userBy("token", params.get("token"));
        if (user == null) return error("用户不存在");
        for (String f : new String[] {"real_name", "username", "supplier_no", "auth_code", "werks", "brand", "floor"}) {
            if (params.get(f) != null) user.addProperty(f, params.get(f));
        }
        if (params.get("avatar") != null) user.add("avatar", uploads(params.get("avatar")).get(0).getAsJsonObject().get("url"));
        for (String f : new String[] {"card_picture", "business_picture"}) {
            if (params.get(f + "[0]") != null) user.addProperty(f, kept(params, f).toString());
        }
        if (params.get("sex") != null) user.addProperty("sex", Integer.parseInt(params.get("sex")));
        if (params.get("group") != null) user.addProperty("group_id", params.get("group"));
        user.addProperty("type_id", Integer.parseInt(params.getOrDefault("type_id", "6")));
        user.addProperty("supplier_type", Integer.parseInt(params.getOrDefault("supplier_type", k.endsWith("/supplier") ? "1" : "2")));
        user.addProperty("is_perfect", 1);
        user.addProperty("audit", 1);
        return ok(JsonNull.INSTANCE);
    }

    /** The pay pool of the bill checkout (v4.FinanceBillOrder/toCheckout: PoolItems, its items' selected, payType) takes
     * (addItem) or drops (delItem) the item, or the pay type (changePayType); the answer is its Pool fields: the sum of the
     * ticked items' item_amount, each pay type's rate money of it, and PoolPayMoney at the chosen type's rate. */
    private JsonObject pool(String k, Map<String, String> params) {
        JsonObject checkout = data.get("v4.financebillorder/tocheckout").getAsJsonObject();
        JsonArray pool = checkout.getAsJsonArray("PoolItems");
        if (params.get("itemId") != null) {
            pool.remove(new JsonPrimitive(params.get("itemId")));
            if (k.endsWith("additem")) pool.add(params.get("itemId"));
        }
        if (params.get("payType") != null) checkout.addProperty("payType", Integer.parseInt(params.get("payType")));
        double total = 0;
        JsonArray months = new JsonArray();
        for (JsonElement bill : checkout.getAsJsonArray("billList")) {
            for (JsonElement e : bill.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("selected", pool.contains(new JsonPrimitive(str(item.get("id")))));
                if (!item.get("selected").getAsBoolean()) continue;
                total += item.get("item_amount").getAsDouble();
                if (!months.contains(bill.getAsJsonObject().get("bill_month"))) months.add(bill.getAsJsonObject().get("bill_month"));
            }
        }
        double alipay = Math.round(total * Double.parseDouble(str(checkout.get("PoolAlipayRate")).replace("%", ""))) / 100.0;
        double weixin = Math.round(total * Double.parseDouble(str(checkout.get("PoolWeixinRate")).replace("%", ""))) / 100.0;
        checkout.addProperty("PoolTotalAmount", total);
        checkout.addProperty("PoolAlipayRateMoney", alipay);
        checkout.addProperty("PoolWeixinRateMoney", weixin);
        checkout.addProperty("PoolPayMoney", total + (checkout.get("payType").getAsInt() == 1 ? alipay : weixin));
        checkout.add("PoolYearMonth", months);
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> f : checkout.entrySet()) if (f.getKey().startsWith("Pool")) answer.add(f.getKey(), f.getValue());
        return answer;
    }

    /** v4.FinanceBillOrder/toCheckout: the checkout (its pool, pool) with its bills' items less those that a payment record
     * awaiting its payment or recognition (showState 0, 1) holds, as billItemList does with onlyUnpaid; a cross checkout
     * (no bill_id) lists the pool's items (PoolItems) alone; bills left with none are left out. */
    private JsonObject checkout(Map<String, String> params) {
        JsonObject answer = data.get("v4.financebillorder/tocheckout").getAsJsonObject().deepCopy();
        JsonArray pool = answer.getAsJsonArray("PoolItems");
        List<String> held = heldByOpenRecords();
        for (Iterator<JsonElement> bills = answer.getAsJsonArray("billList").iterator(); bills.hasNext(); ) {
            JsonArray items = bills.next().getAsJsonObject().getAsJsonArray("items");
            for (Iterator<JsonElement> item = items.iterator(); item.hasNext(); ) {
                String id = str(item.next().getAsJsonObject().get("id"));
                if (held.contains(id) || params.get("bill_id") == null && !pool.contains(new JsonPrimitive(id))) item.remove();
            }
            if (items.size() == 0) bills.remove();
        }
        return answer;
    }

    /** A payment record (showState 0, unpaid; a bank transfer 1, awaiting recognition, as the shipped 52) of the checkout's
     * pool, with a new po_id and the shipped answer's sn and code (from those on) and the pool's items (as billItemList
     * holds them), filed in v4.FinanceBillOrder/orderList; answered in the shipped shape; a bank transfer's record holds
     * the accounts chosen (bankAccounts); every record leaves the pool empty. */
    private JsonObject billOrder(Map<String, String> params) {
        JsonObject checkout = data.get("v4.financebillorder/tocheckout").getAsJsonObject();
        JsonArray orders = listOf(data.get("v4.financebillorder/orderlist"));
        JsonObject answer = data.get("v4.financebillorder/addorder").getAsJsonObject().deepCopy();
        JsonObject record = new JsonObject();
        merge(record, params);
        record.addProperty("po_id", nextId(orders, "po_id", 1));
        record.addProperty("order_sn", fresh(str(answer.get("orderSn")), orders, "order_sn"));
        record.addProperty("code", fresh(str(answer.get("code")), orders, "code"));
        // the pay type asked for; none is a bank transfer, paid by its code (4)
        record.addProperty("pay_type", Integer.parseInt(params.getOrDefault("payType", "4")));
        record.addProperty("pays_behalf", Integer.parseInt(params.getOrDefault("paysBehalf", "0")));
        record.addProperty("showState", params.get("shopBandId") != null ? 1 : 0); // a bank transfer awaits its recognition
        record.addProperty("amount_total", money(checkout.get("PoolTotalAmount").getAsDouble()));
        record.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.add("valid_time", answer.get("valid_time"));
        List<String> brands = new ArrayList<>();
        JsonArray items = new JsonArray();
        for (JsonElement bill : listOf(data.get("v4.financebillorder/billitemlist"))) {
            for (JsonElement e : bill.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject(), row = new JsonObject();
                if (!checkout.getAsJsonArray("PoolItems").contains(new JsonPrimitive(str(item.get("id"))))) continue;
                for (String f : new String[] {"bill_sn", "bill_type", "brand_name"}) row.add(f, bill.getAsJsonObject().get(f));
                for (String f : new String[] {"calculate_begin_data", "calculate_end_date"}) row.add(f, item.get(f));
                row.add("bi_name", item.get("item_name"));
                row.addProperty("amount", money(item.get("item_amount").getAsDouble()));
                items.add(row);
                if (!brands.contains(str(row.get("brand_name")))) brands.add(str(row.get("brand_name")));
            }
        }
        record.addProperty("brandNames", String.join(",", brands));
        record.add("shop_name", checkout.get("shop_name"));
        bankAccounts(record, checkout, params);
        record.add("items", items);
        orders.add(record);
        answer.add("orderSn", record.get("order_sn"));
        answer.add("code", record.get("code"));
        answer.add("amount", checkout.get("PoolTotalAmount"));
        checkout.add("PoolItems", new JsonArray()); // the record holds the pool's items: the checkout opens with none
        pool("v4.financebillorder/addorder", Collections.emptyMap());
        return answer;
    }

    /** v4.FinanceBillOrder/orderInfo: the payment record (orderList) with the po_id (orderId) and order_sn (orderSn) asked
     * for, in its own state and with its items; null if none. */
    private JsonElement billOrderInfo(Map<String, String> params) {
        Map<String, String> asked = new HashMap<>();
        asked.put("po_id", params.get("orderId"));
        asked.put("order_sn", params.get("orderSn"));
        List<JsonObject> hits = matches(listOf(data.get("v4.financebillorder/orderlist")), asked);
        return hits.isEmpty() ? JsonNull.INSTANCE : hits.get(0);
    }

    /** v4.FinanceBillOrder/cancelOrder (取消申请 in the record's detail, 重新编辑 in bank pay): the payment record asked for
     * (billOrderInfo) is closed (showState 3, 订单关闭, at update_time now) and its items (heldItems) go back into the pool
     * (toCheckout's PoolItems, pool); none is the back end's "订单不存在". */
    private JsonObject billOrderCancel(Map<String, String> params) {
        JsonElement record = billOrderInfo(params);
        if (!record.isJsonObject()) return error("订单不存在");
        record.getAsJsonObject().addProperty("showState", 3);
        record.getAsJsonObject().addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray pool = data.get("v4.financebillorder/tocheckout").getAsJsonObject().getAsJsonArray("PoolItems");
        for (String id : heldItems(Collections.singletonList(record.getAsJsonObject()))) if (!pool.contains(new JsonPrimitive(id))) pool.add(id);
        pool("v4.financebillorder/cancelorder", Collections.emptyMap());
        return ok(JsonNull.INSTANCE);
    }

    /** v4.FinanceBillInbox/lists: the collection box's flows, in their sections (lists) and removed (del_lists), keeping for a
     * search (searchKey) those whose payment account, number or remark holds it, less the sections left with none. */
    private JsonObject inbox(Map<String, String> params) {
        JsonObject box = data.get("v4.financebillinbox/lists").getAsJsonObject().deepCopy();
        String key = params.getOrDefault("searchKey", "").trim().toLowerCase();
        List<JsonArray> all = new ArrayList<>();
        for (JsonElement section : box.getAsJsonArray("lists")) all.add(section.getAsJsonArray());
        all.add(box.getAsJsonArray("del_lists"));
        for (JsonArray rows : all) {
            for (Iterator<JsonElement> row = rows.iterator(); row.hasNext(); ) {
                JsonObject r = row.next().getAsJsonObject();
                if (!key.isEmpty() && Arrays.asList("payment_account", "payment_number", "remark").stream()
                        .noneMatch(f -> str(r.get(f)) != null && str(r.get(f)).toLowerCase().contains(key))) row.remove();
            }
        }
        for (Iterator<JsonElement> section = box.getAsJsonArray("lists").iterator(); section.hasNext(); ) {
            if (section.next().getAsJsonArray().size() == 0) section.remove();
        }
        return box;
    }

    /** v4.FinanceBillInbox/del (ids, "61,63") and recovery (id): the flows asked for leave their sections (lists) for the
     * removed ones (del_lists) with a removed flow's flags (is_delete 1, 恢复 shown, 移除 not), or go back from there as a
     * section of their own with a listed flow's; sections left with none go. */
    private void inboxMove(boolean del, Map<String, String> params) {
        JsonObject box = data.get("v4.financebillinbox/lists").getAsJsonObject();
        JsonArray lists = box.getAsJsonArray("lists"), moved = new JsonArray();
        List<JsonArray> from = new ArrayList<>();
        if (del) for (JsonElement section : lists) from.add(section.getAsJsonArray()); else from.add(box.getAsJsonArray("del_lists"));
        for (JsonArray rows : from) {
            for (JsonObject r : matches(rows, Collections.singletonMap("id", params.get(del ? "ids" : "id")))) {
                rows.remove(r);
                r.addProperty("is_delete", del ? 1 : 0);
                r.addProperty("show_recover", del);
                r.addProperty("show_remove", !del);
                moved.add(r);
            }
        }
        for (Iterator<JsonElement> section = lists.iterator(); section.hasNext(); ) if (section.next().getAsJsonArray().size() == 0) section.remove();
        if (del) box.getAsJsonArray("del_lists").addAll(moved); else if (moved.size() > 0) lists.add(moved);
    }

    /** The ids of the bill items that a payment record awaiting its payment or recognition (showState 0, 1) holds. */
    private List<String> heldByOpenRecords() {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement r : listOf(data.get("v4.financebillorder/orderlist"))) {
            if (r.getAsJsonObject().get("showState").getAsInt() < 2) open.add(r.getAsJsonObject());
        }
        return heldItems(open);
    }

    /** The ids of the bill items (billItemList) that these payment records hold (their items, by bill_sn and name, bi_name). */
    private List<String> heldItems(List<JsonObject> records) {
        List<String> ids = new ArrayList<>();
        for (JsonObject record : records) {
            for (JsonElement held : record.has("items") ? record.getAsJsonArray("items") : new JsonArray()) {
                for (JsonElement bill : listOf(data.get("v4.financebillorder/billitemlist"))) {
                    for (JsonElement item : bill.getAsJsonObject().getAsJsonArray("items")) {
                        if (str(bill.getAsJsonObject().get("bill_sn")).equals(str(held.getAsJsonObject().get("bill_sn")))
                                && str(item.getAsJsonObject().get("item_name")).equals(str(held.getAsJsonObject().get("bi_name")))) {
                            ids.add(str(item.getAsJsonObject().get("id")));
                        }
                    }
                }
            }
        }
        return ids;
    }

    /** The list read of this path (v4.FinanceBillOrder/orderList, billList) keeping only the rows whose date field lies in
     * the month asked for (2026-11), or all if none is. */
    private JsonElement ofMonth(String k, Map<String, String> params, String month, String field) {
        return read(k, k.substring(0, k.lastIndexOf('/')), k.substring(k.lastIndexOf('/') + 1), params,
                row -> month == null || str(row.get(field)).startsWith(month));
    }

    /** The rows whose field holds the value of the same name asked for (all if none is asked). */
    private static Predicate<JsonObject> asked(String field, Map<String, String> params) {
        return row -> params.get(field) == null || params.get(field).equals(str(row.get(field)));
    }

    /** buy/order/search: the list read keeping the orders whose order_sn holds the number typed (order) and that were paid
     * on the date sent (pay_time, 2026-12-16). */
    private JsonElement buyOrders(Map<String, String> params) {
        String order = params.getOrDefault("order", ""), date = params.get("date");
        return read("buy/order/search", "buy/order", "search", params,
                row -> str(row.get("order_sn")).contains(order) && (date == null || str(row.get("pay_time")).startsWith(date)));
    }

    /** The months (2026-12) that the date field of the records of this list falls in, newest first (orderDateList: the
     * payment records' create_time). */
    private JsonArray months(String list, String field) {
        List<String> months = new ArrayList<>();
        for (JsonElement r : listOf(data.get(list))) {
            String month = str(r.getAsJsonObject().get(field)).substring(0, 7);
            if (!months.contains(month)) months.add(month);
        }
        months.sort(Collections.reverseOrder());
        JsonArray answer = new JsonArray();
        for (String month : months) answer.add(month);
        return answer;
    }

    /** v4.FinanceBillOrder/dateList: the months of the bills (billList, by bill_create_date), newest first. */
    private JsonObject billMonths() {
        JsonObject answer = new JsonObject();
        answer.add("yearMonth", months("v4.financebillorder/billlist", "bill_create_date"));
        return answer;
    }

    /** v4.FinanceBillOrder/billItem: the bill of its records whose b_id is the id asked for, with its own items, supplier
     * and period; null if none. */
    private JsonElement bill(Map<String, String> params) {
        List<JsonObject> hits = matches(data.get("v4.financebillorder/billitem").getAsJsonArray(),
                Collections.singletonMap("b_id", params.get("id")));
        return hits.isEmpty() ? JsonNull.INSTANCE : hits.get(0);
    }

    /** v4.FinanceBillOrder/billItemList of a store (shopId, as the cross-bill pay asks; the pay pool is its checkout's): the
     * list read with each item selected as the pool (toCheckout's PoolItems) holds it, less (onlyUnpaid 1) the items that a
     * payment record awaiting its payment or recognition (showState 0, 1) holds, and bills left with none; and the pool's
     * Pool fields (pool). */
    private JsonObject storeItems(Map<String, String> params) {
        JsonObject page = read("v4.financebillorder/billitemlist", "v4.financebillorder", "billItemList", params).getAsJsonObject();
        page.add("list", page.getAsJsonArray("list").deepCopy());
        JsonArray pool = data.get("v4.financebillorder/tocheckout").getAsJsonObject().getAsJsonArray("PoolItems");
        List<String> held = "1".equals(params.get("onlyUnpaid")) ? heldByOpenRecords() : Collections.emptyList();
        for (Iterator<JsonElement> bills = page.getAsJsonArray("list").iterator(); bills.hasNext(); ) {
            JsonArray items = bills.next().getAsJsonObject().getAsJsonArray("items");
            for (Iterator<JsonElement> item = items.iterator(); item.hasNext(); ) {
                JsonObject i = item.next().getAsJsonObject();
                if (held.contains(str(i.get("id")))) item.remove();
                else i.addProperty("selected", pool.contains(new JsonPrimitive(str(i.get("id")))));
            }
            if (items.size() == 0) bills.remove();
        }
        for (Map.Entry<String, JsonElement> f : pool("v4.financebillorder/billitemlist", Collections.emptyMap()).entrySet()) {
            page.add(f.getKey(), f.getValue());
        }
        return page;
    }

    /** v4.FinanceBillOrder/billItemList of every store (no shopId, as SettleServiceFragment asks for a type 1 user): the
     * bills of the month asked for (yearMonth, by bill_create_date, as billList keeps them) and the sum of their unpaid money
     * (needPay) as monthUnpaidAmount. */
    private JsonElement monthItems(Map<String, String> params) {
        JsonElement page = ofMonth("v4.financebillorder/billitemlist", params, params.get("yearMonth"), "bill_create_date");
        BigDecimal unpaid = BigDecimal.ZERO;
        for (JsonElement bill : listOf(page)) unpaid = unpaid.add(bill.getAsJsonObject().get("needPay").getAsBigDecimal());
        page.getAsJsonObject().addProperty("monthUnpaidAmount", unpaid.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return page;
    }

    /** v4.crowd/userList: the members of the crowd of the id sent (crowdMembersOf its labelValues; the back end's "人群不存在"
     * if no crowd has it) whose phone holds the digits typed (phone), all of them if none are, each answered with its
     * phone's middle four digits hidden (138****0021). */
    private JsonObject crowdMembers(Map<String, String> params) {
        String phone = params.getOrDefault("phone", "");
        List<JsonObject> crowds = matches(data.get("v4.crowd/crowdinfo").getAsJsonArray(), Collections.singletonMap("id", params.get("id")));
        if (crowds.isEmpty()) return error("人群不存在");
        List<JsonObject> members = crowdMembersOf(crowds.get(0).getAsJsonObject("labelValues"));
        JsonElement page = read("v4.crowd/userlist", "v4.crowd", "userList", params,
                row -> members.contains(row) && String.valueOf(str(row.get("phone"))).contains(phone)).deepCopy();
        for (JsonElement row : listOf(page)) {
            JsonObject member = row.getAsJsonObject();
            member.addProperty("phone", str(member.get("phone")).replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"));
        }
        return ok(page);
    }

    /** v4.crowd/twoCeheckBox: the two-level choices (groups and their children) of the label asked for by its labelName
     * (class: area, join_store, consume_store), as each stored group names its class; for a crowd's id (the back end's
     * "人群不存在" if no crowd has it) the values of that class it holds (its labelValues) ticked (isSelected), with their group. */
    private JsonObject labelChoices(Map<String, String> params) {
        JsonElement groups = read("v4.crowd/twoceheckbox", "v4.crowd", "twoCeheckBox", params, asked("class", params)).deepCopy();
        if (params.get("id") == null) return ok(groups);
        List<JsonObject> crowds = matches(data.get("v4.crowd/crowdinfo").getAsJsonArray(), Collections.singletonMap("id", params.get("id")));
        if (crowds.isEmpty()) return error("人群不存在");
        List<String> held = Arrays.asList(String.valueOf(str(crowds.get(0).getAsJsonObject("labelValues").get(params.get("class")))).split(","));
        for (JsonElement g : listOf(groups)) {
            boolean any = false;
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("children")) {
                v.getAsJsonObject().addProperty("isSelected", held.contains(str(v.getAsJsonObject().get("value"))));
                any |= v.getAsJsonObject().get("isSelected").getAsBoolean();
            }
            g.getAsJsonObject().addProperty("isSelected", any);
        }
        return ok(groups);
    }

    /** v4.SmsActivity/add and copy: add edits the activity of the id sent, or makes one over the stored detail's shape, with the
     * form's name (title), store (shopId, named as v3.Group/getAllGroup names its werks), dates (startTime, endTime, less
     * their times), send way and time (isNow as sendNow, sendTime: now if sent at once), content (smsContent and its
     * length) and crowds (crowdId as crowdIds, their rows of v4.crowd/crowdList and the sum of their number); a draft
     * (isDraft 1) is state -1 (草稿), else 0 (未开始). copy makes a draft of the activity of the id sent. A new one takes an
     * id past the others, nothing sent yet;
     * each takes the buttons of its state (showBtn, from v4.SmsActivity/buttons) and is filed where its detail
     * (v4.SmsActivity/info) reads it and as its row of the list (v4.SmsActivity/smsList). add answers the activity, copy
     * nothing; a copy of no activity is the back end's "活动不存在". */
    private JsonObject smsActivity(String k, Map<String, String> params) {
        JsonArray details = data.get("v4.smsactivity/info").getAsJsonArray();
        List<JsonObject> hits = matches(details, Collections.singletonMap("id", params.get("id")));
        boolean copy = k.endsWith("/copy");
        if (copy && hits.isEmpty()) return error("活动不存在");
        JsonObject activity = copy ? hits.get(0).deepCopy() : !hits.isEmpty() ? hits.get(0)
                : details.size() > 0 ? details.get(0).getAsJsonObject().deepCopy() : new JsonObject();
        if (!copy) {
            activity.addProperty("title", params.get("name"));
            activity.addProperty("shopId", params.get("shopId"));
            for (JsonElement store : data.get("v3.group/getallgroup").getAsJsonArray()) {
                if (str(store.getAsJsonObject().get("werks")).equals(params.get("shopId"))) activity.add("shopName", store.getAsJsonObject().get("name1"));
            }
            for (String f : new String[] {"startTime", "endTime"}) activity.addProperty(f, params.getOrDefault(f, "").split(" ")[0]);
            activity.addProperty("sendNow", "1".equals(params.get("isNow")) ? 1 : 0);
            activity.addProperty("sendTime", params.getOrDefault("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            activity.addProperty("smsContent", params.get("content"));
            activity.addProperty("smsContentLength", params.getOrDefault("content", "").length());
            activity.addProperty("crowdIds", params.get("crowdId"));
            JsonArray crowds = new JsonArray();
            long number = 0;
            for (JsonObject crowd : matches(listOf(data.get("v4.crowd/crowdlist")), Collections.singletonMap("id", params.get("crowdId")))) {
                crowds.add(crowd.deepCopy());
                number += crowd.get("number").getAsLong();
            }
            activity.add("crowdList", crowds);
            activity.addProperty("number", String.valueOf(number));
        }
        activity.addProperty("state", copy || "1".equals(params.get("isDraft")) ? -1 : 0);
        activity.add("showBtn", data.get("v4.smsactivity/buttons").getAsJsonObject().get(str(activity.get("state"))));
        if (copy || hits.isEmpty()) {
            activity.addProperty("id", nextId(details, "id", 1));
            activity.addProperty("sendNumber", "0");
            activity.addProperty("successRate", "0%");
            details.add(activity);
        }
        JsonArray rows = listOf(data.get("v4.smsactivity/smslist"));
        List<JsonObject> own = matches(rows, Collections.singletonMap("id", str(activity.get("id"))));
        JsonObject row = own.isEmpty() ? new JsonObject() : own.get(0);
        if (own.isEmpty()) rows.add(row);
        for (String f : new String[] {"id", "title", "startTime", "endTime", "number", "sendNumber", "successRate", "state"}) row.add(f, activity.get(f));
        return ok(copy ? JsonNull.INSTANCE : activity);
    }

    /** v4.SmsActivity/stop and del: the activity of the id sent ends (state 3, 已结束, with that state's buttons from
     * v4.SmsActivity/buttons), in its detail (v4.SmsActivity/info) and its row of the list (v4.SmsActivity/smsList), or
     * leaves both; the back end's "活动不存在" if no activity has that id. */
    private JsonObject smsActivityEnd(String k, Map<String, String> params) {
        Map<String, String> id = Collections.singletonMap("id", params.get("id"));
        JsonArray details = data.get("v4.smsactivity/info").getAsJsonArray(), rows = listOf(data.get("v4.smsactivity/smslist"));
        List<JsonObject> hits = matches(details, id), own = matches(rows, id);
        if (hits.isEmpty()) return error("活动不存在");
        for (JsonObject activity : hits) {
            if (k.endsWith("/del")) details.remove(activity);
            activity.addProperty("state", 3);
            activity.add("showBtn", data.get("v4.smsactivity/buttons").getAsJsonObject().get("3"));
        }
        for (JsonObject row : own) {
            if (k.endsWith("/del")) rows.remove(row);
            row.addProperty("state", 3);
        }
        return ok(JsonNull.INSTANCE);
    }

    /** v4.crowd/add: the crowd of the id sent (the back end's "人群不存在" if none has it), or a new one with an id past the
     * others, takes the form's name, flag (its definition) and state, the labels sent (each label of v4.crowd/labelList
     * sent under its labelName, grouped as that list groups them, with the names of its values: its own values', its
     * class's two-level choices' (v4.crowd/twoCeheckBox), or a range's two ends (type 2, "20,30" as 20-30)) as labelData
     * and as sent by labelName as labelValues, the number of its members (crowdMembersOf those) and today as its refresh
     * date; filed where its detail (v4.crowd/crowdInfo) reads it and as its row of the list (v4.crowd/crowdList). */
    private JsonObject crowd(Map<String, String> params) {
        JsonArray details = data.get("v4.crowd/crowdinfo").getAsJsonArray(), rows = listOf(data.get("v4.crowd/crowdlist"));
        Map<String, String> id = Collections.singletonMap("id", params.get("id"));
        List<JsonObject> hits = matches(details, id), own = matches(rows, id);
        if (params.get("id") != null && hits.isEmpty()) return error("人群不存在");
        JsonObject crowd = hits.isEmpty() ? new JsonObject() : hits.get(0), row = own.isEmpty() ? new JsonObject() : own.get(0);
        if (hits.isEmpty()) {
            crowd.addProperty("id", Math.max(nextId(details, "id", 1), nextId(rows, "id", 1)));
            crowd.addProperty("isUse", false);
            details.add(crowd);
        }
        crowd.addProperty("name", params.get("name"));
        crowd.addProperty("flag", params.get("flag"));
        crowd.addProperty("refresh", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        crowd.addProperty("state", params.get("state"));
        JsonArray labelData = new JsonArray();
        JsonObject labelValues = new JsonObject();
        for (JsonElement g : listOf(data.get("v4.crowd/labellist"))) {
            JsonArray labels = new JsonArray();
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("labelList")) {
                JsonObject label = l.getAsJsonObject(), shown = new JsonObject();
                String sent = params.get(str(label.get("labelName")));
                if (sent == null) continue;
                labelValues.addProperty(str(label.get("labelName")), sent);
                JsonArray values = new JsonArray();
                if (label.get("type").getAsInt() == 2) values.add(sent.replace("-", ".").replace(",", "-"));
                else for (String v : sent.split(",")) values.add(labelValueName(label, v));
                shown.add("labelTitle", label.get("labelTitle"));
                shown.add("values", values);
                labels.add(shown);
            }
            if (labels.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.add("groupTitle", g.getAsJsonObject().get("groupTitle"));
            group.add("labelList", labels);
            labelData.add(group);
        }
        crowd.add("labelData", labelData);
        crowd.add("labelValues", labelValues);
        crowd.addProperty("number", String.valueOf(crowdMembersOf(labelValues).size()));
        if (own.isEmpty()) {
            row.addProperty("selected", false);
            rows.add(row);
        }
        for (String f : new String[] {"id", "name", "flag", "refresh", "number"}) row.add(f, crowd.get(f));
        row.addProperty("state", Integer.parseInt(params.getOrDefault("state", "0")));
        return ok(JsonNull.INSTANCE);
    }

    /** The shipped members (v4.crowd/userList) that a crowd's labelValues (each label of v4.crowd/labelList chosen, by its
     * labelName, with the values sent) take in: a range (type 2, "20,30"; an end left empty is open) holds the member's
     * age (from birthday), join date (joinDay) or amount, any other label's values ("1,2") the member's field of its
     * labelName (gender, area, join_store, consume_store). */
    private List<JsonObject> crowdMembersOf(JsonObject labelValues) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement m : listOf(data.get("v4.crowd/userlist"))) {
            JsonObject member = m.getAsJsonObject();
            boolean in = true;
            for (JsonElement g : listOf(data.get("v4.crowd/labellist"))) {
                for (JsonElement l : g.getAsJsonObject().getAsJsonArray("labelList")) {
                    String name = str(l.getAsJsonObject().get("labelName")), sent = str(labelValues.get(name));
                    if (sent == null) continue;
                    if (l.getAsJsonObject().get("type").getAsInt() != 2) {
                        in &= Arrays.asList(sent.split(",")).contains(str(member.get(name)));
                        continue;
                    }
                    String[] ends = sent.split(",", -1);
                    String value = name.equals("age") ? String.valueOf(java.time.Period.between(java.time.LocalDate.parse(str(member.get("birthday"))),
                            java.time.LocalDate.now()).getYears()) : str(member.get(name.equals("join_date") ? "joinDay" : name));
                    in &= (ends[0].isEmpty() || compare(value, ends[0]) >= 0) && (ends.length < 2 || ends[1].isEmpty() || compare(value, ends[1]) <= 0);
                }
            }
            if (in) members.add(member);
        }
        return members;
    }

    /** Two numbers by their amounts, else (dates, 2025-03-01) as text. */
    private static int compare(String a, String b) {
        String number = "-?\\d+(\\.\\d+)?";
        return a.matches(number) && b.matches(number) ? new BigDecimal(a).compareTo(new BigDecimal(b)) : a.compareTo(b);
    }

    /** v4.crowd/labelList: the labels, and for a crowd's id (the back end's "人群不存在" if no crowd has it) those it chose (its
     * labelValues) selected with the values chosen: a label's own values ticked (isSelected), else the values sent, named
     * as v4.crowd/add names them (labelValueName; a range's "20,30" as 20-30). */
    private JsonObject crowdLabels(Map<String, String> params) {
        JsonElement labels = data.get("v4.crowd/labellist").deepCopy();
        if (params.get("id") == null) return ok(labels);
        List<JsonObject> crowds = matches(data.get("v4.crowd/crowdinfo").getAsJsonArray(), Collections.singletonMap("id", params.get("id")));
        if (crowds.isEmpty()) return error("人群不存在");
        for (JsonElement g : listOf(labels)) {
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("labelList")) {
                JsonObject label = l.getAsJsonObject();
                String sent = str(crowds.get(0).getAsJsonObject("labelValues").get(str(label.get("labelName"))));
                if (sent == null) continue;
                label.addProperty("selected", true);
                List<String> chosen = Arrays.asList(sent.split(","));
                for (JsonElement v : label.getAsJsonArray("values")) v.getAsJsonObject().addProperty("isSelected", chosen.contains(str(v.getAsJsonObject().get("value"))));
                if (label.getAsJsonArray("values").size() > 0) continue;
                for (String v : label.get("type").getAsInt() == 2 ? new String[] {sent} : sent.split(",")) {
                    JsonObject value = new JsonObject();
                    value.addProperty("name", label.get("type").getAsInt() == 2 ? sent.replace("-", ".").replace(",", "-") : labelValueName(label, v));
                    value.addProperty("value", v);
                    value.addProperty("isSelected", true);
                    label.getAsJsonArray("values").add(value);
                }
            }
        }
        return ok(labels);
    }

    /** v4.crowd/refresh: the crowd of the id sent (the back end's "人群不存在" if none has it) counts its members again
     * (crowdMembersOf its labelValues, as v4.crowd/add counts them) with today as its refresh date, in its detail (v4.crowd/crowdInfo)
     * and its row of the list (v4.crowd/crowdList); the answer is its name, flag (definition), number, refresh date and state. */
    private JsonObject crowdRefresh(Map<String, String> params) {
        Map<String, String> id = Collections.singletonMap("id", params.get("id"));
        List<JsonObject> hits = matches(data.get("v4.crowd/crowdinfo").getAsJsonArray(), id);
        if (hits.isEmpty()) return error("人群不存在");
        JsonObject crowd = hits.get(0), answer = new JsonObject();
        crowd.addProperty("number", String.valueOf(crowdMembersOf(crowd.getAsJsonObject("labelValues")).size()));
        crowd.addProperty("refresh", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (JsonObject row : matches(listOf(data.get("v4.crowd/crowdlist")), id)) for (String f : new String[] {"number", "refresh"}) row.add(f, crowd.get(f));
        for (String f : new String[] {"name", "flag", "number", "refresh", "state"}) answer.add(f, crowd.get(f));
        return ok(answer);
    }

    /** v4.project/auditCompleted: the audit that the project's completion check (v4.project/completedInfo) awaits (audit_type)
     * kept on it with its result (description): db, the first, as its db_audit_desc and the result of the department that
     * audits (canAudit, then no more), passed on to dz; dz, the last, as its dz_audit_desc. Passed by dz the project is
     * 已完工 (3, no buttons); rejected, nothing is left to audit and the project is at work (projectAtWork) to apply again; each
     * audit a step (projectState) with its result. The back end's "工程不存在" for no project, "未申请竣工验收" for no check
     * awaiting that audit. */
    private JsonObject completionAudit(Map<String, String> params) {
        JsonObject project = fitupProject(params.get("pro_id"));
        if (project == null) return error("工程不存在");
        JsonObject check = null;
        for (JsonObject c : matches(data.get("v4.project/completedinfo").getAsJsonArray(), Collections.singletonMap("pro_id", params.get("pro_id")))) {
            if (!str(c.get("audit_type")).isEmpty() && str(c.get("audit_type")).equals(params.get("audit_type"))) check = c;
        }
        if (check == null) return error("未申请竣工验收");
        boolean pass = !"2".equals(params.get("audit_status")), first = "db".equals(params.get("audit_type"));
        String result = params.getOrDefault("description", "");
        check.addProperty(first ? "db_audit_desc" : "dz_audit_desc", result);
        for (Map.Entry<String, JsonElement> item : check.getAsJsonObject("items").entrySet()) {
            if (!first || !item.getValue().getAsJsonObject().get("canAudit").getAsBoolean()) continue;
            item.getValue().getAsJsonObject().addProperty("aucit_desc", result);
            item.getValue().getAsJsonObject().addProperty("canAudit", false);
        }
        check.addProperty("audit_type", pass && first ? "dz" : "");
        int status = pass && !first ? 3 : project.get("status").getAsInt();
        JsonArray next = !pass ? projectAtWork(project) : first ? project.getAsJsonArray("buttons") : new JsonArray();
        projectState(project, status, next, pass ? "竣工验收通过" : "竣工验收不通过", result);
        return ok(JsonNull.INSTANCE);
    }

    /** v4.project/doscan: the worker whose pass is the code scanned (qcode, a member's of a project, v4.project/detail), in the
     * stored answer's shape: the member's id, name, card, gender and phone, the project's shop, brand, location and dates,
     * and the member's entries (v4.project/enterlog); the back end's "二维码无效" for a code no member holds. */
    private JsonObject workerPass(Map<String, String> params) {
        for (JsonElement p : data.get("v4.project/detail").getAsJsonArray()) {
            JsonObject project = p.getAsJsonObject();
            for (JsonElement m : project.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                if (params.get("qcode") == null || !params.get("qcode").equals(str(member.get("qcode")))) continue;
                JsonObject answer = data.get("v4.project/doscan").getAsJsonObject().deepCopy();
                answer.add("member_id", member.get("id"));
                for (String f : new String[] {"member_name", "phone"}) answer.add(f, member.get(f));
                answer.addProperty("gender", member.get("gender").getAsInt());
                answer.addProperty("card_url", member.getAsJsonArray("card_images").size() > 0 ? str(member.getAsJsonArray("card_images").get(0)) : "");
                for (String f : new String[] {"shop_name", "brand_name", "location", "start_time", "end_time"}) answer.add(f, project.get(f));
                JsonArray log = new JsonArray();
                for (JsonObject row : matches(listOf(data.get("v4.project/enterlog")), Collections.singletonMap("member_id", str(member.get("id"))))) {
                    JsonObject entry = new JsonObject();
                    for (String f : new String[] {"checker_name", "create_time"}) entry.add(f, row.get(f));
                    log.add(entry);
                }
                answer.add("enter_log", log);
                return ok(answer);
            }
        }
        return error("二维码无效");
    }

    /** v4.project/docheck: the worker (member_id, a member of a project, v4.project/detail) let in: an entry in the shipped
     * rows' shape, kept with that member's entries and the project's (v4.project/enterlog, where doscan and the project's
     * 进场记录 read them) and with the checks of the entry check's 审核记录 (v4.project/checked, with the project's name, supplier,
     * brand and floor), with its checker (the token's user) and time; the back end's "人员不存在" for a member no project holds. */
    private JsonObject workerEntry(Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token"));
        for (JsonElement p : data.get("v4.project/detail").getAsJsonArray()) {
            for (JsonObject member : matches(p.getAsJsonObject().getAsJsonArray("members"), Collections.singletonMap("id", params.get("member_id")))) {
                JsonObject entry = new JsonObject();
                entry.add("pro_id", p.getAsJsonObject().get("pro_id"));
                for (String[] f : new String[][] {{"member_id", "id"}, {"member_name", "member_name"}, {"member_phone", "phone"}}) entry.add(f[0], member.get(f[1]));
                entry.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                entry.add("checker_name", user == null ? JsonNull.INSTANCE : user.get("real_name"));
                entry.add("checker_phone", user == null ? JsonNull.INSTANCE : user.get("phone"));
                entry.add("card_images", member.get("card_images").deepCopy());
                listOf(data.get("v4.project/enterlog")).add(entry);
                JsonObject checked = entry.deepCopy();
                for (String f : new String[] {"pro_name", "supplier_name", "brand_name", "floor"}) checked.add(f, p.getAsJsonObject().get(f));
                listOf(data.get("v4.project/checked")).add(checked);
                return ok(JsonNull.INSTANCE);
            }
        }
        return error("人员不存在");
    }

    /** v4.project/completedInfo: the completion check (its items and audit state) of the project asked for (pro_id), with the
     * project's name, shop, supplier and location as its detail (v4.project/detail) holds them; the back end's "工程不存在"
     * for no project, "未申请竣工验收" for one without a check. */
    private JsonObject completedInfo(Map<String, String> params) {
        JsonObject project = fitupProject(params.get("pro_id"));
        if (project == null) return error("工程不存在");
        List<JsonObject> checks = matches(data.get("v4.project/completedinfo").getAsJsonArray(), Collections.singletonMap("pro_id", params.get("pro_id")));
        if (checks.isEmpty()) return error("未申请竣工验收");
        JsonObject check = checks.get(0).deepCopy();
        for (String f : new String[] {"pro_name", "shop_no", "shop_name", "supplier_no", "supplier_name", "location"}) check.add(f, project.get(f));
        return ok(check);
    }

    /** The completion check (v4.project/completedInfo) that a project applying for one gets, unless it has one awaiting an
     * audit (a rejected one it replaces): the shipped check's items with nothing audited yet (no department's result, no
     * result or opinion), awaiting db, the first department's to audit. */
    private void completionCheck(JsonObject project) {
        JsonArray checks = data.get("v4.project/completedinfo").getAsJsonArray();
        JsonObject check = checks.get(0).getAsJsonObject().deepCopy();
        for (JsonObject held : matches(checks, Collections.singletonMap("pro_id", str(project.get("pro_id"))))) {
            if (!str(held.get("audit_type")).isEmpty()) return;
            checks.remove(held);
        }
        check.add("pro_id", project.get("pro_id"));
        check.addProperty("audit_type", "db");
        check.addProperty("db_audit_desc", "");
        check.addProperty("dz_audit_desc", "");
        boolean first = true;
        for (Map.Entry<String, JsonElement> item : check.getAsJsonObject("items").entrySet()) {
            item.getValue().getAsJsonObject().addProperty("aucit_desc", "");
            item.getValue().getAsJsonObject().addProperty("canAudit", first);
            first = false;
        }
        checks.add(check);
    }

    /** The name of a value sent for this label: the label's own value's, or a two-level choice's of its class
     * (v4.crowd/twoCeheckBox, by the labelName); the value itself if neither holds it. */
    private String labelValueName(JsonObject label, String value) {
        JsonArray choices = new JsonArray();
        if (label.get("values") instanceof JsonArray) choices.addAll(label.getAsJsonArray("values"));
        for (JsonElement group : data.get("v4.crowd/twoceheckbox").getAsJsonArray()) {
            if (str(group.getAsJsonObject().get("class")).equals(str(label.get("labelName")))) choices.addAll(group.getAsJsonObject().getAsJsonArray("children"));
        }
        for (JsonElement c : choices) if (value.equals(str(c.getAsJsonObject().get("value")))) return str(c.getAsJsonObject().get("name"));
        return value;
    }

    /** v4.SmsOrder/addOrder: an unpaid order (state 1, 待支付) of the package sent (package_id, of v4.SmsOrder/packages; the
     * back end's "套餐不存在" if none has it) for the count sent (quantity, as "2500 SMS"; else the package's items), its
     * amount the package's unit price times that count, with the pay way sent (pay_type), now as its time and a new
     * order_sn (the shipped answer's, or the first after it that no order holds); filed where its detail
     * (v4.SmsOrder/orderInfo) reads it and as its row of the list (v4.SmsOrder/orderList); answered in the shipped
     * answer's shape (order_sn, pay_type). */
    private JsonObject smsOrder(Map<String, String> params) {
        List<JsonObject> packages = matches(data.get("v4.smsorder/packages").getAsJsonArray(), Collections.singletonMap("id", params.get("package_id")));
        if (packages.isEmpty()) return error("套餐不存在");
        JsonArray details = data.get("v4.smsorder/orderinfo").getAsJsonArray(), rows = listOf(data.get("v4.smsorder/orderlist"));
        JsonArray orders = new JsonArray();
        orders.addAll(details);
        orders.addAll(rows);
        JsonObject answer = data.get("v4.smsorder/addorder").getAsJsonObject().deepCopy(), order = new JsonObject(), row = new JsonObject();
        long quantity = Long.parseLong(params.getOrDefault("quantity", str(packages.get(0).get("items"))));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        order.addProperty("order_sn", fresh(str(answer.get("order_sn")), orders, "order_sn"));
        order.addProperty("state", 1);
        order.addProperty("trade_no", "");
        order.addProperty("order_desc", quantity + " SMS");
        order.addProperty("quantity", quantity);
        order.addProperty("pay_type", intParam(params, 0, "pay_type"));
        order.addProperty("amount", packages.get(0).get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity))
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("create_time", now);
        order.addProperty("modify_time", now);
        details.add(order);
        for (String f : new String[] {"order_sn", "state", "pay_type", "order_desc", "amount", "create_time"}) row.add(f, order.get(f));
        rows.add(row);
        answer.add("order_sn", order.get("order_sn"));
        answer.addProperty("pay_type", str(order.get("pay_type")));
        return ok(answer);
    }

    /** v4.SaleTask/spectaculars and shopSpectaculars: the stored panel with the area asked for (areaId; else the one stored
     * as selected) marked selected in its areaList, and its tasks' rows (showData's list) of that area alone where a row
     * names one (areaId). */
    private JsonObject salePanel(String k, Map<String, String> params) {
        JsonObject panel = data.get(k).getAsJsonObject().deepCopy();
        JsonArray areas = panel.has("areaList") ? panel.getAsJsonArray("areaList") : new JsonArray();
        String area = params.get("areaId");
        for (JsonElement a : areas) if (area == null && a.getAsJsonObject().get("selected").getAsInt() == 1) area = str(a.getAsJsonObject().get("areaId"));
        for (JsonElement a : areas) a.getAsJsonObject().addProperty("selected", str(a.getAsJsonObject().get("areaId")).equals(area) ? 1 : 0);
        for (JsonElement task : panel.has("showData") ? panel.getAsJsonArray("showData") : new JsonArray()) {
            JsonArray rows = task.getAsJsonObject().getAsJsonArray("list");
            for (Iterator<JsonElement> row = rows == null ? Collections.<JsonElement>emptyIterator() : rows.iterator(); row.hasNext(); ) {
                JsonElement rowArea = row.next().getAsJsonObject().get("areaId");
                if (rowArea != null && area != null && !area.equals(str(rowArea))) row.remove();
            }
        }
        return panel;
    }

    /** v3.DataService/floor and floortop: the stored figures (floor) or ranking (floortop) of the floor asked for (shop_no,
     * floor) where the user has bought that data (a record of v3.DataService/subscriptions with its shop_no, floor and type:
     * 1 the floor's figures, 2 its ranking), else the back end's code "-2" (not bought), on which the page offers the plans. */
    private JsonObject floorData(String k, Map<String, String> params) {
        String type = k.endsWith("floortop") ? "2" : "1";
        for (JsonElement bought : data.get("v3.dataservice/subscriptions").getAsJsonArray()) {
            JsonObject b = bought.getAsJsonObject();
            if (str(b.get("shop_no")).equals(params.get("shop_no")) && str(b.get("floor")).equals(params.get("floor"))
                    && str(b.get("type")).equals(type)) return ok(data.get(k));
        }
        return envelope("-2", type.equals("1") ? "未购买楼层数据" : "未购买楼层榜单", false, JsonNull.INSTANCE);
    }

    /** v3.DataService/submitorder: an unpaid order (status 0) of the service sent (service_no, of v3.DataService/services;
     * the back end's "服务不存在" if none has it) for the store and floor sent (shop_no, its name from
     * v1/user/area-shop-floor-brand; floor), at the service's price and period, with the pay way sent (pay_type), today as
     * its date and a new order_no (the shipped answer's, or the first after it that no order holds); filed where its detail
     * (v3.DataService/orderinfo) reads it and as its row of the list (v3.DataService/orders); answered as shipped (order_no). */
    private JsonObject dataServiceOrder(Map<String, String> params) {
        List<JsonObject> services = matches(listOf(data.get("v3.dataservice/services")), Collections.singletonMap("service_no", params.get("service_no")));
        if (services.isEmpty()) return error("服务不存在");
        JsonArray details = data.get("v3.dataservice/orderinfo").getAsJsonArray(), rows = listOf(data.get("v3.dataservice/orders"));
        JsonObject answer = data.get("v3.dataservice/submitorder").getAsJsonObject().deepCopy(), order = new JsonObject(), row = new JsonObject();
        order.addProperty("order_id", nextId(details, "order_id", 1));
        order.addProperty("order_no", fresh(str(answer.get("order_no")), details, "order_no"));
        order.addProperty("shop_no", params.get("shop_no"));
        for (JsonElement area : data.get("v1/user/area-shop-floor-brand").getAsJsonArray()) {
            for (JsonElement shop : area.getAsJsonObject().getAsJsonArray("nodes")) {
                if (str(shop.getAsJsonObject().get("id")).equals(params.get("shop_no"))) order.add("shop_name", shop.getAsJsonObject().get("name"));
            }
        }
        order.addProperty("floor", params.get("floor"));
        order.add("service_no", services.get(0).get("service_no"));
        order.add("service_type", services.get(0).get("service_type"));
        order.add("time_str", services.get(0).get("timesTitle"));
        order.addProperty("total_price", services.get(0).get("price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        order.addProperty("pay_type", intParam(params, 0, "pay_type"));
        order.addProperty("status", 0);
        details.add(order);
        for (String f : new String[] {"order_id", "order_no", "shop_name", "floor", "time_str", "create_time", "total_price", "pay_type", "status"}) row.add(f, order.get(f));
        rows.add(row);
        answer.add("order_no", order.get("order_no"));
        return ok(answer);
    }

    /** v2.Statement/billList: the list read keeping the bills of the month asked for (time, 2026-11: the month their period
     * ends in, end_time_), of the status (bill_status: the id of bill_status_) and of the store, floor and brand asked for
     * (shop_id, floor, brand_no), as the rows name these fields with "_" after; each left out is all. */
    private JsonElement billList(Map<String, String> params) {
        String time = params.get("time"), status = params.get("bill_status");
        return read("v2.statement/billlist", "v2.statement", "billlist", params, row -> (time == null || str(row.get("end_time_")).startsWith(time))
                && (status == null || status.equals(str(row.getAsJsonObject("bill_status_").get("id"))))
                && Arrays.stream(new String[] {"shop_id", "floor", "brand_no"}).allMatch(f -> params.get(f) == null || params.get(f).equals(str(row.get(f + "_")))));
    }

    /** v2.Floor/selectByGroupFloor: the stored brands of the store and floor asked for (group_id, floor), then the brands of
     * the bills (v2.Statement/billList) on that floor, each brand once, in the stored rows' shape. */
    private JsonArray floorBrands(Map<String, String> params) {
        String floor = params.get("floor");
        JsonArray brands = read("v2.floor/selectbygroupfloor", "v2.floor", "selectbygroupfloor", params, row -> floor.equals(str(row.get("floor")))).getAsJsonArray();
        List<String> listed = new ArrayList<>();
        for (JsonElement e : brands) listed.add(str(e.getAsJsonObject().get("brand_no")));
        for (JsonElement e : listOf(data.get("v2.statement/billlist"))) {
            JsonObject bill = e.getAsJsonObject(), brand = new JsonObject();
            if (!floor.equals(str(bill.get("floor_"))) || listed.contains(str(bill.get("brand_no_")))) continue;
            listed.add(str(bill.get("brand_no_")));
            for (String f : new String[] {"brand_no", "brand_cname", "floor"}) brand.add(f, bill.get(f + "_"));
            brand.addProperty("group_id", params.get("group_id"));
            brands.add(brand);
        }
        return brands;
    }

    /** v3.DataService/orderinfo: the order asked for (order_no) as v3.DataService/submitorder filed it; none is the back end's
     * "订单不存在". */
    private JsonObject dataServiceOrderInfo(Map<String, String> params) {
        List<JsonObject> hits = matches(data.get("v3.dataservice/orderinfo").getAsJsonArray(), Collections.singletonMap("order_no", params.get("order_no")));
        return hits.isEmpty() ? error("订单不存在") : ok(hits.get(0));
    }

    /** v3.SalesTask/saleProcess: the stored answer with today's task (sales_task_android) and sales (saleAmount) the sums of
     * the tasks (v3.SalesTask/saleTasks) of the store, brand and person asked for (shop_id, brand_no, user_id; each left
     * out, and user_id 0 (the picker's 所有人), is all), and its completion_rate the sales in percent of the task. */
    private JsonObject saleProcess(Map<String, String> params) {
        JsonObject answer = data.get("v3.salestask/saleprocess").getAsJsonObject().deepCopy(), now = answer.getAsJsonObject("now");
        BigDecimal task = BigDecimal.ZERO, sales = BigDecimal.ZERO;
        for (JsonElement e : data.get("v3.salestask/saletasks").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (Arrays.stream(new String[] {"shop_id", "brand_no", "user_id"})
                    .anyMatch(f -> first(params, f) != null && !(f.equals("user_id") && params.get(f).equals("0"))
                            && !params.get(f).equals(str(t.get(f))))) continue;
            task = task.add(t.get("sales_task").getAsBigDecimal());
            sales = sales.add(t.get("saleAmount").getAsBigDecimal());
        }
        now.addProperty("sales_task_android", task.toPlainString());
        now.addProperty("saleAmount", sales.toPlainString());
        now.addProperty("completion_rate", task.signum() == 0 ? "0"
                : sales.multiply(BigDecimal.valueOf(100)).divide(task, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        return answer;
    }

    /** The accounts of a bank transfer chosen at the checkout (toCheckout's shopAccount by shopBandId, userAccountList by
     * userBandId), filed on its payment record as the record's detail reads them (shopBand, userBand). */
    private static void bankAccounts(JsonObject record, JsonObject checkout, Map<String, String> params) {
        JsonObject shop = checkout.getAsJsonObject("shopAccount");
        if (str(shop.get("id")).equals(params.get("shopBandId"))) {
            JsonObject band = new JsonObject();
            for (String f : new String[] {"account_name", "account_number"}) band.add(f, shop.get(f));
            band.add("account_brand", shop.get("brand_branch"));
            record.add("shopBand", band);
        }
        for (JsonObject user : matches(checkout.getAsJsonArray("userAccountList"), Collections.singletonMap("id", params.get("userBandId")))) {
            JsonObject band = new JsonObject();
            for (String f : new String[] {"account_name", "account_number", "brand_branch"}) band.add(f, user.get(f));
            record.add("userBand", band);
        }
    }

    /** One past the highest number in this field of the records, and no less than from (a shipped record's id). */
    private static long nextId(JsonArray records, String field, long from) {
        long max = from - 1;
        for (JsonElement r : records) max = Math.max(max, r.getAsJsonObject().get(field).getAsLong());
        return max + 1;
    }

    /** This sn, or the first after it (its number counted on) that no record holds in this field. */
    private static String fresh(String sn, JsonArray records, String field) {
        for (JsonElement r : records) {
            if (sn.equals(str(r.getAsJsonObject().get(field)))) {
                Matcher number = Pattern.compile("\\d+$").matcher(sn);
                return number.find() ? fresh(sn.substring(0, number.start()) + (Long.parseLong(number.group()) + 1), records, field) : sn;
            }
        }
        return sn;
    }

    private static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The names a read takes its page size by. */
    private static final String[] PAGE_SIZE = {"limit", "pageSize", "page_size", "pagesize", "size", "rows", "per_page"};

    private JsonElement read(String k, String controller, String segment, Map<String, String> params) {
        return read(k, controller, segment, params, row -> true);
    }

    /** The read of this path keeping only the rows that pass, before its page is cut and counted (a "rows" answer's total
     * counts them where any is left out). */
    private JsonElement read(String k, String controller, String segment, Map<String, String> params, Predicate<JsonObject> passes) {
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
            JsonArray kept = new JsonArray();
            for (JsonElement e : filter(rows.getAsJsonArray("rows"), params, false)) if (!e.isJsonObject() || passes.test(e.getAsJsonObject())) kept.add(e);
            if (rows.has("total") && kept.size() < rows.getAsJsonArray("rows").size()) rows.addProperty("total", kept.size());
            rows.add("rows", kept);
            return rows;
        }
        if (list == null) return value;
        List<JsonObject> hits = matches(list, params);
        if (detail && value.isJsonArray() && hasIdFilter(list, params)) return hits.isEmpty() ? JsonNull.INSTANCE : hits.get(0);
        List<JsonElement> kept = new ArrayList<>();
        for (JsonElement e : filter(list, params, true)) if (!e.isJsonObject() || passes.test(e.getAsJsonObject())) kept.add(e);
        int size = kept.size();
        int page = intParam(params, 1, "page", "p");
        int limit = intParam(params, 0, PAGE_SIZE);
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
        pageObject.addProperty("pageCount", limit > 0 ? (size + limit - 1) / limit : Math.min(1, size));
        return pageObject;
    }

    /**
     * retail/order/buy-info and single-buy-info: the stored entry (the buyer, the cart's flags) with a cart of the cart's
     * selected rows, or of the goods (retail/shop-goods/detail), SKU and number asked for, and their count, total and
     * consumable (领用: every row's goods is, consumable).
     */
    private JsonObject buyInfo(String k, Map<String, String> params) {
        JsonObject info = data.get(k).getAsJsonObject().deepCopy();
        JsonObject cart = info.getAsJsonObject("cart_list");
        JsonArray stores = data.get("retail/cart/list").getAsJsonObject().getAsJsonArray("list").deepCopy();
        if (k.endsWith("single-buy-info")) {
            JsonObject goods = read("retail/shop-goods/detail", "retail/shop-goods", "detail", params).getAsJsonObject();
            JsonObject store = cartShop(goods);
            store.getAsJsonArray("goods").add(cartRow(goods, params));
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
        cart.addProperty("consumable", consumable(cart.getAsJsonArray("list")));
        return info;
    }

    /** Whether the goods (retail/shop-goods/detail, by goods_id) of every row of these cart shops is stored consumable. */
    private boolean consumable(JsonArray shops) {
        for (JsonElement shop : shops) {
            for (JsonElement row : shop.getAsJsonObject().getAsJsonArray("goods")) {
                JsonElement goods = read("retail/shop-goods/detail", "retail/shop-goods", "detail",
                        Collections.singletonMap("goods_id", str(row.getAsJsonObject().get("goods_id"))));
                if (!goods.isJsonObject() || !"true".equals(str(goods.getAsJsonObject().get("consumable")))) return false;
            }
        }
        return true;
    }

    /** A cart row of the goods (a retail/shop-goods/detail record) in the SKU and number asked for, priced and titled by
     * that SKU's record (retail/shop-goods/get-skucode), or at the goods' sale_price where it has none. */
    private JsonObject cartRow(JsonObject goods, Map<String, String> params) {
        JsonObject row = new JsonObject();
        for (String f : new String[] {"goods_id", "shop_no", "goods_name"}) row.add(f, goods.get(f));
        row.add("price", goods.get("sale_price"));
        for (JsonElement sku : data.get("retail/shop-goods/get-skucode").getAsJsonArray()) {
            if (!str(sku.getAsJsonObject().get("sku_code")).equals(params.get("sku_code"))) continue;
            row.add("price", sku.getAsJsonObject().get("sale_price"));
            row.add("attr_title", sku.getAsJsonObject().get("value_names"));
        }
        row.addProperty("sku_code", params.get("sku_code"));
        row.addProperty("number", Integer.parseInt(params.get("number")));
        return row;
    }

    /** Each goods row of an order takes the name of its SKU (sku_code: value_names of retail/shop-goods/get-skucode) as
     * attr_str, the SKU line that the order list reads. */
    private void skuNames(JsonArray goods) {
        for (JsonElement row : goods) {
            for (JsonElement sku : data.get("retail/shop-goods/get-skucode").getAsJsonArray()) {
                if (!str(sku.getAsJsonObject().get("sku_code")).equals(str(row.getAsJsonObject().get("sku_code")))) continue;
                row.getAsJsonObject().add("attr_str", sku.getAsJsonObject().get("value_names"));
            }
        }
    }

    /** retail/orders/search: the list read keeping the orders of the type asked for (type: the order tab, as the rows carry
     * it) and of the tab asked for (status: 0 all, else the rows of that status); 我的订单 (class my) leaves out the orders
     * that name another buyer (user_phone) than the user of the token, 全部订单 (class all) keeps every store's. */
    private JsonElement mallOrders(Map<String, String> params) {
        String tab = params.get("status"), type = params.get("type");
        JsonObject user = "my".equals(params.get("class")) ? userBy("token", params.get("token")) : null;
        return read("retail/orders/search", "retail/orders", "search", params, row -> (type == null || type.equals(str(row.get("type"))))
                && (tab == null || tab.equals("0") || tab.equals(str(row.get("status"))))
                && (user == null || !row.has("user_phone") || str(row.get("user_phone")).equals(str(user.get("phone")))));
    }

    /** retail/orders/detail: the order of the list (retail/orders/search) with the order_sn asked for, over the stored
     * detail's shape (buyer, pickup address), with its shop, type, state, time (create_time), purchase type and joined
     * sale order (purchase_type, purchase_join_order_sn/_status/_status_title), buttons (its row's button_list), remark
     * (order_desc), total and goods (priced, counted and with their SKU as attr_value_name), and every other field its row
     * carries (buyer, refund list, original_sn, invoice, the times, persons and notes of its steps); none is "订单不存在". */
    private JsonObject mallOrderDetail(Map<String, String> params) {
        List<JsonObject> hits = matches(listOf(data.get("retail/orders/search")), Collections.singletonMap("order_sn", params.get("order_sn")));
        if (hits.isEmpty()) return error("订单不存在");
        JsonObject order = hits.get(0), detail = data.get("retail/orders/detail").getAsJsonObject().deepCopy();
        for (String f : new String[] {"order_sn", "shop_no", "shop_name", "status", "status_title", "order_desc", "create_time", "purchase_type",
                "purchase_join_order_sn", "purchase_join_order_status", "purchase_join_order_status_title"}) detail.add(f, order.get(f));
        for (Map.Entry<String, JsonElement> f : order.entrySet()) {
            if (!Arrays.asList("type", "total_price", "button_list", "goods").contains(f.getKey())) detail.add(f.getKey(), f.getValue());
        }
        detail.addProperty("order_type", str(order.get("type")));
        detail.add("total_amount", order.get("total_price"));
        if (order.has("button_list")) detail.add("button", order.get("button_list"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            for (String[] f : new String[][] {{"goods_name", "goods_name"}, {"goods_price", "price"}, {"goods_number", "number"},
                    {"goods_main_img", "goods_img"}, {"attr_value_name", "attr_str"}}) row.add(f[0], g.get(f[1]));
            goods.add(row);
        }
        detail.add("goods_list", goods);
        return ok(detail);
    }

    /** retail/orders/order-cancel: the order of the list (retail/orders/search) with the order_sn asked for is closed: status 4,
     * the state that the order list's tabs call 已关闭, with no buttons (its detail reads both from it); none is "订单不存在". */
    private JsonObject mallOrderCancel(Map<String, String> params) {
        List<JsonObject> hits = matches(listOf(data.get("retail/orders/search")), Collections.singletonMap("order_sn", params.get("order_sn")));
        if (hits.isEmpty()) return error("订单不存在");
        hits.get(0).addProperty("status", 4);
        hits.get(0).addProperty("status_title", "已关闭");
        hits.get(0).add("button_list", new JsonArray());
        return ok(JsonNull.INSTANCE);
    }

    /** The order of the mall order list (retail/orders/search) with this order_sn, or null. */
    private JsonObject mallOrderOf(String sn) {
        List<JsonObject> hits = matches(listOf(data.get("retail/orders/search")), Collections.singletonMap("order_sn", sn));
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** The order moved on to this status of its type's tab (status_title), with these buttons (button_list) and, if the
     * step has a time field, that time now; an order of a refund list (original_sn) shows its new state word there too. */
    private void mallOrderMoved(JsonObject order, int status, String title, String timeField, Integer... buttons) {
        order.addProperty("status", status);
        order.addProperty("status_title", title);
        order.add("button_list", new JsonArray());
        for (Integer b : buttons) order.getAsJsonArray("button_list").add(b);
        if (timeField != null) order.addProperty(timeField, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject original = order.has("original_sn") ? mallOrderOf(str(order.get("original_sn"))) : null;
        JsonArray refunds = original == null ? null : original.getAsJsonArray("refund_list");
        for (JsonObject r : refunds == null ? new ArrayList<JsonObject>() : matches(refunds, Collections.singletonMap("refund_no", str(order.get("order_sn"))))) {
            r.addProperty("refund_desc", title);
            r.addProperty("refund_status", String.valueOf(status));
        }
    }

    /** These buttons taken off the order's button_list and those added (each once). */
    private static void mallOrderButtons(JsonObject order, List<Integer> off, Integer... on) {
        JsonArray buttons = new JsonArray();
        for (JsonElement b : order.getAsJsonArray("button_list")) if (!off.contains(b.getAsInt()) && !Arrays.asList(on).contains(b.getAsInt())) buttons.add(b);
        for (Integer b : on) buttons.add(b);
        order.add("button_list", buttons);
    }

    /**
     * What a step of a mall order starts from, worked out from the order of the list (retail/orders/search) with the
     * order_sn asked for: deliver-before its goods to send (goods_name, deliver_number, attr_value_name), pre-refund its
     * goods that may go back (sku_code, name, price, SKU, max_refund_number: the number bought), pre-invoice the amount
     * to invoice (invoice_amount: its total); none is the back end's "订单不存在".
     */
    private JsonObject mallOrderBefore(String k, Map<String, String> params) {
        JsonObject order = mallOrderOf(params.get("order_sn"));
        if (order == null) return error("订单不存在");
        if (k.endsWith("pre-invoice")) {
            JsonObject amount = new JsonObject();
            amount.add("invoice_amount", order.get("total_price"));
            return ok(amount);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            String[][] fields = k.endsWith("deliver-before") ? new String[][] {{"goods_name", "goods_name"}, {"deliver_number", "number"}, {"attr_value_name", "attr_str"}}
                    : new String[][] {{"sku_code", "sku_code"}, {"goods_name", "goods_name"}, {"goods_main_img", "goods_img"}, {"goods_price", "price"},
                    {"attr_value_name", "attr_str"}, {"max_refund_number", "number"}};
            for (String[] f : fields) row.add(f[0], g.get(f[1]));
            rows.add(row);
        }
        if (k.endsWith("deliver-before")) return ok(rows);
        JsonObject answer = new JsonObject();
        answer.add("goods", rows);
        return ok(answer);
    }

    /**
     * The steps of a mall order (of the list, retail/orders/search, by order_sn or apply_order_sn), as its type's tabs word
     * the states they lead to, each step's button taken off and the step's time, person (the user of the token) and note
     * filed where the detail reads them; none is "订单不存在".
     * A sale order (type 1): deliver-goods 已发货 (3; sender, send_time) with 收货, 再来一单 and 退货 (7, 8, 9) for 再来一单,
     * 发货 and 申请退款 (3, 4, 5); order-audit (收货) 已收货, or 已拒收 with its reason (audit_remark; audit_status 2), in the
     * same tab (auditor, audit_time); mark-invoice and e-invoice invoiced (is_invoice, invoice: number, total, remark, time)
     * without 开票 and 开具电子发票 (6, 23), e-invoice numbered E + order_sn and answered with the invoice's link.
     * A refund (type 3) or material return (type 4): refund-cancel 已取消 (5 / 4; cancel_time); refund-audit passed 退款中 (2)
     * / 已退料 (2), refused 已拒绝 (4 / 3; refuse_time, audit_remark); each with no buttons, its row of its order's refund
     * list showing the new state. A purchase application (type 5): apply-order/cancel 已取消 (6; cancel_time), reject 已驳回
     * (7; reject_time, reject_desc: msg). A purchase order (type 6): buy-order/cancel 已取消 (2; cancel_time), audit passed
     * 待闭合 (4) with 关闭 and 完成 (21, 22), refused 已拒绝 (3; refuse_time, audit_remark: audit_desc), close 已闭合 (5;
     * shut_time), over 已完成 (7; stock_time).
     */
    private JsonObject mallOrderStep(String k, Map<String, String> params) {
        JsonObject order = mallOrderOf(first(params, "order_sn", "apply_order_sn"));
        if (order == null) return error("订单不存在");
        JsonObject user = userBy("token", params.get("token"));
        JsonElement who = user == null ? JsonNull.INSTANCE : user.get("real_name");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), sn = str(order.get("order_sn"));
        boolean refund = "3".equals(str(order.get("type"))), passed = !"2".equals(first(params, "audit_status", "audit_type"));
        JsonElement answer = JsonNull.INSTANCE;
        switch (k) {
            case "retail/orders/deliver-goods":
                order.addProperty("status", 3);
                order.addProperty("status_title", "已发货");
                order.addProperty("send_time", now);
                mallOrderButtons(order, Arrays.asList(3, 4, 5), 7, 8, 9);
                order.add("sender", who);
                break;
            case "retail/orders/order-audit":
                order.addProperty("status_title", passed ? "已收货" : "已拒收");
                if (!passed) order.addProperty("audit_remark", params.getOrDefault("remark", ""));
                mallOrderButtons(order, Collections.singletonList(7));
                order.add("auditor", who);
                order.addProperty("audit_time", now);
                break;
            case "retail/orders/mark-invoice": case "retail/orders/e-invoice":
                JsonObject invoice = new JsonObject();
                invoice.addProperty("invoice_number", params.getOrDefault("invoice_number", "E" + sn));
                invoice.add("invoice_money", order.get("total_price"));
                invoice.addProperty("desc", params.getOrDefault("invoice_desc", k.endsWith("e-invoice") ? "电子发票" : ""));
                invoice.addProperty("create_time", now);
                order.add("invoice", invoice);
                order.addProperty("is_invoice", true);
                mallOrderButtons(order, Arrays.asList(6, 23));
                if (k.endsWith("e-invoice")) answer = new JsonPrimitive("http://mall-api.example/e-invoice/" + sn);
                break;
            case "retail/orders/refund-cancel": mallOrderMoved(order, refund ? 5 : 4, "已取消", "cancel_time"); break;
            case "retail/orders/refund-audit":
                if (passed) mallOrderMoved(order, 2, refund ? "退款中" : "已退料", null);
                else mallOrderMoved(order, refund ? 4 : 3, "已拒绝", "refuse_time");
                if (!passed) order.addProperty("audit_remark", params.getOrDefault("audit_remark", ""));
                order.add("auditor", who);
                order.addProperty("audit_time", now);
                break;
            case "retail/apply-order/cancel": mallOrderMoved(order, 6, "已取消", "cancel_time"); break;
            case "retail/apply-order/reject":
                mallOrderMoved(order, 7, "已驳回", "reject_time");
                order.addProperty("reject_desc", params.getOrDefault("msg", ""));
                break;
            case "retail/buy-order/cancel": mallOrderMoved(order, 2, "已取消", "cancel_time"); break;
            case "retail/buy-order/audit":
                if (passed) mallOrderMoved(order, 4, "待闭合", null, 21, 22);
                else mallOrderMoved(order, 3, "已拒绝", "refuse_time");
                if (!passed) order.addProperty("audit_remark", params.getOrDefault("audit_desc", ""));
                order.add("auditor", who);
                order.addProperty("audit_time", now);
                break;
            case "retail/buy-order/close": mallOrderMoved(order, 5, "已闭合", "shut_time"); break;
            default: mallOrderMoved(order, 7, "已完成", "stock_time"); // retail/buy-order/over
        }
        return ok(answer);
    }

    /**
     * retail/orders/refund-apply: a refund (type 3, of a sale order) or material return (type 4, of any other order) of the
     * order (by order_sn) filed in the order list (retail/orders/search) with a new sn (RM or RR, counted on from 100),
     * 待审核 (1) with 取消 and 审核 (11, 12), the order's shop, the goods of refund_goods (sku_code:number of the order's goods
     * rows, at their price; none of 0) and their total, the reason (refund_desc), pictures (refund_img), refund_time and the order it
     * comes from (original_sn, original_type); the order lists it in its refund list (refund_no, its state word as
     * refund_desc) and offers no more 申请退款 or 退货 (5, 9); none is "订单不存在".
     */
    private JsonObject refundOrder(Map<String, String> params) {
        JsonObject order = mallOrderOf(params.get("order_sn"));
        if (order == null) return error("订单不存在");
        JsonArray orders = listOf(data.get("retail/orders/search")), goods = new JsonArray();
        boolean sale = "1".equals(str(order.get("type")));
        BigDecimal total = BigDecimal.ZERO;
        for (String line : params.getOrDefault("refund_goods", "").split(",")) {
            String[] f = line.split(":");
            for (JsonElement g : f.length < 2 || Integer.parseInt(f[1]) <= 0 ? new JsonArray() : order.getAsJsonArray("goods")) {
                if (!f[0].equals(str(g.getAsJsonObject().get("sku_code")))) continue;
                JsonObject row = g.getAsJsonObject().deepCopy();
                row.addProperty("number", Integer.parseInt(f[1]));
                total = total.add(row.get("price").getAsBigDecimal().multiply(new BigDecimal(f[1])));
                goods.add(row);
            }
        }
        JsonObject back = new JsonObject();
        back.addProperty("order_sn", fresh(sale ? "RM100" : "RR100", orders, "order_sn"));
        back.addProperty("type", sale ? 3 : 4);
        for (String f : new String[] {"shop_no", "shop_name"}) back.add(f, order.get(f));
        back.addProperty("total_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        back.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        back.add("original_sn", order.get("order_sn"));
        back.addProperty("original_type", str(order.get("type")));
        back.addProperty("refund_desc", params.get("refund_reason"));
        back.add("refund_img", new JsonArray());
        for (String picture : params.getOrDefault("refund_picture", "").split(",")) if (!picture.isEmpty()) back.getAsJsonArray("refund_img").add(picture);
        back.add("goods", goods);
        orders.add(back);
        if (!order.has("refund_list")) order.add("refund_list", new JsonArray());
        JsonObject row = new JsonObject();
        row.add("refund_no", back.get("order_sn"));
        order.getAsJsonArray("refund_list").add(row);
        mallOrderMoved(back, 1, "待审核", "refund_time", 11, 12);
        mallOrderButtons(order, Arrays.asList(5, 9));
        return ok(JsonNull.INSTANCE);
    }

    /** retail/orders/re-buy: each goods row of the order (by order_sn) that names its goods and SKU goes into the mall cart
     * (retail/cart/list) in its number, as retail/cart/add puts it (cartAdd); none such is "商品已下架". */
    private JsonObject reBuy(Map<String, String> params) {
        JsonObject order = mallOrderOf(params.get("order_sn"));
        if (order == null) return error("订单不存在");
        boolean added = false;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.has("goods_id") || !g.has("sku_code")) continue;
            Map<String, String> one = new HashMap<>();
            for (String f : new String[] {"goods_id", "sku_code", "number"}) one.put(f, str(g.get(f)));
            one.put("shop_no", str(order.get("shop_no")));
            cartAdd(one);
            added = true;
        }
        return added ? ok(JsonNull.INSTANCE) : error("商品已下架");
    }

    /** retail/buy-order/to-buy: the stored entry (the supplier, the buyer), for a purchase application (type 5) of the order
     * list with the order_sn asked for with that application's shop and goods (sku_code, name, SKU, price, its number as
     * goods_number and purchase_number, a purchase grain of 1). */
    private JsonObject toBuy(Map<String, String> params) {
        JsonObject entry = data.get("retail/buy-order/to-buy").getAsJsonObject().deepCopy(), apply = mallOrderOf(params.get("order_sn"));
        if (apply == null || !"5".equals(str(apply.get("type")))) return entry;
        for (String f : new String[] {"shop_no", "shop_name"}) entry.add(f, apply.get(f));
        JsonArray goods = new JsonArray();
        for (JsonElement e : apply.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            for (String[] f : new String[][] {{"sku_code", "sku_code"}, {"goods_name", "goods_name"}, {"attr_value_name", "attr_str"},
                    {"goods_main_img", "goods_img"}, {"goods_price", "price"}, {"goods_number", "number"}, {"purchase_number", "number"}}) row.add(f[0], g.get(f[1]));
            row.addProperty("purchase_grain", 1);
            goods.add(row);
        }
        entry.add("goods", goods);
        return entry;
    }

    /**
     * retail/buy-order/submit: a purchase order (type 6) filed in the order list (retail/orders/search) with a new sn (PO,
     * counted on from 100), 待审核 (1) with 取消 and 审核 (19, 20), made now, of the shop and goods that
     * to-buy gives for the order sent (apply_no: its original_sn and original_type), each goods of goods_numbers
     * (sku_code:number) in that number, their total, and the supplier, consignee, phone, address, close_hour and remark
     * (order_desc: desc) sent; a purchase application (type 5) it comes from is 已响应 (3, with no buttons; response_time).
     * Answered with the message 提交成功, which the form shows.
     */
    private JsonObject buyOrder(Map<String, String> params) {
        JsonArray orders = listOf(data.get("retail/orders/search")), goods = new JsonArray();
        JsonObject apply = mallOrderOf(params.get("apply_no")), toBuy = toBuy(Collections.singletonMap("order_sn", params.get("apply_no")));
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", fresh("PO100", orders, "order_sn"));
        order.addProperty("type", 6);
        for (String f : new String[] {"shop_no", "shop_name"}) order.add(f, toBuy.get(f));
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        BigDecimal total = BigDecimal.ZERO;
        for (String line : params.getOrDefault("goods_numbers", "").split(",")) {
            String[] f = line.split(":");
            for (JsonElement g : f.length < 2 ? new JsonArray() : toBuy.getAsJsonArray("goods")) {
                if (!f[0].equals(str(g.getAsJsonObject().get("sku_code")))) continue;
                JsonObject row = new JsonObject();
                for (String[] n : new String[][] {{"sku_code", "sku_code"}, {"goods_name", "goods_name"}, {"attr_str", "attr_value_name"},
                        {"goods_img", "goods_main_img"}, {"price", "goods_price"}}) row.add(n[0], g.getAsJsonObject().get(n[1]));
                row.addProperty("number", Integer.parseInt(f[1]));
                total = total.add(row.get("price").getAsBigDecimal().multiply(new BigDecimal(f[1])));
                goods.add(row);
            }
        }
        order.addProperty("total_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        for (String f : new String[] {"supplier_no", "consignee", "phone", "address", "close_hour"}) if (params.get(f) != null) order.addProperty(f, params.get(f));
        if (params.get("desc") != null) order.addProperty("order_desc", params.get("desc"));
        if (apply != null) {
            order.add("original_sn", apply.get("order_sn"));
            order.addProperty("original_type", str(apply.get("type")));
        }
        order.add("goods", goods);
        orders.add(order);
        mallOrderMoved(order, 1, "待审核", null, 19, 20);
        if (apply != null && "5".equals(str(apply.get("type")))) mallOrderMoved(apply, 3, "已响应", "response_time");
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("msg", "提交成功");
        return answer;
    }

    /** retail/cart/mini-cart: the stored entry with the count of the cart (retail/cart/list: all its rows' numbers, cart). */
    private JsonObject miniCart() {
        JsonObject answer = data.get("retail/cart/mini-cart").getAsJsonObject().deepCopy();
        answer.add("count", cart(false, Collections.emptyMap()).get("count"));
        return answer;
    }

    /** A cart shop of the goods' shop, with no rows yet. */
    private static JsonObject cartShop(JsonObject goods) {
        JsonObject shop = new JsonObject();
        shop.add("shop_no", goods.get("shop_no"));
        shop.add("shop_name", goods.get("shop_name"));
        shop.add("goods", new JsonArray());
        return shop;
    }

    /**
     * retail/order/cart-buy and single-buy: an unpaid order of the first shop of what buy-info (single-buy-info) works out
     * for the request, with a new sn (from the shipped answer's on) that neither list holds, filed over the first records'
     * shape in the mini orders (retail/order/query-mini-order) and the order list (retail/orders/search, its goods with
     * their SKU's name: skuNames, and the remark typed, order_desc); cart-buy takes its rows out of the cart. Answered with
     * the sn. In the list it is status 1 as its type's tabs word it (1 待付款, 2 领用 待审核), with 取消订单 (button 2) and, a
     * type 1 only, 付款 (1).
     */
    private JsonObject mallOrder(String k, Map<String, String> params) {
        JsonObject cart = buyInfo(k.replace("cart-", "") + "-info", params).getAsJsonObject("cart_list");
        if (cart.getAsJsonArray("list").size() == 0) return error("请选择需要购买的商品");
        JsonObject store = cart.getAsJsonArray("list").get(0).getAsJsonObject();
        JsonArray minis = data.get("retail/order/query-mini-order").getAsJsonArray();
        JsonArray orders = listOf(data.get("retail/orders/search"));
        JsonObject answer = data.get(k).getAsJsonObject().deepCopy();
        JsonArray taken = minis.deepCopy();
        taken.addAll(orders);
        answer.addProperty("order_sn", fresh(str(answer.get("order_sn")), taken, "order_sn"));
        JsonObject mini = minis.get(0).getAsJsonObject().deepCopy(), order = orders.get(0).getAsJsonObject().deepCopy();
        for (JsonObject o : Arrays.asList(mini, order)) o.add("order_sn", answer.get("order_sn"));
        mini.addProperty("order_type", Integer.parseInt(params.get("order_type")));
        mini.addProperty("pay_status", 0);
        mini.addProperty("payed_amount", "0.00");
        order.addProperty("type", Integer.parseInt(params.get("order_type")));
        order.addProperty("status", 1);
        order.addProperty("status_title", "1".equals(params.get("order_type")) ? "待付款" : "待审核");
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.add("button_list", new JsonArray());
        if ("1".equals(params.get("order_type"))) order.getAsJsonArray("button_list").add(1);
        order.getAsJsonArray("button_list").add(2);
        if (params.get("order_desc") != null) order.addProperty("order_desc", params.get("order_desc"));
        for (String f : new String[] {"shop_no", "shop_name", "goods"}) order.add(f, store.get(f));
        skuNames(order.getAsJsonArray("goods"));
        order.add("total_price", cart.get("totalPrice"));
        minis.add(mini);
        orders.add(order);
        if (k.endsWith("cart-buy")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement row : store.getAsJsonArray("goods")) ids.add(str(row.getAsJsonObject().get("id")));
            cartDel(String.join(",", ids));
        }
        return ok(answer);
    }

    /**
     * retail/purchase-apply/submit: a purchase application filed in the order list (retail/orders/search) over its first
     * one's shape (type 5), with a new sn, status 1 (待响应, as the 采购申请 tab words it), no buttons and no joined order
     * yet, the shop sent, purchase_type from apply_type, the remark (order_desc) and the goods of sku_code_list
     * (goods_id:sku_code:number:expand, each of a number above 0 a cart row of its stored goods, cartRow, with its SKU's
     * name: skuNames) with their total; nothing is filed without such goods. Answered with the shipped entry, is_buy 1
     * when a line sends an order number (its fourth field) above 0, else 2; on the cart's lines (type 2) the cart row of
     * each line's goods and SKU takes that number as its number, a row of 0 left unselected, so buy-info lists what is left.
     */
    private JsonElement purchaseApply(String k, Map<String, String> params) {
        JsonArray orders = listOf(data.get("retail/orders/search")), goods = new JsonArray();
        JsonObject order = null;
        for (JsonElement o : orders) if (order == null && "5".equals(str(o.getAsJsonObject().get("type")))) order = o.getAsJsonObject().deepCopy();
        BigDecimal total = BigDecimal.ZERO;
        JsonObject answer = data.get(k).getAsJsonObject().deepCopy();
        answer.addProperty("is_buy", 2);
        for (String line : params.get("sku_code_list").split(",")) {
            String[] f = line.split(":");
            int buy = Integer.parseInt(f[3]);
            if (buy > 0) answer.addProperty("is_buy", 1);
            for (JsonElement shop : data.get("retail/cart/list").getAsJsonObject().getAsJsonArray("list")) {
                for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject row = e.getAsJsonObject();
                    if (!"2".equals(params.get("type")) || !f[0].equals(str(row.get("goods_id"))) || !f[1].equals(str(row.get("sku_code")))) continue;
                    if (buy > 0) row.addProperty("number", buy);
                    row.addProperty("selected", buy > 0);
                }
            }
            JsonElement stored = read("retail/shop-goods/detail", "retail/shop-goods", "detail", Collections.singletonMap("goods_id", f[0]));
            if (!stored.isJsonObject() || Integer.parseInt(f[2]) == 0) continue;
            Map<String, String> sku = new HashMap<>();
            sku.put("sku_code", f[1]);
            sku.put("number", f[2]);
            JsonObject row = cartRow(stored.getAsJsonObject(), sku);
            goods.add(row);
            order.add("shop_name", stored.getAsJsonObject().get("shop_name"));
            total = total.add(row.get("price").getAsBigDecimal().multiply(new BigDecimal(row.get("number").getAsInt())));
        }
        if (goods.size() == 0) return answer;
        for (String f : new String[] {"purchase_join_order_sn", "purchase_join_order_status", "purchase_join_order_status_title"}) order.remove(f);
        order.addProperty("order_sn", fresh(str(order.get("order_sn")), orders, "order_sn"));
        order.addProperty("status", 1);
        order.addProperty("status_title", "待响应");
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("shop_no", params.get("shop_no"));
        order.addProperty("purchase_type", Integer.parseInt(params.get("apply_type")));
        if (params.get("remark") != null) order.addProperty("order_desc", params.get("remark"));
        order.add("button_list", new JsonArray());
        skuNames(goods);
        order.add("goods", goods);
        order.addProperty("total_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        orders.add(order);
        return answer;
    }

    /**
     * retail/purchase-apply/single-stock and cart-stock: the stored lines (none shipped) and a stock line (MallGoodsStockBean)
     * for each goods asked for whose number is above its SKU's stock (the stock of its retail/shop-goods/get-skucode record,
     * else of its goods): single-stock's goods_id, sku_code and number, cart-stock's the cart's selected rows (buyInfo).
     * A line is the goods' cart row (cartRow) with its goods_id as id, its SKU's name, stock and the goods' pictures.
     */
    private JsonArray stockShort(String k, Map<String, String> params) {
        JsonArray lines = data.get(k).getAsJsonArray().deepCopy();
        List<Map<String, String>> asked = new ArrayList<>();
        if (k.endsWith("single-stock")) asked.add(params);
        else for (JsonElement shop : buyInfo("retail/order/buy-info", params).getAsJsonObject("cart_list").getAsJsonArray("list")) {
            for (JsonElement row : shop.getAsJsonObject().getAsJsonArray("goods")) {
                Map<String, String> one = new HashMap<>();
                for (String f : new String[] {"goods_id", "sku_code", "number"}) one.put(f, str(row.getAsJsonObject().get(f)));
                asked.add(one);
            }
        }
        for (Map<String, String> one : asked) {
            JsonElement stored = read("retail/shop-goods/detail", "retail/shop-goods", "detail", Collections.singletonMap("goods_id", one.get("goods_id")));
            if (!stored.isJsonObject()) continue;
            JsonObject row = cartRow(stored.getAsJsonObject(), one), line = new JsonObject();
            int stock = stored.getAsJsonObject().get("stock").getAsInt();
            for (JsonElement sku : data.get("retail/shop-goods/get-skucode").getAsJsonArray()) {
                if (str(sku.getAsJsonObject().get("sku_code")).equals(one.get("sku_code"))) stock = sku.getAsJsonObject().get("stock").getAsInt();
            }
            if (row.get("number").getAsInt() <= stock) continue;
            List<String> pictures = new ArrayList<>();
            for (JsonElement picture : stored.getAsJsonObject().getAsJsonArray("pictures")) pictures.add(str(picture));
            line.add("id", row.get("goods_id"));
            for (String f : new String[] {"shop_no", "goods_name", "sku_code", "price", "number"}) line.add(f, row.get(f));
            line.add("attr_value_name", row.get("attr_title"));
            line.addProperty("stock_sale", stock);
            line.addProperty("main_pictures", String.join(",", pictures));
            lines.add(line);
        }
        return lines;
    }

    /** v1.Shopping/addCart: the number sent onto the old mall cart's row (v1.Shopping/listCart) of the goods and
     * specification sent (goods_id, specification_id), else a new row of them with an id past theirs and the goods'
     * own row (oldGoodsRow). */
    private void oldCartAdd(Map<String, String> params) {
        JsonArray rows = data.get("v1.shopping/listcart").getAsJsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (params.get("goods_id").equals(str(row.get("goods_id"))) && params.get("specification_id").equals(str(row.get("specification_id")))) {
                row.addProperty("number", String.valueOf(row.get("number").getAsInt() + Integer.parseInt(params.get("number"))));
                return;
            }
        }
        JsonObject row = oldGoodsRow(params.get("goods_id"));
        row.addProperty("id", String.valueOf(nextId(rows, "id", 1)));
        merge(row, params);
        rows.add(row);
    }

    /** An old mall cart row (v1.Shopping/listCart) of the goods, as the shipped rows hold it: its id (goods_id), name,
     * price (discounted_price), first picture (image) and stock from its detail (v1.Goods/goodsDetails). */
    private JsonObject oldGoodsRow(String goodsId) {
        JsonObject goods = read("v1.goods/goodsdetails", "v1.goods", "goodsDetails", Collections.singletonMap("id", goodsId)).getAsJsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", goodsId);
        row.add("goods_name", goods.get("goods_name"));
        row.add("retail_price", goods.get("discounted_price"));
        JsonArray pictures = new JsonParser().parse(str(goods.get("goods_img"))).getAsJsonArray();
        if (pictures.size() > 0) row.add("image", pictures.get(0));
        row.add("stock", goods.get("stock"));
        row.add("goods_stock", goods.get("stock"));
        return row;
    }

    /** v1.Goods/getSpecification: the sizes (specification, specificationGroup) of the old mall goods asked for (goods_id),
     * of its records; none is the back end's "商品不存在". */
    private JsonObject oldGoodsSizes(Map<String, String> params) {
        List<JsonObject> hits = matches(data.get("v1.goods/getspecification").getAsJsonArray(),
                Collections.singletonMap("goods_id", params.get("goods_id")));
        return hits.isEmpty() ? error("商品不存在") : ok(hits.get(0));
    }

    /** v3.GoodsOrder/submitOrder: an unpaid order of the goods and numbers sent (goods_ids, numbers: named and priced by the
     * old mall cart's row of each goods, v1.Shopping/listCart, else by its own, oldGoodsRow), filed in the goods orders (v3.OrdersCenter/goodsOrder) with an id past
     * theirs and the shipped answer's, a purchase_no (from the first row's on) and its store's name (group_id's name1 in
     * v3.Group/getAllGroup) as group_name; each goods row with an id (the order's id and its number: 4041) and its suborder
     * (sn, store, goods, number, price, remark, unpaid, and the receiver's name, phone and address of the receipt_id sent,
     * v1.Receipt/receiptList), filed where its detail reads it (v3.GoodsOrder/suborderDetail); the cart's rows it was bought
     * from (shopping_ids, sent by a cart purchase) leave the cart; answered in the shipped shape with that id. */
    private JsonObject goodsOrder(Map<String, String> params) {
        JsonArray orders = data.get("v3.orderscenter/goodsorder").getAsJsonObject().getAsJsonArray("rows");
        JsonObject answer = data.get("v3.goodsorder/submitorder").getAsJsonObject().deepCopy();
        long id = nextId(orders, "id", answer.getAsJsonObject("purchaseData").get("id").getAsLong());
        JsonObject order = new JsonObject();
        JsonArray children = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        order.addProperty("id", String.valueOf(id));
        order.addProperty("purchase_no", fresh(str(orders.get(0).getAsJsonObject().get("purchase_no")), orders, "purchase_no"));
        for (JsonObject store : matches(data.get("v3.group/getallgroup").getAsJsonArray(), Collections.singletonMap("id", params.get("group_id")))) {
            order.add("group_name", store.get("name1"));
        }
        List<JsonObject> receipts = matches(data.get("v1.receipt/receiptlist").getAsJsonArray(), Collections.singletonMap("id", params.get("receipt_id")));
        String[] goods = params.get("goods_ids").split(","), numbers = params.get("numbers").split(",");
        for (int i = 0; i < goods.length; i++) {
            List<JsonObject> rows = matches(data.get("v1.shopping/listcart").getAsJsonArray(), Collections.singletonMap("goods_id", goods[i]));
            if (rows.isEmpty()) rows.add(oldGoodsRow(goods[i]));
            for (JsonObject row : rows.subList(0, Math.min(1, rows.size()))) {
                JsonObject child = new JsonObject(), sub = new JsonObject();
                child.addProperty("id", id + "" + (children.size() + 1));
                for (String f : new String[] {"goods_id", "goods_name", "retail_price"}) child.add(f, row.get(f));
                child.addProperty("number", numbers[i]);
                children.add(child);
                total = total.add(row.get("retail_price").getAsBigDecimal().multiply(new BigDecimal(numbers[i])));
                // its suborder, as the shipped 401's (4011): unpaid, not yet shipped
                for (String f : new String[] {"id", "goods_id", "goods_name", "retail_price"}) sub.add(f, child.get(f));
                sub.addProperty("sn", str(order.get("purchase_no")) + "-" + children.size());
                sub.addProperty("group_id", params.get("group_id"));
                sub.add("group_name", order.get("group_name"));
                sub.addProperty("goods_img", "[]");
                sub.addProperty("is_groupOrder", 0);
                sub.addProperty("remark", params.getOrDefault("remark", ""));
                sub.addProperty("number", Integer.parseInt(numbers[i]));
                sub.add("amount", row.get("retail_price"));
                sub.addProperty("refund_num", "0");
                sub.addProperty("payment_status", 0);
                sub.addProperty("trading_status", 0);
                for (JsonObject receipt : receipts) {
                    for (String f : new String[] {"username", "real_name"}) sub.add(f, receipt.get("name"));
                    for (String f : new String[] {"phone", "address"}) sub.add(f, receipt.get(f));
                }
                data.get("v3.goodsorder/suborderdetail").getAsJsonArray().add(sub);
            }
        }
        order.addProperty("total_money", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.add("total_money_now", order.get("total_money"));
        order.addProperty("payment_status", 0);
        order.addProperty("trading_status", 0);
        order.add("children", children);
        orders.add(order);
        JsonArray cart = data.get("v1.shopping/listcart").getAsJsonArray();
        for (JsonObject row : matches(cart, Collections.singletonMap("id", params.get("shopping_ids")))) cart.remove(row);
        answer.getAsJsonObject("purchaseData").addProperty("id", id);
        return answer;
    }

    /** v3.Invoice/addInvoice: the title sent, filed among the user's titles (v3.Invoice/getUserInvoice) with an id past
     * theirs and the default title's (v3.Invoice/getInvoiceDefault); answered with that id. */
    private JsonElement invoice(Map<String, String> params) {
        JsonArray titles = data.get("v3.invoice/getuserinvoice").getAsJsonArray();
        JsonObject title = new JsonObject();
        merge(title, params);
        title.addProperty("id", nextId(titles, "id", data.get("v3.invoice/getinvoicedefault").getAsJsonObject().get("id").getAsLong() + 1));
        titles.add(title);
        return title.get("id");
    }

    /**
     * v3.PayManage/payType: the stored pay ways with the money due on the fee bill (bill_type 2, by its BILL_NO), fee
     * order (order_type 4), service order (order_type 2, v3.ServiceOrders/orderDetails) or old-mall goods order (order_type 1,
     * v3.OrdersCenter/goodsOrder) asked for: a listed order's total less what is paid, one made by addBillOrder the sum of
     * its items' money. Orders of other types keep the stored money.
     */
    private JsonObject payType(Map<String, String> params) {
        JsonObject answer = data.get("v3.paymanage/paytype").getAsJsonObject().deepCopy();
        boolean service = "2".equals(params.get("order_type")), goods = "1".equals(params.get("order_type"));
        if (!"4".equals(params.get("order_type")) && !service && !goods) return ok(answer);
        BigDecimal money = null;
        if ("2".equals(params.get("bill_type"))) {
            for (JsonObject bill : matches(data.get("v2.paymentbill/paymentdetaileddata").getAsJsonArray(),
                    Collections.singletonMap("BILL_NO", params.get("bill_sn")))) {
                money = bill.getAsJsonObject("basicInformation").get("AMOUNT_").getAsBigDecimal();
            }
        } else {
            JsonArray orders = new JsonArray();
            for (JsonArray list : service ? Collections.singletonList(data.get("v3.serviceorders/orderdetails").getAsJsonArray())
                    : goods ? Collections.singletonList(data.get("v3.orderscenter/goodsorder").getAsJsonObject().getAsJsonArray("rows"))
                    : Arrays.asList(listOf(data.get("v3.orderscenter/payment")), records("v3.billpayment", "addBillOrder"))) {
                if (list != null) orders.addAll(list);
            }
            for (JsonObject order : matches(orders, params)) {
                if (order.has("money")) {
                    money = BigDecimal.ZERO;
                    for (String part : str(order.get("money")).split(",")) money = money.add(new BigDecimal(part));
                } else {
                    money = order.get("total_money").getAsBigDecimal();
                    if (order.has("paid_money")) money = money.subtract(order.get("paid_money").getAsBigDecimal());
                }
            }
        }
        if (money == null) return error("订单不存在");
        answer.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ok(answer);
    }

    /** v2/hb-sale-input/show-add: the stored entry (whether the guide reports by hand, is_add 1), with is_add 0 once no row of
     * her reports (v2/hb-sale-input/lists) awaits its report (status -1), so that the tab lists them instead of the form. */
    private JsonObject saleShowAdd() {
        JsonObject answer = data.get("v2/hb-sale-input/show-add").getAsJsonObject().deepCopy();
        boolean due = false;
        for (JsonElement row : listOf(data.get("v2/hb-sale-input/lists"))) due |= row.getAsJsonObject().get("status").getAsInt() == -1;
        if (!due) answer.addProperty("is_add", 0);
        return answer;
    }

    /** v2/hb-sale-input/add (a guide's report of a day) and v2/check-data/manual-report (a checker's hand report of a brand):
     * a report over the form's shape (v2/hb-sale-input/device-list) with a new input_no (IN003: one no stored report holds), the day,
     * recnnr, type and devices sent, the sender (last_submit) and now, and 修改 (show_edit), filed where its detail
     * (v2/hb-sale-input/info) reads it; the guide's row of that day (v2/hb-sale-input/lists: recnnr, day) takes it, its sums
     * (sale_amount, total), 待审核 (status 2) and 修改 (is_change); the checker's row of that day (v2/check-data/list: recnnr, date) its sum of
     * sales as hand_amount, and its input_no, which the read-only view opens; a barcode sent without a number in its sale_amount or
     * total (left empty) is "请填写销售金额和交易笔数". */
    private JsonObject saleInput(String k, Map<String, String> params) {
        for (JsonElement d : saleDevices(params.get("list"), "")) {
            for (JsonElement b : d.getAsJsonObject().getAsJsonArray("barcode")) {
                for (String f : new String[] {"sale_amount", "total"}) {
                    if (!String.valueOf(str(b.getAsJsonObject().get(f))).matches("-?\\d+(\\.\\d+)?")) return error("请填写销售金额和交易笔数");
                }
            }
        }
        JsonArray reports = data.get("v2/hb-sale-input/info").getAsJsonArray();
        JsonObject report = data.get("v2/hb-sale-input/device-list").getAsJsonObject().deepCopy(), user = userBy("token", params.get("token"));
        int n = reports.size() + 1;
        while (!matches(reports, Collections.singletonMap("input_no", String.format("IN%03d", n))).isEmpty()) n++;
        String no = String.format("IN%03d", n);
        for (String f : new String[] {"day", "recnnr"}) report.addProperty(f, params.get(f));
        report.addProperty("type", Integer.parseInt(params.getOrDefault("type", "2")));
        report.addProperty("input_no", no);
        report.add("list", saleDevices(params.get("list"), no));
        if (user != null) report.add("last_submit", user.get("real_name"));
        report.addProperty("last_submit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        report.addProperty("show_edit", true);
        String recnnr = String.valueOf(params.get("recnnr"));
        if (k.endsWith("manual-report")) {
            for (JsonElement e : listOf(data.get("v2/check-data/list"))) {
                JsonObject row = e.getAsJsonObject();
                if (!recnnr.equals(str(row.get("recnnr"))) || !str(row.get("date")).equals(params.get("day"))) continue;
                row.addProperty("hand_amount", saleSum(report, "sale_amount"));
                row.addProperty("input_no", no);
                report.add("brand_name", row.get("brand_name"));
            }
        } else {
            JsonArray rows = listOf(data.get("v2/hb-sale-input/lists"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement row : rows) {
                if (recnnr.equals(str(row.getAsJsonObject().get("recnnr"))) && str(row.getAsJsonObject().get("day")).equals(params.get("day"))) hits.add(row.getAsJsonObject());
            }
            JsonObject row = hits.isEmpty() ? new JsonObject() : hits.get(0);
            if (hits.isEmpty()) rows.add(row);
            for (String f : new String[] {"input_no", "recnnr", "day"}) row.add(f, report.get(f));
            row.addProperty("sale_amount", saleSum(report, "sale_amount"));
            row.addProperty("total", Integer.parseInt(saleSum(report, "total").replaceAll("\\..*", "")));
            row.addProperty("status", 2);
            row.addProperty("is_change", true);
        }
        reports.add(report);
        return ok(report);
    }

    /** The devices sent (a JSON list), each device and barcode under this input_no. */
    private static JsonArray saleDevices(String list, String no) {
        JsonArray devices = new JsonParser().parse(list == null ? "[]" : list).getAsJsonArray();
        for (JsonElement d : devices) {
            d.getAsJsonObject().addProperty("input_no", no);
            for (JsonElement b : d.getAsJsonObject().getAsJsonArray("barcode")) b.getAsJsonObject().addProperty("input_no", no);
        }
        return devices;
    }

    /** The sum of this field (sale_amount, total) over the barcodes of a report's devices, to two places. */
    private static String saleSum(JsonObject report, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement d : report.getAsJsonArray("list")) {
            for (JsonElement b : d.getAsJsonObject().getAsJsonArray("barcode")) sum = sum.add(new BigDecimal(str(b.getAsJsonObject().get(field))));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** v2/hb-sale-apply/add: the change of the report asked for (input_no, its detail in v2/hb-sale-input/info) as a new row
     * of v2/hb-sale-apply/lists over the first row's shape: a new apply_no, the report's brand, day and type, the reason
     * (update_desc), now (apply_time), awaiting review (status 1: 拒绝, 核准), each device sent with its changes (change_list:
     * each barcode's amount and count, old and now, and its pictures if they changed) and the devices kept for the approval;
     * the report offers no 修改 (is_change, show_edit) while it waits. None is "手报不存在". */
    private JsonObject saleApply(Map<String, String> params) {
        Map<String, String> asked = Collections.singletonMap("input_no", params.get("input_no"));
        List<JsonObject> reports = matches(data.get("v2/hb-sale-input/info").getAsJsonArray(), asked);
        if (reports.isEmpty()) return error("手报不存在");
        JsonObject report = reports.get(0);
        JsonArray applies = listOf(data.get("v2/hb-sale-apply/lists")), sent = saleDevices(params.get("list"), params.get("input_no"));
        JsonObject apply = applies.size() == 0 ? new JsonObject() : applies.get(0).getAsJsonObject().deepCopy();
        apply.addProperty("apply_no", fresh("A1", applies, "apply_no"));
        for (String f : new String[] {"input_no", "brand_no", "brand_name", "recnnr", "day", "type"}) apply.add(f, report.get(f));
        apply.addProperty("update_desc", params.get("update_desc"));
        apply.addProperty("apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        apply.addProperty("status", 1);
        apply.add("but_list", new JsonParser().parse("[1, 2]"));
        JsonArray devices = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject now = e.getAsJsonObject(), device = new JsonObject(), old = null;
            JsonArray changes = new JsonArray();
            for (JsonElement o : report.getAsJsonArray("list")) if (str(o.getAsJsonObject().get("w_code")).equals(str(now.get("w_code")))) old = o.getAsJsonObject();
            for (String f : new String[] {"w_code", "w_name", "w_sn"}) device.add(f, now.get(f));
            for (JsonElement b : now.getAsJsonArray("barcode")) {
                JsonObject barcode = b.getAsJsonObject(), before = null;
                for (JsonElement o : old == null ? new JsonArray() : old.getAsJsonArray("barcode")) {
                    if (str(o.getAsJsonObject().get("barcode")).equals(str(barcode.get("barcode")))) before = o.getAsJsonObject();
                }
                for (String[] f : new String[][] {{"sale_amount", "sale_amount_title"}, {"total", "total_title"}}) {
                    String was = before == null ? "" : str(before.get(f[0]));
                    if (was.equals(str(barcode.get(f[0])))) continue;
                    JsonObject change = new JsonObject();
                    change.add("title", barcode.get(f[1]));
                    change.addProperty("old", was);
                    change.add("now", barcode.get(f[0]));
                    changes.add(change);
                }
            }
            if (now.get("img") != null && (old == null || !now.get("img").equals(old.get("img")))) {
                JsonObject change = new JsonObject();
                change.addProperty("title", "图片");
                change.add("img", now.get("img"));
                changes.add(change);
            }
            device.add("change_list", changes);
            devices.add(device);
        }
        apply.add("device", devices);
        apply.add("list", sent);
        applies.add(apply);
        saleChangeable(params.get("input_no"), false);
        return ok(apply);
    }

    /** Whether the report (input_no) offers 修改: its row of v2/hb-sale-input/lists (is_change) and its detail (show_edit). */
    private void saleChangeable(String no, boolean changeable) {
        Map<String, String> asked = Collections.singletonMap("input_no", no);
        for (JsonObject row : matches(listOf(data.get("v2/hb-sale-input/lists")), asked)) row.addProperty("is_change", changeable);
        for (JsonObject report : matches(data.get("v2/hb-sale-input/info").getAsJsonArray(), asked)) report.addProperty("show_edit", changeable);
    }

    /** v2/hb-sale-apply/audit: the change application (apply_no) takes the state sent, with no buttons left: 2 核准 (its report,
     * v2/hb-sale-input/info and its row of v2/hb-sale-input/lists, takes the devices it sent and their sums), 3 拒绝 with the
     * reason (check_desc); 4 (取消修改) withdraws it from the list. Its report may be changed again. None is "申请不存在". */
    private JsonObject saleApplyAudit(Map<String, String> params) {
        JsonArray applies = listOf(data.get("v2/hb-sale-apply/lists"));
        List<JsonObject> hits = matches(applies, Collections.singletonMap("apply_no", params.get("apply_no")));
        if (hits.isEmpty()) return error("申请不存在");
        JsonObject apply = hits.get(0);
        String status = params.getOrDefault("status", "");
        if (status.equals("4")) applies.remove(apply);
        apply.addProperty("status", Integer.parseInt(status));
        apply.add("but_list", new JsonArray());
        if (params.get("check_desc") != null) apply.addProperty("check_desc", params.get("check_desc"));
        Map<String, String> asked = Collections.singletonMap("input_no", str(apply.get("input_no")));
        for (JsonObject report : status.equals("2") && apply.has("list") ? matches(data.get("v2/hb-sale-input/info").getAsJsonArray(), asked)
                : new ArrayList<JsonObject>()) {
            report.add("list", apply.get("list").deepCopy());
            for (JsonObject row : matches(listOf(data.get("v2/hb-sale-input/lists")), asked)) {
                row.addProperty("sale_amount", saleSum(report, "sale_amount"));
                row.addProperty("total", Integer.parseInt(saleSum(report, "total").replaceAll("\\..*", "")));
            }
        }
        saleChangeable(str(apply.get("input_no")), true);
        return ok(JsonNull.INSTANCE);
    }

    /** v2/hb-sale-apply/lists: the list read keeping the applications of the status picked (0 all) whose day lies in the range
     * sent (start_day, end_day; either bound may be left out), with that range as sec_day (the stored one's bound where one
     * is left out), where a guide (type_id 4, by the token) may withdraw each of those awaiting review (status 1) with 取消修改
     * (but_list 3) and the others review them with 拒绝 and 核准 as stored. */
    private JsonElement saleApplies(Map<String, String> params) {
        String status = params.getOrDefault("status", "0");
        JsonObject page = read("v2/hb-sale-apply/lists", "v2/hb-sale-apply", "lists", params,
                row -> ("0".equals(status) || status.equals(str(row.get("status")))) && inDays(row, params)).getAsJsonObject(), user = userBy("token", params.get("token"));
        daysAsked(page.getAsJsonObject("sec_day"), params);
        JsonArray rows = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("list");
            if (user != null && user.get("type_id").getAsInt() == 4 && row.get("status").getAsInt() == 1) row.add("but_list", new JsonParser().parse("[3]"));
            rows.add(row);
        }
        page.add("list", rows);
        return page;
    }

    /** v2/check-data/list: the list read keeping the check rows of the day asked for (date), of the brand typed (brand_name,
     * held in the row's) and of the status picked: 1 未报 (no hand_amount above 0), 2 已报 (one), 0 all. */
    private JsonElement checkRows(String k, Map<String, String> params) {
        String status = params.getOrDefault("status", "0"), brand = params.getOrDefault("brand_name", "");
        return read(k, "v2/check-data", "list", params, row -> asked("date", params).test(row) && str(row.get("brand_name")).contains(brand)
                && ("0".equals(status) || status.equals(reported(row) ? "2" : "1")));
    }

    /** v2/check-data/summary: each day of the month asked for (ym, 2026-12) that holds check rows (v2/check-data/list, by date),
     * in the stored day's shape: its rows reported (do) and not (undo) as the list's 已报/未报 tell them apart, the ratio
     * reported, their hand_amount's sum (amount); the month's amount is the days' total. */
    private JsonObject summary(Map<String, String> params) {
        JsonObject summary = data.get("v2/check-data/summary").getAsJsonObject().deepCopy();
        Map<String, List<JsonObject>> dates = new TreeMap<>();
        for (JsonElement e : listOf(data.get("v2/check-data/list"))) {
            String date = str(e.getAsJsonObject().get("date"));
            if (date.startsWith(params.getOrDefault("ym", ""))) dates.computeIfAbsent(date, d -> new ArrayList<>()).add(e.getAsJsonObject());
        }
        JsonArray days = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, List<JsonObject>> d : dates.entrySet()) {
            JsonObject day = summary.getAsJsonArray("list").get(0).getAsJsonObject().deepCopy();
            BigDecimal amount = BigDecimal.ZERO;
            int done = 0;
            for (JsonObject row : d.getValue()) {
                if (!reported(row)) continue;
                done++;
                amount = amount.add(new BigDecimal(str(row.get("hand_amount"))));
            }
            day.addProperty("day", d.getKey());
            day.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            day.addProperty("ratio", Math.round(100.0 * done / d.getValue().size()) + "%");
            day.addProperty("do", done);
            day.addProperty("undo", d.getValue().size() - done);
            days.add(day);
            total = total.add(amount);
        }
        summary.add("list", days);
        summary.addProperty("amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return summary;
    }

    /** A check row is reported (已报) once its hand_amount is above 0. */
    private static boolean reported(JsonObject row) {
        return !str(row.get("hand_amount")).matches("0*(\\.0*)?");
    }

    /** v2/hb-sale-input/lists: the guide's reports whose day lies in the range sent (start_day, end_day; either bound may be
     * left out), with that range as day_section (the stored one's bound where one is left out). */
    private JsonObject saleReports(Map<String, String> params) {
        JsonObject answer = data.get("v2/hb-sale-input/lists").getAsJsonObject().deepCopy();
        JsonArray rows = new JsonArray();
        for (JsonElement row : answer.getAsJsonArray("list")) if (inDays(row.getAsJsonObject(), params)) rows.add(row);
        daysAsked(answer.getAsJsonObject("day_section"), params);
        answer.add("list", rows);
        return answer;
    }

    /** Whether the row's day lies in the range sent (start_day, end_day; either bound may be left out). */
    private static boolean inDays(JsonObject row, Map<String, String> params) {
        String day = str(row.get("day")), end = params.get("end_day");
        return day.compareTo(params.getOrDefault("start_day", "")) >= 0 && (end == null || day.compareTo(end) <= 0);
    }

    /** The range sent (start_day, end_day) put into an answer's range; a bound left out keeps the stored one. */
    private static void daysAsked(JsonObject range, Map<String, String> params) {
        for (String f : new String[] {"start_day", "end_day"}) if (params.get(f) != null) range.addProperty(f, params.get(f));
    }

    /** v2/hb-sale-input/device-list: the form of a day's report (the stored entry) for the day asked for (day) and, for a
     * checker's 手报 of a brand (recnnr), with the brand_name of its row of v2/check-data/list; none is "核查不存在". */
    private JsonObject saleForm(Map<String, String> params) {
        JsonObject form = data.get("v2/hb-sale-input/device-list").getAsJsonObject().deepCopy();
        if (params.get("day") != null) form.addProperty("day", params.get("day"));
        if (params.get("recnnr") == null) return ok(form);
        form.addProperty("recnnr", params.get("recnnr"));
        form.remove("brand_name");
        for (JsonElement row : listOf(data.get("v2/check-data/list"))) {
            if (params.get("recnnr").equals(str(row.getAsJsonObject().get("recnnr")))) form.add("brand_name", row.getAsJsonObject().get("brand_name"));
        }
        return form.has("brand_name") ? ok(form) : error("核查不存在");
    }

    /** v2/check-data/do-archive: the check row (check_id) of v2/check-data/list is archived (is_archive 1, 已归档) and offers no
     * 归档 (archive_button); the answer is the stored one with its check_id, status and is_archive. None is "核查不存在". */
    private JsonObject archive(Map<String, String> params) {
        List<JsonObject> hits = matches(listOf(data.get("v2/check-data/list")), Collections.singletonMap("check_id", params.get("check_id")));
        if (hits.isEmpty()) return error("核查不存在");
        JsonObject row = hits.get(0), answer = data.get("v2/check-data/do-archive").getAsJsonObject().deepCopy();
        row.addProperty("is_archive", "1");
        row.addProperty("archive_button", false);
        for (String f : new String[] {"check_id", "status", "is_archive"}) answer.add(f, row.get(f));
        return ok(answer);
    }

    /** v1.Message/typeMessageList: the messages of the type asked for (type 7: the warnings, a day each with its messages,
     * whose report parameter opens the floor report). */
    private JsonElement messages(Map<String, String> params) {
        return read("v1.message/typemessagelist", "v1.Message", "typeMessageList", params, asked("type", params));
    }

    /** retail/index/order-note: the purchase tips of the user of the request's token not yet seen (is_show 0) whose purchase
     * application (apply_order_sn: its row of retail/orders/search) the store is still answering (status 2, 响应中); a
     * cancelled or closed application's tip is answered no more. */
    private JsonArray orderNotes(Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token"));
        JsonArray notes = new JsonArray();
        for (JsonElement e : data.get("retail/index/order-note").getAsJsonArray()) {
            JsonObject note = e.getAsJsonObject();
            boolean due = user != null && str(note.get("user_id")).equals(str(user.get("id"))) && note.get("is_show").getAsInt() == 0;
            for (JsonObject order : matches(listOf(data.get("retail/orders/search")), Collections.singletonMap("order_sn", str(note.get("apply_order_sn"))))) {
                due &= order.get("status").getAsInt() == 2;
            }
            if (due) notes.add(note);
        }
        return notes;
    }

    /** retail/index/set-show: the purchase tips of the application (apply_order_sn) are seen (is_show 1). */
    private void orderNoteShown(Map<String, String> params) {
        for (JsonObject note : matches(data.get("retail/index/order-note").getAsJsonArray(), Collections.singletonMap("apply_order_sn", params.get("apply_order_sn")))) {
            note.addProperty("is_show", 1);
        }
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
        if ("0".equals(str(user.get("type_id")))) return envelope("2000", "请选择用户角色", false, JsonNull.INSTANCE); // no role picked yet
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
            if (DELETE.contains(w) || oneWord && (w.startsWith("del") || w.startsWith("remove") || w.endsWith("del"))) return "delete";
            if (w.equals("save") || oneWord && w.startsWith("save")) return "save";
            if (ADD.contains(w) || oneWord && (w.startsWith("add") || w.startsWith("submit") || w.endsWith("add")) && !w.startsWith("address")) return "add";
            if (EDIT.contains(w) || oneWord && (w.startsWith("edit") || w.startsWith("update"))) return "edit";
        }
        return null;
    }

    /** The segment less its verb and read words, or the controller's own name if that leaves nothing. */
    static String noun(String controller, String segment) {
        StringBuilder noun = new StringBuilder();
        String[] words = words(segment);
        for (String w : words) {
            if (words.length == 1) w = w.replaceFirst("^(add(?!ress)|del(ete)?|remove|save|submit|edit|update|get)", "").replaceFirst("(add|del)$", "");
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
            if (named == null && (name.contains("list") || name.equals("search") && noun.equals(noun(controller, "")))) named = list;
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
            } else if (old != null && old.isJsonArray()) {
                JsonArray parts = new JsonArray();
                for (String part : v.split(",")) if (!part.isEmpty()) parts.add(part);
                record.add(p.getKey(), parts);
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
