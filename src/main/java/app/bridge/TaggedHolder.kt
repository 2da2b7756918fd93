/*
 * Routes work through one object whose single `target` field is cast to whatever its current role
 * needs. The roles are: an HTTP header list stored as flat name/value pairs, a JSON object map,
 * download-callback delivery through a `Handler`, search paging and result display, a per-kind
 * value provider, a file-channel opener and a flow collector. Every method casts `target` itself,
 * so calling a method whose role does not match the stored object throws `ClassCastException`. The
 * header methods share one `ArrayList`, in which names sit at even indices and values at odd ones.
 */
package app.bridge

import android.content.Context
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.view.View

import androidx.appcompat.app.AlertDialog

import appmodule.ContextModule

import callbacks.SearchRequest

import channels.ChannelSource

import checkpoint.TaskCheckpoint

import checks.NullChecks

import clients.ClientConfig
import clients.ConfiguredClient

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.elrerel.illusion.himoji.R
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.data.PackageModule
import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity
import com.elrerel.illusion.himoji.main.module.search.MySearchActivity
import com.elrerel.illusion.himoji.main.module.search.widget.MySearchAdapter
import dialogs.DialogClickListener
import editmodel.TextInfo

import dispatch.CallbackRunnable
import dispatch.FailureCallbackRunnable

import download.DownloadCenter
import download.DownloadTask

import flows.SourceStream
import flows.Stream
import flows.StreamCollector

import helpers.ContextHelper

import http.HeaderSet

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong

import json.JsonMap
import json.JsonValue

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import launching.Undispatched

import lazyvalues.ValueSupplier

import callback.ActivityCallback

import loader.ContentLoader

import modules.ClientModule

import paging.LoadMoreListener

import permissions.PermissionCallback

import router.RouteBuilder

import scoping.CollectBlock
import scoping.ScopedCoroutine

import services.BoundService

import tracking.TrackerState

import ui.dialog.EmojiDialog

import validation.HeaderValidator

import wiring.BindingModule

/**
 * `kind` is only consulted by `get()`. Every other role is chosen purely by which method the
 * caller invokes on the stored `target`.
 */
class TaggedHolder(@JvmField var target: Any?, @JvmField val kind: Int) : OnFailureListener, ChannelSource,
    ActivityCallback, Stream, PermissionCallback,
    LoadMoreListener, OnCompleteListener<Any?>, ValueSupplier {

    /**
     * Builds the default target for `type`, which is also kept as `kind`: 12 gives an `ArrayList`
     * (capacity 20) for header pairs, 23 an insertion-ordered `LinkedHashMap` for JSON, 27 an
     * `AtomicLong` and 1 null. Any other number, 11 aside, gets a `HashSet`.
     */
    constructor(type: Int) : this(null, type) {
        target = when (type) {
            1 -> null
            11 -> TrackerState()
            12 -> ArrayList<Any?>(20)
            23 -> LinkedHashMap<Any?, Any?>()
            27 -> AtomicLong()
            else -> HashSet<Any?>()
        }
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val fileDescriptor: ParcelFileDescriptor = target as ParcelFileDescriptor
        val statSize = fileDescriptor.statSize
        // A `statSize` of -1 means the descriptor is not a regular file. It is closed before
        // throwing so it does not leak, and on success the descriptor is owned by the returned
        // channel's stream.
        if (statSize == -1L) {
            fileDescriptor.close()
            throw IllegalArgumentException("Not a file: $fileDescriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor).channel
    }

    override fun loadMore() {
        val activity = target as MySearchActivity
        // Re-runs the search with whatever text is currently in the search view, so the next page
        // uses the same query.
        MySearchActivity.search(activity, activity.searchView.query.toString(), false)
    }

    override fun collect(collector: StreamCollector, continuation: Continuation<Any?>): Any? {
        val block = CollectBlock(target as SourceStream, collector, null)
        val coroutine = ScopedCoroutine(continuation, continuation.context)
        // Runs the collect block in the current thread without dispatching. If the block suspends,
        // the marker is passed up so the caller suspends too; otherwise collection already
        // finished and `Unit` is returned.
        val result = Undispatched.startOrReturn(coroutine, coroutine, block)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    fun addHeader(name: String, value: String) {
        // Validation happens only here: `parseHeaderLine` and direct `addHeaderLine` calls store
        // pairs unchecked.
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        addHeaderLine(name, value)
    }

    override fun onPermissionResult(isGranted: Boolean) {
        val view = target as LocalStickerPackActivity
        if (isGranted) {
            val request = RouteBuilder(MainApplication.appContext)
            request.path = "/module/edit/sticker"
            request.type = "type_activity"
            // Request code 66 lets the activity recognise the result of the sticker edit screen.
            // The denied branch shows a dialog that cannot be dismissed by tapping outside.
            request.startForResult(66, view)
        } else {
            AlertDialog.Builder(view).setTitle(R.string.permission_title)
                .setMessage(R.string.permission_des).setCancelable(false)
                .setPositiveButton(R.string.ok, DialogClickListener(view, 0)).create().show()
        }
    }

    fun parseHeaderLine(line: String) {
        // The search starts at 1 so that a leading ':' stays part of the value
        val index = line.indexOf(':', 1)
        // For "Accept:text", index is 6, giving name "Accept" and value "text". For
        // ":authority:x", the search from 1 finds index 10, giving name ":authority". For ":x",
        // index is -1, so the next branch gives name "" and value "x". An empty line reaches
        // `line[0]` and throws.
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            addHeaderLine(name, value)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            addHeaderLine("", value)
        } else {
            addHeaderLine("", line)
        }
    }

    override fun get(): Any {
        // Kinds 21, 5 and 14 each read their own module type; any other kind takes the
        // package-name branch, which throws `NullPointerException` if the name is null.
        when (this.kind) {
            21 -> {
                val value: BoundService = (this.target as BindingModule).binding as BoundService
                NullChecks.checkNotNull(value)
                return value
            }
            5 -> return ConfiguredClient((this.target as ClientModule).config as ClientConfig)
            14 -> return ContextHelper((this.target as ContextModule).context as Context)
            else -> {
                return ((this.target as PackageModule).context as Context).packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    fun addHeaderLine(name: String, value: String) {
        val arrayList = this.target as ArrayList<String>
        arrayList.add(name)
        // Only the value is trimmed: `addHeaderLine("A", " b ")` appends "A" then "b".
        arrayList.add(value.trim())
    }

    fun buildHeaders(): HeaderSet {
        // `toTypedArray` makes a new array, so later list edits do not alter the array passed to
        // `HeaderSet`.
        val array = (this.target as ArrayList<String>).toTypedArray()
        return HeaderSet(array)
    }

    fun toMap(): JsonMap {
        // Requires a `LinkedHashMap` target, as built for type 23, so entries keep insertion
        // order.
        return JsonMap(this.target as LinkedHashMap<String, JsonValue>)
    }

    fun dispatchResult(call: DownloadTask, statusCode: Int, map: Map<*, *>) {
        val taskId = call.id
        Objects.toString(map)
        // With UI-thread callbacks requested, delivery is posted to the `Handler` target, carrying
        // the status code and map into `CallbackRunnable`.
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(CallbackRunnable(call, statusCode, map))
        } else {
            Objects.requireNonNull(call.listener)
        }
    }

    fun dispatchResultUnindexed(call: DownloadTask, map: Map<*, *>) {
        val taskId = call.id
        Objects.toString(map)
        // Same posting rule as `dispatchResult`, but no status code travels with the map.
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(CallbackRunnable(call, map, 2))
        } else {
            Objects.requireNonNull(call.listener)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val request = this.target as SearchRequest
        val list = task.result as List<Any?>?
        val mySearchActivity = request.owner as MySearchActivity
        // Clearing first makes a fresh search replace old rows, while a paged load leaves them and
        // appends.
        if (request.clearResults) {
            val adapter: MySearchAdapter = mySearchActivity.resultAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        // A null or empty result list adds nothing. The empty-state text appears below only if the
        // adapter ends with zero items overall.
        if (list != null && list.size > 0) {
            val adapter2: MySearchAdapter = mySearchActivity.resultAdapter
            adapter2.items.addAll(list)
            adapter2.notifyDataSetChanged()
        }
        mySearchActivity.loadingIndicator.setVisibility(View.INVISIBLE)
        mySearchActivity.refreshLayout.j()
        if (mySearchActivity.resultAdapter.items.size == 0) {
            mySearchActivity.emptyResultText.setVisibility(View.VISIBLE)
        }
    }

    override fun onFailure(e: Exception) {
        val loader = this.target as ContentLoader
        e.localizedMessage
        loader.onLoadFailed()
    }

    /** The holder roles (kinds 2, 7, 19) hand their target on as the activity. */
    override fun getActivity(): Any? = target

    /** Kind 8: an emoji picked in the emoji dialog goes onto the picture as a locked text overlay. */
    fun onEmojiPicked(emoji: String) {
        val dialog = target as EmojiDialog
        val info = TextInfo()
        info.text = emoji
        info.colorRes = R.color.colorWhite
        info.locked = true
        dialog.fragment.showTextOverlay(info)
        dialog.dismiss()
    }

    fun dispatchProgress(call: DownloadTask, progress: TaskCheckpoint, ptr: Int) {
        val taskId = call.id
        Objects.requireNonNull(DownloadCenter.getInstance())
        // Progress checkpoints follow the same `Handler`-posting rule as results; the
        // `DownloadCenter` instance must exist or this throws.
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(CallbackRunnable(call, progress, ptr))
        } else {
            Objects.requireNonNull(call.listener)
        }
    }

    /**
     * With pairs [A,1,a,2] and key "A", the loop starts at index 2, matches "a" ignoring case and
     * returns "2".
     */
    fun getHeaderValue(key: String): String? {
        val arrayList = this.target as ArrayList<String>
        // Names sit at even indices; the last match wins
        for (curr in arrayList.size - 2 downTo 0 step 2) {
            if (key.equals(arrayList[curr], ignoreCase = true)) {
                return arrayList[curr + 1]
            }
        }
        return null
    }

    fun snapshot(): Set<*> {
        // A copy is taken while holding the set's lock, so writers under that lock do not reach it.
        synchronized(this.target as HashSet<*>) {
            // The returned set is a separate unmodifiable copy, so later additions to the target
            // are not seen by the caller.
            return Collections.unmodifiableSet(HashSet(this.target as HashSet<*>))
        }
    }

    fun putValue(key: String, value: JsonValue): JsonValue? {
        return (this.target as LinkedHashMap<String, JsonValue>).put(key, value)
    }

    fun removeHeader(key: String) {
        var index = 0
        while (index < (this.target as ArrayList<String>).size) {
            // Both `removeAt(index)` calls hit the same slot: the first removes the name, then the
            // value shifts into its place.
            if (key.equals((this.target as ArrayList<String>)[index], ignoreCase = true)) {
                (this.target as ArrayList<String>).removeAt(index)
                (this.target as ArrayList<String>).removeAt(index)
                // Undoing the coming `+= 2` keeps index unchanged, so the pair that shifted down
                // is checked next. Removing "a" from [A,1,B,2,A,3] leaves [B,2] after visiting
                // indices 0 and 2.
                index -= 2
            }
            index += 2
        }
    }

    fun dispatchFailure(call: DownloadTask, stage: Int, e: IOException) {
        if (stage == 2) {
            val taskId = call.id
            Objects.toString(e)
        }
        Objects.requireNonNull(DownloadCenter.getInstance())
        // Unlike the other dispatch methods, the non-UI branch calls the listener's `onTaskFailed`
        // directly on the calling thread.
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(FailureCallbackRunnable(call, stage, e, 0))
        } else {
            call.listener.onTaskFailed(call, stage, e)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null
    }
}
