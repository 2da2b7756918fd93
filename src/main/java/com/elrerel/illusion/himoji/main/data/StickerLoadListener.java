/*
 * Handles a successful sticker fetch for one of two flows, chosen by kind. Kind 0 round-trips a
 * fetched payload through Gson into a filtered StickerInfo list, caches it per category in
 * StickerRepository.listCache and reports it to a FailureListener. Any other kind handles a paged
 * query result. It saves a per-category cursor in preferences and in
 * StickerRepository.lastSnapshots, filters the stickers, interleaves banner ads and end-of-list
 * markers, appends everything to the fragment's adapter and settles the refresh layout. A page of
 * fewer than 12 entries, or an empty page, clears that category's cursor state.
 */
package com.elrerel.illusion.himoji.main.data;

import android.text.TextUtils;
import android.view.View;

import app.ads2.AdManager;
import app.ads2.PaidEventListener;

import analytics.Analytics;

import app.dispatch2.FailureListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrerel.illusion.himoji.main.bean.GooglePlayPlace;
import com.elrerel.illusion.himoji.main.bean.NetworkEventMSG;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.widget.OnlineStickerAdapter;

import config.AppConfig;

import d2.o_2;

import d4.l_2;

import notifications.EventBusHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sticker.listeners.StickerLoader;

import callbacks.ResponseCallback;

import t3.y;
import t3.z;

import app.sticker.BrowserUtils;
import app.sticker.StickerUtils;

import v3.b0;

import y3.h_2;
import y3.k_2;

import com.google.gson.reflect.TypeToken;

/**
 * One listener type serves both flows: kind selects the branch that onSuccess runs, and it also
 * decides whether target is cast to FailureListener or to ResponseCallback, so the two must match.
 */
public final class StickerLoadListener implements OnSuccessListener {
    public final int kind;
    public final Object target;
    public final String category;

    /**
     * The caller must pass a target whose type matches kind, or the cast in onSuccess fails; in
     * the kind 0 branch that failure is caught, while in the other branch it is not.
     */
    public StickerLoadListener(Object target, String category, int kind) {
        this.kind = kind;
        this.target = target;
        this.category = category;
    }

    @Override
    public void onSuccess(Object obj) {
        // Only 0 takes the cached-list branch; every other value, including the 1 set by the
        // two-argument constructor, takes the paged branch.
        switch (this.kind) {
            case 0: {
                final l_2 snapshot = (l_2) obj;
                final String cat = this.category;
                final FailureListener cb = (FailureListener) this.target;
                try {
                    // A missing payload reports failure at once, and nothing is cached.
                    if (snapshot == null || snapshot.a == null) {
                        cb.onFailed();
                        break;
                    }
                    FailureListener gsonHolder = StickerRepository.gsonHolder;
                    // Serializing snapshot.a and then parsing it back with StickerListType turns a
                    // loosely typed value into real StickerInfo objects; filterBlocked then drops
                    // entries with an empty id or a blocked id.
                    String rawJson = ((Gson) gsonHolder.target).toJson(snapshot.a);
                    Type listType = new StickerListType().getType();
                    Gson gsonInstance = (Gson) gsonHolder.target;
                    ArrayList stickerList = StickerRepository.filterBlocked((List) gsonInstance.fromJson(rawJson, TypeToken.get(listType)));
                    // Only non-empty results under a non-empty category are cached, so an empty
                    // fetch never overwrites a good cached list.
                    if (stickerList != null && !stickerList.isEmpty() && !TextUtils.isEmpty(cat)) {
                        StickerRepository.listCache.put(cat, stickerList);
                    }
                    // The list is delivered even when it is empty, with TRUE as the second
                    // argument.
                    cb.onLoaded(stickerList, Boolean.TRUE);
                }
                catch (Exception e_) {
                    // Any exception during conversion, including a bad cast of the payload or the
                    // target, ends in onFailed, so the caller always hears back.
                    cb.onFailed();
                }
                break;
            }
            default: {
                z response = (z)obj;
                // A null response returns without notifying the callback, so the UI is left as it
                // was.
                if (response == null) {
                    break;
                }
                b0 snapshotPage = response.b;
                // The size of snapshotPage.b.a chooses between the page-handling path and onEmpty.
                int pageSize = snapshotPage.b.a.size();
                ResponseCallback cb = (ResponseCallback) this.target;
                String syntheticCat = this.category;
                if (pageSize > 0) {
                    ArrayList<y> newSnapshots = new ArrayList(snapshotPage.b.a.size());

                    // The first pass wraps each change from snapshotPage.b.b in a y, so that the
                    // last one can serve as the paging cursor.
                    l3.d iterator_ = (l3.d) snapshotPage.b.b.iterator();
                    while (((Iterator) iterator_.b).hasNext()) {
                        k_2 change = (k_2) iterator_.next();
                        boolean fromCache = snapshotPage.e;
                        h_2 k = change.a;
                        boolean mutated = snapshotPage.f.a.a(k);
                        newSnapshots.add(new y(response.c, change.a, change, fromCache, mutated));
                    }
                    t3.h_2 lastSnapshot = (t3.h_2) newSnapshots.get(snapshotPage.b.a.size() - 1);
                    // The cursor value for each category is saved: Hot and AniHot store dCount,
                    // while Daily and AniDaily store the updateTime in milliseconds. Any other
                    // category stores nothing, and failures such as a null updateTime are
                    // swallowed so that the page still renders.
                    try {
                        if (lastSnapshot != null) {
                            StickerInfo info = (StickerInfo) lastSnapshot.b(StickerInfo.class);
                            if (syntheticCat.equals("Hot")) {
                                BrowserUtils.putLong("last_hot_key", info.dCount);
                            } else if (syntheticCat.equals("Daily")) {
                                BrowserUtils.putLong("last_daily_key", info.updateTime.getTime());
                            } else if (syntheticCat.equals("AniHot")) {
                                BrowserUtils.putLong("last_animated_hot_key", info.dCount);
                            } else if (syntheticCat.equals("AniDaily")) {
                                BrowserUtils.putLong("last_animated_daily_key", info.updateTime.getTime());
                            }
                        }
                    } catch (Exception e_) {}

                    Boolean isEnd = Boolean.FALSE;
                    // A page of fewer than 12 entries counts as the last one. For example, 7
                    // entries clear the saved preference key and null the snapshot, while 12
                    // entries keep lastSnapshot for the next request. The test counts raw entries,
                    // before any filtering.
                    if (snapshotPage.b.a.size() < 12) {
                        isEnd = Boolean.TRUE;
                        StickerRepository.clearLastKey(syntheticCat);
                        StickerRepository.lastSnapshots.put(syntheticCat, null);
                    } else {
                        StickerRepository.lastSnapshots.put(syntheticCat, lastSnapshot);
                    }
                    ArrayList<StickerInfo> stickers = new ArrayList();
                    try {
                        // The second pass converts every document into StickerInfo and leaves out
                        // stickers whose authorId equals the current user id. If the iteration
                        // itself fails, the outer catch keeps whatever was gathered so far.
                        o_2 iter = (o_2) response.iterator();
                        while (((Iterator)((l3.d)iter.b).b).hasNext()) {
                            y next = (y) iter.next();
                            // A document that does not convert is skipped; the rest of the page stays.
                            try {
                                StickerInfo info = (StickerInfo) next.b(StickerInfo.class);
                                if (info != null && !StickerUtils.getUserId().equals(info.authorId)) {
                                    stickers.add(info);
                                }
                            } catch (Exception e) {}
                        }
                    } catch (Exception e) {}

                    // Filter removed stickers and append ads / markers
                    StickerFragment frag = ((StickerLoader) cb.loader).fragment;
                    Iterator<StickerInfo> it = stickers.iterator();
                    // A second blacklist, loaded from StickerDataStore under "black_list_sticker",
                    // is applied here. Removal goes through the iterator so that the list is not
                    // modified while a for-each loop is running over it.
                    ArrayList<String> removed = StickerDataStore.getInstance().loadCacheInfo("black_list_sticker");
                    while (it.hasNext()) {
                        StickerInfo stk = it.next();
                        if (removed.contains(stk.getId())) {
                            it.remove();
                        }
                    }
                    frag.loadingIndicator.setVisibility(View.GONE);
                    Boolean isRefresh = (Boolean) cb.isRefresh;
                    // A refresh removes the old ads from the adapter before the new page is added.
                    if (isRefresh) {
                        frag.stickerAdapter.clearAds();
                    }
                    ArrayList<Object> adapterItems = new ArrayList<>();
                    adapterItems.addAll(stickers);
                    AdManager.getInstance();
                    AdSize bannerSize = AdManager.bannerSize;
                    // SMART_BANNER is the fallback when AdManager has no banner size set.
                    if (bannerSize == null) {
                        bannerSize = AdSize.SMART_BANNER;
                    }
                    // An AdView needs a live activity, so no inline banners are added once the
                    // activity is gone or finishing.
                    if (frag.getActivity() != null && !frag.getActivity().isFinishing()) {
                        // Insert a banner after every six items
                        int added = 0;
                        // Because added shifts each later insert past the banners already placed,
                        // a banner lands after every six stickers. For example, with 13 stickers,
                        // pos 6 inserts at 6 (size 14), pos 12 inserts at 13 (size 15), and pos 18
                        // exceeds 15, so the loop stops.
                        for (int pos = 6; pos <= adapterItems.size(); pos += 6) {
                            int insertAt = added + pos;
                            if (insertAt <= adapterItems.size()) {
                                AdView bannerAd = new AdView(frag.getActivity());
                                bannerAd.setAdSize(bannerSize);
                                String adUnit = AdManager.getInstance().getBannerId("sticker_list_banner");
                                bannerAd.setAdUnitId(adUnit);
                                AdManager.getInstance();
                                AdRequest req = AdManager.buildAdRequest();
                                adapterItems.add(insertAt, bannerAd);
                                String revPlacement = AdManager.getInstance().getPlacementKey(adUnit);
                                // Paid-event revenue is forwarded together with the banner's
                                // response info and the placement key found for its ad unit.
                                bannerAd.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(bannerAd.getResponseInfo()), revPlacement, 7).onPaidEvent(value));
                                // loadAd is skipped while a request is already in flight.
                                if (!bannerAd.isLoading()) {
                                    bannerAd.loadAd(req);
                                }
                                added++;
                            }
                        }
                    }
                    // On a refresh, or while the fragment's isRefreshEnabled flag is set, one
                    // medium rectangle goes in at index 2. Clearing the flag first limits this to
                    // one per refresh.
                    if (isRefresh || frag.isRefreshEnabled) {
                        frag.isRefreshEnabled = false;
                        // At least two items are needed for index 2 to exist, because add(2, ...)
                        // on a shorter list would throw.
                        if (adapterItems.size() >= 2 && frag.getActivity() != null && !frag.getActivity().isFinishing()) {
                            AdManager.getInstance();
                            AdSize mediumAd = AdSize.MEDIUM_RECTANGLE;
                            AdView bannerAd = new AdView(frag.getActivity());
                            bannerAd.setAdSize(mediumAd);
                            String adUnit = AdManager.getInstance().getBannerId("sticker_list_big_banner");
                            bannerAd.setAdUnitId(adUnit);
                            adapterItems.add(2, bannerAd);
                            String revPlacement = AdManager.getInstance().getPlacementKey(adUnit);
                            bannerAd.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(bannerAd.getResponseInfo()), revPlacement, 8).onPaidEvent(value));
                            if (!bannerAd.isLoading()) {
                                AdManager.getInstance();
                                bannerAd.loadAd(AdManager.buildAdRequest());
                            }
                        }
                    }
                    // On the last page, the guide image takes priority and yields
                    // GooglePlayPlace(2); only when no image is configured does a guide URL yield
                    // GooglePlayPlace(1); if neither is set, nothing is appended.
                    if (isEnd) {
                        AppConfig.getInstance();
                        if (!TextUtils.isEmpty(AppConfig.getGuideImage())) {
                            adapterItems.add(new GooglePlayPlace(2));
                        } else {
                            AppConfig.getInstance();
                            if (!TextUtils.isEmpty(AppConfig.getGuideUrl())) {
                                adapterItems.add(new GooglePlayPlace(1));
                            }
                        }
                    }
                    OnlineStickerAdapter adapter = frag.stickerAdapter;
                    // The new items are appended to the adapter's existing items rather than
                    // replacing them, and the whole list is then redrawn.
                    adapter.items.addAll(adapterItems);
                    adapter.notifyDataSetChanged();
                    // The end-of-data page calls l() on the refresh layout, and every other page
                    // calls h(true).
                    if (isEnd) {
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) frag.refreshLayout;
                        refreshLayout.l();
                    } else {
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) frag.refreshLayout;
                        refreshLayout.h(true);
                    }
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) frag.refreshLayout;
                    long elapsed = System.currentTimeMillis() - refreshLayout.z0;
                    // The finish call is delayed so that at least 300 ms pass after the time
                    // stored in z0. The remaining time is clamped to the range 0 to 300 and
                    // shifted into the upper 16 bits. For example, 120 ms elapsed gives 180 << 16
                    // = 11796480, and 500 ms elapsed gives 0.
                    int delay = Math.min(Math.max(0, 300 - (int) elapsed), 300) << 16;
                    refreshLayout.k(delay, true, Boolean.FALSE);
                    // A success event is posted on the event bus after every non-empty page.
                    EventBusHelper.getInstance().post(new NetworkEventMSG(NetworkEventMSG.NetworkType.NetworkTypeSuccess));
                } else {
                    // An empty page resets the cursor in the same way as a short page, then calls
                    // onEmpty instead of touching the adapter.
                    StickerRepository.clearLastKey(syntheticCat);
                    StickerRepository.lastSnapshots.put(syntheticCat, null);
                    cb.onEmpty();
                }
                break;
            }
        }
    }

    /**
     * This constructor fixes kind at 1, so onSuccess always takes the paged branch and treats
     * callback as the ResponseCallback.
     */
    public StickerLoadListener(String category, ResponseCallback callback) {
        this.kind = 1;
        this.category = category;
        this.target = callback;
    }
}
