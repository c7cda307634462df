// Stand-in for the app's server (not the real one): the in-memory data behind the stub endpoints.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Generic in-memory tables: table name -> rows (LinkedHashMap<String,Object>) keyed by an
 * automatic string id ("1", "2", ...). Values are strings by convention (the app reads strings);
 * a table may hold other objects (e.g. byte[] for uploads). Every method is synchronized and
 * hands out copies, so callers never share a row with another thread; for a compound
 * read-then-write, hold the lock: {@code synchronized (store) { ... }}.
 */
public final class Store {
    private final Map<String, LinkedHashMap<String, LinkedHashMap<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();

    /** Builds a row from key/value pairs: row("title", "x", "school_id", "1"). */
    public static LinkedHashMap<String, Object> row(Object... keyValues) {
        LinkedHashMap<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            r.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return r;
    }

    private LinkedHashMap<String, LinkedHashMap<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a row; "id" is assigned (next number) unless the values carry one. Returns a copy. */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> values) {
        LinkedHashMap<String, Object> r = new LinkedHashMap<>();
        Object given = values.get("id");
        String id;
        if (given != null && !String.valueOf(given).isEmpty()) {
            id = String.valueOf(given);
            try {
                lastId.merge(table, Long.parseLong(id), Math::max);
            } catch (NumberFormatException ignored) {
                // a non-numeric id leaves the counter alone
            }
        } else {
            id = String.valueOf(lastId.merge(table, 1L, Long::sum));
        }
        r.put("id", id);
        values.forEach((k, v) -> {
            if (!k.equals("id")) {
                r.put(k, v);
            }
        });
        table(table).put(id, r);
        return new LinkedHashMap<>(r);
    }

    /** The row with this id (a copy), or null. */
    public synchronized Map<String, Object> get(String table, Object id) {
        LinkedHashMap<String, Object> r = table(table).get(String.valueOf(id));
        return r == null ? null : new LinkedHashMap<>(r);
    }

    /** All rows in insertion order (copies). */
    public synchronized List<Map<String, Object>> all(String table) {
        return where(table, r -> true);
    }

    /** Rows matching the filter, in insertion order (copies). */
    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (LinkedHashMap<String, Object> r : table(table).values()) {
            if (filter.test(r)) {
                out.add(new LinkedHashMap<>(r));
            }
        }
        return out;
    }

    /** First row matching the filter (a copy), or null. */
    public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
        for (LinkedHashMap<String, Object> r : table(table).values()) {
            if (filter.test(r)) {
                return new LinkedHashMap<>(r);
            }
        }
        return null;
    }

    /** First row whose key equals the value (compared as strings), or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        String v = String.valueOf(value);
        return first(table, r -> r.get(key) != null && v.equals(String.valueOf(r.get(key))));
    }

    /** Merges the changes into the row (the id stays). Returns the new row (a copy), or null if absent. */
    public synchronized Map<String, Object> update(String table, Object id, Map<String, ?> changes) {
        LinkedHashMap<String, Object> r = table(table).get(String.valueOf(id));
        if (r == null) {
            return null;
        }
        changes.forEach((k, v) -> {
            if (!k.equals("id")) {
                r.put(k, v);
            }
        });
        return new LinkedHashMap<>(r);
    }

    /** Removes the row; false if there was none. */
    public synchronized boolean delete(String table, Object id) {
        return table(table).remove(String.valueOf(id)) != null;
    }
}
