/*
 * Runs a sticker detail page that lists related stickers in a two-column grid and can add the
 * sticker to an external messaging app. onCreate places a header first in the list, a
 * RecyclerPlace holding the sticker and a banner. It then loads related stickers in one of two
 * ways: when AppConfig.isPremium() is true, from a cache or the "guessLike" cloud function;
 * otherwise, from the Firestore "relation" collection under recommend/<id>, ordered by "rate".
 * Adding the sticker sends an ENABLE_STICKER_PACK intent with request code 200, and
 * onActivityResult reads the outcome. Pages can stack: the static instanceCount counts the open
 * pages, and a FinishEvent posted on the event bus closes every page registered in onCreate and
 * not yet unregistered in onDestroy.
 */
package com.elrerel.illusion.himoji.main.module.sticker

import app.dialog.DialogHelper
import app.ads2.AdManager
import app.ads2.PaidEventListener
import analytics.Analytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.CuteFragmentHolder
import auth.ProviderTaskContinuation
import app.bridge.TaggedHolder
import cloud.ProviderHelper
import cloud.ProviderOptions
import com.applovin.impl.w8_2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.elrerel.illusion.himoji.R
import com.elrerel.illusion.himoji.main.BaseActivity
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.bean.FinishEvent
import com.elrerel.illusion.himoji.main.bean.RecyclerPlace
import com.elrerel.illusion.himoji.main.bean.StickerInfo
import com.elrerel.illusion.himoji.main.data.PackIndex
import com.elrerel.illusion.himoji.main.data.StickerLoadListener
import com.elrerel.illusion.himoji.main.data.StickerDataStore
import com.elrerel.illusion.himoji.main.data.StickerRepository
import com.elrerel.illusion.himoji.main.module.sticker.widget.RelativeStickerAdapter
import com.wang.avi.AVLoadingIndicatorView
import config.AppConfig
import dialogs.DialogClickListener
import handlers.FailureListener
import prompt.InstallClickListener
import model.SegmentPath
import notifications.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import notifications.TaskDispatcher
import org.greenrobot.eventbus.ThreadMode
import toast.SafeToast
import app.sticker.listeners.StickerRelDetailDeferredAction
import app.sticker.listeners.StickerRelDetailSpanSizeLookup
import remote.RemoteConfig
import results.ResultLogger
import router.RouteBuilder
import store.CollectionRef
import store.DocumentRef
import app.sticker.BrowserUtils
import app.sticker.StickerUtils

/**
 * Sticker relative detail page.
 */
class StickerRelDetailActivity : BaseActivity(), View.OnClickListener {

    lateinit var relatedRecyclerView: RecyclerView
    lateinit var relatedAdapter: RelativeStickerAdapter
    lateinit var backButton: TextView
    lateinit var closeButton: TextView
    lateinit var downloadingViewGroup: View
    lateinit var closeLoadingImage: ImageView
    lateinit var newGuideGroup: ViewGroup
    lateinit var downloadingGroup: View
    lateinit var packInstallAdContainer: FrameLayout
    lateinit var downloadLoadingView: AVLoadingIndicatorView
    lateinit var adView: AdView
    lateinit var downloadDetailText: TextView
    lateinit var sendToFriendText: TextView
    lateinit var successIcon: AppCompatImageView
    lateinit var stickerLoadingView: AVLoadingIndicatorView

    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * addStickerToWhatsApp acts only while both isDownloading and isCancelled are false.
     */
    @JvmField var isDownloading: Boolean = false
    var isAnimated: Boolean = false
    @JvmField var isCancelled: Boolean = false
    lateinit var reporter: ResultLogger
    /**
     * Path handed to saveImageToGallery when the messaging app is missing; no toast appears if the
     * save returns an empty result.
     */
    var savedFilePath: String? = null
    @JvmField var sticker: StickerInfo? = null
    
    /**
     * Source list copied into the adapter's items; index 0 holds the RecyclerPlace header.
     */
    val relatedList = ArrayList<Any>()
    @JvmField val listener = DialogHelper(this)

    companion object {
        @JvmStatic
        fun openRelatedDetail(sticker: StickerInfo) {
            val builder = RouteBuilder(MainApplication.instance)
            builder.path = "/module/sticker/reldetail"
            builder.type = "type_activity"
            builder.putExtra(sticker, "sticker")
            builder.navigate()
        }

        // Number of open detail pages; the close button shows once more than two are stacked.
        @JvmField
        var instanceCount = 0

        // Needs at least six entries, so index 6 is valid; a list of exactly six gets the ad
        // appended last. With ten entries, the ad becomes the seventh item and the old seventh
        // moves to eighth. The view is a MEDIUM_RECTANGLE (300x250) banner, and 11 is passed to
        // its paid event listener.
        @JvmStatic
        fun addAdToList(activity: StickerRelDetailActivity, list: ArrayList<Any>) {
            if (list.size >= 6 && !activity.isFinishing) {
                AdManager.getInstance()
                val adSize = AdSize.MEDIUM_RECTANGLE
                val adView: BaseAdView = AdView(activity)
                adView.setAdSize(adSize)
                val bannerId = AdManager.getInstance().getBannerId("sticker_detail_rel_list_big_banner")
                adView.setAdUnitId(bannerId)
                val responseId = Analytics.formatResponseInfo(adView.responseInfo)
                val placementKey = AdManager.getInstance().getPlacementKey(bannerId)
                adView.setOnPaidEventListener(PaidEventListener(responseId, placementKey, 11))
                list.add(6, adView)
                if (!adView.isLoading) {
                    AdManager.getInstance()
                    adView.loadAd(AdManager.createAdRequest())
                }
            }
        }

        @JvmStatic
        fun addStickerToWhatsApp(activity: StickerRelDetailActivity) {
            // Both flags must be false; otherwise nothing changes, not even the loader.
            if (!activity.isDownloading && !activity.isCancelled) {
                activity.closeLoadingImage.visibility = View.VISIBLE
                // Without the messaging app, the sticker goes to the photo gallery instead.
                if (!StickerUtils.isWhatsAppInstalled(activity)) {
                    // The save runs on API 29 or newer without a permission check, while
                    // finishing, or when storage write permission is granted; only a non-empty
                    // saved path brings the toast.
                    if ((Build.VERSION.SDK_INT >= 29 || activity.isFinishing
                                || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                        && !TextUtils.isEmpty(StickerUtils.saveImageToGallery(activity, activity.savedFilePath))) {
                        SafeToast.make(activity, Toast.LENGTH_LONG, activity.getString(R.string.saved_2_photo)).show()
                    }
                    Analytics.logEvent("event_add_sticker_to_photo")
                    activity.downloadDetailText.setText(R.string.sticker_downloaded)
                } else {
                    // Animated and static stickers go to separate pack ids. Request code 200 ties
                    // the answer to onActivityResult, and a missing handler is ignored, so the
                    // success text below still shows.
                    if (activity.isAnimated) {
                        val intent = Intent()
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
                        intent.putExtra("sticker_pack_id", "what_ani_sticker")
                        intent.putExtra("sticker_pack_authority", "com.elrerel.illusion.himoji.stickercontentprovider")
                        intent.putExtra("sticker_pack_name", "What Animated Sticker")
                        try {
                            activity.startActivityForResult(intent, 200)
                        } catch (e: ActivityNotFoundException) {
                        }
                    } else {
                        val intent = Intent()
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
                        intent.putExtra("sticker_pack_id", "what_sticker")
                        intent.putExtra("sticker_pack_authority", "com.elrerel.illusion.himoji.stickercontentprovider")
                        intent.putExtra("sticker_pack_name", "What")
                        try {
                            activity.startActivityForResult(intent, 200)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    activity.downloadDetailText.setText(R.string.sticker_add_success)
                    activity.downloadDetailText.setTextColor(activity.getColor(R.color.color_main_theme))
                    // The "first" preference defaults to true, so only the first success shows the
                    // guide instead of the downloading group, and then the flag is stored as
                    // false.
                    if (BrowserUtils.prefs.getBoolean("first", true)) {
                        activity.newGuideGroup.visibility = View.VISIBLE
                        activity.downloadingGroup.visibility = View.GONE
                        BrowserUtils.putPref("first", false)
                    } else {
                        activity.newGuideGroup.visibility = View.GONE
                        activity.downloadingGroup.visibility = View.VISIBLE
                    }
                }
                // Both branches end in the same finished state: loader hidden, success icon and
                // send text visible.
                activity.downloadLoadingView.hide()
                activity.successIcon.visibility = View.VISIBLE
                activity.sendToFriendText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Counts this page out once; onDestroy skips its own decrement when isFinishing is true, which
     * covers pages closed through here.
     */
    override fun finish() {
        super.finish()
        instanceCount--
    }

    /**
     * Handles only request 200. A cancel with no data offers the update dialog. A validation error
     * starting with "Permission Denial" also offers it. Any other validation error shows the
     * failure dialog and is logged. A cancel with neither error nor data issue only logs events,
     * and RESULT_OK logs success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Analytics.logEvent("event_add_sticker_failed")
                if (data == null) {
                    showUpdateWhatsAppDialog()
                    return
                }
                val cancelled = data.getBooleanExtra("user_cancelled", false)
                if (cancelled) {
                    Analytics.logEvent("event_add_sticker_user_cancel")
                }
                val validationError = data.getStringExtra("validation_error")
                if (!TextUtils.isEmpty(validationError)) {
                    Analytics.logEvent("event_add_sticker_err")
                }
                if (!TextUtils.isEmpty(validationError) && validationError != null && !isFinishing) {
                    if (validationError.startsWith("Permission Denial")) {
                        showUpdateWhatsAppDialog()
                        return
                    }
                    AlertDialog.Builder(this)
                        .setMessage(R.string.sticker_failed)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, DialogClickListener(5))
                        .create()
                        .show()
                    ResultLogger.log(validationError)
                    return
                }
            } else if (resultCode == Activity.RESULT_OK) {
                Analytics.logEvent("event_install_sticker_success")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Hides the download overlay; when isPremium() is true, it also scrolls the related
            // list.
            R.id.close_loading -> {
                downloadingViewGroup.visibility = View.GONE
                AppConfig.getInstance()
                if (AppConfig.isPremium()) {
                    scrollRelatedList()
                }
            }
            R.id.downloading_view_group -> {
                downloadingViewGroup.visibility = View.GONE
                AppConfig.getInstance()
                if (AppConfig.isPremium()) {
                    scrollRelatedList()
                }
            }
            R.id.open_wa_tv -> {
                Analytics.logEvent("event_open_wa")
                // getLaunchIntentForPackage gives null when the app is absent, and resolveActivity
                // must also find a default handler before launching; otherwise a "not installed"
                // toast appears.
                val intent = packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (intent != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else if (Build.VERSION.SDK_INT == 25) {
                    SafeToast.make(this, Toast.LENGTH_LONG, resources.getText(R.string.wa_not_install)).show()
                } else {
                    Toast.makeText(this, R.string.wa_not_install, Toast.LENGTH_LONG).show()
                }
            }
            // When isPremium() is true, the button reads "see more" (set in onCreate) and only
            // scrolls. Otherwise the sticker is shared as image/png from the content provider, for
            // example id "42" animated gives …/what_ani_sticker/stk_wa_42.webp. Flag 1 is
            // FLAG_GRANT_READ_URI_PERMISSION, so the receiver can read the URI. This branch needs
            // a non-null sticker.
            R.id.send_to_friend_tv -> {
                AppConfig.getInstance()
                if (AppConfig.isPremium()) {
                    scrollRelatedList()
                } else {
                    val intent = Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.setType("image/png")
                    val id = sticker!!.id
                    val uri = if (isAnimated) {
                        Uri.parse("content://com.elrerel.illusion.himoji.stickercontentprovider/stickers_asset/what_ani_sticker/stk_wa_" + id + ".webp")
                    } else {
                        Uri.parse("content://com.elrerel.illusion.himoji.stickercontentprovider/stickers_asset/what_sticker/stk_wa_" + id + ".webp")
                    }
                    if (uri != null) {
                        intent.putExtra("android.intent.extra.STREAM", uri)
                    }
                    intent.addFlags(1)
                    startActivity(Intent.createChooser(intent, getString(R.string.send_to_friend)))
                }
                downloadingViewGroup.visibility = View.GONE
            }
            R.id.tv_back -> {
                if (!isFinishing) {
                    finish()
                }
            }
            // Posts FinishEvent, and every registered page finishes itself in onFinishEvent,
            // closing the whole stack.
            R.id.tv_close -> {
                EventBusHelper.getBus().post(FinishEvent())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the "sticker" extra is missing; the header is then skipped, and the
        // non-premium load further down requires a non-null sticker.
        sticker = BaseActivity.getExtraValue(intent, "sticker", StickerInfo::class.java) as StickerInfo?
        EventBusHelper.getBus().register(this)
        reporter = ResultLogger()
        // Counted before the close-button check, so the third stacked page is the first to show
        // it: pages one and two hide it, page three shows it.
        instanceCount++
        setContentView(R.layout.activity_sticker_relative_layout)
        initStatusBar()
        
        relatedRecyclerView = findViewById(R.id.related_sticker_rv)
        backButton = findViewById(R.id.tv_back)
        closeButton = findViewById(R.id.tv_close)
        downloadingViewGroup = findViewById(R.id.downloading_view_group)
        downloadingGroup = findViewById(R.id.downloading_group)
        downloadingViewGroup.setOnClickListener(this@StickerRelDetailActivity)
        newGuideGroup = findViewById(R.id.new_guide)
        backButton.setOnClickListener(this@StickerRelDetailActivity)
        closeButton.setOnClickListener(this@StickerRelDetailActivity)
        findViewById<View>(R.id.open_wa_tv).setOnClickListener(this@StickerRelDetailActivity)
        packInstallAdContainer = findViewById(R.id.pack_install_ad_container)
        downloadLoadingView = findViewById(R.id.download_load_avi)
        downloadDetailText = findViewById(R.id.download_detail_tv)
        sendToFriendText = findViewById(R.id.send_to_friend_tv)
        closeLoadingImage = findViewById(R.id.close_loading)
        closeLoadingImage.setOnClickListener(this@StickerRelDetailActivity)
        sendToFriendText.setOnClickListener(this@StickerRelDetailActivity)
        successIcon = findViewById(R.id.success_ic_img)
        stickerLoadingView = findViewById(R.id.sticker_loading_view)

        if (instanceCount > 2) {
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
        }

        relatedAdapter = RelativeStickerAdapter()
        relatedAdapter.activity = this@StickerRelDetailActivity
        gridLayoutManager = GridLayoutManager(this@StickerRelDetailActivity, 2)
        relatedRecyclerView.layoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = StickerRelDetailSpanSizeLookup(this)
        relatedRecyclerView.adapter = relatedAdapter

        AppConfig.getInstance()
        if (AppConfig.isPremium()) {
            sendToFriendText.setText(R.string.see_more)
        } else {
            sendToFriendText.setText(R.string.send_to_friend)
        }

        // Reuses a preloaded "sticker_detail_rel_banner" if one is held, else builds and loads a
        // new one, then preloads the next. The header goes in at index 0, and the adapter items
        // are replaced with the list.
        if (sticker != null) {
            val relativePlace = RecyclerPlace()
            relativePlace.setContent(sticker)
            val listBannerId = AdManager.getInstance().getBannerId("sticker_detail_rel_banner")
            AdManager.getInstance()
            val bannerSize = AdManager.bannerSize ?: AdSize.SMART_BANNER
            var bannerView: AdView? = AdManager.getInstance().takeBanner(listBannerId)
            if (bannerView == null) {
                bannerView = AdView(this@StickerRelDetailActivity)
                bannerView.setAdSize(bannerSize)
                bannerView.setAdUnitId(listBannerId)
                val responseId = Analytics.formatResponseInfo(bannerView.responseInfo)
                val placementKey = AdManager.getInstance().getPlacementKey(listBannerId)
                bannerView.setOnPaidEventListener(PaidEventListener(responseId, placementKey, 10))
                AdManager.getInstance()
                bannerView.loadAd(AdManager.createAdRequest())
            }
            relativePlace.setAdView(bannerView)
            AdManager.getInstance().preloadBanner(listBannerId, MainApplication.instance, bannerSize)
            relatedList.add(0, relativePlace)
            val items = relatedAdapter.items
            items.clear()
            items.addAll(relatedList)
            relatedAdapter.notifyDataSetChanged()
        }

        AppConfig.getInstance()
        if (AppConfig.isPremium()) {
            // Candidate ids start with the current sticker id, then add PackIndex ids without
            // duplicates, capped at five. Example: current "a" with index ["a", "b", "c", "d",
            // "e", "f"] gives [a, b, c, d, e].
            val categoryIds = ArrayList<String>()
            val currentPackId = sticker?.id
            if (currentPackId != null && !TextUtils.isEmpty(currentPackId)) {
                categoryIds.add(currentPackId)
            }
            PackIndex.getInstance()
            val allPackIds = PackIndex.getPackIds()
            if (!allPackIds.isEmpty()) {
                for (packEntry in allPackIds) {
                    val packId = packEntry as String
                    if (!categoryIds.contains(packId)) {
                        categoryIds.add(packId)
                    }
                    // The size is checked after each entry, so the list never passes five, even
                    // when the current id took one slot.
                    if (categoryIds.size >= 5) break
                }
            }
            stickerLoadingView.show()
            val listener = FailureListener(this, 19)
            AppConfig.getInstance()
            var config = AppConfig.getCurrentMultiLanguageId()
            // A language id below 1 is replaced with 8 for both the request and the cache key.
            if (config < 1L) {
                config = 8L
            }
            val params = HashMap<String, Any?>()
            val jsonIds = JsonArray()
            for (id in categoryIds) {
                val element = if (id == null) JsonNull.INSTANCE
                    else JsonPrimitive(id)
                jsonIds.add(element)
            }
            // The ids are sent as a JSON array string such as ["a","b"], along with the language
            // id and the remote "strategy_config" string.
            params["ids"] = jsonIds.toString()
            params["contentLang"] = config
            AppConfig.getInstance()
            params["config"] = RemoteConfig.getInstance().getString("strategy_config")
            var exists = false
            var cacheKey: String? = null
            // The cache key is built from the first id joined with the language id, for example
            // "a" and 8 give "a8". A cached list is passed through filterBlocked, and only a
            // non-empty result is delivered, which skips the network call.
            if (!categoryIds.isEmpty() && !TextUtils.isEmpty(categoryIds[0])) {
                cacheKey = BrowserUtils.buildCacheKey("" + categoryIds[0] + config)
                if (!TextUtils.isEmpty(cacheKey)) {
                    if (StickerRepository.listCache.get(cacheKey) != null) {
                        val cachedList = StickerRepository.filterBlocked(StickerRepository.listCache.get(cacheKey) as List<*>)
                        if (cachedList != null && !cachedList.isEmpty()) {
                            listener.deliverCached(cachedList, true)
                            exists = true
                        }
                    }
                }
            }
            if (!exists) {
                // Calls the "guessLike" cloud function once the provider is installed.
                val provider = ProviderHelper.get()
                val args = ProviderOptions()
                args.mode = ProviderOptions.DEFAULT_MODE
                val installedTask = ProviderHelper.providerInstalled.task
                val executor = provider.executor
                // Both the success listener and the failure listener wrap the same
                // FailureListener. The success listener also gets cacheKey, which stays null when
                // no key was built.
                installedTask.continueWithTask(executor, ProviderTaskContinuation(provider, args))
                    .continueWithTask(executor, w8_2(provider, "guessLike", params, args))
                    .addOnSuccessListener(StickerLoadListener(listener, cacheKey, 0))
                    .addOnFailureListener(CuteFragmentHolder(listener, 2))
            }
        } else {
            stickerLoadingView.show()
            // The non-premium path reads the "relation" subcollection under recommend/<packId>,
            // ordered by "rate"; StickerDataStore and TaskDispatcher pass success and failure to
            // the TaggedHolder built with 19. An empty packId sends no query.
            val packId = sticker!!.id
            val listener = TaggedHolder(this, 19)
            if (!TextUtils.isEmpty(packId)) {
                val documentRef: DocumentRef = FirebaseFirestore.b().a("recommend").document(packId)
                CollectionRef(documentRef.key.path.append(SegmentPath.fromString("relation")) as SegmentPath, documentRef.firestore)
                    .orderBy(2, "rate")
                    .get()
                    .addOnSuccessListener(StickerDataStore(listener, 5))
                    .addOnFailureListener(TaskDispatcher(listener, 4))
            }
        }
    }

    /**
     * Unregistering here stops destroyed pages from receiving FinishEvent; pendingInterstitials is
     * set back to 0 on every destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        // finish() counts a page out; one destroyed without it (recreated) is counted out here.
        if (!isFinishing) instanceCount--
        EventBusHelper.getBus().unregister(this)
        AdManager.getInstance().pendingInterstitials = 0
    }

    /**
     * Delivered on the main thread to every page still registered, which is how one post closes
     * the whole stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: FinishEvent) {
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Back with more than two pages open closes all of them through FinishEvent; otherwise it
     * closes only this page. The key is consumed in both cases.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event)
        }
        if (instanceCount > 2) {
            EventBusHelper.getBus().post(FinishEvent())
            return true
        }
        if (!isFinishing) {
            finish()
        }
        return true
    }

    /**
     * Acts only when the adapter holds more than three items; posting to the RecyclerView runs the
     * scroll action after pending layout work.
     */
    fun scrollRelatedList() {
        if (relatedAdapter.items.size > 3) {
            relatedRecyclerView.post(StickerRelDetailDeferredAction(this, 1))
        }
    }

    /**
     * OK dismisses the dialog, and the neutral install button goes to InstallClickListener.
     */
    fun showUpdateWhatsAppDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok, DialogClickListener(4))
            .setNeutralButton(R.string.install, InstallClickListener(this, 3))
            .create()
            .show()
    }
}
