// Stand-in for Cloud Firestore's backend: the documents live in memory and in a JSON file in the app's files folder.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.SegmentPath;
import y3.h_2;
import y3.k_2;

/**
 * The file maps each collection path to its documents by id, for example
 * {"stickeres": {"s1": {"code": 200, "tag": ["cat"], "dCount": 5, "updateTime": {"$date": 1700000000000}}},
 *  "recommend/s1/relation": {"s2": {"rate": 0.9}}}.
 * Values are strings, numbers, booleans, lists, maps and dates, a date being {"$date": epoch millis}.
 * Values compare as Firestore orders them: null, booleans, numbers, dates, strings, lists, maps.
 */
public final class LocalStore {
    /** Maps beans to documents and back by field name; dates as {"$date": millis} (a plain number also reads). */
    public static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                out.beginObject().name("$date").value(date.getTime()).endObject();
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            in.beginObject();
            in.nextName();
            Date date = new Date(in.nextLong());
            in.endObject();
            return date;
        }
    }).create();

    private final File file;
    private final JsonObject collections;

    public LocalStore(File file) {
        this.file = file;
        JsonObject loaded = new JsonObject();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                loaded = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        this.collections = loaded;
    }

    /** The document at the key, or null when there is none. */
    public synchronized k_2 find(h_2 key) {
        JsonObject collection = collection(key.path, false);
        JsonElement data = collection == null ? null : collection.get(id(key.path));
        return data == null ? null : new k_2(key, data.getAsJsonObject().deepCopy());
    }

    /** Every document of the collection, by id. */
    public synchronized List<k_2> list(SegmentPath collectionPath) {
        List<k_2> documents = new ArrayList<>();
        JsonElement collection = collections.get(collectionPath.toString());
        if (collection != null) {
            for (Map.Entry<String, JsonElement> entry : collection.getAsJsonObject().entrySet()) {
                h_2 key = new h_2(collectionPath.append(SegmentPath.fromString(entry.getKey())));
                documents.add(new k_2(key, entry.getValue().getAsJsonObject().deepCopy()));
            }
        }
        documents.sort((x, y) -> id(x.a.path).compareTo(id(y.a.path)));
        return documents;
    }

    /** Writes the whole document and saves the file. */
    public synchronized void put(h_2 key, JsonObject data) throws IOException {
        collection(key.path, true).add(id(key.path), data.deepCopy());
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(collections, writer);
        }
    }

    private JsonObject collection(SegmentPath documentPath, boolean create) {
        String name = new SegmentPath(documentPath.a.subList(0, documentPath.a.size() - 1)).toString();
        JsonElement collection = collections.get(name);
        if (collection == null && create) {
            collection = new JsonObject();
            collections.add(name, collection);
        }
        return collection == null ? null : collection.getAsJsonObject();
    }

    public static String id(SegmentPath documentPath) {
        return documentPath.g(documentPath.a.size() - 1);
    }

    /** A Java value (bean, map, list, string, number, boolean, date) as a document value. */
    public static JsonElement toJson(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** A document value as plain Java: String, Long or Double, Boolean, List, Map or Date. */
    public static Object toJava(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(toJava(element));
            }
            return list;
        }
        if (value.isJsonObject()) {
            if (isDate(value)) {
                // Dates come back as java.util.Date in milliseconds here; real Firestore snapshots
                // give a Timestamp with nanoseconds.
                return new Date(value.getAsJsonObject().get("$date").getAsLong());
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.getAsJsonPrimitive().isNumber()) {
            return isIntegral(value) ? (Object) value.getAsLong() : (Object) value.getAsDouble();
        }
        return value.getAsString();
    }

    /** The value at a field path ("a" or "a.b"), or null when absent. */
    public static JsonElement get(JsonObject data, List<String> path) {
        JsonElement value = data;
        for (String segment : path) {
            if (value == null || !value.isJsonObject()) {
                return null;
            }
            value = value.getAsJsonObject().get(segment);
        }
        return value;
    }

    /** Sets (or removes, for null) the value at a field path, making the maps on the way. */
    public static void set(JsonObject data, List<String> path, JsonElement value) {
        JsonObject parent = data;
        for (String segment : path.subList(0, path.size() - 1)) {
            JsonElement child = parent.get(segment);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(segment, child);
            }
            parent = child.getAsJsonObject();
        }
        if (value == null) {
            parent.remove(path.get(path.size() - 1));
        } else {
            parent.add(path.get(path.size() - 1), value);
        }
    }

    /** Firestore's increment: a missing or non-numeric value counts as 0; integers stay integers. */
    public static JsonElement increment(JsonElement value, Number by) {
        boolean numeric = value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
        boolean integral = (!numeric || isIntegral(value)) && (by instanceof Long || by instanceof Integer);
        if (integral) {
            // Long addition wraps on overflow here; Firestore caps an integer increment at the
            // long range.
            return toJson((numeric ? value.getAsLong() : 0L) + by.longValue());
        }
        return toJson((numeric ? value.getAsDouble() : 0d) + by.doubleValue());
    }

    public static int compare(JsonElement x, JsonElement y) {
        int order = Integer.compare(rank(x), rank(y));
        if (order != 0) {
            return order;
        }
        switch (rank(x)) {
            case 1:
                return Boolean.compare(x.getAsBoolean(), y.getAsBoolean());
            case 2:
                return new BigDecimal(x.getAsString()).compareTo(new BigDecimal(y.getAsString()));
            case 3:
                return Long.compare(x.getAsJsonObject().get("$date").getAsLong(), y.getAsJsonObject().get("$date").getAsLong());
            case 4:
                return x.getAsString().compareTo(y.getAsString());
            case 5:
                JsonArray a = x.getAsJsonArray();
                JsonArray b = y.getAsJsonArray();
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int element = compare(a.get(i), b.get(i));
                    if (element != 0) {
                        return element;
                    }
                }
                return Integer.compare(a.size(), b.size());
            case 6:
                // Maps compare by their JSON text here; Firestore compares maps key by key, then
                // value by value.
                return x.toString().compareTo(y.toString());
            default:
                return 0;
        }
    }

    private static int rank(JsonElement value) {
        if (value == null || value instanceof JsonNull) {
            return 0;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsJsonPrimitive().isBoolean() ? 1 : value.getAsJsonPrimitive().isNumber() ? 2 : 4;
        }
        return value.isJsonArray() ? 5 : isDate(value) ? 3 : 6;
    }

    private static boolean isDate(JsonElement value) {
        return value.getAsJsonObject().size() == 1 && value.getAsJsonObject().has("$date");
    }

    private static boolean isIntegral(JsonElement number) {
        String text = number.getAsString();
        return text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0;
    }
}
