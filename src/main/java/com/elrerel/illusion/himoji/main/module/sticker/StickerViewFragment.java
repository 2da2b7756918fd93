/*
 * Shows the sticker browser: a title strip above a ViewPager with one StickerFragment per title.
 * onViewCreated wires the strip's TitleListAdapter and the pager's StickerViewPagerAdapter.
 * setupTitles then fills both from the shared titleList and opens page 1. Remote categories are
 * requested through fetchCategories, whose success and failure callbacks go to one TaskDispatcher
 * built on this fragment. EventBus delivers config and network events, and the fragment stays
 * registered from onCreate to onDestroy, so events can arrive before any view exists.
 */
package com.elrerel.illusion.himoji.main.module.sticker;

import callbacks.SuccessListener;

import navigator.PageSelectListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import config.AppConfig;

import com.classic.common.MultipleStatusView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.AdEvent;
import com.elrerel.illusion.himoji.main.bean.ConfigEvent;
import com.elrerel.illusion.himoji.main.bean.NetworkEventMSG;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.data.StickerRepository;
import com.elrerel.illusion.himoji.main.module.sticker.widget.StickerViewPagerAdapter;

import app.dispatch2.FailureListener;

import app.sticker.listeners.SearchClickListener;
import app.sticker.listeners.StickerPageChangeListener;
import app.sticker.ui.TitleListAdapter;
import app.sticker.ui.TitleSelectionCallback;

import remote.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import notifications.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import notifications.TaskDispatcher;

import org.greenrobot.eventbus.ThreadMode;

import analytics.EventLogUtil;

import indicator.IndicatorPageListener;

import app.sticker.BrowserUtils;

public class StickerViewFragment extends Fragment implements TitleSelectionCallback {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public MultipleStatusView networkErrorView;

    public TitleListAdapter titleAdapter;
    public StickerViewPagerAdapter pagerAdapter;

    public TextView searchView;

    /**
     * fetchCategories returns at once while this is true; it starts out false.
     */
    public boolean fetchStarted = false;
    /**
     * Belongs to the fragment rather than its view, and is read by setupTitles and
     * onConfigChanged.
     */
    public final ArrayList<TitleInfo> titleList = new ArrayList<>();

    /**
     * Subscribed so that AdEvent posts reach the fragment; the handler does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAdEvent(AdEvent event) {
    }

    /**
     * Builds a query from the strings category, debug, country and sort with their values. Success
     * goes to a SuccessListener and failure to a FailureListener, both wrapping the same
     * TaskDispatcher. It is also the retry action of the network error view.
     */
    public final void fetchCategories() {
        if (fetchStarted) return;
        TaskDispatcher dispatcher = new TaskDispatcher(this, 19);
        HashMap cache = StickerRepository.cache;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        long country = AppConfig.getInstance().getCountry();
        // Country ids below 1 fall back to 8: getCountry() of 0 queries country 8, while 5 queries
        // 5.
        long countryId = country < 1L ? 8L : country;
        firestore.a("category").i(Boolean.FALSE, "debug").i(countryId, "country").c(1, "sort").a()
                .addOnSuccessListener(new SuccessListener(dispatcher, 3))
                .addOnFailureListener(new FailureListener(dispatcher, 4));
    }

    /**
     * Must run after onViewCreated has created both adapters, the indicator and the pager, since
     * it writes into all four.
     */
    public final void setupTitles() {
        TitleInfo hotTitle = new TitleInfo("Hot", 3L);
        TitleInfo dailyTitle = new TitleInfo("Daily", 2L);
        TitleInfo aniHotTitle = new TitleInfo("AniHot", 1L);
        TitleInfo aniDailyTitle = new TitleInfo("AniDaily", 0L);
        // A rebuilt view keeps the list it had, categories included, and the adapters get it again.
        if (titleList.isEmpty()) {
            // Insertion order sets the page order Hot, Daily, AniHot, AniDaily, with ids 3 down to
            // 0.
            titleList.add(hotTitle);
            titleList.add(dailyTitle);
            titleList.add(aniHotTitle);
            titleList.add(aniDailyTitle);
        }
        ArrayList titles = titleAdapter.titles;
        titles.clear();
        titles.addAll(titleList);
        // Clearing and refilling the adapter's list shows nothing until its observers are
        // notified.
        titleAdapter.mDataSetObservable.notifyChanged();
        if (titleList != null) {
            ArrayList<Fragment> fragments = pagerAdapter.fragments;
            fragments.clear();
            int size = titleList.size();
            int index = 0;
            while (index < size) {
                TitleInfo titleInfo = titleList.get(index);
                index++;
                StickerFragment fragment = StickerFragment.newInstance(titleInfo);
                // A null from newInstance is skipped, so no page is added for that title.
                if (fragment != null) {
                    fragments.add(fragment);
                }
            }
            pagerAdapter.notifyDataSetChanged();
        }
        // With two or more titles, both the strip and the pager move to index 1; with the default
        // titles that is Daily.
        if (titleList.size() > 1) {
            PageSelectListener navigator = magicIndicator.mNavigator;
            if (navigator != null) {
                navigator.onPageSelected(1);
            }
            viewPager.setCurrentItem(1);
        }

        // Remote categories are fetched here only after the first title load
        if (BrowserUtils.prefs.getBoolean("firstLoadTitle", true)) {
            return;
        }
        fetchCategories();
    }

    @Override
    public void onTitleSelected(int position, TitleInfo titleInfo) {
        viewPager.setCurrentItem(position);
        // Log related events
        if (titleInfo != null && !TextUtils.isEmpty(titleInfo.getTitle())) {
            Bundle params = new Bundle();
            params.putString("title", titleInfo.getTitle());
            EventLogUtil.logEvent("event_enter_title", params);
        }
    }

    /**
     * Search shows when the remote string config_u_l is non-empty or the remote long open_our_se
     * is above 0. The null checks matter because a sticky config event can arrive before
     * onViewCreated has set searchView.
     */
    public final void updateSearchVisibility() {
        if (!TextUtils.isEmpty(RemoteConfig.getInstance().getString("config_u_l")) || RemoteConfig.getInstance().getLong("open_our_se") > 0L) {
            if (searchView != null) {
                searchView.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchView != null) {
                searchView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky, so a ConfigEvent posted earlier is delivered as soon as onCreate registers, before
     * the view exists. At that point titleList is empty, so no fetch starts, but the flag is still
     * cleared, and setupTitles in onViewCreated does the fetch instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onConfigChanged(ConfigEvent event) {
        if (BrowserUtils.prefs.getBoolean("firstLoadTitle", true)) {
            if (titleList != null && titleList.size() > 0) {
                fetchCategories();
            }
            BrowserUtils.putBoolean("firstLoadTitle", Boolean.FALSE);
        }
        updateSearchVisibility();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_view_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.sticker_view_pager);
        magicIndicator = view.findViewById(R.id.top_indicator_title);
        networkErrorView = view.findViewById(R.id.network_error);
        // Retry re-runs the category request.
        networkErrorView.setOnRetryClickListener(v -> this.fetchCategories());

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        titleAdapter = new TitleListAdapter(getActivity(), this);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new StickerViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new StickerPageChangeListener(this));
        // A limit of 4 keeps all four default pages loaded, whichever page is current.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(magicIndicator));
        searchView = view.findViewById(R.id.search_view);
        // Runs after both adapters, the indicator and searchView are set, since setupTitles and
        // the search check use them.
        setupTitles();
        searchView.setOnClickListener(new SearchClickListener());
        updateSearchVisibility();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the whole fragment, not just its view, and is undone in onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatus(NetworkEventMSG event) {
        // A network error shows the retry view and any other network type hides it; visibility
        // changes only when it differs.
        if (event.getType() == NetworkEventMSG.NetworkType.NetworkTypeError) {
            if (networkErrorView.getVisibility() == View.GONE) {
                networkErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            if (networkErrorView.getVisibility() == View.VISIBLE) {
                networkErrorView.setVisibility(View.GONE);
            }
        }
    }

}
