/*
 * Shows one sticker pack passed in the launching intent. onCreate reads the pack and a nesting
 * level from the extras, builds a StickerPackDetailViews holder and a PackLoadState, binds the
 * layout widgets into the holder, and fills a three-column grid with the pack's stickers followed
 * by marker strings. It then attaches a banner ad and starts a "guessLikePack" request seeded with
 * recent sticker ids, whose result reaches the loader through a ResultCallback. The activity is
 * registered on the default EventBus from onCreate until onDestroy, and closes on a FinishEvent or
 * on a WABlockEvent matching its pack id.
 */
package com.elrerel.illusion.himoji.main.module.sticker.pack

import auth.ProviderTaskContinuation
import actions.StickerPackActions
import adlistener.BannerAdListener
import app.ads2.AdManager
import app.ads2.PaidEventListener
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerUtils
import callback.ResultCallback
import com.applovin.impl.w8_2
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.gson.JsonArray
import com.elrerel.illusion.himoji.R
import com.elrerel.illusion.himoji.main.BaseActivity
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.bean.FinishEvent
import com.elrerel.illusion.himoji.main.bean.StickerInfo
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo
import com.elrerel.illusion.himoji.main.bean.WABlockEvent
import com.elrerel.illusion.himoji.main.data.PackLoadSuccessListener
import com.elrerel.illusion.himoji.main.data.RecentStickerStore
import com.elrerel.illusion.himoji.main.data.StickerCache
import com.elrerel.illusion.himoji.main.data.StickerPackStore
import com.elrerel.illusion.himoji.main.module.sticker.pack.view.StickerDetailPackAdapter
import com.wang.avi.AVLoadingIndicatorView
import cloud.ProviderHelper
import cloud.ProviderOptions
import config.AppConfig
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import listeners.PackLoadFailureListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import packdetail.StickerPackDetailViews
import packdetail.StickerSpanSizeLookup
import packload.PackLoadState
import remote.RemoteConfig

open class StickerPackDetailActivity : BaseActivity() {

    /**
     * Pack read from the "packInfo" extra; when it is null, onCreate leaves the header and grid
     * unfilled and sends no guessLikePack request.
     */
    var packInfo: StickerPackInfo? = null

    /**
     * Holder created once in onCreate; it keeps the widget references and is the click listener
     * for the buttons and the adapter.
     */
    var views: StickerPackDetailViews? = null

    /**
     * Load state shared with the views holder, which gets this same instance; the guessLikePack
     * result is handed to it through ResultCallback.
     */
    var loader: PackLoadState? = null

    /**
     * Nesting depth from the "level" extra, 0 when missing; only values above 1 show the close
     * button, so level 2 shows it and level 1 hides it.
     */
    var level = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockEvent(event: WABlockEvent) {
        // An event with an empty id is ignored, so it can never match a pack.
        if (!TextUtils.isEmpty(event.id)) {
            val info = packInfo
            // The isFinishing check stops repeated events from finishing the activity twice.
            if (info != null && event.id == info.id && !isFinishing) {
                super.finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: FinishEvent) {
        // Any FinishEvent closes this screen, whatever it carries.
        if (!isFinishing) {
            super.finish()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_pack_detail)

        // Subscribers run on the main thread as declared by @Subscribe; this registration is
        // undone in onDestroy.
        EventBus.getDefault().register(this)
        hideNavigationBar()
        packInfo = packInfoFromIntent(intent)
        // The extra is read as a boxed Integer so a missing value yields null and falls back to 0.
        level = (BaseActivity.getExtraValue(intent, "level", Int::class.javaObjectType) as Int?) ?: 0

        val detailViews = StickerPackDetailViews()
        detailViews.activity = this
        detailViews.actions = StickerPackActions(this)
        views = detailViews
        // Both counters start at zero, the pack list is empty and nothing is loading before any
        // request is made.
        val packLoadState = PackLoadState()
        packLoadState.requestCount = AtomicInteger(0)
        packLoadState.loadedCount = AtomicInteger(0)
        packLoadState.packs = ArrayList()
        packLoadState.loading = false
        val mainLooper = Looper.getMainLooper()
        // A main-looper handler makes work posted through the loader run on the UI thread.
        packLoadState.handler = Handler(mainLooper)
        // The loader holds the views only through a WeakReference, so it does not keep them
        // reachable on its own.
        packLoadState.viewsRef = WeakReference(detailViews)
        loader = packLoadState

        // Bind the detail views to this activity's layout
        val host = detailViews.activity
        // packInfo and loader were assigned above; running this binding before those assignments
        // would copy nulls into the holder.
        detailViews.packInfo = host.packInfo
        detailViews.loader = host.loader
        detailViews.thumbImage = host.findViewById<SimpleDraweeView>(R.id.thumb_img)
        detailViews.backText = host.findViewById<TextView>(R.id.tv_back)
        detailViews.closeText = host.findViewById<TextView>(R.id.tv_close)
        detailViews.packNameText = host.findViewById<TextView>(R.id.pack_name_tv)
        detailViews.packSubText = host.findViewById<TextView>(R.id.pack_sub_tv)
        detailViews.addWhatsappText = host.findViewById<TextView>(R.id.add_whatsapp_tv)
        detailViews.stickerAdContainer = host.findViewById<FrameLayout>(R.id.sticker_ad_container)
        detailViews.stickerRecycler = host.findViewById<RecyclerView>(R.id.pack_sticker_rv)
        detailViews.downloadingGroup = host.findViewById<View>(R.id.downloading_view_group)
        detailViews.downloadLoading = host.findViewById<AVLoadingIndicatorView>(R.id.download_load_avi)
        detailViews.successIcon = host.findViewById<AppCompatImageView>(R.id.success_ic_img)
        detailViews.downloadDetailText = host.findViewById<TextView>(R.id.download_detail_tv)
        detailViews.sendToFriendText = host.findViewById<TextView>(R.id.send_to_friend_tv)
        detailViews.installAdContainer = host.findViewById<FrameLayout>(R.id.pack_install_ad_container)
        detailViews.closeLoading = host.findViewById<ImageView>(R.id.close_loading)
        // The report button is not stored; only its clicks are routed to the holder.
        host.findViewById<View>(R.id.report_btn).setOnClickListener(detailViews)
        val adapter = StickerDetailPackAdapter()
        adapter.items = ArrayList()
        adapter.listener = detailViews
        detailViews.adapter = adapter
        val layoutManager = GridLayoutManager(host, 3)
        detailViews.layoutManager = layoutManager
        // The span lookup receives the holder so it can size each grid cell from the holder's
        // adapter items.
        layoutManager.spanSizeLookup = StickerSpanSizeLookup(detailViews)
        detailViews.stickerRecycler.adapter = detailViews.adapter
        detailViews.stickerRecycler.layoutManager = detailViews.layoutManager
        if (host.level > 1) {
            detailViews.closeText.visibility = View.VISIBLE
        } else {
            detailViews.closeText.visibility = View.GONE
        }
        detailViews.downloadingGroup.setOnClickListener(detailViews)
        detailViews.backText.setOnClickListener(detailViews)
        detailViews.closeText.setOnClickListener(detailViews)
        detailViews.addWhatsappText.setOnClickListener(detailViews)
        detailViews.sendToFriendText.setOnClickListener(detailViews)
        detailViews.closeLoading.setOnClickListener(detailViews)

        val info = host.packInfo
        if (info != null) {
            detailViews.packNameText.setText(info.name)
            detailViews.packSubText.setText(
                String.format("%s \u00b7 %d stickers", info.publisher, info.stickerCount)
            )
            // Only a non-empty sticker list sets the thumbnail and fills the grid; otherwise no
            // marker items are added either.
            if (info.stickers != null && !info.stickers.isEmpty()) {
                val firstSticker: StickerInfo = info.stickers[0]
                StickerUtils.loadThumb(firstSticker, detailViews.thumbImage)
                val stickerAdapter = detailViews.adapter
                stickerAdapter.items.addAll(info.stickers)
                stickerAdapter.notifyDataSetChanged()
                if (!TextUtils.isEmpty(info.telegramPackUrl)) {
                    val telegramAdapter = detailViews.adapter
                    // The items list mixes StickerInfo objects and marker strings; this marker
                    // follows the stickers only when the pack has a telegram URL.
                    telegramAdapter.items.add("USE_TELEGRAME")
                    telegramAdapter.notifyDataSetChanged()
                }
                val recommendAdapter = detailViews.adapter
                val items = recommendAdapter.items
                // The recommend marker always comes last. With 10 stickers and a telegram URL,
                // indices 0 to 9 are stickers, 10 is "USE_TELEGRAME" and 11 is "RECOMMEND_ITEM".
                items.add("RECOMMEND_ITEM")
                recommendAdapter.notifyItemChanged(items.size - 1)
            }
            // Label priority: an already added pack shows see_more, else an installed WhatsApp
            // shows add_to_whatsapp, else download.
            if (StickerPackStore.getInstance().isPackAdded(info.id)) {
                detailViews.addWhatsappText.setText(R.string.see_more)
            } else if (StickerUtils.isWhatsAppInstalled(host)) {
                detailViews.addWhatsappText.setText(R.string.add_to_whatsapp)
            } else {
                detailViews.addWhatsappText.setText(R.string.download)
            }
        }

        val packSize: AdSize = AdManager.bannerSize
        val packPlacement = "sticker_detail_banner"
        val packUnitId = AdManager.getInstance().getUnitId(packPlacement)
        // A cached ad view for this unit is reused as is; only a new AdView gets size, unit id,
        // paid listener and a load request here.
        var packAdView: BaseAdView? = AdManager.getInstance().getCachedAdView(packUnitId)
        if (packAdView == null) {
            val context: Context = AdManager.getAppContext()
            val view = AdView(context)
            packAdView = view
            view.setAdSize(packSize)
            view.setAdUnitId(packUnitId)
            // The network name is looked up once per new view and captured by the paid-event
            // lambda.
            val packNetwork = AdManager.getInstance().getAdSourceName(packUnitId)
            // The source is read when the loaded ad is paid for.
            view.setOnPaidEventListener { value ->
                PaidEventListener(Analytics.formatResponseInfo(view.getResponseInfo()), packNetwork, 15).onPaidEvent(value)
            }
            view.loadAd(AdManager.buildAdRequest())
        }
        // The ad listener is set on both reused and newly created views.
        packAdView.setAdListener(BannerAdListener(9))
        detailViews.stickerAdContainer.addView(packAdView)
        // A further banner for the same unit and size is preloaded after this one is attached.
        AdManager.getInstance().preloadBanner(packUnitId, MainApplication.instance, packSize)

        val guessInfo = host.packInfo
        if (guessInfo != null) {
            // The recent ids are gathered before the cache check, so they go unused when the cache
            // answers.
            val ids = getRecentStickerIds()
            val packLoader = detailViews.loader
            if (packLoader != null) {
                val id = guessInfo.id
                val resultCallback = ResultCallback(packLoader, 25)
                try {
                    // A cached, non-empty result is delivered directly without a request
                    if (!TextUtils.isEmpty(id)) {
                        val cache = StickerCache.guessPackCache
                        if (cache.get(id) != null) {
                            // filterStickers runs on the list returned by copyList; if nothing is
                            // left after filtering, the code falls through to the network request.
                            val cached = StickerCache.copyList(cache.get(id))
                            StickerCache.filterStickers(cached)
                            if (!cached.isEmpty()) {
                                resultCallback.onResult(cached, true)
                                // Leaving onCreate here skips the request; nothing else follows it
                                // in this method.
                                return
                            }
                        }
                    }
                    // The ids are sent as one JSON array string, e.g. two ids become ["a","b"],
                    // and an empty list becomes [].
                    val jsonIds = JsonArray()
                    for (stickerId in ids) {
                        jsonIds.add(stickerId)
                    }
                    val map = HashMap<String, Any?>()
                    map["ids"] = jsonIds.toString()
                    val contentLang = AppConfig.getContentLang()
                    // Values below 1 fall back to language 8
                    map["contentLang"] = if (contentLang < 1L) 8L else contentLang
                    // An empty pack id skips the cache lookup but is still sent in the request.
                    map["packId"] = id
                    map["config"] = RemoteConfig.getInstance().getString("strategy_pack_config")
                    // Calls the "guessLikePack" cloud function
                    val functions = ProviderHelper.get()
                    val options = ProviderOptions()
                    options.mode = ProviderOptions.DEFAULT_MODE
                    val providerTask = ProviderHelper.providerInstalled.task
                    val contextContinuation = ProviderTaskContinuation(functions, options)
                    val executor: Executor = functions.executor
                    // Each stage runs on the functions executor only after the previous task
                    // completes: the provider-installed task, then ProviderTaskContinuation, then
                    // the w8_2 call with the map and options.
                    val callTask = providerTask.continueWithTask(executor, contextContinuation)
                        .continueWithTask(executor, w8_2(functions, "guessLikePack", map, options))
                    // Success and failure both report into the same resultCallback; the success
                    // listener also receives the pack id.
                    callTask.addOnSuccessListener(PackLoadSuccessListener(resultCallback, id, 1))
                        .addOnFailureListener(PackLoadFailureListener(resultCallback, 2))
                } catch (e: Exception) {
                    // An exception thrown while building or starting the request is reported as a
                    // failure through the same callback, so the loader still sees an outcome.
                    resultCallback.onFailed()
                }
            }
        }
    }

    final override fun onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to this activity once it is
        // being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun packInfoFromIntent(intent: Intent): StickerPackInfo? {
        // The cast is to a nullable type, so a null from getExtraValue comes back as null.
        return BaseActivity.getExtraValue(intent, "packInfo", StickerPackInfo::class.java) as StickerPackInfo?
    }

    /**
     * Collects distinct recently used sticker ids, stopping once 5 have been gathered.
     */
    private fun getRecentStickerIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        val recentIds = RecentStickerStore.getRecentIds()
        // With no recent ids the result is empty.
        if (!recentIds.isEmpty()) {
            for (recent in recentIds) {
                val id = recent as String
                // Duplicates are skipped before counting, so recent ids a, a, b, c, d, e, f yield
                // a, b, c, d, e.
                if (!ids.contains(id)) ids.add(id)
                if (ids.size >= 5) break
            }
        }
        return ids
    }
}
