// Stands in for the app's REST backend (every endpoint of api/ApiService): an in-memory store seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    /** A request the stand-in can't handle: answered with this returnCode and errorMessage. */
    static final class Unhandled extends RuntimeException {
        final int returnCode;

        Unhandled(int returnCode, String message) {
            super(message);
            this.returnCode = returnCode;
        }
    }

    /** One request: path, query, JSON body or multipart fields/file, and the "token" header. */
    static final class Req {
        String path;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, String> form = new HashMap<>();
        String fileName;
        byte[] file;
        String token;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/api/home/login", "/api/home/loginVcode",
            "/api/home/forgetPwVcode", "/api/home/forgetPwd", "/api/home/loginBySMS"));

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject seed;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> user id
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // phone -> last code
    final Map<String, byte[]> files = new ConcurrentHashMap<>();            // "/files/<folder>/<name>" -> bytes
    private final Random random = new Random();
    private int nextId = 10000;

    Backend(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    synchronized void reset() {
        tables.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(resolveTimes(row.deepCopy()).getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
    }

    /** Seed times written "@N HH:mm:ss" mean N days from today, so today/month/all figures stay apart. */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(resolveTimes(f.getValue()));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@")) {
            String[] p = e.getAsString().substring(1).split(" ");
            return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(p[0])) + " " + p[1]);
        }
        return e;
    }

    // ---- control side (tests, /stub/ requests) ----

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String tokenFor(String loginNo) {
        JsonObject u = account(loginNo);
        return u == null ? null : newToken(u);
    }

    /** Makes the video-call record and message of a cabinet's call to a user; answers the 320's lock ids. */
    synchronized JsonObject startCall(String userId, String cadId) {
        JsonObject user = byId("users", userId);
        if (user == null) return null;
        JsonObject cab = cadId != null ? byId("cabinets", cadId)
                : visibleCabinets(user).stream().findFirst().orElse(rows("cabinets").get(0));
        if (cab == null) return null;
        JsonObject call = insert("videoCalls", "cadId", s(cab, "id"), "callTime", now(), "videoLen", "", "status", 0);
        insert("messages", "userId", userId, "msgName", "柜机呼叫", "msgContent", s(cab, "cabName") + "发起一键救援呼叫",
                "messState", 4, "facType", 0, "cadId", s(cab, "id"), "recoId", s(call, "id"), "addTime", now());
        JsonObject ids = new JsonObject();
        ids.addProperty("lockID2", s(cab, "id"));
        ids.addProperty("lockID3", s(cab, "seriesNum"));
        ids.addProperty("lockID4", s(cab, "hkCore"));
        ids.addProperty("lockID5", s(call, "id"));
        return ids;
    }

    // ---- REST ----

    synchronized JsonObject handle(Req r) {
        JsonObject me = null;
        if (!OPEN.contains(r.path)) {
            String uid = r.token == null ? null : tokens.get(r.token);
            me = uid == null ? null : byId("users", uid);
            if (me == null) return fail(5, "登录已失效，请重新登录");
        }
        try {
            return route(r, me);
        } catch (NumberFormatException e) {
            return fail(1, "参数格式错误");
        }
    }

    private JsonObject route(Req r, JsonObject me) {
        JsonObject b = r.body;
        switch (r.path) {
            // 登录、验证码、密码
            case "/api/home/login": {
                JsonObject u = account(q(r, "loginNo"));
                if (u == null || !s(u, "password").equals(q(r, "password"))) return fail(1, "账号或密码错误");
                return loginReply(u);
            }
            case "/api/home/loginVcode":
            case "/api/home/forgetPwVcode": {
                String phone = q(r, "telPhone");
                if (account(phone) == null) return fail(1, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                // The code is not texted to the phone here; it only goes to the console and to
                // smsCodes, where lastSmsCode reads it.
                System.out.println("[stub sms] " + phone + " 验证码 " + code);
                return ok(new JsonPrimitive(1));
            }
            case "/api/home/loginBySMS": {
                JsonObject u = account(s(b, "telPhone"));
                if (u == null || !useCode(s(u, "telPhone"), s(b, "vCode"))) return fail(1, "验证码错误");
                return loginReply(u);
            }
            case "/api/home/forgetPwd": {
                JsonObject u = account(s(b, "loginNo"));
                if (u == null) return fail(1, "账号不存在");
                if (!useCode(s(u, "telPhone"), s(b, "vCode"))) return fail(1, "验证码错误");
                u.addProperty("password", s(b, "newPassword"));
                return ok(new JsonPrimitive(1));
            }
            case "/api/user/updatePassWord":
                if (!s(me, "password").equals(s(b, "oldPasswd"))) return fail(1, "原密码错误");
                me.addProperty("password", s(b, "newPasswd"));
                return ok(new JsonPrimitive(1));
            case "/api/home/logoutUser":
            case "/api/home/smsLogout":
                tokens.remove(r.token);
                return ok(new JsonPrimitive(1));
            case "/api/home/jPushBingUser":
                me.addProperty("jPushId", s(b, "jPushId"));
                return ok(new JsonPrimitive(1));
            case "/api/home/isAppTestWay":
                return ok(seed.get("appTestWay"));
            case "/api/thirdParty/getYsAccessToken": {
                JsonObject d = new JsonObject();
                d.addProperty("accessToken", seed.get("ysAccessToken").getAsString());
                return ok(d);
            }
            // 个人中心
            case "/api/user/getUserInfo": {
                JsonObject reply = ok(null);
                reply.add("userInfo", userView(me));
                return reply;
            }
            case "/api/user/modUserSelfInfo":
                for (String k : new String[]{"userName", "avatar", "sexNo", "birthDay"}) {
                    String v = s(b, k);
                    if (v != null) me.addProperty(k, k.equals("birthDay") && v.length() == 10 ? v + " 00:00:00" : v);
                }
                return ok(new JsonPrimitive(1));
            case "/api/base/qryFeedbackType":
                return page(rows("feedbackTypes"), r);
            case "/api/base/qryFeedBack": {
                String uid = or(q(r, "userid"), s(me, "id"));
                return page(sorted(filter("feedbacks", f -> uid.equals(s(f, "userId"))), "addTime").stream()
                        .map(f -> {
                            JsonObject v = f.deepCopy();
                            v.addProperty("typeName", s(byId("feedbackTypes", s(f, "backtypeId")), "typeName"));
                            return v;
                        }).collect(Collectors.toList()), r);
            }
            case "/api/base/addFeedBack":
                if (byId("feedbackTypes", s(b, "backtypeId")) == null) return fail(1, "请选择反馈类型");
                insert("feedbacks", "userId", s(me, "id"), "backtypeId", s(b, "backtypeId"), "content", s(b, "content"),
                        "contractNumber", s(b, "contractNumber"), "picUrl", or(s(b, "picUrl"), ""), "addTime", now());
                return ok(new JsonPrimitive(1));
            case "/api/base/qryLastAppVersion": {
                JsonObject v = seed.getAsJsonObject("version");
                boolean match = (q(r, "appType") == null || q(r, "appType").equals(s(v, "appType")))
                        && (q(r, "packageName") == null || q(r, "packageName").equals(s(v, "packageName")));
                return ok(match ? v : null);
            }
            case "/api/base/qryUserMsgInfo":
                return page(sorted(filter("messages", m -> s(me, "id").equals(s(m, "userId"))), "addTime"), r);
            case "/api/manage/qryMyUserAgency": {
                JsonObject man = or(byId("users", q(r, "manUserId")), me);
                int steps = Integer.parseInt(or(q(r, "steps"), "0"));
                return page(descendants(man, steps <= 0 ? Integer.MAX_VALUE : steps).stream()
                        .map(this::userView).collect(Collectors.toList()), r);
            }
            case "/api/order/qryWxOrderRecordAll":
                return page(sorted(orders(me, r), "addTime").stream().map(this::orderView)
                        .collect(Collectors.toList()), r);
            case "/api/common/upload": {
                if (r.file == null) return fail(1, "请选择文件");
                String folder = or(r.form.get("folderName"), "file").replaceAll("[^A-Za-z0-9_-]", "");
                String name = (nextId++) + "_" + or(r.fileName, "file").replaceAll("[^A-Za-z0-9._-]", "");
                String path = "/files/" + folder + "/" + name;
                files.put(path, r.file);
                return ok(new JsonPrimitive(path));
            }
            // 首页、柜机
            case "/api/manage/getAppMainDto":
                return ok(mainFigures(me, or(q(r, "selectNum"), "2")));
            case "/api/manage/qryAppFacCabinet": {
                JsonObject man = or(byId("users", q(r, "manUserId")), me);
                String serial = q(r, "serialNum");
                String statusNo = q(r, "statusNo");
                return page(visibleCabinets(man).stream()
                        .filter(c -> serial == null || s(c, "serialNum").contains(serial) || s(c, "cabName").contains(serial))
                        .filter(c -> statusNo == null || statusNo.equals(s(c, "status")))
                        .map(this::cabinetView).collect(Collectors.toList()), r);
            }
            case "/api/facility/getOneFacCabinet": {
                JsonObject cab = byId("cabinets", q(r, "id"));
                return cab == null ? fail(1, "柜机不存在") : ok(cabinetView(cab));
            }
            case "/api/facility/qryFacCabAids":
                return page(filter("cabAids", a -> eq(q(r, "cadId"), a, "cadId")).stream()
                        .map(this::cabAidView).collect(Collectors.toList()), r);
            case "/api/facility/qryAidFacUserRecordItem": {
                // 按 cabAidId 查；未给 cabAidId 时按 cadId。每行的 aidId 是 getOneAidFacUserRecord 查的记录 id
                String cabAidId = q(r, "cabAidId");
                return page(sorted(filter("useRecords", u -> cabAidId != null ? cabAidId.equals(s(u, "cabAidId"))
                        : eq(q(r, "cadId"), u, "cadId")), "lendTime").stream()
                        .map(u -> with(useRecordView(u), "aidId", new JsonPrimitive(s(u, "id"))))
                        .collect(Collectors.toList()), r);
            }
            case "/api/facility/getOneAidFacUserRecord": {
                // aidId: 使用记录 id
                JsonObject rec = byId("useRecords", q(r, "aidId"));
                return rec == null ? fail(1, "记录不存在") : ok(useRecordView(rec));
            }
            case "/api/facility/qryFacCabGoods":
                return page(filter("cabGoods", g -> eq(q(r, "cadId"), g, "cadId") && eq(q(r, "isold"), g, "isold"))
                        .stream().map(g -> with(g, "goodsItem", byId("goodsItems", s(g, "iteId"))))
                        .collect(Collectors.toList()), r);
            case "/api/facility/qryGoodsItem":
                return page(rows("goodsItems"), r);
            case "/api/facility/addFacCabGoods": {
                if (byId("cabinets", s(b, "cadId")) == null || byId("goodsItems", s(b, "iteId")) == null) {
                    return fail(1, "柜机或商品不存在");
                }
                insert("cabGoods", "cadId", s(b, "cadId"), "iteId", s(b, "iteId"), "priceReal", num(b, "priceReal", 0),
                        "freeNumReal", (int) num(b, "freeNumReal", 0), "tipNumberReal", (int) num(b, "tipNumberReal", 0),
                        "curNumber", (int) num(b, "curNumber", 0), "aisleNumber", s(b, "aisleNumber"), "isold", 0);
                return ok(new JsonPrimitive(1));
            }
            case "/api/facility/modBuFacCabGoods": {
                JsonObject g = byId("cabGoods", s(b, "id"));
                if (g == null) return fail(1, "商品不存在");
                g.addProperty("priceReal", num(b, "priceReal", g.get("priceReal").getAsDouble()));
                g.addProperty("freeNumReal", (int) num(b, "freeNumReal", g.get("freeNumReal").getAsInt()));
                g.addProperty("tipNumberReal", (int) num(b, "tipNumberReal", g.get("tipNumberReal").getAsInt()));
                g.addProperty("curNumber", g.get("curNumber").getAsInt() + (int) num(b, "addCurNumber", 0));
                g.addProperty("aisleNumber", or(s(b, "aisleNumber"), s(g, "aisleNumber")));
                return ok(new JsonPrimitive(1));
            }
            case "/api/facility/delMoreFacCabGoods": {
                Set<String> ids = new HashSet<>();
                if (b.has("ids") && b.get("ids").isJsonArray()) {
                    for (JsonElement e : b.getAsJsonArray("ids")) ids.add(e.getAsString());
                }
                int before = rows("cabGoods").size();
                rows("cabGoods").removeIf(g -> ids.contains(s(g, "id")));
                return ok(new JsonPrimitive(before - rows("cabGoods").size()));
            }
            // 志愿者、任务
            case "/api/volunteer/qryFacCabVolunteer": {
                String uid = or(q(r, "userid"), s(me, "id"));
                return page(filter("volunteerLinks", l -> uid.equals(s(l, "userId"))).stream()
                        .map(l -> with(l, "facCabInfo", cabinetView(byId("cabinets", s(l, "cadId")))))
                        .collect(Collectors.toList()), r);
            }
            case "/api/volunteer/qryUserVolunteerAff": {
                JsonObject man = or(byId("users", q(r, "manUserId")), me);
                Set<String> cabs = visibleCabinets(man).stream().map(c -> s(c, "id")).collect(Collectors.toSet());
                Set<String> seen = new HashSet<>();
                return page(filter("volunteerLinks", l -> cabs.contains(s(l, "cadId")) && seen.add(s(l, "userId")))
                        .stream().map(l -> with(l, "userInfo", userView(byId("users", s(l, "userId")))))
                        .collect(Collectors.toList()), r);
            }
            case "/api/volunteer/qryVolunteerTask": {
                String man = q(r, "manUserId");
                String vol = q(r, "userid");
                String st = q(r, "taskStatus");
                Predicate<JsonObject> status = t -> st == null || ("20".equals(st) ? Arrays.asList("0", "1").contains(s(t, "taskStatus"))
                        : "30".equals(st) ? Arrays.asList("2", "3", "10").contains(s(t, "taskStatus")) : st.equals(s(t, "taskStatus")));
                // userInfo: 对方（管理员查看时为志愿者，志愿者查看时为发布人）
                return page(sorted(filter("tasks", t -> eq(man, t, "manUserId") && eq(vol, t, "userId") && status.test(t)),
                        "createTime").stream().map(t -> with(t, "userInfo",
                        userView(byId("users", s(t, man != null ? "userId" : "manUserId")))))
                        .collect(Collectors.toList()), r);
            }
            case "/api/volunteer/statusVolunteerTask": {
                JsonObject t = byId("tasks", s(b, "id"));
                if (t == null) return fail(1, "任务不存在");
                t.addProperty("taskStatus", (int) num(b, "taskStatus", 0));
                if (s(b, "refuseReason") != null) t.addProperty("refuseReason", s(b, "refuseReason"));
                return ok(new JsonPrimitive(1));
            }
            case "/api/volunteer/addVolunteerTask": {
                JsonObject v = byId("users", s(b, "userId"));
                if (v == null || !"volunteer".equals(s(v, "roleNo"))) return fail(1, "志愿者不存在");
                insert("tasks", "manUserId", s(me, "id"), "userId", s(v, "id"), "taskStatus", 0, "taskDes", s(b, "taskDes"),
                        "taskUrl", or(s(b, "taskUrl"), ""), "refuseReason", "", "createTime", now());
                return ok(new JsonPrimitive(1));
            }
            // 事件、症状、视频通话
            case "/api/events/qrySymptom":
                return page(filter("symptoms", y -> eq(q(r, "symStatus"), y, "symStatus")
                        && eq(q(r, "statusNo"), y, "statusNo")), r);
            case "/api/events/qryCallHelp":
                return page(filter("callHelps", c -> eq(q(r, "callType"), c, "callType")), r);
            case "/api/events/qryTodayEvent": {
                String uid = or(q(r, "userId"), s(me, "id"));
                String name = q(r, "sickName");
                return page(sorted(filter("events", e -> uid.equals(s(e, "userId"))
                        && (name == null || or(s(e, "sickName"), "").contains(name))), "addTime"), r);
            }
            case "/api/events/addTodayEvent": {
                JsonObject e = insert("events", "userId", s(me, "id"), "addTime", now(), "status", 1);
                copyEventFields(b, e);
                return ok(new JsonPrimitive(1));
            }
            case "/api/events/modTodayEvent":
            case "/api/events/recallTodayEvent":
            case "/api/events/delTodayEvent": {
                JsonObject e = byId("events", s(b, "id"));
                if (e == null) return fail(1, "事件不存在");
                if (r.path.endsWith("modTodayEvent")) copyEventFields(b, e);
                else if (r.path.endsWith("recallTodayEvent")) e.addProperty("status", 2);
                else rows("events").remove(e);
                return ok(new JsonPrimitive(1));
            }
            case "/api/events/qryUserPunVideo": {
                JsonObject man = or(byId("users", q(r, "manUserId")), me);
                Set<String> cabs = visibleCabinets(man).stream().map(c -> s(c, "id")).collect(Collectors.toSet());
                return page(sorted(filter("videoCalls", v -> cabs.contains(s(v, "cadId"))), "callTime").stream()
                        .map(v -> with(v, "facCabInfo", byId("cabinets", s(v, "cadId")))).collect(Collectors.toList()), r);
            }
            case "/api/events/answerUserPunVideo":
            case "/api/events/endUserPunVideo": {
                JsonObject v = byId("videoCalls", s(b, "id"));
                if (v == null) return fail(1, "通话不存在");
                if (r.path.endsWith("answerUserPunVideo")) {
                    v.addProperty("status", 1);
                    v.addProperty("answerUserId", s(me, "id"));
                    v.addProperty("answerTime", now());
                } else {
                    v.addProperty("status", 2);
                    v.addProperty("videoLen", or(s(b, "videoLen"), ""));
                }
                return ok(new JsonPrimitive(1));
            }
            default:
                throw new Unhandled(404, "no such endpoint: " + r.path);
        }
    }

    // ---- figures and views ----

    private JsonObject mainFigures(JsonObject me, String selectNum) {
        List<JsonObject> cabs = visibleCabinets(me);
        Set<String> cabIds = cabs.stream().map(c -> s(c, "id")).collect(Collectors.toSet());
        List<JsonObject> paid = filter("orders", o -> cabIds.contains(s(o, "cadId")) && "10".equals(s(o, "status"))
                && inPeriod(s(o, "addTime"), selectNum));
        JsonObject d = new JsonObject();
        d.addProperty("cabUseNum", filter("useRecords", u -> cabIds.contains(s(u, "cadId"))
                && inPeriod(s(u, "lendTime"), selectNum)).size());
        d.addProperty("cabNum", cabs.size());
        d.addProperty("turnover", String.format("%.2f", paid.stream().mapToDouble(o -> Double.parseDouble(s(o, "payPrice"))).sum()));
        d.addProperty("orderNum", paid.size());
        d.addProperty("nextUserNum", descendants(me, Integer.MAX_VALUE).size());
        d.addProperty("taskNum", filter("tasks", t -> (s(me, "id").equals(s(t, "userId")) || s(me, "id").equals(s(t, "manUserId")))
                && inPeriod(s(t, "createTime"), selectNum)).size());
        JsonObject admin = "volunteer".equals(s(me, "roleNo"))
                ? (cabs.isEmpty() ? null : byId("users", s(cabs.get(0), "manUserId"))) : byId("users", s(me, "parentId"));
        d.addProperty("adminPhone", admin == null ? "" : s(admin, "telPhone"));
        JsonArray list = new JsonArray();
        cabs.forEach(c -> list.add(cabinetView(c)));
        d.add("facCabinets", list);
        return d;
    }

    /** Cabinets a user looks after: a volunteer's linked ones, otherwise those managed by the user or anyone below. */
    private List<JsonObject> visibleCabinets(JsonObject user) {
        if ("volunteer".equals(s(user, "roleNo"))) {
            Set<String> ids = filter("volunteerLinks", l -> s(user, "id").equals(s(l, "userId"))).stream()
                    .map(l -> s(l, "cadId")).collect(Collectors.toSet());
            return filter("cabinets", c -> ids.contains(s(c, "id")));
        }
        Set<String> managers = descendants(user, Integer.MAX_VALUE).stream().map(u -> s(u, "id")).collect(Collectors.toSet());
        managers.add(s(user, "id"));
        return filter("cabinets", c -> managers.contains(s(c, "manUserId")));
    }

    /** Accounts below a user in the agency tree (parentId), down to the given depth. */
    private List<JsonObject> descendants(JsonObject user, int depth) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> level = new LinkedHashSet<>();
        level.add(s(user, "id"));
        for (int i = 0; i < depth && !level.isEmpty(); i++) {
            Set<String> parents = level;
            List<JsonObject> children = filter("users", u -> parents.contains(s(u, "parentId")));
            out.addAll(children);
            level = children.stream().map(u -> s(u, "id")).collect(Collectors.toCollection(LinkedHashSet::new));
        }
        return out;
    }

    private List<JsonObject> orders(JsonObject me, Req r) {
        Set<String> cabIds = visibleCabinets(me).stream().map(c -> s(c, "id")).collect(Collectors.toSet());
        String typeNum = q(r, "typeNum"), payType = q(r, "payType"), status = q(r, "status"), name = q(r, "facName");
        return filter("orders", o -> cabIds.contains(s(o, "cadId"))
                && (typeNum == null || "0".equals(typeNum) || typeNum.equals(s(o, "typeNum")))
                && (payType == null || "0".equals(payType) || payType.equals(s(o, "payType")))
                && (status == null || "0".equals(status) || status.equals(s(o, "status")))
                && (name == null || s(byId("goodsItems", s(o, "goodsId")), "goodsName").contains(name))
                && inPeriod(s(o, "addTime"), or(q(r, "selectNum"), "2")));
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject goods = byId("goodsItems", s(o, "goodsId"));
        JsonObject v = with(o, "facCabInfo", byId("cabinets", s(o, "cadId")));
        v.addProperty("facName", s(goods, "goodsName"));
        v.addProperty("facIamge", s(goods, "goodsIamge"));
        return v;
    }

    private JsonObject userView(JsonObject u) {
        if (u == null) return null;
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    private JsonObject cabinetView(JsonObject c) {
        return c == null ? null : with(c, "userInfo", userView(byId("users", s(c, "manUserId"))));
    }

    /** Equipment in a cabinet; facStatus 2 (lent) while one of its use records is still out (status 1). */
    private JsonObject cabAidView(JsonObject a) {
        JsonObject v = with(a, "aidFacInfo", byId("aidFacs", s(a, "aidId")));
        boolean out = !filter("useRecords", u -> s(a, "id").equals(s(u, "cabAidId")) && "1".equals(s(u, "status"))).isEmpty();
        v.addProperty("facStatus", out ? 2 : 1);
        return v;
    }

    private JsonObject useRecordView(JsonObject u) {
        JsonObject cabAid = byId("cabAids", s(u, "cabAidId"));
        return with(with(with(u, "aidFacInfo", byId("aidFacs", s(u, "aidId"))),
                "facFacCabAid", cabAid == null ? null : cabAidView(cabAid)), "facCabInfo", byId("cabinets", s(u, "cadId")));
    }

    private static final String[] EVENT_FIELDS = {"sickName", "sickPhone", "aidSource", "reportPic", "reportVideo",
            "healthRecord", "eveName", "callReasons", "grade", "patients", "callDemand", "eveJudge", "symName", "result"};

    private static void copyEventFields(JsonObject from, JsonObject to) {
        for (String k : EVENT_FIELDS) {
            if (from.has(k)) to.add(k, from.get(k).isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(from.get(k).getAsString()));
        }
    }

    private JsonObject loginReply(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("id", s(u, "id"));
        d.addProperty("token", newToken(u));
        d.addProperty("phone", s(u, "telPhone"));
        d.addProperty("roleNo", s(u, "roleNo"));
        d.addProperty("loginNo", s(u, "loginNo"));
        d.addProperty("userName", s(u, "userName"));
        return ok(d);
    }

    private String newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        return token;
    }

    private boolean useCode(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code);
    }

    /** Account by login number or phone. */
    private JsonObject account(String loginNo) {
        return loginNo == null ? null : filter("users", u -> s(u, "password") != null
                && (loginNo.equals(s(u, "loginNo")) || loginNo.equals(s(u, "telPhone")))).stream().findFirst().orElse(null);
    }

    // ---- store helpers ----

    private List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject byId(String table, String id) {
        return id == null ? null : rows(table).stream().filter(o -> id.equals(s(o, "id"))).findFirst().orElse(null);
    }

    /** Adds a row with a new id from key/value pairs. */
    private JsonObject insert(String table, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof Number ? new JsonPrimitive((Number) v)
                    : new JsonPrimitive(v.toString()));
        }
        rows(table).add(o);
        return o;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String timeKey) {
        list.sort(Comparator.comparing((JsonObject o) -> or(s(o, timeKey), "")).reversed());
        return list;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        JsonObject v = o.deepCopy();
        v.add(key, value == null ? JsonNull.INSTANCE : value);
        return v;
    }

    private static JsonObject page(List<JsonObject> all, Req r) {
        int current = Math.max(1, Integer.parseInt(or(q(r, "current"), "1")));
        int size = Math.max(1, Integer.parseInt(or(q(r, "size"), "10")));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("total", all.size());
        d.addProperty("size", size);
        d.addProperty("current", current);
        d.addProperty("pages", (all.size() + size - 1) / size);
        return ok(d);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = fail(0, "操作成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static boolean eq(String want, JsonObject o, String key) {
        return want == null || want.equals(s(o, key));
    }

    private static boolean inPeriod(String time, String selectNum) {
        if (time == null) return false;
        String today = LocalDate.now().toString();
        if ("0".equals(selectNum)) return time.startsWith(today);
        if ("1".equals(selectNum)) return time.startsWith(today.substring(0, 7));
        return true;
    }

    private static String q(Req r, String key) {
        String v = r.query.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        // 整数值的数字写成整数（1.0 -> "1"），便于和查询参数比较
        if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
        return p.getAsString();
    }

    private static double num(JsonObject o, String key, double dflt) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? dflt : Double.parseDouble(v);
    }

    private static <T> T or(T v, T dflt) {
        return v != null ? v : dflt;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
