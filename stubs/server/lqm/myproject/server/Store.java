// Part of the backend stand-in: the in-memory data, seeded from seed.json (one JSON object of named tables, each an
// array of records). Endpoints read and change it; reset() in StubServer seeds it again.
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    public final JsonObject root;
    private long nextId = 1000;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (p.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    public List<JsonObject> where(String table, String field, String value) {
        return where(table, o -> value != null && value.equals(str(o, field)));
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject add(String table, JsonObject record) {
        table(table).add(record);
        return record;
    }

    public boolean remove(String table, JsonObject record) {
        return table(table).remove(record);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Page n (from 1) of a list, size items a page. */
    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
