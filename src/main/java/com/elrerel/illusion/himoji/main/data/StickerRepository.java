/*
 * Static entry points for sticker data, backed by Firestore and shared preferences. The class
 * holds process-wide state that StickerLoadListener reads and writes: per-category last snapshots,
 * a Gson holder and an LRU cache of sticker lists. Its helpers bump a sticker's download counter,
 * write download logs and push tokens, build a query by code, filter blocked stickers out of a
 * list, and clear the per-category paging cursor keys that the listener saves.
 */
package com.elrerel.illusion.himoji.main.data;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LruCache;

import c4.r;

import app.dispatch2.FailureListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elrerel.illusion.himoji.main.bean.ASPushToken;
import com.elrerel.illusion.himoji.main.bean.DownloadLog;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;

import config.AppConfig;

import d3.t1;

import perf.log.EventHandler;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import listener.TaskCompleteListener;

import r5.m2_2;

import remote.RemoteConfig;

import t3.b0;
import t3.e0;
import t3.g_2;
import t3.k_2;
import t3.m_2;
import t3.x_2;

import app.sticker.BrowserUtils;
import client.ClientProvider;

import y3.h_2;
import y3.j_2;
import y3.l_2;

public abstract class StickerRepository {
    /**
     * This maps a category to the last snapshot of its previous page. StickerLoadListener stores
     * null here when a short or empty page marks the end of the data.
     */
    public static final HashMap lastSnapshots = new HashMap<>();
    public static final HashMap stickerIndex = new HashMap<>();
    public static final HashMap cache = new HashMap<>();

    /**
     * StickerLoadListener casts this holder's target to Gson for its JSON round-trip.
     */
    public static final FailureListener gsonHolder = new FailureListener(2);

    /**
     * A plain LruCache counts each entry as size 1, so this limit caps the number of category
     * lists it holds, not bytes.
     */
    public static final LruCache listCache = new LruCache( 10485760);

    // Increments the sticker's "dCount" field by one
    public static void countDownload(String str) {
        // An empty or null id makes no write at all.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        g_2 document = FirebaseFirestore.b().a("stickeres").k(str);
        m_2 increment = new m_2(1L);
        Object[] moreFieldsAndValues = new Object[0];
        e0 dataReader = document.b.g;
        SecureRandom secureRandom = r.a;
        // The update arguments are built as an alternating list of field names and values, here
        // just "dCount" with its increment.
        ArrayList fieldsAndValues = new ArrayList();
        fieldsAndValues.add("dCount");
        fieldsAndValues.add(increment);
        Collections.addAll(fieldsAndValues, moreFieldsAndValues);
        // Each even position must hold a String or a k_2, and the check after this loop also
        // requires an even total count; either failure throws before anything is sent.
        for (int i = 0; i < fieldsAndValues.size(); i += 2) {
            Object obj = fieldsAndValues.get(i);
            if (!(obj instanceof String) && !(obj instanceof k_2)) {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + 2) + " but got " + obj + " in call to update.  The arguments to update should alternate between field names and values");
            }
        }
        t1.n((fieldsAndValues.size() % 2 == 0 ? 1 : 0) == 1, "Expected fieldAndValues to contain an even number of elements");
        b4.c_2 accumulator = new b4.c_2(3, 5);
        y3.e overlay = j_2.c;
        l_2 objectValue = new l_2();
        Iterator iterator = fieldsAndValues.iterator();
        // Entries are read in pairs. A t3.l_2 value only records its path in the accumulator,
        // while any other value is parsed by dataReader and, when the result is non-null, is set
        // into objectValue at that path.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object field = iterator.next();
            Object value = iterator.next();
            boolean isString = field instanceof String;
            t1.n(isString || (field instanceof k_2), "Expected argument to be String or FieldPath.");
            j_2 fieldPath = isString ? k_2.a((String) field).a : ((k_2) field).a;
            if (value instanceof t3.l_2) {
                ((HashSet) accumulator.c).add(fieldPath);
            } else {
                j_2 overlayPath = overlay != null ? (j_2) overlay.b(fieldPath) : null;
                i7.c_2 context = new i7.c_2(accumulator, overlayPath, false);
                if (overlayPath != null) {
                    for (int i2 = 0; i2 < overlayPath.a.size(); i2++) {
                        context.m(overlayPath.g(i2));
                    }
                }
                m2_2 parsedValue = dataReader.b(value, context);
                if (parsedValue != null) {
                    ((HashSet) accumulator.c).add(fieldPath);
                    objectValue.g(parsedValue, fieldPath);
                }
            }
        }
        // The paths collected in the accumulator become the field mask, so that only the listed
        // fields are written.
        HashSet fieldSet = (HashSet) accumulator.c;
        z3.f fieldMask = new z3.f(fieldSet);
        List transformList = Collections.unmodifiableList((ArrayList) accumulator.d);
        h_2 key = document.a;
        z3.m_2 condition = new z3.m_2(null, Boolean.TRUE);
        List mutations = Collections.singletonList(new z3.l_2(key, objectValue, fieldMask, condition, transformList));
        ClientProvider client = document.b.i;
        Task task;
        // Locking on the client makes ensureClient and the submission of the write happen together
        // with no other caller in between.
        synchronized (client) {
            client.ensureClient();
            task = client.client.c(mutations);
        }
        // The method is void, so callers cannot see whether the increment succeeded.
        task.continueWith(c4.l_2.b, r.b);
    }

    public static void createDownloadLog(StickerInfo stickerInfo) {
        AppConfig.getInstance();
        // Logging happens only while the remote value "log_open" is positive; a null sticker is
        // ignored.
        if (RemoteConfig.getInstance().getLong("log_open") > 0L) {
            if (stickerInfo == null) {
                return;
            }
            DownloadLog log = DownloadLog.buildLog(stickerInfo);
            FirebaseFirestore.b().a("download_log").j(log).addOnCompleteListener(new EventHandler(3));
        }
    }

    /**
     * A null input gives null, not an empty list. Otherwise the result is a new list without
     * entries whose id is empty or blocked; for example, ids "a", "" and "b" with "b" blocked give
     * just "a".
     */
    public static ArrayList filterBlocked(List list) {
        if (list == null) {
            return null;
        }
        ArrayList<StickerInfo> filtered = new ArrayList<>();
        BlockedStickers.getInstance();
        ArrayList<String> blockedIds = BlockedStickers.getBlockedIds();
        Iterator<StickerInfo> it = list.iterator();
        while (it.hasNext()) {
            StickerInfo item = it.next();
            if (!TextUtils.isEmpty(item.id) && !blockedIds.contains(item.id)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * These preference keys match the ones StickerLoadListener writes. commit saves synchronously,
     * and a category with no key leaves the preferences unchanged.
     */
    public static void clearLastKey(String key) {
        if (key.equals("Hot")) {
            SharedPreferences.Editor editor = BrowserUtils.preferences.edit();
            editor.remove("last_hot_key");
            editor.commit();
            return;
        }
        if (key.equals("Daily")) {
            SharedPreferences.Editor editor = BrowserUtils.preferences.edit();
            editor.remove("last_daily_key");
            editor.commit();
            return;
        }
        if (key.equals("AniHot")) {
            SharedPreferences.Editor editor = BrowserUtils.preferences.edit();
            editor.remove("last_animated_hot_key");
            editor.commit();
            return;
        }
        if (key.equals("AniDaily")) {
            SharedPreferences.Editor editor = BrowserUtils.preferences.edit();
            editor.remove("last_animated_daily_key");
            editor.commit();
        }
    }

    public static x_2 queryByCode(int i) {
        // The query runs on the same "stickeres" collection and uses the "code" field together
        // with the given number.
        return FirebaseFirestore.b().a("stickeres").i(i, "code");
    }

    public static void savePushToken(ASPushToken token) {
        // The document path is the token string itself, so saving the same token again targets the
        // same document.
        FirebaseFirestore.b().a("push_token").k(token.token).a(token, b0.c).addOnCompleteListener(new TaskCompleteListener(3));
    }
}
