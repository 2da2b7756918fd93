package app.dispatch2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import colorpick.ColorSelectListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.n_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.elrerel.illusion.himoji.main.data.ValueHolder
import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment
import com.elrerel.illusion.himoji.main.module.search.MySearchActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerViewFragment
import com.unity3d.scar.adapter.common.h_2
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.m0
import com.vungle.mediation.VungleInterstitialAdapter
import d3.t1
import app.dispatch2.c_2
import app.dispatch2.f
import g2.r
import ib.t0
import ib.x_2
import ic.s0
import j.o_2
import j.v_2
import j.w
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executor
import k5.l_2
import kotlin.jvm.internal.Ref
import p4.p_2
import stickers.StickerLoadListener
import v9.z0_2
import visibility.VisibilityListener
import y3.m_2

/**
 * One object that plays one of several roles, picked by [typeId];
 * [target] is the object that the chosen role works on.
 */
class FailureListener : OnFailureListener, VisibilityListener, ColorSelectListener, PAGRewardedAdInteractionListener,
    OnUserEarnedRewardListener, ib.e, w, n5.b, u8.a_2, OnCompleteListener<Any?>, m0, ga.a_2, MediaViewListener, r1.b {

    @JvmField
    val typeId: Int

    @JvmField
    var target: Any? = null

    /**
     * The flag is ignored and target stays null until it is assigned.
     */
    constructor(typeId: Int, flag: Boolean) {
        this.typeId = typeId
    }

    constructor(target: Any?, typeId: Int) {
        this.typeId = typeId
        this.target = target
    }

    /**
     * The container chosen here has to match the methods used later: 14 for removeRoute, 25 for
     * addPath, and 26 for addParam and the list form of toString.
     */
    constructor(typeId: Int) {
        this.typeId = typeId
        when (typeId) {
            8 -> {
                val handler = Handler(Looper.getMainLooper())
                target = e5.c_2(handler, 9)
            }
            14 -> target = LinkedHashSet<Any?>()
            25 -> target = HashMap<Any?, Any?>()
            26 -> target = ArrayList<Any?>()
            else -> target = n_2()
        }
    }

    /**
     * Always uses typeId 12.
     */
    constructor(handler: Handler) {
        this.typeId = 12
        this.target = c_2(handler, 1)
    }

    override fun updateVisibility(visibility: Boolean) {
        (this.target as MySearchActivity).apply {
            // INVISIBLE keeps the refresh layout's space reserved. Hiding the history does not
            // touch the empty-result text.
            if (visibility) {
                historyRecyclerView.visibility = View.VISIBLE
                refreshLayout.visibility = View.INVISIBLE
                emptyResultText.visibility = View.GONE
            } else {
                MySearchActivity.DEFAULT_VALUE
                historyRecyclerView.visibility = View.INVISIBLE
                refreshLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Parent paths are grouped under their collection id. The result is false when the parent path
     * is already in that set.
     */
    fun addPath(path: m_2): Boolean {
        // The condition passed requires an odd number of path segments.
        t1.n(path.a.size % 2 == 1, "Expected a collection path.")
        val collectionId = path.f()
        val parentPath = path.j() as m_2
        val index = this.target as HashMap<String, HashSet<m_2>>
        var collSet = index[collectionId]
        if (collSet == null) {
            collSet = HashSet()
            index[collectionId] = collSet
        }
        return collSet.add(parentPath)
    }

    /**
     * The Ref carries state across emissions for the x_2 wrapper.
     */
    override suspend fun collect(collector: ib.f) {
        try {
            val result = Ref.ObjectRef<Any?>()
            val source = this.target as t0
            source.b.collect(x_2(result, collector, 1))
        } catch (abort: jb.a_2) {
            // an abort raised on behalf of this collector ends the collection normally
            if (abort.a !== collector) {
                throw abort
            }
        }
    }

    /**
     * The color is a resource id resolved through the fragment's context. The !! throws if the
     * fragment is detached.
     */
    override fun setBackgroundColor(color: Int) {
        (this.target as MaskPicFragment)
            .apply { maskImageView.setBackgroundColor(context!!.getColor(color)) }
    }

    fun animateSpinner(y: Int): ValueAnimator {
        val layout = this.target as SmartRefreshLayout
        return layout.g(y, 0, layout.z, layout.f)
    }

    fun addParam(key: String, value: Any?) {
        (this.target as ArrayList<String>).add("$key=$value")
    }

    /**
     * typeId 5 hands back the wrapped object unchanged. Any typeId other than 5, 13 or 21 expects
     * a ValueHolder whose value is a Context.
     */
    override fun get(): Any? {
        return when (this.typeId) {
            5 -> this.target
            13 -> {
                val clock = (this.target as n5.c_2).a as i4.b
                l_2(clock)
            }
            21 -> {
                val clock = (this.target as p_2).e as i4.b
                g2.g_2.f(clock)
                clock
            }
            else -> {
                val context = (this.target as ValueHolder).value as Context
                // Integer.valueOf throws NumberFormatException if w1.j_2.d is not a decimal
                // number.
                val schemaVersion: Int = Integer.valueOf(w1.j_2.d)
                w1.j_2(context, "com.google.android.datatransport.events", schemaVersion)
            }
        }
    }

    /**
     * The target must be a Context. A null target, for example after the (typeId, flag)
     * constructor, throws IllegalStateException.
     */
    fun build(): p1.k_2 {
        val context = this.target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = p1.k_2()
        component.a = r1.a_2.a(p1.m_2.a)
        val contextHolder = ValueHolder(context, 21)
        component.b = contextHolder
        val contextModule = a3.m_2(contextHolder, 16)
        component.c = r1.a_2.a(j3.a_2(7, contextHolder, contextModule))
        val holder = component.b
        // This wraps the holder set just above, so b must be assigned before d is created.
        component.d = FailureListener(holder, 24)
        val sharedProvider = r1.a_2.a(e5.c_2(holder, 24))
        val listener = component.d
        // The same storeProvider object is passed into every slot below that takes it, so they all
        // share one instance.
        val storeProvider = r1.a_2.a(j3.a_2(18, listener, sharedProvider))
        component.e = storeProvider
        val config = v4.b(10)
        val holderRef = component.b
        val schedulerBinding = r(holderRef, storeProvider, config, 10)
        val baseProvider = component.a
        val backendProvider = component.c
        val uploadBinding = a8.a_2(baseProvider, backendProvider, schedulerBinding, storeProvider, storeProvider, 10)
        val initBinding = g3.c_2(
            holderRef, backendProvider, storeProvider, schedulerBinding, baseProvider,
            storeProvider, storeProvider, 3
        )
        val workBinding = p_2(baseProvider, storeProvider, schedulerBinding, storeProvider, 13)
        component.f = r1.a_2.a(r(uploadBinding, initBinding, workBinding, 7))
        return component
    }

    /**
     * Removal locks on this listener instance.
     */
    @Synchronized
    fun removeRoute(route: s0) {
        (this.target as LinkedHashSet<s0>).remove(route)
    }

    fun moveSpinner(
        y: Int,
        z: Boolean
    ) {
        val layout = this.target as SmartRefreshLayout
        // If the spinner does not change and neither header nor footer reports e(), there is
        // nothing to move or redraw.
        if (layout.b_4 == y) {
            val header = layout.r0
            if (header == null || !header.e()) {
                val footer = layout.s0
                if (footer == null || !(footer as SimpleComponent).e()) {
                    return
                }
            }
        }
        // Kept before b_4 is overwritten because every later branch compares the old and new
        // spinner to decide what must be moved or redrawn.
        val oldSpinner = layout.b_4
        layout.b_4 = y
        if (z) {
            val viceState = layout.y0
            if (viceState.d || viceState.e) {
                val headerRate = layout.o0
                // Rates below 10 are multipliers of the header height and larger values are taken
                // as pixels: with a rate of 1.5 and a height of 100 the threshold is 150, so y =
                // 160 means ReleaseToRefresh unless the state is already ReleaseToTwoLevel.
                if (y > (if (headerRate < 10.0f) headerRate * layout.g0 else headerRate)) {
                    if (layout.x0 != t7.b.ReleaseToTwoLevel) {
                        layout.w0.setState(t7.b.ReleaseToRefresh)
                    }
                } else {
                    val footerRate = layout.p0
                    // The footer test uses -y because pulling up makes y negative. While T is set,
                    // no load state is entered.
                    if (-y > (if (footerRate < 10.0f) footerRate * layout.i0 else footerRate) && !layout.T) {
                        layout.w0.setState(t7.b.ReleaseToLoad)
                    } else if (y < 0 && !layout.T) {
                        layout.w0.setState(t7.b.PullUpToLoad)
                    } else if (y > 0) {
                        layout.w0.setState(t7.b.PullDownToRefresh)
                    }
                }
            }
        }
        val translateStyle = t7.c_2.d
        if (layout.t0 != null) {
            var offset: Int
            var changed: Boolean
            if (y >= 0) {
                if (layout.o(layout.F, layout.r0)) {
                    offset = y
                    changed = true
                } else if (oldSpinner < 0) {
                    changed = true
                    offset = 0
                } else {
                    offset = 0
                    changed = false
                }
            } else {
                offset = 0
                changed = false
            }
            // At y == 0 both this block and the one above run, so a footer-side o() check can
            // override the header result.
            if (y <= 0) {
                if (layout.o(layout.G, layout.s0)) {
                    offset = y
                    changed = true
                } else if (oldSpinner > 0) {
                    changed = true
                }
            }
            if (changed) {
                layout.t0.d(offset, layout.s, layout.t)
                if (layout.T && layout.U && layout.H) {
                    val footer = layout.s0
                    if (footer != null && footer.getSpinnerStyle() == translateStyle && layout.n(layout.C)) {
                        // The footer translation is clamped at zero, so a negative offset never
                        // moves it upward.
                        layout.s0.getView().setTranslationY(Math.max(0, offset).toFloat())
                    }
                }
                val fixedBehind = t7.c_2.e
                val header = layout.r0
                val drawHeader =
                    (layout.D && header != null && header.getSpinnerStyle() == fixedBehind) || layout.A0 != 0
                val footer = layout.s0
                val drawFooter =
                    (layout.E && footer != null && footer.getSpinnerStyle() == fixedBehind) || layout.B0 != 0
                // Redraw only when a fixed-behind component or a nonzero A0/B0 offset is on the
                // side that moved, or on the side the spinner is leaving.
                if (drawHeader && (offset >= 0 || oldSpinner > 0) || drawFooter && (offset <= 0 || oldSpinner < 0)) {
                    layout.invalidate()
                }
            }
        }
        // This also runs when the spinner goes from positive to negative, so the header gets a
        // last update at offset 0.
        if ((y >= 0 || oldSpinner > 0) && layout.r0 != null) {
            val offset = Math.max(y, 0)
            val headerHeight = layout.g0
            val maxDragRate = layout.m0
            val maxDrag = (if (maxDragRate < 10.0f) maxDragRate * headerHeight else maxDragRate).toInt()
            val triggerRate = layout.o0
            // The percent is the drag distance over the trigger distance: offset 75 with a trigger
            // of 150 gives 0.5.
            val percent = offset * 1.0f / (if (triggerRate < 10.0f) triggerRate * headerHeight else triggerRate)
            if (layout.n(layout.B) || layout.x0 == t7.b.RefreshFinish && !z) {
                if (oldSpinner != layout.b_4) {
                    if (layout.r0.getSpinnerStyle() == translateStyle) {
                        layout.r0.getView().setTranslationY(layout.b_4.toFloat())
                        if (layout.A0 != 0 && layout.u0 != null && !layout.o(layout.F, layout.r0)) {
                            layout.invalidate()
                        }
                    } else if (layout.r0.getSpinnerStyle().c) {
                        val view = layout.r0.getView()
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else SmartRefreshLayout.K0
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.b_4 - params.bottomMargin - params.topMargin, 0), 1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + layout.k0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    layout.r0.h(z, offset, headerHeight, maxDrag, percent)
                }
                if (z && layout.r0.e()) {
                    val touchX = layout.j.toInt()
                    val width = layout.width
                    // A width of 0 is replaced by 1 so the ratio never divides by zero before the
                    // first layout.
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.r0.d(percentX, touchX, width)
                }
            }
        }
        if ((y <= 0 || oldSpinner < 0) && layout.s0 != null) {
            // This turns the negative spinner into a positive pull-up distance, for example y =
            // -40 gives 40.
            val offset = -Math.min(y, 0)
            val footerHeight = layout.i0
            val maxDragRate = layout.n0
            val maxDrag = (if (maxDragRate < 10.0f) maxDragRate * footerHeight else maxDragRate).toInt()
            val triggerRate = layout.p0
            val percent = offset * 1.0f / (if (triggerRate < 10.0f) triggerRate * footerHeight else triggerRate)
            if (layout.n(layout.C) || layout.x0 == t7.b.LoadFinish && !z) {
                if (oldSpinner != layout.b_4) {
                    if (layout.s0.getSpinnerStyle() == translateStyle) {
                        layout.s0.getView().setTranslationY(layout.b_4.toFloat())
                        if (layout.B0 != 0 && layout.u0 != null && !layout.o(layout.G, layout.s0)) {
                            layout.invalidate()
                        }
                    } else if (layout.s0.getSpinnerStyle().c) {
                        val view = layout.s0.getView()
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else SmartRefreshLayout.K0
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-layout.b_4 - params.bottomMargin - params.topMargin, 0), 1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // The footer is anchored to the bottom edge, so it grows upward as the
                        // spinner gets more negative.
                        val bottom = layout.measuredHeight + topMargin - layout.l0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (layout.s0 as SimpleComponent).h(z, offset, footerHeight, maxDrag, percent)
                }
                if (z && (layout.s0 as SimpleComponent).e()) {
                    val touchX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width != 0) width else 1)
                    (layout.s0 as SimpleComponent).d(percentX, touchX, width)
                }
            }
        }
    }

    fun hidePanel() {
        (this.target as StickerRelDetailActivity).loadingDialog.hide()
    }

    fun onStickersLoaded(stickers: ArrayList<Any?>?, hasMore: Boolean?) {
        (this.target as StickerRelDetailActivity).apply {
            stickers?.let {
                // The adapter and the activity share one copy that is independent of the caller's
                // list. A null list still closes the dialog.
                val copied = ArrayList(it)
                StickerRelDetailActivity.updateStickers(this, copied)
                stickerAdapter.setData(copied)
            }
            loadingDialog.hide()
        }
    }

    fun deliverResponse(request: o_2, response: v_2, runnable: h_2) {
        // The request is marked and tagged before the hand-off, so both are set by the time the
        // executor runs the delivery.
        request.markDelivered()
        request.addMarker("post-response")
        val delivery = a9.a_2(8, request, response, runnable, false)
        (this.target as Executor).execute(delivery)
    }

    fun setComponentOffset(component: SimpleComponent, offset: Int) {
        (this.target as SmartRefreshLayout).apply {
            // The Paint is created on first use, and only for a nonzero offset. A component that
            // is neither the header nor the footer is ignored.
            if (u0 == null && offset != 0) {
                u0 = Paint()
            }
            if (component == r0) {
                // A0 and B0 nonzero make moveSpinner invalidate, so the background is redrawn.
                A0 = offset
            } else if (component == s0) {
                B0 = offset
            }
        }
    }

    override fun onAdClicked() {
        val callback = (this.target as g1.m_2).e
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback = (this.target as g1.m_2).e
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onAdEnd(baseAd: BaseAd) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    /**
     * Only logs; no callback is notified.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {}

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter)
        }
    }

    /**
     * The opened callback comes before the impression report, and both are skipped when no
     * callback is set.
     */
    override fun onAdShowed() {
        val rewardedAd = this.target as g1.m_2
        val callback = rewardedAd.e
        if (callback != null) {
            callback.onAdOpened()
            rewardedAd.e.reportAdImpression()
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter)
        }
    }

    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val taskException = task.exception
        val continuation = this.target as fb.k_2<Any?>
        // An exception always takes priority. A cancelled task without an exception resumes
        // through c(null), and the result is read only for a task that neither failed nor was
        // cancelled.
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

    override fun onComplete(view: MediaView) {
        val callback = (this.target as v0.e).d
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    override fun onVolumeChange(view: MediaView, volume: Float) {}

    override fun onFailure(e: Exception) {
        // typeId 3 releases one count on a while holding the lock on the target. Any other typeId
        // clears isLoading so another load can start.
        when (this.typeId) {
            3 -> (this.target as g5.c_2).apply {
                synchronized(this) {
                    a.countDown()
                }
            }
            else -> {
                val listener = this.target as StickerLoadListener
                e.localizedMessage
                (listener.target as StickerViewFragment).isLoading = false
            }
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (this.target as g9.e).c.onUserEarnedReward()
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        val callback = (this.target as g1.m_2).e
        if (callback != null) {
            callback.onUserEarnedReward()
        }
    }

    /**
     * Only logs the failure; the reward callback is not called.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
        val error = g2.g_2.l(code, "Failed to reward user: $message")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    fun setState(v: t7.b) {
        val ordinal = v.ordinal
        (this.target as SmartRefreshLayout).apply {
            // The cases match on the declaration order of t7.b, so reordering that enum changes
            // which branch runs. Ordinal 8 and anything above 12 fall through to q(v).
            when (ordinal) {
                // At rest the state goes straight to None. Otherwise the spinner is animated back
                // to 0 and the state is left as it is.
                0 -> if (x0 != t7.b.None && b_4 == 0) q(t7.b.None) else if (b_4 != 0) this@FailureListener.animateSpinner(
                    0
                )
                // When the main state is busy or the header is disabled, the change is kept with
                // setViceState instead of replacing x0.
                1 -> if (!x0.e && n(B)) q(t7.b.PullDownToRefresh) else setViceState(t7.b.PullDownToRefresh)
                2 -> if (n(C) && !x0.e && !x0.f && !(T && H && U)) q(t7.b.PullUpToLoad) else setViceState(
                    t7.b.PullUpToLoad
                )
                3 -> if (!x0.e && n(B)) {
                    // A cancel is applied and then immediately followed by None through a
                    // recursive call.
                    q(t7.b.PullDownCanceled); this@FailureListener.setState(t7.b.None)
                } else setViceState(t7.b.PullDownCanceled)
                4 -> if (n(C) && !x0.e && !(T && H && U)) {
                    q(t7.b.PullUpCanceled); this@FailureListener.setState(t7.b.None)
                } else setViceState(t7.b.PullUpCanceled)
                5 -> if (!x0.e && n(B)) q(t7.b.ReleaseToRefresh) else setViceState(t7.b.ReleaseToRefresh)
                6 -> if (n(C) && !x0.e && !x0.f && !(T && H && U)) q(t7.b.ReleaseToLoad) else setViceState(
                    t7.b.ReleaseToLoad
                )
                7 -> if (!x0.e && n(B)) q(t7.b.ReleaseToTwoLevel) else setViceState(t7.b.ReleaseToTwoLevel)
                9 -> if (!x0.e && n(B)) q(t7.b.RefreshReleased) else setViceState(t7.b.RefreshReleased)
                10 -> if (!x0.e && n(C)) q(t7.b.LoadReleased) else setViceState(t7.b.LoadReleased)
                11 -> setStateRefreshing(true)
                12 -> setStateLoading(true)
                else -> q(v)
            }
        }
    }

    fun sendRequest(request: z0_2, data: ByteArray?) {
        fa.b.c()
        try {
            val stream = this.target as y9.l_2
            var url: String = "/" + (stream.j.d_3 as String)
            // The payload is encoded into the query string, and q is set only when a payload is
            // present.
            if (data != null) {
                stream.q = true
                url = url + "?" + e2.e.c.c(data)
            }
            // The request is written while holding stream.n.w.
            synchronized(stream.n.w) {
                y9.k_2.k(stream.n, request, url)
            }
        } catch (failure: Throwable) {
            // The closing call runs on both paths. If it throws while a failure is already in
            // flight, its error is attached as suppressed and the original failure still
            // propagates.
            try {
                fa.b.a.javaClass
            } catch (suppressed: Throwable) {
                failure.addSuppressed(suppressed)
            }
            throw failure
        }
        fa.b.a.javaClass
    }

    override fun toString(): String {
        return when (this.typeId) {
            // typeId 0 includes the cancellation flag of the wrapped f in the text.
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
            // A null instance is rejected here because get() for typeId 5 returns it without any
            // check.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return FailureListener(instance, 5)
        }
    }
}
