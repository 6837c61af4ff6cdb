// Stand-in for the data of the app's backend and chat server, which can't be had here: an in-memory copy of
// stubs/data/seed.json (dates made relative to today at load time) shared by Backend and Chat, plus the issued
// login tokens and the uploaded files.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {
    private static final Pattern REL = Pattern.compile("@(-?\\d+)( .*)?");
    private static final Pattern BIRTHDAY = Pattern.compile("@y(\\d{4})");
    private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    final JsonObject root;
    /** token -> employee id */
    final Map<String, String> tokens = new HashMap<>();
    /** relative path (as stored in avatar fields) -> bytes */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Data() {
        root = JsonParser.parseReader(new InputStreamReader(Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        resolveDates(root);
    }

    /** A product's stock on hand: the sum of its moves, as they stand now. */
    long stock(JsonObject p) {
        long q = 0;
        for (JsonObject m : list("moves")) if (s(m, "product_id").equals(s(p, "id"))) q += n(m, "quantity");
        return q;
    }

    /** Replaces "@N[ time]" and "@yYYYY" strings, anywhere in the tree, by dates relative to today. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String v = date(en.getValue(), en.getKey());
                if (v != null) en.setValue(new JsonPrimitive(v)); else resolveDates(en.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String v = date(a.get(i), "");
                if (v != null) a.set(i, new JsonPrimitive(v)); else resolveDates(a.get(i));
            }
        }
    }

    private static String date(JsonElement e, String key) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        String v = e.getAsString();
        Matcher m = REL.matcher(v);
        if (m.matches()) {
            String d = LocalDate.now().plusDays(Long.parseLong(m.group(1))) + (m.group(2) == null ? "" : m.group(2));
            // a record made or changed later today than now is moved back to now, so that later writes sort after
            // the seed data; due dates stay as they are
            String now = now().substring(0, Math.min(19, d.length()));
            return d.length() > 10 && d.startsWith(today()) && d.compareTo(now) > 0 && !key.equals("due_date") ? now : d;
        }
        m = BIRTHDAY.matcher(v);
        if (m.matches()) return m.group(1) + today().substring(4);
        return null;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    JsonArray arr(String name) {
        return root.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : arr(list)) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    JsonObject byId(String list, String id) {
        return find(list, "id", id);
    }

    String nextId(String list) {
        long max = 0;
        for (JsonObject o : list(list)) max = Math.max(max, n(o, "id"));
        return String.valueOf(max + 1);
    }

    /** The text of a field, "" when missing or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a whole number, 0 when missing or not a number. */
    static long n(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The name field of the record with that id in a list, "" when there is none. */
    String name(String list, String id, String field) {
        return s(byId(list, id), field);
    }

    String issueToken(JsonObject employee) {
        StringBuilder b = new StringBuilder();
        b.append(TOKEN_CHARS.charAt(random.nextInt(52)));
        for (int i = 0; i < 39; i++) b.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
        tokens.put(b.toString(), s(employee, "id"));
        return b.toString();
    }

    JsonObject employeeByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("employees", id);
    }

    /** An employee as the app's Account/Employee models read it (no password, no profile). */
    JsonObject employeeJson(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("password");
        o.remove("profile");
        o.addProperty("employee_id", s(e, "id"));
        o.addProperty("type_name", name("employee_types", s(e, "type"), "name"));
        o.addProperty("store_name", name("stores", s(e, "store_id"), "name"));
        o.addProperty("position_name", name("positions", s(e, "position_id"), "name"));
        o.addProperty("department_name", name("departments", s(e, "department_id"), "name"));
        return o;
    }

    /** One chat message as the app's DataEvent reads it. */
    JsonObject messageJson(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject author = find("employees", "user_id", s(m, "creator_id"));
        o.addProperty("fullname", s(author, "fullname"));
        o.addProperty("avatar", s(author, "avatar"));
        return o;
    }

    /** Stores a message of the user with that user_id in a group and returns it as a DataEvent. */
    JsonObject addMessage(String userId, String groupId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId("messages"));
        m.addProperty("group_id", groupId);
        m.addProperty("creator_id", userId);
        m.addProperty("message", text);
        m.addProperty("created_at", now());
        arr("messages").add(m);
        JsonObject g = byId("chat_groups", groupId);
        g.addProperty("update_at", now());
        return messageJson(m);
    }

    static boolean inCsv(String csv, String id) {
        for (String x : csv.split(",")) if (x.trim().equals(id)) return true;
        return false;
    }
}
