/*
 * Stores sticker packs and cache lists as JSON text in the SQLite table "sticker", and also plays
 * several unrelated callback roles. The role depends on the constructor used and on `kind`, and
 * `delegate` holds the object that role works on. Most methods cast `delegate` to the type they
 * need, so each must only be called on an instance built for it, or a ClassCastException follows.
 * In the store role, from getInstance, the pack editors read a row's JSON, rebuild its "stickers"
 * array, bump "image_data_version", write the row back with INSERT OR REPLACE and return a
 * StickerPack parsed from the updated JSON. The companion's `application` must be set before any
 * asset-reading method runs.
 */
package com.elrerel.illusion.himoji.main.data

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import router.RouteBuilder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.elrerel.illusion.himoji.R
import com.elrerel.illusion.himoji.main.MainActivity
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.Ninja.StickerDatabaseHelper
import com.elrerel.illusion.himoji.main.bean.StickerInfo
import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity
import com.elrerel.illusion.himoji.main.pack.StickerPack
import com.roughike.bottombar.OnTabSelectListener
import android.graphics.Typeface
import editmodel.TextInfo
import ui.dialog.TextEditDialog
import app.bridge.TaggedHolder
import dialogs.PermissionDialogClickListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.channels.FileChannel
import java.util.TreeMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import permissions.PermissionCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import t3.y
import t3.z
import app.sticker.StickerUtils
import y3.h_2

class StickerDataStore :
    SuccessContinuation<Any?, Any?>, PermissionCallback, OnTabSelectListener,
    OnSuccessListener<Any?>,
    Continuation<Any?, Any?>,
    org.chromium.net.c_2,
    r1.b
{

    // Fixed by each constructor. Only the kind-taking constructor and toString branch on it.
    val kind: Int
    // Public to Java and mutable: getInstance assigns it after construction, and takeStream clears
    // it.
    @JvmField var delegate: Any? = null

    // Leaves delegate null and ignores the Boolean. getInstance relies on this and then assigns a
    // database helper.
    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    constructor (any: Any?, kind: Int) {
        this.kind = kind
        delegate = any
    }

    // Kind 24 gets an empty TreeMap keyed by h_2, and 28 gets the AtomicLong that b() increments.
    // Every other kind, 0 included, gets mc.l_2 built from lc.c_2.h.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                delegate = TreeMap<h_2, Any>()
            }

            28 -> {
                delegate = AtomicLong()
            }
            else -> {
                delegate = mc.l_2(lc.c_2.h)
            }
        }

    }

    // Kind 20: the delegate becomes the "com.google.android.gms.appid" preferences, which
    // clearPreferences later casts back.
    constructor (context: Context) {
        kind = 20
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("com.google.android.gms.appid", 0)
        delegate = sharedPreferences
        // The marker lives in the no-backup directory, which Android leaves out of backups. If the
        // marker is missing while the preferences have entries, the preferences came from a
        // restore and are wiped.
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already exists, so only the call that
                // creates the marker checks and clears.
                if (file.createNewFile()) {
                    // Locks on this, the same monitor that @Synchronized clearPreferences uses, so
                    // the emptiness check cannot interleave with a clear.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is only logged, and only when debug logging is
                // on. The preferences stay as they are, and the next construction retries.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    // Kind 17, a cached pool with no core threads, no practical upper bound and a 60 second idle
    // timeout. The SynchronousQueue holds nothing, so each task either reuses an idle thread or
    // starts a new one.
    constructor( threadFactory: jc.a_2) {
        kind = 17
        delegate = ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    // Needs a File delegate. Each call opens a new stream, and the caller must close the returned
    // channel.
    @Throws(FileNotFoundException::class)
    override fun a(): FileChannel {
        return FileInputStream(delegate as File).getChannel()
    }

    // Counts events on an AtomicLong delegate, so it is only usable on a kind 28 instance.
    override fun b() {
        (delegate as AtomicLong).getAndAdd(1L)
    }

    // Puts the sticker first in the pack with id "what_ani_sticker", seeding that pack from assets
    // on first use. Returns null if the lookup, parsing or version bump throws. Example: 30 stored
    // stickers plus a new one make 31, and the 30-item sublist drops the last. Five stored entries
    // plus a new one make 6, which triggers removeDefaultStickers, so only non-default entries
    // survive.
    fun addToAnimatedPack(paramStickerInfo: StickerInfo): StickerPack? {
        val bool1: Boolean
        try {
            // containsId scans every stored pack. If the scan throws, the method returns null
            // before touching anything.
            bool1 = containsId("what_ani_sticker")
        } catch (exception: Exception) {
            return null
        }
        val stickerDatabase = delegate as StickerDatabaseHelper
        try {
            val json: JSONObject?
            if (bool1) {
                val item = stickerDatabase.queryPack("what_ani_sticker")
                // If queryPack returns null, the !! throws. The outer catch turns that into a null
                // result.
                json = JSONObject(item!!.value)
            } else {
                // First use: the pack comes from defaultpack.json, and its images are copied into
                // private storage before the new sticker is added.
                json = loadDefaultPack()
                downloadDefaultStickers(json)
            }
            if (json != null) {
                val stickers = json.optJSONArray("stickers")
                val str1 = json.optString("image_data_version", "0")
                val list = ArrayList<JSONObject>()
                var list_: MutableList<JSONObject> = list
                var bool = true
                // Copies every stored entry in order. An entry whose image_file equals the name
                // built from the new sticker's id marks it as a duplicate, so the list is saved
                // unchanged apart from the version.
                for (i in 0 until stickers!!.length()) {
                    val sticker = stickers.getJSONObject(i)
                    list.add(sticker)
                    if (sticker.optString("image_file", "") == StickerInfo.buildStickerName(paramStickerInfo.id))
                        bool = false
                }
                if (bool) {
                    val sticker = buildDefaultStickerJson(paramStickerInfo)
                    if (sticker != null) list.add(0, sticker)
                    // subList returns a view of list, so removeDefaultStickers on list_ also
                    // removes from list.
                    if (list.size > 30) list_ = list.subList(0, 30)
                    if (list_.size == 6) removeDefaultStickers(list_)
                }
                val newStickers = JSONArray(list_)
                // Increments the numeric version text, for example "4" becomes "5". A non-numeric
                // value throws, is caught, and null is returned with nothing written.
                val str2 = "" + (str1.toInt() + 1)
                json.put("stickers", newStickers)
                json.put("image_data_version", str2)
                // Only this path flags the pack as animated. addStickerToPack writes the same
                // structure without it.
                json.put("animated_sticker_pack", true)
                val str = json.toString()
                val currentTimeMillis = System.currentTimeMillis()
                // A failed write is swallowed, and the pack built from the in-memory JSON is still
                // returned.
                try {
                    stickerDatabase.getWritableDatabase().execSQL(
                        "INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)",
                        arrayOf<Any?>("type_ugc_pack", str, "what_ani_sticker", currentTimeMillis)
                    )
                } catch (exception: Exception) {
                }
                return StickerPack.fromJson(json)
            }
        } catch (exception: Exception) {
        }
        return null
    }
    // Needs a CreatStickerPackFragment delegate. When granted, it opens the sticker editor for a
    // result with request code 66, delivered to the fragment's activity. When denied, it shows a
    // dialog that cannot be dismissed by back or outside taps, whose OK button is handled by
    // PermissionDialogClickListener with the fragment and 0.
    override fun onPermissionResult(granted: Boolean) {
        val fragment: Fragment = delegate as CreatStickerPackFragment
        if (granted) {
            val routeBuilder = RouteBuilder(MainApplication.instance)
            routeBuilder.path = "/module/edit/sticker"
            routeBuilder.type = "type_activity"
            routeBuilder.navigateForResult(66, fragment.getActivity())
            return
        }
        AlertDialog.Builder(fragment.getActivity()!!)
            .setTitle(R.string.permission_title)
            .setMessage(R.string.permission_des)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, PermissionDialogClickListener(fragment, 0))
            .create().show()
    }

    // Stores the JSON as the pack row with id str. A null json throws at the !!, is caught, and
    // nothing is written.
    fun savePackJson(json: JSONObject?, str: String?) {
        try {
            val str2 = json!!.toString()
            val currentTimeMillis = System.currentTimeMillis()
            val stickerDatabase = delegate as StickerDatabaseHelper
            stickerDatabase.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)",
                arrayOf<Any?>("type_ugc_pack", str2, str, currentTimeMillis)
            )
        } catch (exception: Exception) {
        }
    }

    // Writes only when the pack has an identifier, which becomes the row id. A null pack or any
    // thrown exception writes nothing.
    fun savePack(pack: StickerPack?) {
        if (pack != null) {
            try {
                if (pack.getIdentifier() != null && pack.toJson()
                        .toString() != null
                ) {
                    val identifier = pack.getIdentifier()
                    val str = pack.toJson().toString()
                    val currentTimeMillis = System.currentTimeMillis()
                    val stickerDatabase = delegate as StickerDatabaseHelper
                    stickerDatabase.getWritableDatabase().execSQL(
                        "INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)",
                        arrayOf<Any?>("type_ugc_pack", str, identifier, currentTimeMillis)
                    )
                }
            } catch (exception: Exception) {
            }
        }
    }
    // Same flow as addToAnimatedPack, but for the pack with id "what_sticker" and without the
    // animated flag.
    fun addStickerToPack(paramStickerInfo: StickerInfo): StickerPack? {
        val bool1: Boolean
        try {
            bool1 = containsId("what_sticker")
        } catch (exception: Exception) {
            return null
        }
        val stickerDatabase = delegate as StickerDatabaseHelper
        try {
            val json: JSONObject?
            if (bool1) {
                val item = stickerDatabase.queryPack("what_sticker")
                json = JSONObject(item!!.value)
            } else {
                json = loadDefaultPack()
                downloadDefaultStickers(json)
            }
            if (json != null) {
                val stickers = json.optJSONArray("stickers")
                val str1 = json.optString("image_data_version", "0")
                val list = ArrayList<JSONObject>()
                var list_: MutableList<JSONObject> = list
                var bool = true
                for (i in 0 until stickers!!.length()) {
                    val sticker = stickers.getJSONObject(i)
                    list.add(sticker)
                    if (sticker.optString("image_file", "") == StickerInfo.buildStickerName(paramStickerInfo.id))
                        bool = false
                }
                if (bool) {
                    val sticker = buildDefaultStickerJson(paramStickerInfo)
                    if (sticker != null) list.add(0, sticker)
                    if (list.size > 30) list_ = list.subList(0, 30)
                    if (list_.size == 6) removeDefaultStickers(list_)
                }
                val newStickers = JSONArray(list_)
                val str2 = "" + (str1.toInt() + 1)
                json.put("stickers", newStickers)
                json.put("image_data_version", str2)
                val str = json.toString()
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    stickerDatabase.getWritableDatabase().execSQL(
                        "INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)",
                        arrayOf<Any?>("type_ugc_pack", str, "what_sticker", currentTimeMillis)
                    )
                } catch (exception: Exception) {
                }
                return StickerPack.fromJson(json)
            }
        } catch (exception: Exception) {
        }
        return null
    }

    // Appends the string form of each argument not already present, keeping order. Example: stored
    // ["a","b"] plus "b","c" gives ["a","b","c"], which is saved. An empty key makes loadCacheInfo
    // return null, so the !! throws.
    fun addToCache(str: String?, vararg paramVarArgs: Any) {
        val list = loadCacheInfo(str)!!
        val i = list.size.toLong()
        for (obj in paramVarArgs) {
            if (!list.contains(obj.toString()))
                list.add(obj.toString())
        }
        if (list.size.toLong() != i)
            saveCacheList(str, list)
    }

    // Removes by equality on the raw arguments against the stored strings, so only String
    // arguments can match. The list is saved only when its size changed.
    fun removeFromCache(str: String?, vararg paramVarArgs: Any?) {
        val list = loadCacheInfo(str)!!
        val i = list.size.toLong()
        for (obj in paramVarArgs)
            list.remove(obj)
        if (list.size.toLong() != i)
            saveCacheList(str, list)
    }

    // Both the image file name and the pack id must be non-empty.
    fun removeStickerFromPack(imageFile: String?, packId: String?): StickerPack? {
        // Rebuilds "stickers" without entries whose image_file equals imageFile, bumps the version
        // and writes the row even when nothing matched. The pack is returned only if at least one
        // entry was removed, and null in every other case.
        val stickerDatabase = delegate as StickerDatabaseHelper
        try {
            if (!TextUtils.isEmpty(packId) && !TextUtils.isEmpty(imageFile)) {
                val item = stickerDatabase.queryPack(packId)
                if (item != null && item.value != null) {
                    val json = JSONObject(item.value)
                    val stickers = json.optJSONArray("stickers")
                    if (stickers != null) {
                        val str3 = json.optString("image_data_version", "0")
                        val list = ArrayList<JSONObject>()
                        var bool = false
                        for (i in 0 until stickers.length()) {
                            val json1 = stickers.getJSONObject(i)
                            if (json1.optString("image_file", "") != imageFile) {
                                list.add(json1)
                            } else {
                                bool = true
                            }
                        }
                        val jSONArray = JSONArray(list)
                        val str = "" + (str3.toInt() + 1)
                        json.put("stickers", jSONArray)
                        json.put("image_data_version", str)
                        val str4 = json.toString()
                        val currentTimeMillis = System.currentTimeMillis()
                        try {
                            stickerDatabase.getWritableDatabase().execSQL(
                                "INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)",
                                arrayOf<Any?>("type_ugc_pack", str4, packId, currentTimeMillis)
                            )
                        } catch (exception: Exception) {
                        }
                        if (bool)
                            return StickerPack.fromJson(json)
                    }
                }
            }
        } catch (exception: Exception) {
        }
        return null
    }

    // Returns true whenever the delete runs, even if no row had that id. It returns false only
    // when the delete throws.
    fun deletePack(packId: String?): Boolean {
        val stickerDatabaseHelper = delegate as StickerDatabaseHelper
        return try {
            stickerDatabaseHelper.writableDatabase.delete(
                "sticker", "type=? AND id=?",
                arrayOf("type_ugc_pack", packId)
            )
            true
        } catch (exception: Exception) {
            false
        }

    }

    // Runs synchronously with commit, under the same lock as the constructor's emptiness check.
    @Synchronized
    fun clearPreferences() {
        (delegate as SharedPreferences).edit().clear().commit()
    }

    // Returns null for an empty key. Otherwise it returns the strings of the JSON array stored in
    // the first cache row for the key, or an empty list when there is no row or the query or parse
    // fails.
    fun loadCacheInfo(key: String?): ArrayList<String>? {
        if (TextUtils.isEmpty(key)) return null
        val stickerDatabaseHelper = delegate as StickerDatabaseHelper
        val arrayList = ArrayList<DBDataItem>()
        var cursor: Cursor? = null
        try {
            val str = arrayOf("type_cache_info", key)
            cursor = stickerDatabaseHelper.readableDatabase.rawQuery(
                "SELECT type, value, id, time FROM sticker WHERE type=? AND id=?",
                str
            )
            // Every matching row is read, but only the first one's value is used below.
            if (cursor.moveToFirst()) {
                do {
                    val dataItem = DBDataItem()
                    dataItem.key = cursor.getString(cursor.getColumnIndex("type"))
                    dataItem.value = cursor.getString(cursor.getColumnIndex("value"))
                    dataItem.rowId = cursor.getString(cursor.getColumnIndex("id"))
                    dataItem.time = cursor.getLong(cursor.getColumnIndex("time"))
                    arrayList.add(dataItem)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Log.e("DB Error", e.localizedMessage)
        } finally {
            cursor?.close()
        }
        val arrayList2 = ArrayList<String>()
        if (arrayList.size > 0) {
            val dBDataItem = arrayList[0]
            // Parsing stops at the first bad element, and the strings read before it are kept.
            try {
                val jSONArray = JSONArray(dBDataItem.value)
                for (i in 0 until jSONArray.length()) {
                    arrayList2.add(jSONArray.getString(i))
                }
            } catch (_: Exception) {
            }
        }
        return arrayList2
    }

    // Serialises the list as a JSON array, for example ["a","b"] becomes the text ["a","b"], and
    // stores it as the cache row for key. Returns whether the write succeeded.
    fun saveCacheList(key: String?, values: ArrayList<String>): Boolean {
        val jSONArray = JSONArray()
        for (str in values)
            jSONArray.put(str.toString())
        val str = jSONArray.toString()
        val time = System.currentTimeMillis()
        val stickerDatabaseHelper = delegate as StickerDatabaseHelper
        try {
            stickerDatabaseHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)",
                arrayOf<Any?>("type_cache_info", str, key, time)
            )
            return true
        } catch (exception: Exception) {
            return false
        }

    }
    // Needs a TaggedHolder delegate whose activity is a StickerRelDetailActivity. Each element of
    // the result that b turns into a non-null StickerInfo is collected, and a failure partway
    // through keeps the items already gathered. Ads are then mixed into the list before it reaches
    // the adapter, and the loading view is hidden.
    override fun onSuccess(any: Any?) {
        val snapshot = any as z
        val arrayList: ArrayList<Any> = ArrayList<Any>()
        try {
            val iterator = snapshot.iterator()
            while (iterator.hasNext()) {
                val info = (iterator.next() as y).b(StickerInfo::class.java) as StickerInfo?
                if (info != null) arrayList.add(info)
            }
        } catch (_: Exception) {
        }
        val selectorActivity = (delegate as TaggedHolder).activity as StickerRelDetailActivity
        StickerRelDetailActivity.addAdToList(selectorActivity, arrayList)
        selectorActivity.relatedAdapter.addItems(arrayList)
        selectorActivity.stickerLoadingView.hide()

    }

    // Parses every stored pack row. The first row with invalid JSON throws out of the method.
    @Throws(Exception::class)
    fun loadAllPacks(): ArrayList<StickerPack?> {
        val arrayList = (delegate as StickerDatabaseHelper).queryAllPacks()
        val arrayList2 = ArrayList<StickerPack?>()
        for (item in arrayList) {
            arrayList2.add(StickerPack.fromJson(JSONObject((item as DBDataItem).value)))
        }
        return arrayList2
    }

    // Wraps every stored pack under "sticker_packs", for example two rows give
    // {"sticker_packs":[{...},{...}]}. Returns null if any row fails to parse.
    fun getAllPacksJson(): String? {
        val jSONObject1 = JSONObject()
        try {
            val arrayList = (delegate as StickerDatabaseHelper).queryAllPacks()
            val jSONArray = JSONArray()
            for (item in arrayList) {
                jSONArray.put(JSONObject((item as DBDataItem).value))
            }
            jSONObject1.put("sticker_packs", jSONArray)
        } catch (exception: Exception) {
            return null
        }
        return jSONObject1.toString()
    }

    // Loads all pack rows and compares ids. TextUtils.equals treats two nulls as equal, so a null
    // id matches a row with a null id.
    fun containsId(id: String?): Boolean {
        val arrayList = (delegate as StickerDatabaseHelper).queryAllPacks()
        for (item in arrayList) {
            if (TextUtils.equals(id, (item as DBDataItem).rowId))
                return true
        }
        return false
    }

    // Turns a result Bundle into a string, checking "registration_id" first, then "unregistered".
    // An "error" of "RST" becomes INSTANCE_ID_RESET, and any other error is rethrown as its own
    // text. A null bundle or a bundle with none of these keys fails as SERVICE_NOT_AVAILABLE.
    // getResult rethrows a failed task's IOException directly.
    override fun then(task: Task<Any?>): Any? {
        val result: BaseBundle? = task.getResult(IOException::class.java) as Bundle?
        if (result == null)
            throw IOException("SERVICE_NOT_AVAILABLE")
        val str = result.getString("registration_id")
        if (str != null)
            return str
        val str2 = result.getString("unregistered")
        if (str2 != null) return str2
        val str3 = result.getString("error")
        if ("RST" == str3) throw IOException("INSTANCE_ID_RESET")
        if (str3 != null)
            throw IOException(str3)
        val obj = result.toString()
        Log.w(
            "FirebaseInstanceId",
            "Unexpected response: $obj", Throwable()
        )
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    // Both paths return a task that has already completed with null, so the chain goes on. Only
    // non-null settings first run the calls on the delegate's c and complete its q.
    override fun then(settings: Any?): Task<Any?> {
        if ((settings as i3.c_2?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val holder = delegate as g4.g_2
        a3.p_2.a(holder.c as a3.p_2)
        val controller = holder.c as a3.p_2
        controller.m.m(controller.e_3.a, null)
        controller.q.trySetResult(null)
        return Tasks.forResult(null)
    }

    // Kind 25 needs a String delegate, which becomes the text form.
    override fun toString(): String {
        return when (kind) {
            25 -> this.delegate as String
            else -> super.toString()
        }
    }

    // Copies each listed image_file from assets/defaultpack into private storage and records its
    // name in the "download_sticker" cache, then copies the tray image. The first failure ends the
    // loop, and files copied before it stay.
    fun downloadDefaultStickers(jSONObject: JSONObject?) {
        try {
            val stickers = jSONObject!!.optJSONArray("stickers")
            val assetManager = application!!.assets
            for (i in 0 until stickers!!.length()) {
                val str = stickers.getJSONObject(i).optString("image_file", "")
                StickerUtils.saveToPrivateFile(str, assetManager.open("defaultpack/$str"))
                addToCache("download_sticker", str)
            }
            val str = jSONObject.optString("tray_image_file", "")
            StickerUtils.saveToPrivateFile(str, assetManager.open("defaultpack/$str"))
        } catch (_: Exception) {
        }
    }

    /** Kind 9: a font picked in the text dialog's font list styles the text being edited. */
    fun onFontSelected(fontFile: String?) {
        // Needs a TextEditDialog delegate. The style object is created on first use, so later
        // picks update the same one.
        val dialog = delegate as TextEditDialog
        if (dialog.selectedStyle == null) {
            dialog.selectedStyle = TextInfo()
        }
        dialog.selectedStyle.fontFile = fontFile
        // A null file name resets to the default typeface. Fonts are read from assets/fonts, and
        // bold is applied in both cases.
        val typeface = if (fontFile == null) null else Typeface.createFromAsset(dialog.context.assets, "fonts/$fontFile")
        dialog.inputView.setTypeface(typeface, Typeface.BOLD)
    }

    // Hands over the stream and clears delegate, so a second call returns null. The caller owns
    // closing the stream.
    fun takeStream(): InputStream? {
        val inputStream1 = delegate as InputStream?
        delegate = null
        return inputStream1

    }

    // Needs a MainActivity delegate. The pack tab opens the editor activity without changing
    // pages. Profile and sticker jump to pages 1 and 0 without animation, and other ids do
    // nothing.
    override fun onTabSelected(position: Int) {
        val mainActivity = delegate as MainActivity
        when(position){
            R.id.tab_pack-> {
                val routeBuilder = RouteBuilder(MainApplication.instance)
                routeBuilder.path = "/module/pack/editor"
                routeBuilder.type = "type_activity"
                routeBuilder.navigate()
            }
            R.id.tab_profile-> mainActivity.viewPager!!.setCurrentItem(1, false)
            R.id.tab_sticker -> mainActivity.viewPager!!.setCurrentItem(0, false)
        }
    }

    // Version 3 selects the v4.b(5) transform, and any other version selects fa.c_2(5) after
    // logging an error. A missing "settings_version" throws JSONException.
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): i3.c_2 {
        val version = json.getInt("settings_version")
        val transform: i3.e
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.", null
            )
            transform = fa.c_2(5)
        } else {
            transform = v4.b(5)
        }
        return transform.a(delegate as f4.f, json)
    }

    companion object {

        /**
         * Required for asset access. loadDefaultPack and downloadDefaultStickers dereference it
         * with !!.
         */
        @JvmField
        var application: MainApplication? = null

        /**
         * Builds a new kind 0 store with a new helper for "stickerData.db" on every call. The lock
         * only serialises the construction.
         */
        @JvmStatic
        fun getInstance(): StickerDataStore {
            synchronized(StickerDataStore::class.java) {
                val store = StickerDataStore(0, false)
                store.delegate = StickerDatabaseHelper(application, "stickerData.db", null, 1, 1)
                return store
            }
        }

        /**
         * Reads UTF-8 lines, trims each one and joins them without newlines, so "  {\n  \"a\":
         * 1\n}" becomes "{\"a\": 1}". An IOException is printed, and whatever was read so far is
         * returned.
         */
        @JvmStatic
        fun readAssetText(application: MainApplication, fileName: String?): String {
            val stringBuilder = StringBuilder()
            val assetManager = application.assets
            try {
                BufferedReader(
                    InputStreamReader(
                        assetManager.open(fileName!!),
                        "utf-8"
                    )
                ).use { bufferedReader ->
                    while (true) {
                        val str = bufferedReader.readLine()
                        if (str != null) {
                            stringBuilder.append(str.trim { it <= ' ' })
                            continue
                        }
                        break
                    }
                }
            } catch (iOException: IOException) {
                iOException.printStackTrace()
            }
            return stringBuilder.toString()
        }
        /**
         * Returns null when the asset is missing or its text is not a JSON object.
         */
        @JvmStatic
        fun loadDefaultPack(): JSONObject? {
            return try {
                JSONObject(readAssetText(application!!, "defaultpack.json"))
            } catch (_: Exception) {
                null
            }

        }
        /**
         * Builds {"image_file": <name from id>, "emojis": []}, or null if put throws.
         */
        @JvmStatic
        fun buildDefaultStickerJson(info: StickerInfo): JSONObject? {
            val json = JSONObject()
            return try {
                json.put("image_file", StickerInfo.buildStickerName(info.id))
                json.put("emojis", JSONArray())
                json
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Acts only on exactly six entries and removes, in place, every entry whose image_file is
         * one of these six names. Through a subList this also changes the backing list.
         */
        @JvmStatic
        fun removeDefaultStickers(stickers: MutableList<JSONObject>) {
            if (stickers.size == 6) {
                val list = listOf(
                    "default_sticker_0.webp",
                    "default_sticker_1.webp",
                    "default_sticker_2.webp",
                    "default_ani_sticker_0.webp",
                    "default_ani_sticker_1.webp",
                    "default_ani_sticker_2.webp"
                )
                try {
                    val iterator = stickers.iterator()
                    while (iterator.hasNext()) {
                        if (list.contains(iterator.next().optString("image_file", ""))) {
                            iterator.remove()
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
