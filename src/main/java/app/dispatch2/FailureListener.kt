package app.dispatch2

import android.os.Handler
import android.os.Looper
import android.view.View
import colorpick.ColorSelectListener
import editui.ColorPickListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment
import com.elrerel.illusion.himoji.main.module.search.MySearchActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerViewFragment
import com.unity3d.scar.adapter.common.h_2
import app.dispatch2.c_2
import ic.s0
import j.o_2
import j.v_2
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executor
import notifications.TaskDispatcher as StickerLoadListener
import v9.z0_2
import visibility.VisibilityListener

/**
 * One object that plays one of several roles, picked by [typeId];
 * [target] is the object that the chosen role works on.
 */
class FailureListener : OnFailureListener, VisibilityListener, ColorSelectListener, ColorPickListener,
    OnCompleteListener<Any?> {

    /**
     * Fixed when the object is built; onFailure and toString branch on it. Every other method
     * casts target to its own type whatever typeId is, so calling a method that does not match
     * target throws ClassCastException.
     */
    @JvmField
    val typeId: Int

    /**
     * Only the two-argument (typeId, flag) constructor leaves this null, so that caller must
     * assign it through the field before any method that reads it runs.
     */
    @JvmField
    var target: Any? = null

    constructor(typeId: Int, flag: Boolean) {
        this.typeId = typeId
    }

    constructor(target: Any?, typeId: Int) {
        this.typeId = typeId
        this.target = target
    }

    /**
     * Builds target from typeId: 8 wraps a new main-looper Handler in c_2 with 9, 14 is a
     * LinkedHashSet, 25 a HashMap, 26 an ArrayList, and any other value a Gson. For example,
     * FailureListener(26) gives the empty list that addParam fills and toString prints.
     */
    constructor(typeId: Int) {
        this.typeId = typeId
        when (typeId) {
            8 -> {
                val handler = Handler(Looper.getMainLooper())
                target = c_2(handler, 9)
            }
            14 -> target = LinkedHashSet<Any?>()
            25 -> target = HashMap<Any?, Any?>()
            26 -> target = ArrayList<Any?>()
            else -> target = Gson()
        }
    }

    /**
     * Always kind 12; wraps the caller's handler in c_2 with 1, where kind 8 creates a main-looper
     * handler itself.
     */
    constructor(handler: Handler) {
        this.typeId = 12
        this.target = c_2(handler, 1)
    }

    /**
     * True shows the history list and hides the results and the empty-result text. False swaps the
     * list and results back but leaves emptyResultText as it was.
     */
    override fun updateVisibility(visibility: Boolean) {
        (this.target as MySearchActivity).apply {
            if (visibility) {
                historyRecyclerView.visibility = View.VISIBLE
                refreshLayout.visibility = View.INVISIBLE
                emptyResultText.visibility = View.GONE
            } else {
                historyRecyclerView.visibility = View.INVISIBLE
                refreshLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The argument is a colour resource id resolved through the fragment's context; context!!
     * throws if the fragment is not attached.
     */
    override fun setBackgroundColor(color: Int) {
        (this.target as MaskPicFragment)
            .apply { maskImageView.setBackgroundColor(context!!.getColor(color)) }
    }

    /** Kind 7: a colour picked in the background colour list. */
    override fun onColorSelected(colorRes: Int) {
        setBackgroundColor(colorRes)
    }

    /**
     * Appends one "key=value" string, e.g. addParam("page", 2) adds "page=2". A null value is
     * written as "null", and a repeated key adds another entry.
     */
    fun addParam(key: String, value: Any?) {
        (this.target as ArrayList<String>).add("$key=$value")
    }

    /**
     * Locks this listener rather than the set, so it excludes only callers holding this same
     * object's monitor.
     */
    @Synchronized
    fun removeRoute(route: s0) {
        (this.target as LinkedHashSet<s0>).remove(route)
    }

    fun hidePanel() {
        (this.target as StickerRelDetailActivity).stickerLoadingView.hide()
    }

    /**
     * A non-null list is copied before addAdToList, so the caller's list is never changed. The
     * loading view hides in both cases.
     */
    fun onLoaded(stickers: ArrayList<Any>?, hasMore: Boolean?) {
        (this.target as StickerRelDetailActivity).apply {
            stickers?.let {
                val copied = ArrayList(it)
                StickerRelDetailActivity.addAdToList(this, copied)
                relatedAdapter.addItems(copied)
            }
            stickerLoadingView.hide()
        }
    }

    /** Kind 19: a cached list is shown the same way as a loaded one. */
    fun deliverCached(stickers: List<*>?, hasMore: Boolean?) {
        // Nulls are dropped before copying, so [a, null, b] arrives as [a, b]; a null list only
        // hides the loading view.
        onLoaded(stickers?.let { ArrayList<Any>(it.filterNotNull()) }, hasMore)
    }

    /** Kind 19: a failed load only closes the loading view. */
    fun onFailed() {
        hidePanel()
    }

    /**
     * Marks and tags the request before the a9.a_2 task is handed off, so the task runs on
     * whichever thread the target Executor uses.
     */
    fun deliverResponse(request: o_2, response: v_2, runnable: h_2) {
        request.markDelivered()
        request.addMarker("post-response")
        val delivery = a9.a_2(8, request, response, runnable, false)
        (this.target as Executor).execute(delivery)
    }

    /**
     * Checks the exception first; a cancelled task has none, so isCanceled must be checked next,
     * because task.result throws on a cancelled task.
     */
    override fun onComplete(task: Task<Any?>) {
        val taskException = task.exception
        val continuation = this.target as fb.k_2<Any?>
        if (taskException == null) {
            if (task.isCanceled) {
                continuation.c(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(taskException))
    }

    override fun onFailure(e: Exception) {
        // typeId 3 releases one count on a while holding the lock on the target. Any other typeId
        // clears fetchStarted so another load can start.
        when (this.typeId) {
            // Holds the target's monitor around countDown, so the call cannot interleave with
            // other code synchronized on that same object.
            3 -> (this.target as g5.c_2).apply {
                synchronized(this) {
                    a.countDown()
                }
            }
            else -> {
                // Here target is the listener, and the listener's own target must be the
                // StickerViewFragment.
                val listener = this.target as StickerLoadListener
                e.localizedMessage
                (listener.target as StickerViewFragment).fetchStarted = false
            }
        }
    }

    /**
     * The path is "/" plus stream.j.d_3; with data, it becomes "/x?" plus e2.e.c.c(data) and
     * stream.q is set. The call to y9.k_2.k runs under stream.n.w's lock. On a throw, any error
     * from reading fa.b.a is attached as suppressed before the original is rethrown.
     */
    fun sendRequest(request: z0_2, data: ByteArray?) {
        fa.b.c()
        try {
            val stream = this.target as y9.l_2
            var url: String = "/" + (stream.j.d_3 as String)
            if (data != null) {
                stream.q = true
                url = url + "?" + e2.e.c.c(data)
            }
            synchronized(stream.n.w) {
                y9.k_2.k(stream.n, request, url)
            }
        } catch (failure: Throwable) {
            try {
                fa.b.a.javaClass
            } catch (suppressed: Throwable) {
                failure.addSuppressed(suppressed)
            }
            throw failure
        }
        fa.b.a.javaClass
    }

    /**
     * Kind 0 shows d() of the target, and kind 26 prints the list, e.g. "[page=2]".
     */
    override fun toString(): String {
        return when (this.typeId) {
            0 -> {
                val locale = Locale.US
                "${javaClass.name}@${Integer.toHexString(hashCode())}[cancellationRequested=${(this.target as f).d()}]"
            }
            26 -> (target as ArrayList<*>).toString()
            else -> super.toString()
        }
    }

    companion object {
        /** Wraps a non-null [instance] so that [get] hands it back. */
        @JvmStatic
        fun create(instance: Any?): FailureListener {
            // Fails at creation rather than at a later cast; the object is always kind 5.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return FailureListener(instance, 5)
        }
    }
}
