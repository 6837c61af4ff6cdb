// Stand-in for the app's HTTP backend (api.service.example for the config, api.backend.example for the rest),
// which can't be had here. Every answer is computed from the in-memory seed data (Data) and the request; writes
// change that data. Shapes follow what the app's request classes parse (JSON object or top-level array,
// {"status": true} where they check it, whole numbers where the models hold int/long).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static standin.Data.inCsv;
import static standin.Data.n;
import static standin.Data.s;

final class Backend {
    private static final String[] PROFILE_KEYS = {"birth_place", "birth_day", "origin_place", "religious", "ethnic_group",
            "normal_address", "temporary_address", "tax_number", "social_number", "social_number_date", "education_level",
            "social_number_address", "academic_level", "professional", "foreign_language", "computer", "health", "weight",
            "height", "ensurance_number", "ensurance_date", "ensurance_address", "ensurance_hospital", "date_created", "date_modified"};
    private static final String[] EMPLOYEE_EDIT_KEYS = {"store_id", "department_id", "office_id", "type", "position_id",
            "internal_id", "status", "fullname", "phone", "address", "email", "username", "job_title"};
    private static final String[] TASK_EDIT_KEYS = {"title", "content", "priority", "status", "assignees", "followers",
            "customers", "label", "due_date"};
    /** Customer keys the server sets or computes, never taken from a request body. */
    private static final List<String> CUSTOMER_SERVER_KEYS = Arrays.asList("id", "company_id", "creator_id", "date_created",
            "date_modified", "customer_type_name", "customer_type_code", "customer_type_color", "employee_fullname",
            "date_first_ordered", "date_last_ordered");

    private final Data d;
    private final int port;
    private final int chatPort;
    private HttpServer server;

    Backend(Data d, int port, int chatPort) {
        this.d = d;
        this.port = port;
        this.chatPort = chatPort;
    }

    void start() throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(port), 0);
        try (InputStream in = new FileInputStream(StandIns.KEY_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, StandIns.KEY_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, StandIns.KEY_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = https;
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    /** An answer other than 200, with {"status": false, "message"} as its body. */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange x) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            byte[] body = readAll(x.getRequestBody());
            Object r;
            synchronized (d.root) {
                r = route(x, x.getRequestURI().getPath(), q, body);
            }
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = "image/jpeg";
            } else {
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            code = f.code;
            out = status(false, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = status(false, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private Object route(HttpExchange x, String path, Map<String, String> q, byte[] raw) {
        String m = x.getRequestMethod();
        String[] p = (path.replaceAll("^/+|/+$", "") + "//").split("/", -1);
        String p0 = p[0], p1 = p[1], p2 = p[2];
        if (p0.equals("app.php")) return config();
        if (p0.equals("upload") && m.equals("GET")) {
            byte[] f = d.files.get(path.substring(1));
            if (f == null) throw new Failure(404, "Không tìm thấy tệp");
            return f;
        }
        if (m.equals("POST") && p0.equals("login")) return login(json(raw));
        String auth = x.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        JsonObject me = d.employeeByToken(token);
        if (me == null) throw new Failure(401, "Phiên đăng nhập không hợp lệ");
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        switch (m + " " + p0) {
            case "GET author":
                return account(me, token);
            case "POST author":
                if (p1.equals("changepass")) return changePassword(me, json(raw));
                break;
            case "GET store":
                return page(d.list("stores"), q);
            case "GET department":
                return page(d.list("departments"), q);
            case "GET position":
                return page(d.list("positions"), q);
            case "GET employee":
                if (p1.equals("type")) return page(d.list("employee_types"), q);
                if (p1.equals("profile")) return profile(employee(p2));
                if (p1.isEmpty()) return employees(q);
                return d.employeeJson(employee(p1));
            case "PUT employee":
                if (p1.isEmpty()) return updateEmployee(me, json(raw));
                if (p1.equals("profile")) return updateProfile(me, p2.isEmpty() ? s(me, "id") : p2, json(raw));
                break;
            case "POST employee":
            case "POST customer":
            case "POST product":
                if (p1.equals("avatar")) return upload(me, p0, multipart(raw, ct));
                if (p0.equals("customer") && p1.isEmpty()) return saveCustomer(me, json(raw), true);
                break;
            case "PUT customer":
                if (p1.isEmpty()) return saveCustomer(me, json(raw), false);
                break;
            case "GET customer":
                if (p1.equals("type")) return page(d.list("customer_types"), q);
                if (p1.isEmpty()) return customers(q);
                break;
            case "GET card":
                if (p1.equals("category")) return page(d.list("member_cards"), q);
                return card(p1);
            case "GET booking":
                return bookings(q);
            case "PUT booking":
                return updateBooking(json(raw));
            case "GET task":
                if (p1.isEmpty()) return tasks(me, q);
                if (p1.equals("label")) return page(d.list("task_labels"), q);
                if (p1.equals("list")) return comments(task(p2), q);
                return taskDetail(task(p1));
            case "POST task":
                if (p1.isEmpty()) return createTask(me, json(raw));
                if (p1.equals("detail")) return addComment(me, json(raw));
                break;
            case "PUT task":
                if (p1.isEmpty()) return updateTask(me, json(raw));
                if (p1.equals("status")) return taskStatus(me, json(raw));
                break;
            case "DELETE task":
                return deleteTask(task(p1));
            case "GET package":
                if (p1.equals("category")) return page(d.list("package_categories"), q);
                if (p1.equals("customer")) return customerPackages(q);
                return catalog("packages", "package_categories", q);
            case "GET product":
                if (p1.equals("category")) return page(d.list("product_categories"), q);
                return catalog("products", "product_categories", q);
            case "GET service":
                if (p1.equals("category")) return page(d.list("service_categories"), q);
                return catalog("services", "service_categories", q);
            case "GET report":
                return report(p1, p2, q);
            case "GET inventory":
                if (p1.equals("product")) return p2.equals("stats") ? stockStats() : stock(q);
                if (p1.equals("inout")) return p2.equals("stats") ? inOutStats(q) : inOut(q);
                break;
            case "GET chat":
                if (p1.equals("group")) return p2.isEmpty() ? groups(me) : groupJson(group(me, p2), me);
                if (p1.equals("private")) return privateGroup(me, p2);
                if (p1.equals("message")) return messages(me, p2);
                break;
            case "POST chat":
            case "PUT chat":
                if (p1.equals("group")) return saveGroup(me, json(raw), m.equals("POST"));
                break;
            case "DELETE chat":
                if (p1.equals("group")) return deleteGroup(me, p2);
                break;
            case "GET noti":
                if (p1.equals("app")) return notifications(me);
                break;
            case "POST noti":
                if (p1.equals("send")) return sendNotification(me, json(raw));
                break;
            case "GET order":
                if (p1.isEmpty()) return orderList(q);
                return orderDetail(p1);
            case "GET home":
                if (p1.isEmpty()) return home(me);
                if (p1.equals("revenue")) return revenue(q);
                break;
            case "GET shift":
                if (p1.equals("me")) return myShifts(me, q);
                if (p1.equals("detail")) return shift(q.get("id"));
                break;
            case "POST shift":
                if (p1.equals("check")) return check(me, json(raw));
                break;
            default:
        }
        throw new Failure(404, "Không có " + m + " " + path);
    }

    // ---- account, config ----

    private JsonObject config() {
        JsonObject c = new JsonObject();
        String api = "https://api.backend.example" + (port == 443 ? "" : ":" + port);
        c.addProperty("api", api);
        c.addProperty("file", api);
        c.addProperty("chat_server", "https://chat-server.example:" + chatPort);
        c.addProperty("hotline", s(d.root.getAsJsonObject("company"), "hotline"));
        c.addProperty("android_version", s(d.root.getAsJsonObject("company"), "android_version"));
        c.addProperty("android_require_update", s(d.root.getAsJsonObject("company"), "android_require_update"));
        c.add("region", d.arr("regions"));
        c.add("gender", d.arr("genders"));
        return c;
    }

    private JsonObject login(JsonObject b) {
        for (JsonObject e : d.list("employees")) {
            if (s(e, "username").equals(s(b, "username").trim()) && s(e, "company_id").equals(s(b, "company_id").trim())
                    && s(e, "password").equals(s(b, "password")) && s(e, "status").equals("1")) {
                return account(e, d.issueToken(e));
            }
        }
        throw new Failure(401, "Sai mã công ty, tên đăng nhập hoặc mật khẩu");
    }

    private JsonObject account(JsonObject e, String token) {
        JsonObject o = d.employeeJson(e);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject changePassword(JsonObject me, JsonObject b) {
        if (!s(me, "password").equals(s(b, "oldPass"))) return status(false, "Mật khẩu cũ không đúng");
        if (s(b, "newPass").trim().isEmpty()) return status(false, "Mật khẩu mới không được để trống");
        me.addProperty("password", s(b, "newPass"));
        return status(true, "Đổi mật khẩu thành công");
    }

    private JsonObject upload(JsonObject me, String kind, Map<String, byte[]> parts) {
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) throw new Failure(400, "Thiếu tệp ảnh");
        String id = parts.containsKey("id") ? new String(parts.get("id"), StandardCharsets.UTF_8).trim() : "";
        JsonObject target = kind.equals("employee") ? (id.isEmpty() ? me : employee(id))
                : d.byId(kind.equals("customer") ? "customers" : "products", id);
        if (target == null) throw new Failure(404, "Không tìm thấy " + kind + " " + id);
        String path = "upload/avatar/" + kind + "_" + s(target, "id") + "_" + System.currentTimeMillis() + ".jpg";
        d.files.put(path, file);
        target.addProperty("avatar", path);
        JsonObject o = status(true, "Đã cập nhật ảnh");
        o.addProperty("file", path);
        return o;
    }

    // ---- employees ----

    private JsonObject employee(String id) {
        JsonObject e = d.byId("employees", id);
        if (e == null) throw new Failure(404, "Không tìm thấy nhân viên " + id);
        return e;
    }

    private JsonObject employees(Map<String, String> q) {
        String kw = q.get("keyword").toLowerCase();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : d.list("employees")) {
            if (!sameDay(q.get("birthday"), s(e, "birthday")) || !is(q.get("store_id"), s(e, "store_id"))
                    || !is(q.get("department_id"), s(e, "department_id")) || !is(q.get("position_id"), s(e, "position_id"))
                    || !is(q.get("type"), s(e, "type")) || !has(kw, e, "fullname", "phone", "internal_id", "username", "email")) continue;
            r.add(d.employeeJson(e));
        }
        return page(r, q);
    }

    private JsonObject profile(JsonObject e) {
        JsonObject o = d.employeeJson(e);
        JsonObject pr = e.getAsJsonObject("profile");
        for (String k : PROFILE_KEYS) o.addProperty(k, s(pr, k));
        return o;
    }

    private JsonObject updateEmployee(JsonObject me, JsonObject b) {
        JsonObject e = employee(s(b, "id"));
        if (e != me && n(me, "access_level") >= 2) throw new Failure(403, "Không có quyền sửa nhân viên khác");
        for (String k : EMPLOYEE_EDIT_KEYS) if (b.has(k) && !b.get(k).isJsonNull()) e.addProperty(k, s(b, k));
        return status(true, "Cập nhật thành công");
    }

    private JsonObject updateProfile(JsonObject me, String id, JsonObject b) {
        JsonObject e = employee(id);
        if (e != me && n(me, "access_level") >= 2) throw new Failure(403, "Không có quyền sửa nhân viên khác");
        if (!e.has("profile")) e.add("profile", new JsonObject());
        JsonObject pr = e.getAsJsonObject("profile");
        for (String k : PROFILE_KEYS) if (b.has(k) && !b.get(k).isJsonNull()) pr.addProperty(k, s(b, k));
        pr.addProperty("date_modified", Data.now());
        if (!s(b, "fullname").trim().isEmpty()) e.addProperty("fullname", s(b, "fullname").trim());
        return status(true, "Cập nhật thành công");
    }

    // ---- customers ----

    private JsonObject customerJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject t = d.byId("customer_types", s(c, "customer_type_id"));
        o.addProperty("customer_type_name", s(t, "name"));
        o.addProperty("customer_type_code", s(t, "code"));
        o.addProperty("customer_type_color", s(t, "color"));
        o.addProperty("employee_fullname", d.name("employees", s(c, "creator_id"), "fullname"));
        String first = "", last = "";
        for (JsonObject ord : orders("", "", "")) {
            if (!s(ord, "customer_id").equals(s(c, "id"))) continue;
            String t2 = s(ord, "date_created");
            if (first.isEmpty() || t2.compareTo(first) < 0) first = t2;
            if (t2.compareTo(last) > 0) last = t2;
        }
        o.addProperty("date_first_ordered", first);
        o.addProperty("date_last_ordered", last);
        return o;
    }

    private JsonObject customers(Map<String, String> q) {
        String kw = q.get("keyword").toLowerCase();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : d.list("customers")) {
            if (!sameDay(q.get("birthday"), s(c, "birthday")) || !is(q.get("gender"), s(c, "gender"))
                    || !is(q.get("customer_type_id"), s(c, "customer_type_id"))
                    || !within(s(c, "date_created"), q.get("startDate"), q.get("endDate"))
                    || !has(kw, c, "fullname", "phone", "code", "email")) continue;
            r.add(customerJson(c));
        }
        r.sort(desc("date_created"));
        return page(r, q);
    }

    private JsonObject saveCustomer(JsonObject me, JsonObject b, boolean create) {
        if (s(b, "fullname").trim().isEmpty()) throw new Failure(400, "Tên khách hàng không được để trống");
        JsonObject c;
        if (create) {
            c = new JsonObject();
            c.addProperty("id", d.nextId("customers"));
            c.addProperty("company_id", s(me, "company_id"));
            c.addProperty("creator_id", s(me, "id"));
            c.addProperty("date_created", Data.now());
            d.arr("customers").add(c);
        } else {
            c = d.byId("customers", s(b, "id"));
            if (c == null) throw new Failure(404, "Không tìm thấy khách hàng " + s(b, "id"));
        }
        for (Map.Entry<String, JsonElement> en : b.entrySet()) {
            if (!CUSTOMER_SERVER_KEYS.contains(en.getKey()) && !en.getValue().isJsonNull()) c.add(en.getKey(), en.getValue());
        }
        if (s(c, "code").isEmpty()) c.addProperty("code", String.format("KH%04d", n(c, "id")));
        c.addProperty("date_modified", Data.now());
        JsonObject o = status(true, create ? "Thêm khách hàng thành công" : "Cập nhật khách hàng thành công");
        o.addProperty("id", s(c, "id"));
        return o;
    }

    private JsonElement card(String customerId) {
        JsonObject cc = d.find("customer_cards", "customer_id", customerId);
        if (cc == null) return new JsonPrimitive(false);
        JsonObject o = cc.deepCopy();
        o.addProperty("card_name", d.name("member_cards", s(cc, "card_id"), "name"));
        return o;
    }

    private JsonObject customerPackages(Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject cp : d.list("customer_packages")) {
            if (!s(cp, "customer_id").equals(q.get("id")) || !is(q.get("type"), s(cp, "type"))) continue;
            JsonObject o = cp.deepCopy();
            JsonObject pk = d.byId("packages", s(cp, "package_id"));
            o.addProperty("name", s(pk, "name"));
            o.addProperty("code", s(pk, "code"));
            o.addProperty("package_code", s(pk, "code"));
            o.addProperty("company_id", "1");
            r.add(o);
        }
        r.sort(desc("date_created"));
        return page(r, q);
    }

    // ---- bookings ----

    private JsonObject bookings(Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject b : d.list("bookings")) {
            if (!is(q.get("on_date"), s(b, "on_date")) || !is(q.get("status"), s(b, "status"))
                    || !is(q.get("store_id"), s(b, "store_id"))) continue;
            JsonObject o = b.deepCopy();
            JsonObject c = d.byId("customers", s(b, "customer_id"));
            o.addProperty("customer_name", s(c, "fullname"));
            o.addProperty("customer_phone", s(c, "phone"));
            o.addProperty("employee_name", d.name("employees", s(b, "employee_id"), "fullname"));
            o.addProperty("store_name", d.name("stores", s(b, "store_id"), "name"));
            r.add(o);
        }
        r.sort(Comparator.comparing((JsonObject o) -> s(o, "on_date") + s(o, "on_time")));
        return page(r, q);
    }

    private JsonObject updateBooking(JsonObject b) {
        JsonObject bk = d.byId("bookings", s(b, "id"));
        if (bk == null) throw new Failure(404, "Không tìm thấy lịch hẹn " + s(b, "id"));
        if (!s(b, "status").matches("[012]")) return status(false, "Trạng thái không hợp lệ");
        bk.addProperty("status", s(b, "status"));
        if (b.has("note") && !b.get("note").isJsonNull()) bk.addProperty("note", s(b, "note"));
        return status(true, "Đã cập nhật lịch hẹn");
    }

    // ---- tasks ----

    private JsonObject task(String id) {
        JsonObject t = d.byId("tasks", id);
        if (t == null) throw new Failure(404, "Không tìm thấy công việc " + id);
        return t;
    }

    private JsonObject taskJson(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("employee_name", d.name("employees", s(t, "creator_id"), "fullname"));
        return o;
    }

    private JsonObject tasks(JsonObject me, Map<String, String> q) {
        String id = s(me, "id");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : d.list("tasks")) {
            boolean mine = n(me, "access_level") < 2 || s(t, "creator_id").equals(id) || inCsv(s(t, "assignees"), id) || inCsv(s(t, "followers"), id);
            if (mine && is(q.get("status"), s(t, "status")) && is(q.get("priority"), s(t, "priority"))) r.add(taskJson(t));
        }
        r.sort(desc("date_created"));
        return page(r, q);
    }

    private JsonObject taskDetail(JsonObject t) {
        JsonObject o = taskJson(t);
        o.add("follower_data", linked("employees", s(t, "followers")));
        o.add("assignee_data", linked("employees", s(t, "assignees")));
        o.add("customer_data", linked("customers", s(t, "customers")));
        o.add("label_data", linked("task_labels", s(t, "label")));
        return o;
    }

    private JsonArray linked(String list, String csv) {
        JsonArray a = new JsonArray();
        for (String id : csv.split(",")) {
            JsonObject o = d.byId(list, id.trim());
            if (o != null) a.add(list.equals("employees") ? d.employeeJson(o) : list.equals("customers") ? customerJson(o) : o);
        }
        return a;
    }

    private JsonObject createTask(JsonObject me, JsonObject b) {
        if (s(b, "title").trim().isEmpty()) throw new Failure(400, "Tiêu đề không được để trống");
        JsonObject t = new JsonObject();
        t.addProperty("id", d.nextId("tasks"));
        t.addProperty("company_id", s(me, "company_id"));
        t.addProperty("creator_id", s(me, "id"));
        t.addProperty("status", "A");
        t.addProperty("priority", "0");
        t.addProperty("date_created", Data.now());
        t.addProperty("date_responsed", "");
        for (String k : TASK_EDIT_KEYS) if (!s(b, k).isEmpty()) t.addProperty(k, s(b, k));
        t.addProperty("date_modified", Data.now());
        t.addProperty("modifier_id", s(me, "id"));
        d.arr("tasks").add(t);
        JsonObject o = status(true, "Đã tạo công việc");
        o.addProperty("id", s(t, "id"));
        return o;
    }

    private JsonObject updateTask(JsonObject me, JsonObject b) {
        JsonObject t = task(s(b, "id"));
        for (String k : TASK_EDIT_KEYS) if (b.has(k) && !b.get(k).isJsonNull()) t.addProperty(k, s(b, k));
        t.addProperty("date_modified", Data.now());
        t.addProperty("modifier_id", s(me, "id"));
        return status(true, "Đã cập nhật công việc");
    }

    private JsonObject taskStatus(JsonObject me, JsonObject b) {
        JsonObject t = task(s(b, "id"));
        if (!s(b, "status").matches("[AIPC]")) return status(false, "Trạng thái không hợp lệ");
        t.addProperty("status", s(b, "status"));
        t.addProperty("date_modified", Data.now());
        t.addProperty("modifier_id", s(me, "id"));
        if (s(b, "status").equals("C")) t.addProperty("date_responsed", Data.now());
        return status(true, "Đã cập nhật trạng thái");
    }

    private JsonObject deleteTask(JsonObject t) {
        d.arr("tasks").remove(t);
        for (JsonObject c : d.list("task_comments")) if (s(c, "task_id").equals(s(t, "id"))) d.arr("task_comments").remove(c);
        return status(true, "Đã xóa công việc");
    }

    private JsonObject comments(JsonObject t, Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : d.list("task_comments")) {
            if (!s(c, "task_id").equals(s(t, "id"))) continue;
            JsonObject o = c.deepCopy();
            JsonObject e = d.byId("employees", s(c, "creator_id"));
            o.addProperty("employee_name", s(e, "fullname"));
            o.addProperty("avatar", s(e, "avatar"));
            r.add(o);
        }
        r.sort(desc("date_created"));
        return page(r, q);
    }

    private JsonObject addComment(JsonObject me, JsonObject b) {
        JsonObject t = task(s(b, "task_id"));
        if (s(b, "content").trim().isEmpty()) return status(false, "Nội dung không được để trống");
        JsonObject c = new JsonObject();
        c.addProperty("id", d.nextId("task_comments"));
        c.addProperty("task_id", s(t, "id"));
        c.addProperty("creator_id", s(me, "id"));
        c.addProperty("content", s(b, "content").trim());
        c.addProperty("date_created", Data.now());
        d.arr("task_comments").add(c);
        return status(true, "Đã gửi bình luận");
    }

    // ---- catalog and stock ----

    private JsonObject catalog(String list, String categories, Map<String, String> q) {
        String kw = q.get("keyword").toLowerCase();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject i : d.list(list)) {
            // hot (3), slow (4) and new (5) products are in trade too: the app's "Đang kinh doanh" (0) lists them
            if (is(category(q), s(i, "category_id")) && is(q.get("status"), s(i, "status").replaceAll("^[345]$", "0")) && has(kw, i, "name", "code")) {
                r.add(item(i, categories));
            }
        }
        return page(r, q);
    }

    private JsonObject item(JsonObject i, String categories) {
        JsonObject o = i.deepCopy();
        o.addProperty("category_name", d.name(categories, s(i, "category_id"), "name"));
        if (categories.equals("product_categories")) o.addProperty("quantity", String.valueOf(d.stock(i)));
        return o;
    }

    private List<JsonObject> products(Map<String, String> q) {
        String kw = q.get("keyword").toLowerCase();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : d.list("products")) if (is(category(q), s(p, "category_id")) && has(kw, p, "name", "code")) r.add(p);
        return r;
    }

    private JsonObject stock(Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : products(q)) {
            long qty = d.stock(p);
            String st = q.get("status");
            boolean ok = st.isEmpty() || st.equals("0") && qty > 0 || st.equals("1") && qty > 0 && qty < n(p, "min")
                    || st.equals("2") && qty > n(p, "max");
            if (ok) r.add(item(p, "product_categories"));
        }
        return page(r, q);
    }

    private JsonObject stockStats() {
        long qty = 0, price = 0, cost = 0;
        for (JsonObject p : d.list("products")) {
            long k = Math.max(0, d.stock(p));
            qty += k;
            price += k * n(p, "price");
            cost += k * n(p, "cost");
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", Data.today());
        o.addProperty("quantity", String.valueOf(qty));
        o.addProperty("price", String.valueOf(price));
        o.addProperty("cost", String.valueOf(cost));
        return o;
    }

    /** openInput/openOutput: stock in/out before startDate; countInput/countOutput: in/out within the dates. */
    private long[] moves(JsonObject p, String start, String end) {
        long[] v = new long[4];
        for (JsonObject mv : d.list("moves")) {
            if (!s(mv, "product_id").equals(s(p, "id"))) continue;
            String day = s(mv, "date");
            long k = n(mv, "quantity");
            int out = k < 0 ? 1 : 0;
            if (!start.isEmpty() && day.compareTo(start) < 0) v[out] += Math.abs(k);
            else if (within(day, start, end)) v[2 + out] += Math.abs(k);
        }
        return v;
    }

    private JsonObject ioJson(long[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("openInput", String.valueOf(v[0]));
        o.addProperty("openOutput", String.valueOf(v[1]));
        o.addProperty("countInput", String.valueOf(v[2]));
        o.addProperty("countOutput", String.valueOf(v[3]));
        return o;
    }

    private JsonObject inOut(Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : products(q)) {
            JsonObject o = ioJson(moves(p, q.get("startDate"), q.get("endDate")));
            o.addProperty("id", s(p, "id"));
            o.addProperty("product_id", s(p, "id"));
            o.addProperty("name", s(p, "name"));
            o.addProperty("code", s(p, "code"));
            o.addProperty("avatar", s(p, "avatar"));
            r.add(o);
        }
        return page(r, q);
    }

    private JsonObject inOutStats(Map<String, String> q) {
        long[] sum = new long[4];
        for (JsonObject p : products(q)) {
            long[] v = moves(p, q.get("startDate"), q.get("endDate"));
            for (int i = 0; i < 4; i++) sum[i] += v[i];
        }
        return ioJson(sum);
    }

    // ---- orders and reports ----

    /** Orders not deleted, inside the dates and of the store ("" = no filter), newest first. */
    private List<JsonObject> orders(String start, String end, String store) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : d.list("orders")) {
            if (s(o, "is_deleted").equals("N") && within(s(o, "date_created"), start, end) && is(store, s(o, "store_id"))) r.add(o);
        }
        r.sort(desc("date_created"));
        return r;
    }

    private static final String[][] LINE_TYPES = {{"product", "products"}, {"service", "services"}, {"package", "packages"}, {"card", "member_cards"}};

    /** The order's lines as OrderProductDetail: amount = quantity x catalog price - line discount. */
    private List<JsonObject> lines(JsonObject order) {
        List<JsonObject> r = new ArrayList<>();
        JsonArray ls = order.getAsJsonArray("lines");
        for (int i = 0; i < ls.size(); i++) {
            JsonObject l = ls.get(i).getAsJsonObject();
            String list = "";
            for (String[] t : LINE_TYPES) if (t[0].equals(s(l, "type"))) list = t[1];
            JsonObject item = d.byId(list, s(l, "item_id"));
            long qty = n(l, "quantity"), price = n(item, "price"), discount = n(l, "discount");
            JsonObject o = new JsonObject();
            o.addProperty("id", s(order, "id") + "-" + (i + 1));
            o.addProperty("order_id", s(order, "id"));
            o.addProperty("product_id", s(l, "item_id"));
            o.addProperty("type", s(l, "type"));
            o.addProperty("code", s(item, "code"));
            o.addProperty("name", s(item, "name"));
            o.addProperty("quantity", String.valueOf(qty));
            o.addProperty("price", String.valueOf(price));
            o.addProperty("discount", String.valueOf(discount));
            o.addProperty("amount", String.valueOf(qty * price - discount));
            o.addProperty("date_created", s(order, "date_created"));
            r.add(o);
        }
        return r;
    }

    private JsonObject orderJson(JsonObject ord) {
        long sub = 0, qty = 0;
        for (JsonObject l : lines(ord)) {
            sub += n(l, "amount");
            qty += n(l, "quantity");
        }
        JsonObject o = ord.deepCopy();
        o.remove("lines");
        JsonObject c = d.byId("customers", s(ord, "customer_id"));
        String day = s(ord, "date_created").substring(0, 10);
        o.addProperty("company_id", "1");
        o.addProperty("sub_total", String.valueOf(sub));
        o.addProperty("total", String.valueOf(sub - n(ord, "discount")));
        o.addProperty("total_quantity", String.valueOf(qty));
        o.addProperty("order_day", day);
        o.addProperty("order_month", day.substring(0, 7));
        o.addProperty("order_year", day.substring(0, 4));
        o.addProperty("order_week", String.valueOf(LocalDate.parse(day).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
        o.addProperty("billing_name", s(c, "fullname"));
        o.addProperty("billing_phone", s(c, "phone"));
        o.addProperty("billing_email", s(c, "email"));
        o.addProperty("billing_address", s(c, "address"));
        o.addProperty("billing_code", s(c, "code"));
        o.addProperty("card_serial", "");
        o.addProperty("card_value", "0");
        o.addProperty("remind", "");
        o.addProperty("employee_name", d.name("employees", s(ord, "creator_id"), "fullname"));
        o.addProperty("store_name", d.name("stores", s(ord, "store_id"), "name"));
        return o;
    }

    private JsonObject orderList(Map<String, String> q) {
        String kw = q.get("keyword").toLowerCase();
        JsonObject customer = q.get("customer_code").isEmpty() ? null : d.find("customers", "code", q.get("customer_code"));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject ord : d.list("orders")) {
            if (!is(q.get("is_deleted"), s(ord, "is_deleted")) || !is(q.get("store_id"), s(ord, "store_id"))
                    || !within(s(ord, "date_created"), q.get("startDate"), q.get("endDate"))
                    || customer != null && !s(ord, "customer_id").equals(s(customer, "id"))
                    || customer == null && !q.get("customer_code").isEmpty()) continue;
            JsonObject o = orderJson(ord);
            if (has(kw, o, "order_code", "billing_name", "billing_phone")) r.add(o);
        }
        r.sort(desc("date_created"));
        return page(r, q);
    }

    private JsonObject orderDetail(String id) {
        JsonObject ord = d.byId("orders", id);
        if (ord == null) throw new Failure(404, "Không tìm thấy đơn hàng " + id);
        JsonObject o = orderJson(ord);
        JsonArray items = new JsonArray();
        for (JsonObject l : lines(ord)) items.add(l);
        o.add("items", items);
        o.add("employee", d.employeeJson(employee(s(ord, "creator_id"))));
        o.add("store", d.byId("stores", s(ord, "store_id")));
        return o;
    }

    private JsonObject report(String kind, String id, Map<String, String> q) {
        String start = q.get("startDate"), end = q.get("endDate");
        switch (kind) {
            case "order":
                return reportOrder(q);
            case "employee":
                if (!id.isEmpty()) {
                    List<JsonObject> r = new ArrayList<>();
                    for (JsonObject ord : orders(start, end, "")) if (s(ord, "creator_id").equals(id)) r.addAll(lines(ord));
                    return page(r, q);
                }
                return reportEmployees(q);
            case "employeegroup": {
                Map<String, JsonObject> sums = new LinkedHashMap<>();
                for (JsonObject ord : orders(start, end, "")) {
                    if (!s(ord, "creator_id").equals(id)) continue;
                    for (JsonObject l : lines(ord)) {
                        JsonObject g = sums.get(s(l, "type") + s(l, "product_id"));
                        if (g == null) {
                            g = l.deepCopy();
                            g.addProperty("amount", "0");
                            g.addProperty("quantity", "0");
                            sums.put(s(l, "type") + s(l, "product_id"), g);
                        }
                        g.addProperty("amount", String.valueOf(n(g, "amount") + n(l, "amount")));
                        g.addProperty("quantity", String.valueOf(n(g, "quantity") + n(l, "quantity")));
                    }
                }
                return page(new ArrayList<>(sums.values()), q);
            }
            case "customer": {
                Map<String, Long> sums = new LinkedHashMap<>();
                for (JsonObject ord : orders(start, end, q.get("store_id"))) {
                    if (s(ord, "customer_id").isEmpty()) continue;
                    sums.merge(s(ord, "customer_id"), n(orderJson(ord), "total"), Long::sum);
                }
                List<JsonObject> r = new ArrayList<>();
                for (Map.Entry<String, Long> en : sums.entrySet()) {
                    JsonObject c = d.byId("customers", en.getKey());
                    JsonObject o = reportRow(en.getValue(), "customer", en.getKey(), s(c, "fullname"));
                    o.addProperty("customer_code", s(c, "code"));
                    o.addProperty("phone", s(c, "phone"));
                    r.add(o);
                }
                return page(sorted(r), q);
            }
            default:
                for (String[] t : LINE_TYPES) {
                    if (!t[0].equals(kind)) continue;
                    Map<String, Long> sums = new LinkedHashMap<>();
                    Map<String, String> names = new HashMap<>();
                    for (JsonObject ord : orders(start, end, q.get("store_id"))) {
                        for (JsonObject l : lines(ord)) {
                            if (!s(l, "type").equals(kind)) continue;
                            sums.merge(s(l, "product_id"), n(l, "amount"), Long::sum);
                            names.put(s(l, "product_id"), s(l, "name"));
                        }
                    }
                    List<JsonObject> r = new ArrayList<>();
                    for (Map.Entry<String, Long> en : sums.entrySet()) r.add(reportRow(en.getValue(), kind, en.getKey(), names.get(en.getKey())));
                    return page(sorted(r), q);
                }
        }
        throw new Failure(404, "Không có báo cáo " + kind);
    }

    private static JsonObject reportRow(long total, String kind, String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(total));
        o.addProperty(kind + "_name", name);
        o.addProperty(kind + "_id", id);
        return o;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> n(o, "total")).reversed());
        return rows;
    }

    private JsonObject reportEmployees(Map<String, String> q) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject ord : orders(q.get("startDate"), q.get("endDate"), q.get("store_id"))) {
            sums.merge(s(ord, "creator_id"), n(orderJson(ord), "total"), Long::sum);
        }
        List<JsonObject> r = new ArrayList<>();
        for (Map.Entry<String, Long> en : sums.entrySet()) {
            JsonObject e = d.employeeJson(employee(en.getKey()));
            JsonObject o = new JsonObject();
            o.addProperty("total", String.valueOf(en.getValue()));
            o.addProperty("employee_id", en.getKey());
            o.addProperty("employee_name", s(e, "fullname"));
            o.addProperty("internal_id", s(e, "internal_id"));
            o.addProperty("store_name", s(e, "store_name"));
            r.add(o);
        }
        return page(sorted(r), q);
    }

    /** Orders of the period with their sum, grouped per day (ascending) or per store. */
    private JsonObject reportOrder(Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject ord : orders(q.get("startDate"), q.get("endDate"), q.get("store_id"))) all.add(orderJson(ord));
        boolean byStore = q.get("group").equals("store");
        Map<String, Long> sums = new HashMap<>();
        long totalPrice = 0;
        for (JsonObject o : all) {
            sums.merge(byStore ? s(o, "store_id") : s(o, "order_day"), n(o, "total"), Long::sum);
            totalPrice += n(o, "total");
        }
        List<String> keys = new ArrayList<>(sums.keySet());
        Collections.sort(keys);
        JsonArray group = new JsonArray();
        for (String k : keys) {
            JsonObject g = new JsonObject();
            if (byStore) {
                g.addProperty("store_id", k);
                g.addProperty("store_name", d.name("stores", k, "name"));
            } else {
                g.addProperty("date", k);
            }
            g.addProperty("totalPrice", String.valueOf(sums.get(k)));
            group.add(g);
        }
        JsonObject o = page(all, q);
        o.add("group", group);
        o.addProperty("totalPrice", totalPrice);
        return o;
    }

    // ---- home ----

    private JsonObject home(JsonObject me) {
        String today = Data.today(), store = s(me, "store_id");
        JsonObject inv = new JsonObject();
        int inStock = 0, under = 0, out = 0, over = 0;
        for (JsonObject p : d.list("products")) {
            long q = d.stock(p);
            if (q > 0) inStock++; else out++;
            if (q > 0 && q < n(p, "min")) under++;
            if (q > n(p, "max")) over++;
        }
        inv.addProperty("inventory", inStock);
        inv.addProperty("under_min", under);
        inv.addProperty("out_of_stock", out);
        inv.addProperty("over_max", over);
        JsonObject goods = new JsonObject();
        goods.addProperty("product", d.arr("products").size());
        goods.addProperty("service", d.arr("services").size());
        goods.addProperty("package", d.arr("packages").size());
        goods.addProperty("card", d.arr("member_cards").size());
        long revenue = 0, quantity = 0;
        Set<String> returning = new LinkedHashSet<>();
        List<JsonObject> todays = orders(today, today, store);
        for (JsonObject ord : todays) {
            JsonObject o = orderJson(ord);
            revenue += n(o, "total");
            quantity += n(o, "total_quantity");
            for (JsonObject before : orders("", LocalDate.now().minusDays(1).toString(), "")) {
                if (!s(ord, "customer_id").isEmpty() && s(before, "customer_id").equals(s(ord, "customer_id"))) returning.add(s(ord, "customer_id"));
            }
        }
        int newCustomers = 0, booking = 0, cancelled = 0;
        for (JsonObject c : d.list("customers")) if (s(c, "date_created").startsWith(today)) newCustomers++;
        for (JsonObject b : d.list("bookings")) {
            if (!s(b, "on_date").equals(today) || !is(store, s(b, "store_id"))) continue;
            booking++;
            if (s(b, "status").equals("2")) cancelled++;
        }
        JsonObject ov = new JsonObject();
        ov.addProperty("sale_revenue", revenue);
        ov.addProperty("sale_order", todays.size());
        ov.addProperty("new_customer", newCustomers);
        ov.addProperty("return_customer", returning.size());
        ov.addProperty("booking", booking);
        ov.addProperty("cancel_booking", cancelled);
        ov.addProperty("sale_order_quantity", quantity);
        JsonObject o = new JsonObject();
        o.add("inventory", inv);
        o.add("goods", goods);
        o.add("overview", ov);
        return o;
    }

    /** One Revenue per day that has orders, ascending. */
    private JsonArray revenue(Map<String, String> q) {
        Map<String, long[]> days = new HashMap<>();
        for (JsonObject ord : orders(q.get("startDate"), q.get("endDate"), q.get("store_id"))) {
            JsonObject o = orderJson(ord);
            long[] v = days.computeIfAbsent(s(o, "order_day"), k -> new long[3]);
            v[0] += n(o, "total");
            v[1]++;
            v[2] += n(o, "total_quantity");
        }
        List<String> keys = new ArrayList<>(days.keySet());
        Collections.sort(keys);
        JsonArray a = new JsonArray();
        for (String k : keys) {
            JsonObject r = new JsonObject();
            r.addProperty("date", k);
            r.addProperty("revenue", days.get(k)[0]);
            r.addProperty("orders", days.get(k)[1]);
            r.addProperty("quantity", days.get(k)[2]);
            a.add(r);
        }
        return a;
    }

    // ---- chat ----

    private JsonObject group(JsonObject me, String id) {
        JsonObject g = d.byId("chat_groups", id);
        if (g == null) throw new Failure(404, "Không tìm thấy nhóm " + id);
        if (!inCsv(s(g, "member"), s(me, "user_id"))) throw new Failure(403, "Bạn không ở trong nhóm này");
        return g;
    }

    private JsonObject groupJson(JsonObject g, JsonObject me) {
        JsonObject o = g.deepCopy();
        JsonArray members = new JsonArray();
        String other = "";
        for (String uid : s(g, "member").split(",")) {
            JsonObject e = d.find("employees", "user_id", uid.trim());
            if (e == null) continue;
            members.add(d.employeeJson(e));
            if (!uid.trim().equals(s(me, "user_id"))) other = s(e, "fullname");
        }
        o.add("member_data", members);
        String last = "", at = s(g, "created_at");
        for (JsonObject m : d.list("messages")) {
            if (s(m, "group_id").equals(s(g, "id")) && s(m, "created_at").compareTo(at) >= 0) {
                last = s(m, "message");
                at = s(m, "created_at");
            }
        }
        o.addProperty("last_message", last);
        o.addProperty("update_at", at);
        o.addProperty("modified_at", at);
        if (!s(g, "is_private").equals("N")) o.addProperty("name", other);
        return o;
    }

    /** The user's groups, least recently active first (the app reverses the list). */
    private JsonObject groups(JsonObject me) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : d.list("chat_groups")) if (inCsv(s(g, "member"), s(me, "user_id"))) r.add(groupJson(g, me));
        r.sort(Comparator.comparing((JsonObject o) -> s(o, "update_at")));
        return page(r, query(null));
    }

    private JsonObject saveGroup(JsonObject me, JsonObject b, boolean create) {
        Set<String> members = new LinkedHashSet<>();
        if (create) members.add(s(me, "user_id"));
        for (String uid : s(b, "member").split(",")) if (d.find("employees", "user_id", uid.trim()) != null) members.add(uid.trim());
        JsonObject g;
        if (create) {
            if (s(b, "name").trim().isEmpty()) throw new Failure(400, "Tên nhóm không được để trống");
            g = new JsonObject();
            g.addProperty("id", d.nextId("chat_groups"));
            g.addProperty("company_id", s(me, "company_id"));
            g.addProperty("creator_id", s(me, "user_id"));
            g.addProperty("is_private", "N");
            g.addProperty("created_at", Data.now());
            d.arr("chat_groups").add(g);
        } else {
            g = group(me, s(b, "id"));
        }
        if (!s(b, "name").trim().isEmpty()) g.addProperty("name", s(b, "name").trim());
        if (!members.isEmpty()) g.addProperty("member", String.join(",", members));
        return groupJson(g, me);
    }

    private JsonObject deleteGroup(JsonObject me, String id) {
        JsonObject g = group(me, id);
        if (!s(g, "creator_id").equals(s(me, "user_id"))) return status(false, "Chỉ người tạo được xóa nhóm");
        d.arr("chat_groups").remove(g);
        for (JsonObject m : d.list("messages")) if (s(m, "group_id").equals(id)) d.arr("messages").remove(m);
        return status(true, "Đã xóa nhóm");
    }

    private JsonObject privateGroup(JsonObject me, String userId) {
        if (d.find("employees", "user_id", userId) == null) throw new Failure(404, "Không tìm thấy người dùng " + userId);
        String mine = s(me, "user_id");
        for (JsonObject g : d.list("chat_groups")) {
            String mem = s(g, "member");
            if (!s(g, "is_private").equals("N") && inCsv(mem, mine) && inCsv(mem, userId) && mem.split(",").length == (mine.equals(userId) ? 1 : 2)) {
                return groupJson(g, me);
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", d.nextId("chat_groups"));
        g.addProperty("company_id", s(me, "company_id"));
        g.addProperty("creator_id", mine);
        g.addProperty("name", "");
        g.addProperty("member", mine.equals(userId) ? mine : mine + "," + userId);
        g.addProperty("is_private", "Y");
        g.addProperty("created_at", Data.now());
        d.arr("chat_groups").add(g);
        return groupJson(g, me);
    }

    /** A group's messages, newest first. */
    private JsonArray messages(JsonObject me, String groupId) {
        group(me, groupId);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : d.list("messages")) if (s(m, "group_id").equals(groupId)) r.add(d.messageJson(m));
        r.sort(desc("created_at"));
        JsonArray a = new JsonArray();
        for (JsonObject m : r) a.add(m);
        return a;
    }

    // ---- notifications ----

    private JsonArray notifications(JsonObject me) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject nt : d.list("notifications")) {
            boolean store = n(me, "access_level") < 2 || s(nt, "store_id").isEmpty() || s(me, "store_id").isEmpty()
                    || s(nt, "store_id").equals(s(me, "store_id"));
            boolean person = s(nt, "employee_id").isEmpty() || s(nt, "employee_id").equals(s(me, "id"));
            boolean due = !s(nt, "send").equals("N") || s(nt, "created_date").compareTo(Data.now()) <= 0;
            if (s(nt, "company_id").equals(s(me, "company_id")) && store && person && due) r.add(nt);
        }
        r.sort(desc("created_date"));
        JsonArray a = new JsonArray();
        for (JsonObject nt : r) a.add(nt);
        return a;
    }

    private JsonObject sendNotification(JsonObject me, JsonObject b) {
        if (s(b, "message").trim().isEmpty()) throw new Failure(400, "Nội dung không được để trống");
        String text = s(b, "title").trim().isEmpty() ? s(b, "message").trim() : s(b, "title").trim() + ": " + s(b, "message").trim();
        List<String[]> targets = new ArrayList<>(); // {store_id, employee_id}
        if (!s(b, "send_to").trim().isEmpty()) {
            for (String uid : s(b, "send_to").split(",")) {
                JsonObject e = d.find("employees", "user_id", uid.trim());
                if (e != null) targets.add(new String[]{s(e, "store_id"), s(e, "id")});
            }
            if (targets.isEmpty()) throw new Failure(400, "Không có người nhận");
        } else {
            targets.add(new String[]{s(b, "store_id"), ""});
        }
        for (String[] t : targets) {
            JsonObject nt = new JsonObject();
            nt.addProperty("id", d.nextId("notifications"));
            nt.addProperty("company_id", s(me, "company_id"));
            nt.addProperty("store_id", t[0]);
            nt.addProperty("employee_id", t[1]);
            nt.addProperty("object_type", s(b, "object_type").isEmpty() ? "0" : s(b, "object_type"));
            nt.addProperty("object_id", "");
            nt.addProperty("message", text);
            // a notice for later ("N") is dated and listed from its send date
            nt.addProperty("created_date", s(b, "send_now").equals("N") && !s(b, "send_date").isEmpty() ? s(b, "send_date") : Data.now());
            nt.addProperty("send", s(b, "send_now").equals("N") ? "N" : "Y");
            d.arr("notifications").add(nt);
        }
        return status(true, "Đã gửi thông báo");
    }

    // ---- shifts ----

    private JsonArray myShifts(JsonObject me, Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject sh : d.list("shifts")) {
            if (s(sh, "employee_id").equals(s(me, "id")) && within(s(sh, "shift_date"), q.get("startDate"), q.get("endDate"))) r.add(sh);
        }
        r.sort(Comparator.comparing((JsonObject o) -> s(o, "shift_date") + s(o, "start_time")));
        JsonArray a = new JsonArray();
        for (JsonObject sh : r) a.add(sh);
        return a;
    }

    private JsonObject shift(String id) {
        JsonObject sh = d.byId("shifts", id);
        if (sh == null) throw new Failure(404, "Không tìm thấy ca " + id);
        return sh;
    }

    private JsonObject check(JsonObject me, JsonObject b) {
        JsonObject sh = shift(s(b, "id"));
        if (!s(sh, "employee_id").equals(s(me, "id"))) return status(false, "Ca này không phải của bạn");
        if (!s(sh, "shift_date").equals(Data.today())) return status(false, "Chỉ chấm công được ca hôm nay");
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(s(b, "thumb"));
        } catch (IllegalArgumentException e) {
            return status(false, "Ảnh không hợp lệ");
        }
        if (photo.length == 0) return status(false, "Thiếu ảnh chấm công");
        String kind = n(b, "check_type") == 0 ? "in" : "out";
        String name = "shift_" + s(sh, "id") + "_" + kind + "_" + System.currentTimeMillis() + ".jpg";
        d.files.put("upload/worktracking/" + name, photo);
        sh.addProperty("check_" + kind + "_time", Data.now());
        sh.addProperty("check_" + kind + "_photo", name);
        return status(true, kind.equals("in") ? "Đã chấm công vào ca" : "Đã chấm công ra ca");
    }

    // ---- helpers ----

    private static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    /** {total, limit, offset, items}; a missing limit or limit=0 means no limit. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int offset = (int) Math.max(0, number(q.get("offset"))), limit = (int) number(q.get("limit"));
        int end = limit <= 0 ? all.size() : Math.min(all.size(), offset + limit);
        JsonArray items = new JsonArray();
        for (int i = offset; i < end; i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("limit", Math.max(0, limit));
        o.addProperty("offset", offset);
        o.add("items", items);
        return o;
    }

    private static long number(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An empty filter matches everything. */
    private static boolean is(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** category_id "" and "0" (the app's "all" tab) both mean no filter. */
    private static String category(Map<String, String> q) {
        return q.get("category_id").equals("0") ? "" : q.get("category_id");
    }

    private static boolean has(String keyword, JsonObject o, String... fields) {
        if (keyword.isEmpty()) return true;
        for (String f : fields) if (s(o, f).toLowerCase().contains(keyword)) return true;
        return false;
    }

    /** Same month and day (birthday filter); an empty filter matches everything. */
    private static boolean sameDay(String date, String birthday) {
        return date.isEmpty() || date.length() >= 10 && birthday.length() >= 10 && date.substring(5, 10).equals(birthday.substring(5, 10));
    }

    /** The date part of a date(-time) between start and end, both inclusive and optional. */
    private static boolean within(String dateTime, String start, String end) {
        String day = dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static Comparator<JsonObject> desc(String field) {
        return Comparator.comparing((JsonObject o) -> s(o, field)).thenComparingLong(o -> n(o, "id")).reversed();
    }

    /** Form-decoded, trimmed query values; missing keys and the text "null" read as "". */
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<String, String>() {
            @Override
            public String get(Object k) {
                String v = super.get(k);
                return v == null ? "" : v;
            }
        };
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // keep the raw text
            }
            v = v.trim();
            m.put(k, v.equals("null") ? "" : v);
        }
        return m;
    }

    private static JsonObject json(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Failure(400, "Nội dung yêu cầu không phải JSON object");
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(byte[] raw, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) throw new Failure(400, "Thiếu boundary của multipart");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1).trim()))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!name.find()) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }
}
