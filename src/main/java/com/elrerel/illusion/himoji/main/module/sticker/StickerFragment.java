/*
 * Lists stickers for one category in a two-column grid, with optional sub-tag tabs and
 * pull-to-refresh. newInstance packs a TitleInfo into the fragment arguments, and onViewCreated
 * rebuilds it from them. onViewCreated then builds the tabs with the first tag preselected and
 * wires the grid, adapter and refresh layout. Last, it sets isViewReady and calls showLoading if
 * loadingPending is already set, and showLoading passes titleInfo to a StickerLoader. The static
 * openStickerDetail routes a tapped sticker to one of two detail screens based on config.
 */
package com.elrerel.illusion.himoji.main.module.sticker;

import app.sticker.ui.OnlineStickerAdapterListener;

import app.sticker.listeners.StickerLoader;

import app.sticker.listeners.StickerSpanSizeLookup;

import app.sticker.listeners.StickerTabSelectedListener;

import notifications.TaskDispatcher;

import router.RouteBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.module.sticker.widget.OnlineStickerAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import notifications.EventBusHelper;

import config.AppConfig;

public class StickerFragment extends Fragment implements OnlineStickerAdapterListener {
    public RecyclerView stickerRecycler;
    public OnlineStickerAdapter stickerAdapter;
    public StickerLoader loadMoreHelper;
    public AVLoadingIndicatorView loadingIndicator;
    public RefreshLayout refreshLayout;

    public TitleInfo titleInfo;
    public TabLayout tagTabLayout;
    /**
     * Cleared in onDestroyView together with the adapter's ads.
     */
    public boolean isDataLoaded = false;

    public final StickerTabSelectedListener tabSelectListener = new StickerTabSelectedListener(this);

    /**
     * Set to true only as the last step of onViewCreated, once every view and helper is bound.
     */
    public boolean isViewReady = false;
    /**
     * When this is already true as onViewCreated finishes, showLoading runs immediately, so a load
     * asked for before the view existed is not lost.
     */
    public boolean loadingPending = false;

    public boolean isRefreshEnabled = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_layout, container, false);
    }

    /**
     * Returns null for a null TitleInfo, so callers must check the result. The argument keys must
     * match those read back in onViewCreated.
     */
    public static StickerFragment newInstance(TitleInfo titleInfo) {
        if (titleInfo == null) {
            return null;
        }
        StickerFragment stickerFragment = new StickerFragment();
        Bundle modleDescBundle = new Bundle();
        modleDescBundle.putString("title_key", titleInfo.getTitle());
        modleDescBundle.putString("id_key", titleInfo.getId());
        modleDescBundle.putStringArrayList("subtags_key", titleInfo.getSubTags());
        modleDescBundle.putLong("sticker_sort_key", titleInfo.getSubStickerSort());
        stickerFragment.setArguments(modleDescBundle);
        return stickerFragment;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus when the fragment itself is destroyed, not when only its
        // view is.
        EventBusHelper.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        // stickerAdapter is created in onViewCreated, so this depends on the view having been
        // created.
        stickerAdapter.clearAds();
        isDataLoaded = false;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This field's loader is the one showLoading uses.
        loadMoreHelper = new StickerLoader();
        loadMoreHelper.fragment = this;

        if (getArguments() != null) {
            TitleInfo titleInfo = new TitleInfo();
            titleInfo.setId(getArguments().getString("id_key"));
            titleInfo.setTitle(getArguments().getString("title_key"));
            titleInfo.setSubTags(getArguments().getStringArrayList("subtags_key"));
            titleInfo.setSubStickerSort(getArguments().getLong("sticker_sort_key"));
            this.titleInfo = titleInfo;
        }

        stickerRecycler = view.findViewById(R.id.rv_sticker_id);
        loadingIndicator = view.findViewById(R.id.loading_sticker);

        tagTabLayout = view.findViewById(R.id.sticker_tag_container);
        if (titleInfo != null && titleInfo.getSubTags() != null && titleInfo.getSubTags().size() > 0) {
            tagTabLayout.setVisibility(View.VISIBLE);

            // The first sub-tag becomes the default and the only entry in the selected-tag list.
            // The loop below gives only that tab the main text color and selects it.
            String selectedTag = titleInfo.getSubTags().get(0);
            ArrayList<String> selectedTags = new ArrayList<>();
            selectedTags.add(selectedTag);
            this.titleInfo.setSelectedTags(selectedTags);

            for (String tag : titleInfo.getSubTags()) {
                TabLayout.Tab tab = tagTabLayout.newTab();
                View view_ = LayoutInflater.from(getActivity()).inflate(R.layout.tag_item_layout, null);
                TextView tv = view_.findViewById(R.id.tag_tv);
                tv.setText(tag);
                tab.setCustomView(view_);
                boolean selected = false;
                if (selectedTag.equals(tag)) {
                    selected = true;
                    TextView selectedTv = tab.getCustomView().findViewById(R.id.tag_tv);
                    selectedTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main_text));
                }
                tagTabLayout.addTab(tab, selected);
            }

            // Registered after the tabs are added, so selecting the first tab during setup does
            // not reach the listener.
            tagTabLayout.addOnTabSelectedListener(tabSelectListener);
        } else {
            tagTabLayout.setVisibility(View.GONE);
        }

        // Two columns. StickerSpanSizeLookup decides how many columns each item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this));
        stickerRecycler.setLayoutManager(layoutManager);

        stickerAdapter = new OnlineStickerAdapter(this);
        stickerRecycler.setAdapter(stickerAdapter);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ((SmartRefreshLayout) refreshLayout).t(new TaskDispatcher(this, 18));

        // A separate StickerLoader, not the field, is stored in the layout's W field.
        StickerLoader loadMoreHelper = new StickerLoader();
        loadMoreHelper.fragment = this;
        ((SmartRefreshLayout) refreshLayout).W = loadMoreHelper;

        isViewReady = true;

        if (loadingPending) {
            showLoading();
        }
    }

    public final void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // Shows the spinner and asks the field's loader for this category's stickers.
        loadMoreHelper.loadStickers(titleInfo, false);
    }

    /**
     * When rel-detail config is on, this resets StickerRelDetailActivity.instanceCount to 0 before
     * routing to its path; otherwise it routes to "/module/sticker/detail". Both routes pass the
     * sticker under the "sticker" key, the same key StickerDetailActivity reads in onCreate.
     */
    public static void openStickerDetail(StickerInfo stickerInfo) {
        if (AppConfig.getInstance().isRelDetailEnabled()) {
            StickerRelDetailActivity.instanceCount = 0;
            RouteBuilder routeBuilder = new RouteBuilder(MainApplication.appContext);
            routeBuilder.path = "/module/sticker/reldetail";
            routeBuilder.type = "type_activity";
            routeBuilder.putExtra(stickerInfo, "sticker");
            routeBuilder.navigate();
        } else {
            RouteBuilder routeBuilder = new RouteBuilder(MainApplication.appContext);
            routeBuilder.path = "/module/sticker/detail";
            routeBuilder.type = "type_activity";
            routeBuilder.putExtra(stickerInfo, "sticker");
            routeBuilder.navigate();
        }
    }
}
