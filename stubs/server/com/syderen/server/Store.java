// Stand-in of the app's server: its records in memory, by entity, seeded from seed.json.
package com.syderen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records are JsonObjects with the bean field names the app reads; ids are ints, given in order per entity.
 * seed.json is one object: entity name -> array of records (keys starting with "_" are notes, not entities).
 */
public class Store {
    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    /** entity -> the field that holds its owner's customer id */
    private final Map<String, String> mOwners = new HashMap<>();

    static Store seeded() {
        Store store = new Store();
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("com/syderen/server/seed.json is not on the class path");
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue;
            }
            for (JsonElement rec : e.getValue().getAsJsonArray()) {
                store.add(e.getKey(), rec.getAsJsonObject());
            }
        }
        return store;
    }

    /** The entity's records (the live objects, in a new list). */
    public synchronized List<JsonObject> all(String entity) {
        return new ArrayList<>(table(entity));
    }

    public synchronized JsonObject byId(String entity, int id) {
        return first(entity, "id", id);
    }

    /** The records whose field equals value (numbers compare by value, the rest by text). */
    public synchronized List<JsonObject> where(String entity, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : table(entity)) {
            if (same(rec.get(field), value == null ? null : String.valueOf(value))) {
                found.add(rec);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String entity, String field, Object value) {
        List<JsonObject> found = where(entity, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the record; one without an id gets the entity's next id. */
    public synchronized JsonObject add(String entity, JsonObject rec) {
        if (!rec.has("id") || rec.get("id").isJsonNull()) {
            int max = 0;
            for (JsonObject r : table(entity)) {
                max = Math.max(max, r.get("id").getAsInt());
            }
            rec.addProperty("id", max + 1);
        }
        table(entity).add(rec);
        return rec;
    }

    public synchronized boolean remove(String entity, int id) {
        return table(entity).remove(byId(entity, id));
    }

    /** Marks the entity as owned: the generic verbs filter and stamp field with the session's customer id. */
    public synchronized void own(String entity, String field) {
        mOwners.put(entity, field);
    }

    /** The owner field of the entity, or null when it is not owned. */
    public synchronized String owner(String entity) {
        return mOwners.get(entity);
    }

    /**
     * Sets a form value (always text) on a record: a number where the field is numeric (id, or a number in
     * this record or another of the entity), true/false where it is boolean, else the text.
     */
    public synchronized void set(String entity, JsonObject rec, String field, String value) {
        rec.add(field, typed(entity, rec, field, value));
    }

    private JsonElement typed(String entity, JsonObject rec, String field, String value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        JsonPrimitive kind = "id".equals(field) ? new JsonPrimitive(0) : kind(rec, field);
        for (int i = 0; kind == null && i < table(entity).size(); i++) {
            kind = kind(table(entity).get(i), field);
        }
        if (kind != null && kind.isNumber()) {
            if (value.trim().isEmpty()) {
                return JsonNull.INSTANCE;
            }
            try {
                BigDecimal d = new BigDecimal(value.trim());
                try {
                    return new JsonPrimitive(d.longValueExact());
                } catch (ArithmeticException notWhole) {
                    return new JsonPrimitive(d);
                }
            } catch (NumberFormatException notNumber) {
                return new JsonPrimitive(value);
            }
        }
        if (kind != null && kind.isBoolean() && ("true".equals(value) || "false".equals(value))) {
            return new JsonPrimitive(Boolean.valueOf(value));
        }
        return new JsonPrimitive(value);
    }

    private static JsonPrimitive kind(JsonObject rec, String field) {
        JsonElement e = rec.get(field);
        return e != null && e.isJsonPrimitive() && !e.getAsJsonPrimitive().isString() ? e.getAsJsonPrimitive() : null;
    }

    /** The field's text; "" when the record or the field is missing or null. */
    static String text(JsonObject rec, String field) {
        JsonElement e = rec == null ? null : rec.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean same(JsonElement e, String value) {
        if (e == null || e.isJsonNull()) {
            return value == null;
        }
        if (value == null || !e.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            try {
                return new BigDecimal(p.getAsString()).compareTo(new BigDecimal(value.trim())) == 0;
            } catch (NumberFormatException notNumber) {
                return false;
            }
        }
        return p.getAsString().equals(value);
    }

    private List<JsonObject> table(String entity) {
        List<JsonObject> t = mTables.get(entity);
        if (t == null) {
            t = new ArrayList<>();
            mTables.put(entity, t);
        }
        return t;
    }
}
