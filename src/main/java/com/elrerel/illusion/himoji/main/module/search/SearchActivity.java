/*
 * Runs the sticker search screen: a search box, a two-column history grid, a three-column result
 * grid inside a refresh layout, and a bottom banner ad. Searches go through the static search
 * method. It builds a JSON POST to a URL taken from remote config, sends it asynchronously, and
 * hands the response to a SearchCallback that knows whether this is a load-more request. The
 * results list holds the query history strings. It is loaded from storage in onCreate, and each
 * change is saved with BrowserUtils and pushed to the history adapter as SearchSuggest items.
 * onCreate has to run first, because the other methods use the views and adapters it assigns.
 */
package com.elrerel.illusion.himoji.main.module.search;

import app.auth.CuteFragmentHolder;

import router.RouteBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdClickListener;

import callbacks.SearchCallback;

import config.AppConfig;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.SearchSuggest;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.search.widget.SearchAdapter;
import com.elrerel.illusion.himoji.main.module.search.widget.SearchHistoryAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import app.ads2.AdManager;
import app.ads2.PaidEventListener;

import remote.RemoteConfig;

import okhttp3.Request;
import okhttp3.RequestBody;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.search.SearchClickListener;
import app.search.SearchQueryListener;
import app.search.SearchSpanSizeLookup;

import org.json.JSONObject;

import network.NetworkClient;

import contract.SearchContract;

import utils.KeyboardVisibilityWatcher;
import app.sticker.BrowserUtils;

import analytics.Analytics;

import notifications.TaskDispatcher;

public class SearchActivity extends BaseActivity implements SearchContract {
    /**
     * The request leaves out the cursor field for any cursor that is not above zero, so this zero
     * value means a first-page search.
     */
    public static final int defaultCursor;
    public SearchView searchView;
    public RecyclerView historyRecycler;
    public RecyclerView resultRecycler;
    public SearchAdapter searchAdapter;
    public SearchHistoryAdapter historyAdapter;
    public AVLoadingIndicatorView loadingIndicator;
    public SmartRefreshLayout refreshLayout;
    public TextView emptyResultText;
    public long lastCursor;
    public FrameLayout adContainer;
    public List results = new ArrayList();
    
    static {
        defaultCursor = 0;
    }
    
    /**
     * The visibility changes run for any query; only a non-empty query goes on to build and send a
     * request.
     */
    public static void search(SearchActivity searchActivity, String str, long cursor, boolean loadMore) {
        searchActivity.loadingIndicator.setVisibility(View.VISIBLE);
        searchActivity.emptyResultText.setVisibility(View.GONE);
        searchActivity.historyRecycler.setVisibility(View.INVISIBLE);
        searchActivity.refreshLayout.setVisibility(View.VISIBLE);
        NetworkClient networkClient = NetworkClient.getInstance();
        SearchCallback searchCallback = new SearchCallback(searchActivity, loadMore);
        if (!TextUtils.isEmpty(str)) {
            AppConfig.getInstance().getClass();
            String searchUrl = RemoteConfig.getInstance().getString("config_u_l");
            Request request = null;
            // An empty configured URL leaves request null, which leads to the empty-result state
            // below.
            if (!TextUtils.isEmpty(searchUrl)) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("keyword", str);
                    // The page size is fixed at 100. The cursor is sent only when it is positive:
                    // 0 sends no cursor field, while a cursor of 40 is sent unchanged.
                    jSONObject.put("size", 100L);
                    if (cursor > 0) {
                        jSONObject.put("cursor", cursor);
                    }
                    jSONObject.put("enabledKeywordSearch", true);
                    String requestJson = jSONObject.toString();
                    if (!TextUtils.isEmpty(requestJson)) {
                        RequestBody body = RequestBody.create(NetworkClient.jsonMediaType, requestJson);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(searchUrl + "?withAnimation=true");
                        requestBuilder.header("User-Agent", networkClient.getUserAgent());
                        requestBuilder.post(body);
                        request = requestBuilder.build();
                    }
                } catch (Exception ignored) {
                }
            }
            if (request == null) {
                // No request could be built: show the empty result state
                SearchActivity activity = (SearchActivity) searchCallback.owner;
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                activity.refreshLayout.h(true);
                activity.emptyResultText.setVisibility(View.VISIBLE);
                return;
            }
            // The call runs asynchronously. Its outcome reaches the screen later through
            // ResponseCallback and the search callback, so the loading state set above stays until
            // that happens.
            FirebasePerfOkHttpClient.enqueue(networkClient.httpClient.newCall(request), new ResponseCallback(networkClient, searchCallback, false, 5));
        }
    }
    
    /**
     * Each history string becomes a SearchSuggest with 0 as its first argument, in the same order;
     * an empty list gives an empty list.
     */
    public static ArrayList toSuggestions(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new SearchSuggest(0, (String) it.next()));
        }
        return arrayList;
    }
    
    /**
     * Navigation uses the application context, not this activity, and adds two boolean extras,
     * fromS and shouldUp, both set to true.
     */
    public static void openStickerDetail(StickerInfo stickerInfo) {
        RouteBuilder routeBuilder = new RouteBuilder(MainApplication.appContext);
        routeBuilder.path = "/module/sticker/detail";
        routeBuilder.type = "type_activity";
        routeBuilder.withObject(stickerInfo, "sticker");
        routeBuilder.extras.putBoolean("fromS", true);
        routeBuilder.extras.putBoolean("shouldUp", true);
        routeBuilder.navigate();
    }

    @Override // SearchContract
    public final void clearHistory() {
        // Clearing the list, saving it and refreshing the adapter keep storage and the visible
        // history in step; removeHistory follows the same three steps.
        this.results.clear();
        BrowserUtils.saveSearchHistory(this.results);
        this.historyAdapter.updateItems(toSuggestions(this.results));
    }

    @Override // SearchContract
    public final void removeHistory(String str) {
        // A query that is not in the history changes nothing. If the string appears more than
        // once, remove(Object) drops only the first match.
        if (this.results.contains(str)) {
            this.results.remove(str);
            BrowserUtils.saveSearchHistory(this.results);
            this.historyAdapter.updateItems(toSuggestions(this.results));
        }
    }

    @Override // SearchContract
    public final void setQueryText(String str) {
        // Passing true submits the query as well as setting it, so the query listener receives it
        // as a search.
        this.searchView.setQuery(str, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_layout);
        initStatusBar();
        this.searchView = (SearchView) findViewById(R.id.search_view);
        this.historyRecycler = (RecyclerView) findViewById(R.id.search_history);
        this.resultRecycler = (RecyclerView) findViewById(R.id.search_result_rv);
        this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loading_sticker);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.emptyResultText = (TextView) findViewById(R.id.result_empty_tv);
        this.adContainer = (FrameLayout) findViewById(R.id.search_ad_container);
        SearchAdapter searchAdapter = new SearchAdapter();
        searchAdapter.items = new ArrayList();
        searchAdapter.activity = this;
        this.searchAdapter = searchAdapter;
        this.historyAdapter = new SearchHistoryAdapter(this);
        this.resultRecycler.setAdapter(this.searchAdapter);
        // Results use three columns, while history uses two columns, with span sizes decided by
        // SearchSpanSizeLookup.
        this.resultRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SearchSpanSizeLookup(this));
        this.historyRecycler.setLayoutManager(gridLayoutManager);
        this.historyRecycler.setAdapter(this.historyAdapter);
        // Expanding the search view at once shows the input field as soon as the screen opens.
        this.searchView.setIconified(false);
        this.searchView.onActionViewExpanded();
        this.refreshLayout.t(new CuteFragmentHolder(this, 14));
        this.refreshLayout.B = false;
        findViewById(R.id.tv_back).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.action_btn).setOnClickListener(new SearchClickListener(this, 1));
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        KeyboardVisibilityWatcher.forActivity(this).listener = new TaskDispatcher(this, 15);
        List savedHistory = BrowserUtils.loadSearchHistory();
        // Storage may return null when no history was saved; in that case the history grid stays
        // empty.
        if (savedHistory != null) {
            this.results.addAll(savedHistory);
            this.historyAdapter.updateItems(toSuggestions(this.results));
        }
        String bannerId = AdManager.getInstance().getBannerId("sticker_detail_banner");
        // This banner is only preloaded, not shown here, and only when the ad manager does not
        // already hold one for that id. The size falls back to SMART_BANNER when no shared size is
        // set.
        if (!AdManager.getInstance().hasBanner(bannerId)) {
            AdManager.getInstance().getClass();
            AdSize bannerSize = AdManager.bannerSize;
            AdSize adSize = bannerSize == null ? AdSize.SMART_BANNER : bannerSize;
            Context context = MainApplication.appContext;
            AdManager.getInstance().preloadBanner(bannerId, context, adSize);
        }
        String bottomBannerId = AdManager.getInstance().getBannerId("search_bottom_ad");
        // takeBanner returns a preloaded bottom banner if one exists and null otherwise; null
        // leads to creating a banner below.
        BaseAdView banner = AdManager.getInstance().takeBanner(bottomBannerId);
        AdManager.getInstance().getClass();
        AdSize adaptiveSize = AdManager.bannerSize;
        if (adaptiveSize == null) {
            adaptiveSize = AdSize.SMART_BANNER;
        }
        // Old children are removed so that the container holds at most the one banner added below.
        if (this.adContainer.getChildCount() > 0) {
            this.adContainer.removeAllViews();
        }
        // No preloaded banner available: create and load one directly
        if (banner == null && !TextUtils.isEmpty(bottomBannerId)) {
            Context applicationContext = AdManager.getInstance().getApplicationContext();
            AdView adView = new AdView(applicationContext);
            adView.setAdUnitId(bottomBannerId);
            adView.setAdSize(adaptiveSize);
            // The paid event listener reads the response info when the loaded ad is paid for.
            adView.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(adView.getResponseInfo()), AdManager.getInstance().getPlacementKey(bottomBannerId), 4).onPaidEvent(value));
            adView.loadAd(AdManager.getInstance().createAdRequest());
            banner = adView;
        }
        if (this.adContainer != null && banner != null) {
            banner.setAdListener(new AdClickListener(4));
            this.adContainer.addView(banner);
        }
        // A new preload is requested after the banner is taken, so a later takeBanner call for
        // this id may find one ready.
        AdManager.getInstance().preloadBanner(bottomBannerId, MainApplication.appContext, adaptiveSize);
    }
}
