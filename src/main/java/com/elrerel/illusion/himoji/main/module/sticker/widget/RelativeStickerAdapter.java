/*
 * Feeds the related-sticker list from one mixed list: a RecyclerPlace header carrying a sticker
 * and an optional ad, StickerInfo thumbnails, AdView banners and GooglePlayPlace store-guide rows.
 * getItemViewType maps these to codes 4, 1, 5 and 3, and onCreateViewHolder builds a holder for
 * each code. onBindViewHolder binds by holder class. Every click listener is built with this
 * adapter, and thumbnail clicks also receive their StickerInfo.
 */
package com.elrerel.illusion.himoji.main.module.sticker.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdClickListener;

import config.AppConfig;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.GooglePlayPlace;
import com.elrerel.illusion.himoji.main.bean.RecyclerPlace;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.sticker.ui.AdBannerHolder;
import app.sticker.ui.FooterAdListener;
import app.sticker.ui.HeaderImageListener;
import app.sticker.ui.ImageTextHolder;
import app.sticker.ui.RelativeAdLoadClickListener;
import app.sticker.ui.RelativeStickerClickListener;
import app.sticker.ui.RelativeStickerSelectListener;
import app.sticker.ui.SimpleAdClickListener;

public class RelativeStickerAdapter extends RecyclerView.Adapter {

    public final ArrayList<Object> items = new ArrayList<>();
    public StickerRelDetailActivity activity = null;

    /**
     * Appends the given entries and then, when AppConfig has a Google Play link, one
     * GooglePlayPlace(1) after them; each call adds its own. Example: 5 items plus 4 added with a
     * link set gives 10 items and an insert of 5 rows at position 5.
     */
    public void addItems(ArrayList<?> napInfos) {
        int start = items.size();
        items.addAll(napInfos);
        if (items != null && !TextUtils.isEmpty(AppConfig.getInstance().getGooglePlayLink())) {
            items.add(new GooglePlayPlace(1));
        }
        // The rows after the ones already there are reported as inserted.
        notifyItemRangeInserted(start, items.size() - start);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof GooglePlayPlace) {
            return 3;
        }
        if (item instanceof RecyclerPlace) {
            return 4;
        }
        // Anything that is neither a place nor an AdView is coded 1 and later cast to StickerInfo
        // when bound.
        return item instanceof AdView ? 5 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Store-guide rows here only get a click listener; the place's type is not read.
        if (holder instanceof GooglePlayViewHolder) {
            ((GooglePlayViewHolder) holder).itemView.setOnClickListener(new RelativeStickerClickListener(this));
        } else if (holder instanceof RelativeDetailHeaderHolder) {
            Object item = items.get(position);
            if (item instanceof RecyclerPlace) {
                RelativeDetailHeaderHolder headerHolder = (RelativeDetailHeaderHolder) holder;
                RecyclerPlace place = (RecyclerPlace) item;
                if (place != null) {
                    Object content = place.getContent();
                    if (content != null && content instanceof StickerInfo) {
                        StickerInfo info = (StickerInfo) content;
                        // The indicator shows before loading starts, and the HeaderImageListener
                        // receives the holder.
                        headerHolder.loadingIndicator.show();
                        String thumb = info.getThumb();
                        String url = TextUtils.isEmpty(thumb) ? info.getOriginal() : thumb;
                        // The header prefers a non-empty originImg when isUseImgUrl is on, else
                        // thumb, else original; the thumbnails below prefer thumbImg instead.
                        String imageUrl = AppConfig.getInstance().isUseImgUrl() && !TextUtils.isEmpty(info.getOriginImg()) ? info.getOriginImg() : url;
                        HeaderImageListener imageListener = new HeaderImageListener(headerHolder);
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(imageUrl)
                                .setControllerListener(imageListener).setAutoPlayAnimations(true).build();
                        headerHolder.detailImage.setController(controller);
                    }
                    // The ad is detached from any old parent and the container is emptied, since
                    // an AdView can have only one parent and a recycled header may still hold an
                    // old ad.
                    if (place.getAdView() != null) {
                        AdView adView = place.getAdView();
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        ViewGroup container = headerHolder.adContainer;
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        adView.setAdListener(new AdClickListener(8));
                        container.addView(adView);
                    }
                }
                // Set whenever the entry is a RecyclerPlace, even when it carries no sticker
                // content.
                headerHolder.actionButton.setOnClickListener(new RelativeAdLoadClickListener(this));
            }
        } else if (holder instanceof ImageTextHolder) {
            StickerInfo stickerInfo = (StickerInfo) items.get(position);
            ImageTextHolder imageHolder = (ImageTextHolder) holder;
            // Shows the raw dCount field with no leading space.
            imageHolder.countText.setText("" + stickerInfo.dCount);
            String thumb = stickerInfo.getThumb();
            if (TextUtils.isEmpty(thumb)) {
                thumb = stickerInfo.getOriginal();
            }
            // Source order is thumb, else original; with isUseImgUrl on, a non-empty thumbImg, or
            // else originImg, replaces that.
            if (AppConfig.getInstance().isUseImgUrl()) {
                if (!TextUtils.isEmpty(stickerInfo.getThumbImg())) {
                    thumb = stickerInfo.getThumbImg();
                } else if (!TextUtils.isEmpty(stickerInfo.getOriginImg())) {
                    thumb = stickerInfo.getOriginImg();
                }
            }
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(thumb)
                    .setAutoPlayAnimations(true).build();
            SimpleDraweeView thumbnail = imageHolder.thumbnail;
            thumbnail.setController(controller);
            thumbnail.setOnClickListener(new RelativeStickerSelectListener(this, stickerInfo));
        } else if (holder instanceof AdBannerHolder) {
            AdBannerHolder bannerHolder = (AdBannerHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup container = bannerHolder.adContainer;
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // A banner that is still loading shows the indicator and gets a FooterAdListener on
            // this holder; a loaded one gets a SimpleAdClickListener.
            boolean loading = adView.isLoading();
            AVLoadingIndicatorView loadingView = bannerHolder.loadingIndicator;
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
                adView.setAdListener(new FooterAdListener(bannerHolder));
            } else {
                adView.setAdListener(new SimpleAdClickListener());
                loadingView.setVisibility(View.GONE);
            }
            container.addView(adView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 3) {
            View convertView = e.d(parent, R.layout.recycler_google_play_item_layout, parent, false);
            holder = new GooglePlayViewHolder(convertView);
        } else if (viewType == 4) {
            View convertView = e.d(parent, R.layout.sticker_detail_header_layout, parent, false);
            holder = new RelativeDetailHeaderHolder(convertView);
        } else if (viewType == 5) {
            View convertView = e.d(parent, R.layout.recyclerview_banner_item_layout, parent, false);
            AdBannerHolder bannerHolder = new AdBannerHolder(convertView);
            bannerHolder.loadingIndicator = convertView.findViewById(R.id.ad_loading);
            bannerHolder.adContainer = convertView.findViewById(R.id.ad_container);
            holder = bannerHolder;
        } else {
            View view = e.d(parent, R.layout.recyclerview_relative_sticker_item, parent, false);
            ImageTextHolder imageHolder = new ImageTextHolder(view);
            imageHolder.thumbnail = view.findViewById(R.id.item_relative_sticker);
            imageHolder.countText = view.findViewById(R.id.download_count_tv);
            holder = imageHolder;
        }
        return holder;
    }
}
