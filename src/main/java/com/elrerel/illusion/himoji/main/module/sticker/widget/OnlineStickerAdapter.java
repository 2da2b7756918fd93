/*
 * Feeds a RecyclerView from one mixed list in which each entry's class picks its row: StickerInfo
 * gives a sticker card, AdView a banner slot, GooglePlayPlace a store-guide row, and anything else
 * a refresh button. getItemViewType maps these classes to codes 1 to 4, and onCreateViewHolder
 * inflates and fills a holder for each code. onBindViewHolder binds by holder class. Sticker and
 * store-guide clicks go to listeners built with this adapter and the item, while the refresh row
 * uses refreshClickListener.
 */
package com.elrerel.illusion.himoji.main.module.sticker.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.google.android.gms.ads.AdView;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.GooglePlayPlace;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

import app.sticker.ui.AdClickTrackListener;
import app.sticker.ui.AdLoadingHolder;
import app.sticker.ui.ClickableTextHolder;
import app.sticker.ui.GooglePlayClickListener;
import app.sticker.ui.HolderAdListener;
import app.sticker.ui.ImageLoadFailureListener;
import app.sticker.ui.OnlineStickerAdapterListener;
import app.sticker.ui.OnlineStickerClickListener;
import app.sticker.ui.StickerItemHolder;
import app.sticker.ui.StickerReportClickListener;

public class OnlineStickerAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; clearAds empties it and triggers a full refresh.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final OnlineStickerAdapterListener listener;
    /**
     * Can still be null when refresh rows are bound; it is handed to them as it is.
     */
    public View.OnClickListener refreshClickListener;

    public void setRefreshClickListener(View.OnClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

    public OnlineStickerAdapter(OnlineStickerAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Every AdView in the list is detached from its current parent and destroyed. Then the whole
     * list is cleared, stickers included. The outer loop runs only once.
     */
    public void clearAds() {
        Iterator iterator = items.iterator();
        while (true) {
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (item != null && item instanceof AdView) {
                    AdView bv = ((AdView) item);
                    if (bv.getParent() != null) {
                        ((ViewGroup) bv.getParent()).removeView(bv);
                    }
                    bv.destroy();
                }
            }
            break;
        }
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof AdView) {
            return 2;
        }
        if (item instanceof StickerInfo) {
            return 1;
        }
        // Null entries and any other class fall to code 3, the refresh row.
        return item instanceof GooglePlayPlace ? 4 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerItemHolder) {
            StickerInfo item = null;
            // An out-of-range position leaves item null, so the holder stays unbound.
            if (position < items.size()) {
                item = (StickerInfo) items.get(position);
            }
            if (item != null) {
                StickerItemHolder stickerHolder = (StickerItemHolder) holder;
                String thumb = item.getThumb();
                if (TextUtils.isEmpty(thumb)) {
                    thumb = item.getOriginal();
                }
                // Image source order is thumb, else original; with isUseImgUrl on, a non-empty
                // thumbImg, or else originImg, replaces that. Example: thumb empty, original o,
                // flag on, thumbImg empty and originImg x gives x.
                if (AppConfig.getInstance().isUseImgUrl()) {
                    if (!TextUtils.isEmpty(item.getThumbImg())) {
                        thumb = item.getThumbImg();
                    } else if (!TextUtils.isEmpty(item.getOriginImg())) {
                        thumb = item.getOriginImg();
                    }
                }
                ImageLoadFailureListener imageListener = new ImageLoadFailureListener();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(thumb)
                        .setControllerListener(imageListener).setAutoPlayAnimations(true).build();
                stickerHolder.stickerImage.setController(controller);
                // The counts get a leading space and the author name an @ prefix.
                stickerHolder.downloadCountText.setText(" " + item.getdCount());
                stickerHolder.authorNameText.setText("@" + item.getAuthorName());
                stickerHolder.shareCountText.setText(" " + item.shareCount);
                stickerHolder.itemView.setOnClickListener(new OnlineStickerClickListener(this, item));
                stickerHolder.badgeView.setOnClickListener(new StickerReportClickListener(this, item));
            }
        } else if (holder instanceof AdLoadingHolder) {
            AdLoadingHolder adHolder = (AdLoadingHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup container = adHolder.adContainer;
            // A recycled slot may still hold an earlier banner, and an AdView can have only one
            // parent, so both are detached before the add.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            boolean loading = adView.isLoading();
            AVLoadingIndicatorView loadingView = adHolder.loadingIndicator;
            // While the ad is still loading, the indicator shows and a HolderAdListener built on
            // this holder is attached. A loaded ad gets an AdClickTrackListener and no indicator.
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
                adView.setAdListener(new HolderAdListener(adHolder));
            } else {
                adView.setAdListener(new AdClickTrackListener());
                loadingView.setVisibility(View.GONE);
            }
            container.addView(adView);
        } else if (holder instanceof ClickableTextHolder) {
            ((ClickableTextHolder) holder).setClickListener(refreshClickListener);
        } else if (holder instanceof GooglePlayViewHolder) {
            Object item = null;
            if (position < items.size()) {
                item = items.get(position);
            }
            if (item != null && item instanceof GooglePlayPlace) {
                GooglePlayPlace place = (GooglePlayPlace) item;
                GooglePlayViewHolder playHolder = (GooglePlayViewHolder) holder;
                // Type 2 shows the guide image from AppConfig and keeps the previous image when
                // the URL is empty; every other type shows the text. INVISIBLE keeps the hidden
                // view's space in the layout.
                if (place.type == 2) {
                    playHolder.guideImage.setVisibility(View.VISIBLE);
                    playHolder.guideText.setVisibility(View.INVISIBLE);
                    String imageUrl = AppConfig.getInstance().getGuideImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        playHolder.guideImage.setImageURI(imageUrl);
                    }
                } else {
                    playHolder.guideImage.setVisibility(View.INVISIBLE);
                    playHolder.guideText.setVisibility(View.VISIBLE);
                }
                playHolder.itemView.setOnClickListener(new GooglePlayClickListener(this, place));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = com.mbridge.msdk.video.bt.component.e.d(parent, R.layout.recyclerview_sticker_item, parent, false);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Card height is 1.4 times half the parent width, and the halving uses integer
            // division first: a width of 1081 gives 540, then 756.
            params.height = (int) (parent.getMeasuredWidth() / 2 * 1.4);
            view.setLayoutParams(params);
            StickerItemHolder stickerHolder = new StickerItemHolder(view);
            stickerHolder.stickerImage = view.findViewById(R.id.fb_sticker_img);
            stickerHolder.downloadCountText = view.findViewById(R.id.download_count_tv);
            stickerHolder.authorNameText = view.findViewById(R.id.name_tv);
            stickerHolder.shareCountText = view.findViewById(R.id.like_btn_count_tv);
            stickerHolder.badgeView = view.findViewById(R.id.report_btn);
            return stickerHolder;
        } else if (viewType == 2) {
            View view = com.mbridge.msdk.video.bt.component.e.d(parent, R.layout.recyclerview_banner_item_layout, parent, false);
            AdLoadingHolder adHolder = new AdLoadingHolder(view);
            adHolder.loadingIndicator = view.findViewById(R.id.ad_loading);
            adHolder.adContainer = view.findViewById(R.id.ad_container);
            return adHolder;
        } else if (viewType == 3) {
            View view = com.mbridge.msdk.video.bt.component.e.d(parent, R.layout.recyclerview_refresh_btn_item_layout, parent, false);
            ClickableTextHolder refreshHolder = new ClickableTextHolder(view);
            refreshHolder.titleView = view.findViewById(R.id.tv_refresh);
            return refreshHolder;
        } else if (viewType == 4) {
            View view = com.mbridge.msdk.video.bt.component.e.d(parent, R.layout.recycler_google_play_item_layout, parent, false);
            return new GooglePlayViewHolder(view);
        }
        // getItemViewType only returns codes 1 to 4, so this line is not reached for them.
        return null;
    }
}
