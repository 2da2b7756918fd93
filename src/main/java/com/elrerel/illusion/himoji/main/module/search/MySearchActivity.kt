/*
 * Runs the sticker search screen, which shows a saved query history before a search and a result
 * grid after one. The query listener and click listeners call the static search(), which switches
 * the views into a loading state and sends the trimmed query to the "searchSticker" cloud function
 * through the provider task chain; SearchCallback receives the outcome. The history list is held
 * in memory, written back through BrowserUtils on every change, and rebuilt into the history
 * adapter. onCreate must finish first, because search() and the SearchContract overrides use views
 * and adapters that only onCreate assigns.
 */
package com.elrerel.illusion.himoji.main.module.search

import app.ads.AdClickListener
import app.ads2.AdManager
import app.ads2.PaidEventListener
import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.ProviderTaskContinuation
import app.bridge.TaggedHolder
import callbacks.SearchCallback
import cloud.ProviderHelper
import cloud.ProviderOptions
import com.applovin.impl.r8_2
import com.applovin.impl.w8_2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.elrerel.illusion.himoji.R
import com.elrerel.illusion.himoji.main.BaseActivity
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.bean.SearchSuggest
import com.elrerel.illusion.himoji.main.bean.StickerInfo
import com.elrerel.illusion.himoji.main.module.search.widget.MySearchAdapter
import com.elrerel.illusion.himoji.main.module.search.widget.SearchHistoryAdapter
import com.wang.avi.AVLoadingIndicatorView
import contract.SearchContract
import handlers.FailureListener
import network.NetworkClient
import results.ResultLogger
import router.RouteBuilder
import app.search.MySearchClickListener
import app.search.MySearchQueryListener
import app.search.MySearchSpanSizeLookup
import app.sticker.BrowserUtils
import utils.KeyboardVisibilityWatcher

class MySearchActivity : BaseActivity(), SearchContract {

    lateinit var searchView: SearchView
    lateinit var historyRecyclerView: RecyclerView
    lateinit var resultRecyclerView: RecyclerView
    lateinit var resultAdapter: MySearchAdapter
    lateinit var historyAdapter: SearchHistoryAdapter
    lateinit var loadingIndicator: AVLoadingIndicatorView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var emptyResultText: TextView
    lateinit var actionButton: TextView
    lateinit var adContainer: FrameLayout
    /**
     * In-memory copy of the saved queries; each change below is followed by saveSearchHistory and
     * updateItems, so storage and the visible list stay the same.
     */
    @JvmField var searchHistory: MutableList<String> = ArrayList()

    companion object {
        // Static so the listener classes can call it with the activity; it touches lateinit views,
        // so it needs onCreate to have run, and isRefresh is only passed on to SearchCallback.
        // Example: "  cat  " shows the loader, hides the history and sends "cat".
        @JvmStatic
        fun search(activity: MySearchActivity, query: String?, isRefresh: Boolean) {
            // Null, empty or blank queries do nothing, so the history list stays visible.
            if (!TextUtils.isEmpty(query?.trim { it <= ' ' })) {
                activity.loadingIndicator.visibility = View.VISIBLE
                activity.emptyResultText.visibility = View.GONE
                activity.historyRecyclerView.visibility = View.INVISIBLE
                activity.refreshLayout.visibility = View.VISIBLE
                // Trims ASCII whitespace and control characters.
                val trimmedQuery = query!!.trim { it <= ' ' }
                NetworkClient.getInstance()
                val callback = SearchCallback(activity, isRefresh)
                if (!TextUtils.isEmpty(trimmedQuery)) {
                    val params = r8_2.q("query", trimmedQuery)
                    // Calls the "searchSticker" cloud function once the provider is installed.
                    val provider = ProviderHelper.get()
                    val options = ProviderOptions()
                    options.mode = ProviderOptions.DEFAULT_MODE
                    val installedTask = ProviderHelper.providerInstalled.task
                    val continuation = ProviderTaskContinuation(provider, options)
                    val executor = provider.executor
                    val callTask = installedTask.continueWithTask(executor, continuation)
                        .continueWithTask(executor, w8_2(provider, "searchSticker", params, options))
                    // The call result goes through a ResultLogger continuation before
                    // TaggedHolder, built with the callback and 18, gets the completion.
                    callTask.continueWith(ResultLogger()).addOnCompleteListener(TaggedHolder(callback, 18))
                }
            }
        }

        // Opens the sticker detail route with the sticker as the "sticker" extra and sets fromS to
        // true and shouldUp to false; the casts throw if extras is not a Bundle.
        @JvmStatic
        fun openStickerDetail(stickerInfo: StickerInfo) {
            val builder = RouteBuilder(MainApplication.instance)
            builder.path = "/module/sticker/detail"
            builder.type = "type_activity"
            builder.putExtra(stickerInfo, "sticker")
            (builder.extras as Bundle).putBoolean("fromS", true)
            (builder.extras as Bundle).putBoolean("shouldUp", false)
            builder.navigate()
        }

        // Wraps each keyword in order as SearchSuggest(0, keyword); an empty list gives an empty
        // result, and the input list is not changed.
        @JvmStatic
        fun toSearchSuggests(keywords: List<String>): ArrayList<SearchSuggest> {
            val suggests = ArrayList<SearchSuggest>()
            for (keyword in keywords) {
                suggests.add(SearchSuggest(0, keyword))
            }
            return suggests
        }
    }

    /**
     * Clears the memory list, saves the empty list and shows an empty history grid.
     */
    override fun clearHistory() {
        searchHistory.clear()
        BrowserUtils.saveSearchHistory(searchHistory)
        historyAdapter.updateItems(toSearchSuggests(searchHistory))
    }

    /**
     * Unknown keywords change nothing. remove() drops only the first equal entry, so with a
     * duplicate such as ["cat", "cat"] one "cat" stays and is saved.
     */
    override fun removeHistory(keyword: String) {
        if (searchHistory.contains(keyword)) {
            searchHistory.remove(keyword)
            BrowserUtils.saveSearchHistory(searchHistory)
            historyAdapter.updateItems(toSearchSuggests(searchHistory))
        }
    }

    /**
     * Passing true submits as well as sets the text, so the MySearchQueryListener registered in
     * onCreate receives the query.
     */
    override fun setQueryText(query: String) {
        searchView.setQuery(query, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_layout)
        initStatusBar()
        
        // Every lateinit view is assigned here, before any listener is attached that could read
        // it.
        searchView = findViewById(R.id.search_view)
        historyRecyclerView = findViewById(R.id.search_history)
        resultRecyclerView = findViewById(R.id.search_result_rv)
        loadingIndicator = findViewById(R.id.loading_sticker)
        refreshLayout = findViewById(R.id.refreshLayout)
        emptyResultText = findViewById(R.id.result_empty_tv)
        actionButton = findViewById(R.id.action_btn)
        adContainer = findViewById(R.id.search_ad_container)

        resultAdapter = MySearchAdapter().apply {
            items = ArrayList<Any?>()
            activity = this@MySearchActivity
        }
        historyAdapter = SearchHistoryAdapter(this)

        resultRecyclerView.adapter = resultAdapter
        // Results use a three-column grid; the history grid below has two columns, and
        // MySearchSpanSizeLookup decides each item's span.
        resultRecyclerView.layoutManager = GridLayoutManager(this, 3)

        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = MySearchSpanSizeLookup(this)
        
        historyRecyclerView.layoutManager = gridLayoutManager
        historyRecyclerView.adapter = historyAdapter

        // Opens the search field already expanded instead of as a collapsed icon.
        searchView.isIconified = false
        searchView.onActionViewExpanded()

        refreshLayout.t(TaggedHolder(this, 16))
        refreshLayout.B = false

        findViewById<View>(R.id.tv_back).setOnClickListener(MySearchClickListener(this, 0))
        actionButton.setOnClickListener(MySearchClickListener(this, 1))
        searchView.setOnQueryTextListener(MySearchQueryListener(this))

        KeyboardVisibilityWatcher.forActivity(this).listener = FailureListener(this, 15)

        // A null result means nothing is stored; otherwise the saved queries fill the empty memory
        // list in their saved order and are shown.
        BrowserUtils.getSearchHistory()?.let { 
            searchHistory.addAll(it)
            historyAdapter.updateItems(toSearchSuggests(searchHistory))
        }

        // Preload the banner used by the sticker detail page.
        val detailBannerId = AdManager.getInstance().getBannerId("sticker_detail_banner")
        // Preloads only when no banner is held for that id; the size falls back to SMART_BANNER
        // when bannerSize is null.
        if (!AdManager.getInstance().hasBanner(detailBannerId)) {
            AdManager.getInstance()
            val adSize = AdManager.bannerSize ?: AdSize.SMART_BANNER
            AdManager.getInstance().preloadBanner(detailBannerId, MainApplication.instance, adSize)
        }

        // takeBanner hands over a banner loaded earlier or returns null; a new AdView is built
        // only when there is none and the id is not empty.
        val bannerId = AdManager.getInstance().getBannerId("search_bottom_ad")
        var adView: BaseAdView? = AdManager.getInstance().takeBanner(bannerId)
        AdManager.getInstance()
        val adSize = AdManager.bannerSize ?: AdSize.SMART_BANNER

        // Empties the container so that only one banner is shown.
        if (adContainer.childCount > 0) {
            adContainer.removeAllViews()
        }

        if (adView == null && !TextUtils.isEmpty(bannerId)) {
            AdManager.getInstance()
            val context: Context = AdManager.getContext()
            adView = AdView(context)
            (adView as AdView).adUnitId = bannerId
            (adView as AdView).setAdSize(adSize)
            val placementKey = AdManager.getInstance().getPlacementKey(bannerId)
            val responseId = Analytics.formatResponseInfo((adView as AdView).responseInfo)
            (adView as AdView).setOnPaidEventListener(PaidEventListener(responseId, placementKey, 3))
            AdManager.getInstance()
            (adView as AdView).loadAd(AdManager.createAdRequest())
        }

        if (adContainer != null && adView != null) {
            adView.adListener = AdClickListener(3)
            adContainer.addView(adView)
        }

        // After using a banner, another one is preloaded under the same id for the next time the
        // screen opens.
        AdManager.getInstance().preloadBanner(bannerId, MainApplication.instance, adSize)

    }
}
