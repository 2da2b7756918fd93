/*
 * Routes many unrelated callbacks through one class: each instance keeps an integer kind and a
 * target object, and every callback casts target to the type it expects, so a callback works only
 * on an instance built with the matching target. The constructors choose the target: an empty list
 * for kind 22, a concurrent map for the two-level cache in getCached and getOrCreate, a copied
 * notification Bundle for getString and its helpers, or a names array that toString prints in
 * pairs. The download callbacks share per-task counters reached through z6.a_2.a, with
 * onDownloadStart setting the step that onProgress uses and onDownloadEnd draining the counters.
 * onSuccess branches on kind 19 to add sticker category tabs instead of opening a sticker detail
 * screen.
 */
package notifications

import config.AppConfig
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import callback.ActivityCallback
import editui.ColorPickListener

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.elrerel.illusion.himoji.main.MainActivity
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.bean.StickerInfo
import com.elrerel.illusion.himoji.main.bean.TitleInfo
import com.elrerel.illusion.himoji.main.data.StickerDataStore as DataRepository
import com.elrerel.illusion.himoji.main.data.DownloadListener
import com.elrerel.illusion.himoji.main.module.edit.ChoisePicFragment
import com.elrerel.illusion.himoji.main.module.profile.presenter.ItemType
import com.elrerel.illusion.himoji.main.module.profile.view.ProfileFragment
import com.elrerel.illusion.himoji.main.module.profile.view.widget.ProfileAdapter
import com.elrerel.illusion.himoji.main.module.search.SearchActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerViewFragment

import ui.dialog.TextEditDialog as TextItemView

import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import jb.t_2

import kotlin.coroutines.coroutineContext

import org.json.JSONArray
import org.json.JSONException

import permissions.PermissionCallback

import router.RouteBuilder as Router

import editmodel.TextInfo as TextStyle

import visibility.VisibilityListener

import x9.m2_2

/**
 * Shared callback holder: [kind] selects the role that [target] plays for the callbacks below.
 */
class TaskDispatcher : SuccessContinuation<Any?, Void>, OnFailureListener, OnSuccessListener<Any?>, ColorPickListener,
    VisibilityListener, PermissionCallback, ib.e<Any?>, c6.d, ga.a_2<Any>, y2.a_2, refresh.OnRefreshListener
{
    // Fixed at construction; onSuccess and toString branch on it (19 and 28), and the
    // single-argument constructor uses it to choose the initial target.
    @JvmField
    val kind: Int
    // The object every callback casts to; calling a callback on an instance whose target has
    // another type throws ClassCastException.
    @JvmField
    var target: Any?= null
    // Leaves target null and never reads the Boolean, so target must be assigned before any
    // callback that casts it.
    constructor(kind:Int, flag: Boolean)
    {
        this.kind=kind
    }
    constructor(kind:Int)
    {
        this.kind=kind
        // Kind 22 starts with an empty list, kind 25 with a concurrent map of initial capacity 1
        // for the cache methods, and every other kind with j6.f(0).
        target= when (kind) {
            22 -> ArrayList<Any>()
            25 -> ConcurrentHashMap<Any,Any>(1)
            else -> j6.f(0)
        }

    }
    constructor(target: Any?,kind:Int) {
        this.kind = kind
        this.target = target
    }

    // Copies the bundle, so later changes to the caller's bundle do not reach getString or
    // analyticsParams.
    constructor(bundle: Bundle) {
        this.kind = 16
        this.target = Bundle(bundle)
    }
    // Stores the suspend block that collect later runs against a wrapped collector.
    constructor(block: suspend ib.f<Any?>.() -> Unit) {
        this.kind = 12
        this.target = block
    }
    // The name argument is not stored; only target and kind are kept.
    constructor(target: Any?,name:String?,kind:Int)
    {
        this.kind = kind
        this.target = target
    }
    // Copies the names from d.a into a String array so that toString, which handles kind 28, can
    // print them as name and value pairs.
    constructor(d:u6.d)
    {
        this.kind = 28
        val names = d.a
        this.target = names.toArray(arrayOfNulls<String>(names.size))
    }
    // When visible, the search history shows and the results and empty text hide; when not
    // visible, the empty-result text keeps whatever visibility it had before.
    override fun updateVisibility(visible: Boolean) {
        val universalActivity = target as SearchActivity

        if (visible) {
            universalActivity.historyRecycler.setVisibility(View.VISIBLE)
            universalActivity.refreshLayout.setVisibility(View.INVISIBLE)
            universalActivity.emptyResultText.setVisibility(View.GONE)
        } else {
            universalActivity.historyRecycler.setVisibility(View.INVISIBLE)
            universalActivity.refreshLayout.setVisibility(View.VISIBLE)
        }
    }

    // Reloads the stickers for the fragment's current title with the flag set to true; target must
    // be a StickerFragment.
    override fun onRefresh() {
        val sticker = target as StickerFragment
        sticker.loadMoreHelper.loadStickers(sticker.titleInfo, true)
    }

    // Runs the stored block against a collector bound to the caller's context.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: ib.f<Any?>) {
        // Wraps the downstream collector with the current coroutine context before the block runs;
        // the finally releases the wrapper even when the block throws or is cancelled.
        val safeCollector = t_2(collector, coroutineContext)
        try {
            (target as suspend ib.f<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override fun onColorSelected(colorRes : Int) {
        val emptyView= target as TextItemView
        // A style is created on the first pick so the color has somewhere to be stored; the
        // resource id is both recorded and resolved through the dialog's context for the input
        // view.
        if (emptyView.selectedStyle == null)
        {
            emptyView.selectedStyle= TextStyle()
        }

        emptyView.selectedStyle.colorRes=colorRes
        emptyView.inputView.setTextColor(emptyView.context.getColor(colorRes))

    }

    // A denial does nothing; images load only after permission is granted.
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            val fragment = target as ChoisePicFragment
            fragment.loadImages()
        }
    }

    // Passes the bundle on to target unchanged, together with two fixed string arguments.
    override fun g(bundle: Bundle) {
        (target as m2.c_2).a("clx","_ae",bundle)
    }
    // Casts the target's b field, passes it to g2.g_2.f, then returns that same value.
    override fun get(): Any {
        val value= (target as p4.p_2).b as i2.h_2
        g2.g_2.f(value)
        return value
    }
    // The body runs at most once per event object: compareAndSet flips adEvent.c from false to
    // true, and later calls find it already true and skip everything.
    fun onDownloadStart(task: a7.c_2, blockIndex: Int, headers: Map<*, *>?)
    {
        val adEvent = target as u6.b
        if (adEvent.c.compareAndSet(false, true)) {
            val record = z6.a_2.a(task)
            if (record != null) {
                // Duration stays 0 when there is no current task or no stored f.
                var duration: Long = 0
                val currentTask: a7.c_2? = record.a
                if (currentTask != null) {
                    // Resolves f once from a shared lookup keyed by the task's b_4 and stores it
                    // on the task, so later calls reuse it.
                    if (currentTask.f == null) {
                        currentTask.f = a7.d.b().c.a[currentTask.b_4] as c7.b?
                    }
                    val audioPlaybackParams = currentTask.f
                    if (audioPlaybackParams != null) {
                        duration = audioPlaybackParams.e()
                    }
                }
                val totalFileSize = record.a()
                // Seeds counter b, which onProgress then adds every chunk to and onDownloadEnd
                // reads and resets.
                record.h.b.set(duration)
                val adCompleteTracker = record.h
                // Sets the step e that onProgress uses: -1 when a is zero or less, which turns
                // step reporting off; 1 when the total size is -1; otherwise total divided by a,
                // at least 1. Example: total 1000 with a 4 gives 250, and total 3 with a 4 gives
                // 0, raised to 1.
                if (adCompleteTracker.a <= 0) {
                    adCompleteTracker.e = -1
                } else if (totalFileSize == -1L) {
                    adCompleteTracker.e = 1
                } else {
                    val step = totalFileSize / adCompleteTracker.a
                    adCompleteTracker.e = if (step > 0) step else 1
                }
                adEvent.a.b_4 as DownloadListener
            }
        }
    }
    // Writes obj through an encoder built from the four settings of the target; an IOException is
    // swallowed, so the caller gets whatever text was written before the failure.
    fun encode(obj: Any?): String
    {
        val sw = StringWriter()
        try {
            val config = this.target as q3.d
            val encoder = q3.e(sw, config.a, config.b, config.c, config.d)
            encoder.h(obj)
            encoder.j()
            // The flush pushes buffered output into the StringWriter before its text is read.
            encoder.b.flush()
        } catch (ignored: IOException) {
        }
        return sw.toString()
    }

    // Adds each chunk to the running totals and fires one step each time the pending counter
    // reaches e.
    fun onProgress(task: a7.c_2, blockIndex: Int, totalFileSize: Long) {
        val adEvent = target as u6.b
        val record = z6.a_2.a(task)
        if (record != null) {
            val adCompleteTracker = record.h
            val audioPlaybackParams = adEvent.a
            val lock = adCompleteTracker.d
            // Only the first progress call records a start time; the lock object both guards and
            // holds that time, and onDownloadEnd overwrites it with the end time.
            synchronized(lock) {
                if (lock.a == 0L) {
                    lock.a = SystemClock.uptimeMillis()
                }
            }
            adCompleteTracker.b.addAndGet(totalFileSize)
            // With e at -1 only the total grows. Otherwise counter c gathers bytes and gives back
            // one step when it reaches e, keeping the rest: with step 250, counter 200 and chunk
            // 100 the counter reaches 300, fires once and keeps 50.
            if (adCompleteTracker.e != -1L) {
                val counter = adCompleteTracker.c
                val l = counter.addAndGet(totalFileSize)
                val step = adCompleteTracker.e
                if (l >= step) {
                    counter.addAndGet(-step)
                    record.a()
                    audioPlaybackParams.b_4 as DownloadListener
                }
            }
        }

    }
    // Looks up the descriptor first and then the fixed key wb.j_2.a in the inner map; a missing
    // entry at either level gives null. Target must be a concurrent map such as the one kind 25
    // creates.
    @Suppress("UNCHECKED_CAST")
    fun getCached(key: sb.g_2): Any? {
        val serializersModule = wb.j_2.a
        val submap = (target as ConcurrentHashMap<Any, Map<Any, Any?>>).get(key)
        val updatedContext: Any? = submap?.get(serializersModule)

        return if (updatedContext != null) updatedContext else null
    }
    // True for "1" or for "true" in any letter case; a missing key gives null, which parseBoolean
    // reads as false.
    fun getBoolean(s: String): Boolean {
        val string = getString(s)
        return "1" == string || java.lang.Boolean.parseBoolean(string)
    }
    // Returns null for a missing or empty value and, after logging, for text that is not an
    // integer: "12" gives 12 while "1.5" gives null.
    fun getInteger(s: String): Int? {
        val string = getString(s)
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string)
            } catch (ignored: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(s) + "(" + string + ") into an int")
            }
        }
        return null
    }
    // Returns null when the value is missing, empty or not a JSON array; a JSON object also fails
    // to parse and lands in the catch.
    fun getJSONArray(s: String): JSONArray? {
        val string = getString(s)
        if (!TextUtils.isEmpty(string)) {
            try {
                return JSONArray(string)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(s) + ": " + string + ", falling back to default")
            }
        }
        return null
    }
    // Accepts only format 15, puts a leading zero in front of the input and hands it to the j6.f
    // target with format 8; for example "12345678901" becomes "012345678901".
    override fun o(obj: String?, format: Int, enumMap: EnumMap<*, *>?): f6.b {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + androidx.constraintlayout.core.a_2.B(format)
            )
        }
        val paddedContents = "0$obj"
        val st = target as j6.f
        return st.o(paddedContents, 8, enumMap)
    }

    // Every failure just hides the loading view of the activity that the callback holds; the
    // exception itself is not inspected.
    override fun onFailure(e: Exception) {
        val item = target as ActivityCallback
        val stickerRelDetailActivity: StickerRelDetailActivity = item.activity as StickerRelDetailActivity
        stickerRelDetailActivity.stickerLoadingView.hide()

    }
    override fun onSuccess(o: Any?) {
        // Kind 19 instances take a category query result here instead of a single sticker
        // document.
        if (kind == 19) return showCategories(o)
        val item = o as t3.h_2
        var stickerInfo: StickerInfo? = null
        // A conversion error is logged and handled like a missing document, so no screen opens.
        try {
             stickerInfo = item.b(StickerInfo::class.java) as StickerInfo?
        }catch (e:Exception){
            Log.w("TaskDispatcher", "Sticker document did not convert", e)
        }

        val item1 = target as ActivityCallback

        if(stickerInfo!=null)
        {
            val current = MainActivity.instance
            val mainActivity = item1.activity as MainActivity

            AppConfig.getInstance()
            // The route depends on a user setting; the reldetail path also resets instanceCount to 0
            // first.
            if (AppConfig.getInstance().isRelDetailEnabled()) {
                StickerRelDetailActivity.instanceCount = 0
                val router= Router(MainApplication.instance)
                router.path="/module/sticker/reldetail"
                router.type="type_activity"
                router.putExtra(stickerInfo, "sticker")
                router.navigate()
            } else {
                val router= Router(MainApplication.instance)
                router.path="/module/sticker/detail"
                router.type="type_activity"
                router.putExtra(stickerInfo, "sticker")
                router.navigate()
            }
        }
    }
    // Returns the cached value when one exists; otherwise it runs factory and stores the result
    // under the descriptor and then the fixed key wb.j_2.a.
    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(descriptor: sb.g_2, factory: () -> Any): Any {
        val key = wb.j_2.a

        getCached(descriptor)?.let { return it }

        val value = factory.invoke()
        val mapContext = target as ConcurrentHashMap<Any, MutableMap<Any, Any>>
        var contextMap = mapContext.get(descriptor)
        // Creates the inner map the first time a descriptor is seen.
        if (contextMap == null) {
            contextMap = ConcurrentHashMap(1)
            mapContext.put(descriptor, contextMap)
        }
        contextMap[key] = value

        return value
    }
    // Tries, in order: the plain key's value if it is not empty; then the string resource named by
    // key_loc_key, formatted with the strings from key_loc_args when that array is present;
    // otherwise null. For example, an empty gcm.n.body with a body_loc_key naming an existing
    // resource and loc_args ["5"] gives that resource formatted with "5".
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        var localeKey = getString(key)
        if (!TextUtils.isEmpty(localeKey)) {
            return localeKey
        }

        localeKey = getString("${key}_loc_key")
        if (!TextUtils.isEmpty(localeKey)) {
            val resourceId = resources.getIdentifier(localeKey, "string", packageName)
            // getIdentifier returns 0 for an unknown name, so the caller falls back to its
            // default.
            if (resourceId == 0) {
                Log.w(
                    "NotificationParams",
                    "${stripNotificationPrefix("${key}_loc_key")} resource not found: $key Default value will be used."
                )
                return null
            }

            val jsonArray = getJSONArray("${key}_loc_args")
            // Each array element becomes a string through optString, so numbers are passed on as
            // their text.
            val localeArgsArray: Array<String>? = jsonArray?.let {
                Array(it.length()) { idx -> it.optString(idx) }
            }

            return if (localeArgsArray == null) {
                resources.getString(resourceId)
            } else {
                // If the arguments do not cover the resource's placeholders, the result is null,
                // not a partly formatted text.
                try {
                    resources.getString(resourceId, *localeArgsArray)
                } catch (e: MissingFormatArgumentException) {
                    Log.w(
                        "NotificationParams",
                        "Missing format argument for ${stripNotificationPrefix(key)}: ${localeArgsArray.contentToString()} Default value will be used.",
                        e
                    )
                    null
                }
            }
        }

        return null
    }

    // Switches from the short gcm.n. prefix to the long gcm.notification. form only when the short
    // key is missing and the long one exists; if gcm.n.title is missing but gcm.notification.title
    // is present, the latter is read. Other keys are read as given, and a missing key gives null.
    fun getString(key: String): String? {
        var resolvedKey = key
        val bundle = target as Bundle

        if (!bundle.containsKey(resolvedKey) && resolvedKey.startsWith("gcm.n.")) {
            val androidKey = if (resolvedKey.startsWith("gcm.n.")) {
                resolvedKey.replace("gcm.n.", "gcm.notification.")
            } else {
                resolvedKey
            }
            if (bundle.containsKey(androidKey)) {
                resolvedKey = androidKey
            }
        }

        return bundle.getString(resolvedKey)
    }

    companion object
     {
        // True when the e flag is "1" under either the short or the long prefix.
        @JvmStatic
        fun hasNotificationFlag(data: Bundle): Boolean {
            return "1" == data.getString("gcm.n.e") || "1" == data.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }
        // Drops the six-character gcm.n. prefix for log messages, so gcm.n.title becomes title;
        // other keys stay unchanged.
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            return if (!key.startsWith("gcm.n.")) key else key.substring(6)
        }
    }

    /** Kind 19: the category documents become extra title tabs after the fixed ones, once. */
    fun showCategories(o: Any?) {
        val fragment = target as StickerViewFragment
        val categories = ArrayList<TitleInfo>()
        // Documents that do not convert to TitleInfo are skipped rather than ending the loop.
        val iterator = (o as t3.z).iterator()
        while (iterator.hasNext()) {
            val title = (iterator.next() as t3.y).b(TitleInfo::class.java) as TitleInfo?
            if (title != null) categories.add(title)
        }
        // The store answered, so the network error view goes; no category yet leaves the fetch open to a retry.
        fragment.networkErrorView?.visibility = View.GONE
        if (fragment.fetchStarted || categories.isEmpty()) return
        fragment.fetchStarted = true
        // The title list, the tab adapter and the pager all receive the categories in the same
        // order, which keeps tab positions and pages aligned.
        fragment.titleList.addAll(categories)
        fragment.titleAdapter.titles.addAll(categories)
        fragment.titleAdapter.mDataSetObservable.notifyChanged()
        for (title in categories) {
            StickerFragment.newInstance(title)?.let { fragment.pagerAdapter.fragments.add(it) }
        }
        fragment.pagerAdapter.notifyDataSetChanged()
    }

    // Builds the profile list from all stored packs with a type-90 entry in front and at most one
    // type-91 guide entry at the end, shows it, then sets the pack count text. Any exception, such
    // as a failure to load packs, is logged and the screen keeps its current list.
    fun refreshProfileItems()
    {
        val item = target as ProfileFragment

        try {
            val list = DataRepository.getInstance().loadAllPacks()
            val type = ItemType()
            type.itemBadge = 90
            // A type-90 entry always goes first. A type-91 entry is added at the end with subType
            // 1 when there is a guide image, or with subType 2 when there is only a guide link.
            list.add(0, type)

            AppConfig.getInstance()
            if (! TextUtils.isEmpty(AppConfig.getGuideImage())) {
                val type2_1 = ItemType()
                type2_1.itemBadge = 91
                type2_1.itemCount = 1
                list.add(type2_1)
            } else {
                AppConfig.getInstance()
                if (! TextUtils.isEmpty(AppConfig.getGuideUrl())) {
                    val type2_2 = ItemType()
                    type2_2.itemBadge = 91
                    type2_2.itemCount = 2
                    list.add(type2_2)
                }
            }

            item.showStickerList(list)
            // The count comes from another call to loadAllPacks rather than from list.
            val data= "" + DataRepository.getInstance().loadAllPacks().size
            val profileAdapter: ProfileAdapter = item.adapter
            profileAdapter.packCountText= data
            profileAdapter.notifyDataSetChanged()
        }
        catch (e1: Exception) {
            Log.w("TaskDispatcher", "Profile list was not refreshed", e1)
        }
    }

    // Returns a copy that holds only the from key and keys starting with google.c.a.; the loop
    // walks the original's keys and removes from the copy, so the stored bundle is never changed.
    fun analyticsParams():Bundle
    {
        val fcmExtras = target as Bundle
        val extras = Bundle(fcmExtras)
        val keySetIterator: Iterator<String> = fcmExtras.keySet().iterator()
        while (keySetIterator.hasNext()) {
            val key = keySetIterator.next()
            if (!key.startsWith("google.c.a.") && key != "from") {
                extras.remove(key)
            }
        }
      return  extras
    }

    // Reads and clears the progress counters and records the end time, then acts on the end cause
    // derived from errorCode, and finally removes the record from the shared queue.
    fun onDownloadEnd(task: a7.c_2, errorCode: Int, e: IOException?)
    {
        val adEvent = target as u6.b
        val record = z6.a_2.a(task)
        if(record!=null)
        {
            val adCompleteTracker = record.h
            val bytesDownloaded = adCompleteTracker.b.get()
            val totalAdSize = adCompleteTracker.c.get()
            // Both counters restart at zero so a later run of the same record does not add onto
            // this one.
            adCompleteTracker.b.set(0)
            adCompleteTracker.c.set(0)
            val lock = adCompleteTracker.d
            synchronized(lock) {
                val uptimeMillis = SystemClock.uptimeMillis()
                Math.max(1L, uptimeMillis - lock.a)
                lock.a = uptimeMillis
            }
            val endCause = com.google.ads.mediation.unity.e.b(errorCode)
            // Cause 0 completes the record, on the executor when record.a.l is set and inline
            // otherwise; an inline throwable is wrapped in an Exception and reported through
            // adEvent.a. Causes 1 and 5 report e directly.
            if (endCause == 0) {
                val audioPlaybackParams = adEvent.a
                val lastReturnCode = adEvent.c.get()
                record.b()
                if (record.a.l) {
                    u6.b.d.execute(u6.a_2(adEvent, record, 0))
                } else {
                    try {
                        audioPlaybackParams.b_4 as DownloadListener
                        audioPlaybackParams.e(record)
                    } catch (e2: Throwable) {
                        adEvent.a(record, Exception(e2))
                    }
                }
            } else if (endCause == 1) {
                adEvent.a(record, e)
            } else if (endCause == 2) {
                record.h.b.get()
                record.a()
                adEvent.a.b_4 as DownloadListener
            } else if (endCause == 3 || endCause == 4) {

                Objects.toString(e)
                adEvent.a.b_4 as DownloadListener
            } else if (endCause == 5) {
                adEvent.a(record, e)
            }
            record.c.isEmpty()
            val iterator = record.c.iterator()
            if (iterator.hasNext()) {
                // Entries of this list are not supported here.
                iterator.next()
                throw ClassCastException()
            }
            // This cleanup runs after every end cause, so the record leaves the shared queue
            // whichever branch ran.
            val sharedQueue = u6.d.a()
            record.b()
            val taskId = record.a.b_4
            sharedQueue.a.remove(record)

        }

    }
    // Returns early when no record matches the task; otherwise resolves and caches f the same way
    // onDownloadStart does.
    fun onTaskStart(task: a7.c_2)
    {
        val adEvent = target as u6.b

        val record = z6.a_2.a(task) ?: return
        val currentTask = record.a
        if (currentTask != null) {
            if (currentTask.f == null) {
                currentTask.f = a7.d.b().c.a[currentTask.b_4] as c7.b?
            }
            val audioPlaybackParams = currentTask.f
            audioPlaybackParams?.e()
        }
        record.a()
        val listenerHolder = adEvent.a
        listenerHolder.b_4 as DownloadListener
        listenerHolder.b_4 as DownloadListener

    }

    fun onStateChanged(bool:Boolean)
    {
        val item1 = target as m2_2
        item1.c0.c(item1.H,bool)
    }

    // Null settings give an already completed task, so the chain still finishes. Otherwise the
    // returned task completes once both the preparation task and the send task complete, and
    // Tasks.whenAll fails if either of them fails.
    override fun then(o: Any?): Task<Void> {
        val settings = o as i3.c_2?

        if (settings == null) {
            Log.w("FirebaseCrashlytics","Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult<Void>(null)
        }
        val item1 = target as a3.n_2

        val crashlyticsWorkers =
            item1.e
        val prepareTask = a3.p_2.a(crashlyticsWorkers)

        val sendTask = crashlyticsWorkers.m.m(crashlyticsWorkers.e_3.a, null)

        return Tasks.whenAll(prepareTask, sendTask)
    }
    // Kind 28 prints the array one pair per line as "name: value", so [a, 1, b, 2] gives the lines
    // "a: 1" and "b: 2"; the integer division drops an odd last element. Other kinds use the
    // default text.
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        when(kind) {
            28-> {
                val baseString = StringBuilder()

                val strings = target as Array<String?>
                val pairCount = strings.size / 2

                for (index in 0 until pairCount) {
                    baseString.append(if (index * 2 >= 0 && index * 2 < strings.size) strings[index * 2] else null)
                        .append(": ")
                        .append(if (index * 2 + 1 >= 0 && index * 2 + 1 < strings.size) strings[index * 2 + 1] else null)
                        .append("\n")
                }

                return baseString.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }
}
