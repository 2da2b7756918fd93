// Stand-in for the app's Cloud Functions backend: the callables searchSticker, guessLike and guessLikePack, answered from the Firestore stand-in's store.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.LocalStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import d4.l_2;
import operators.FilterOperator;
import queries.FieldCondition;
import queries.FieldRef;
import store.CollectionRef;
import t3.x_2;
import y3.k_2;

/**
 * Results are lists of documents as maps (their fields plus "id"; dates as java.util.Date).
 * Stickers come from "stickeres" (fields tag, contentLang, debug, dCount, ...), packs from "packs"
 * (StickerPackInfo fields, with contentLang and stickers: a list of sticker maps with their "id").
 */
public final class LocalFunctions {
    static final int MAX_SEARCH_RESULTS = 60;
    static final int MAX_GUESSED_STICKERS = 30;
    static final int MAX_GUESSED_PACKS = 10;

    private LocalFunctions() {
    }

    public static Task<l_2> call(String name, Object data) {
        try {
            Map<?, ?> params = (Map<?, ?>) data;
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            switch (name) {
                case "searchSticker":
                    return Tasks.forResult(new l_2(searchSticker(firestore, String.valueOf(params.get("query")))));
                case "guessLike":
                    return Tasks.forResult(new l_2(guessLike(firestore, ids(params.get("ids")), params.get("contentLang"))));
                case "guessLikePack":
                    return Tasks.forResult(new l_2(guessLikePack(firestore, ids(params.get("ids")), params.get("contentLang"), params.get("packId"))));
                default:
                    return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no function " + name));
            }
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Stickers with a tag or keyword containing the query (any case), most downloaded first. */
    static List<Object> searchSticker(FirebaseFirestore firestore, String query) {
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        List<Object> results = new ArrayList<>();
        for (k_2 sticker : firestore.a("stickeres").whereEqualTo(Boolean.FALSE, "debug").orderBy(2, "dCount").run()) {
            List<String> words = strings(sticker.data.get("tag"));
            words.addAll(strings(sticker.data.get("keywords")));
            for (String word : words) {
                if (word.toLowerCase(Locale.ROOT).contains(wanted)) {
                    results.add(toMap(sticker));
                    break;
                }
            }
            if (results.size() >= MAX_SEARCH_RESULTS) {
                break;
            }
        }
        return results;
    }

    /** Stickers of the language sharing a tag with the given ones (any, when they have none), most downloaded first, the given ones left out. */
    static List<Object> guessLike(FirebaseFirestore firestore, List<String> ids, Object contentLang) {
        CollectionRef stickers = firestore.a("stickeres");
        Set<String> tags = new LinkedHashSet<>();
        for (String id : ids) {
            k_2 sticker = id == null ? null : firestore.store.find(stickers.document(id).key);
            if (sticker != null) {
                tags.addAll(strings(sticker.data.get("tag")));
            }
        }
        x_2 query = stickers.whereEqualTo(contentLang, "contentLang").whereEqualTo(Boolean.FALSE, "debug").orderBy(2, "dCount");
        if (!tags.isEmpty()) {
            query = query.where(new FieldCondition(FieldRef.of("tag"), FilterOperator.ARRAY_CONTAINS_ANY, new ArrayList<>(tags)));
        }
        List<Object> results = new ArrayList<>();
        for (k_2 sticker : query.run()) {
            if (!ids.contains(LocalStore.id(sticker.a.path)) && results.size() < MAX_GUESSED_STICKERS) {
                results.add(toMap(sticker));
            }
        }
        return results;
    }

    /** Packs of the language other than packId, those holding more of the given stickers first. */
    static List<Object> guessLikePack(FirebaseFirestore firestore, List<String> ids, Object contentLang, Object packId) {
        List<k_2> packs = new ArrayList<>();
        for (k_2 pack : firestore.a("packs").whereEqualTo(contentLang, "contentLang").run()) {
            if (!LocalStore.id(pack.a.path).equals(packId)) {
                packs.add(pack);
            }
        }
        packs.sort((x, y) -> Integer.compare(shared(y, ids), shared(x, ids)));
        List<Object> results = new ArrayList<>();
        for (k_2 pack : packs.subList(0, Math.min(packs.size(), MAX_GUESSED_PACKS))) {
            results.add(toMap(pack));
        }
        return results;
    }

    private static int shared(k_2 pack, List<String> ids) {
        int count = 0;
        JsonElement stickers = pack.data.get("stickers");
        if (stickers != null && stickers.isJsonArray()) {
            for (JsonElement sticker : stickers.getAsJsonArray()) {
                JsonElement id = sticker.isJsonObject() ? sticker.getAsJsonObject().get("id") : null;
                if (id != null && ids.contains(id.getAsString())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The "ids" parameter: a JSON array of ids as a string. */
    private static List<String> ids(Object json) {
        List<String> ids = new ArrayList<>();
        if (json != null) {
            for (JsonElement id : JsonParser.parseString(json.toString()).getAsJsonArray()) {
                ids.add(id.isJsonNull() ? null : id.getAsString());
            }
        }
        return ids;
    }

    private static List<String> strings(JsonElement array) {
        List<String> strings = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                if (element.isJsonPrimitive()) {
                    strings.add(element.getAsString());
                }
            }
        }
        return strings;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(k_2 document) {
        Map<String, Object> map = (Map<String, Object>) LocalStore.toJava(document.data);
        map.putIfAbsent("id", LocalStore.id(document.a.path));
        return map;
    }
}
