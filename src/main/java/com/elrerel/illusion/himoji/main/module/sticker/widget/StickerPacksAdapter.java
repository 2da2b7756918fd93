/*
 * Shows a feed that mixes sticker-pack cards with banner ads. getItemViewType picks the row kind
 * from the element's class: AdView gives 2 and StickerPackInfo gives 1. Pack cards show a name, a
 * publisher and count line, and up to five sticker previews. Ad rows move the AdView object held
 * in the list into the holder's container. The owner assigns the public items list and the
 * fragment before layout, and pack taps go to a StickerPackClickListener that is built from the
 * adapter, the holder and the pack.
 */
package com.elrerel.illusion.himoji.main.module.sticker.widget;

import stickerimage.StickerImageBinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;
import com.mbridge.msdk.dycreator.baseview.a_2;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerPackFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adlistener.BannerAdListener;
import packlist.StickerPackClickListener;
import packlist.AdBannerViewHolder;
import packlist.StickerPackViewHolder;

public class StickerPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Object> items;

    public StickerPackFragment fragment;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object o = items.get(position);
        if (o instanceof AdView) {
            return 2;
        }
        if (o instanceof StickerPackInfo) {
            return 1;
        }
        // Other elements get -1, for which onCreateViewHolder returns null.
        return -1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (holder instanceof StickerPackViewHolder) {
            if (holder.getAbsoluteAdapterPosition() > items.size())
                return;
            // The cast holds because only StickerPackInfo elements produce the pack holder type.
            StickerPackInfo packInfo = (StickerPackInfo) items.get(holder.getAbsoluteAdapterPosition());
            StickerPackViewHolder packViewHolder = (StickerPackViewHolder) holder;
            if (packInfo != null) {
                packViewHolder.packName.setText(packInfo.getName());
                // No spaces around the dot here, so publisher "pub" with 8 stickers shows "pub·8
                // stickers".
                packViewHolder.subInfo.setText(String.format("%s·%d stickers", packInfo.getPublisher(), packInfo.getStickerCount()));
                List<SimpleDraweeView> thumbs = Arrays.asList(
                        packViewHolder.thumb0,
                        packViewHolder.thumb1,
                        packViewHolder.thumb2,
                        packViewHolder.thumb3,
                        packViewHolder.thumb4
                );
                // Every thumb is cleared first so a recycled card does not keep the previous
                // pack's images in slots the new pack cannot fill.
                for (SimpleDraweeView thumb : thumbs) {
                    thumb.setController(null);
                }
                if (packInfo.getStickers() != null && !packInfo.getStickers().isEmpty()) {
                    // Loads min(5, sticker count) previews; a pack with 3 stickers fills thumb0 to
                    // thumb2, and thumb3 and thumb4 stay cleared.
                    for (int i = 0; i < thumbs.size(); i++) {
                        if (i < packInfo.getStickers().size()) {
                            StickerImageBinder.loadSticker(
                                    packInfo.getStickers().get(i),
                                    thumbs.get(i)
                            );
                        }
                    }
                }
            }

            // The listener is set even when packInfo is null, and is then given null.
            holder.itemView.setOnClickListener(new StickerPackClickListener(this, holder, packInfo));
        } else if (holder instanceof AdBannerViewHolder) {
            AdBannerViewHolder adBannerViewHolder = (AdBannerViewHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup adCardView = adBannerViewHolder.adContainer;
            // The container is emptied so that it holds at most the one ad view added below.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // An Android View can have only one parent, and adding one that is still attached
            // elsewhere (for example to another recycled holder) throws, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
            // While the ad is still loading, the indicator is shown and a BannerAdListener is
            // given the holder; when the ad is not loading, the indicator's visibility is left as
            // it was.
            if (adView.isLoading()) {
                adBannerViewHolder.loadingIndicator.setVisibility(View.VISIBLE);
                adView.setAdListener(new BannerAdListener(adBannerViewHolder, 4));
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View convertView = a_2.c(parent, R.layout.recycler_pack_layout, parent, false);
            StickerPackViewHolder mHolder = new StickerPackViewHolder(convertView);
            // The holder's text and thumb fields are filled here, and bind reads them without null
            // checks.
            mHolder.packName = convertView.findViewById(R.id.pack_name_tv);
            AppCompatImageView animatedIc = convertView.findViewById(R.id.animated_ic);
            mHolder.subInfo = convertView.findViewById(R.id.sub_info_tv);
            mHolder.thumb0 = convertView.findViewById(R.id.pack_thumb_0);
            mHolder.thumb1 = convertView.findViewById(R.id.pack_thumb_1);
            mHolder.thumb2 = convertView.findViewById(R.id.pack_thumb_2);
            mHolder.thumb3 = convertView.findViewById(R.id.pack_thumb_3);
            mHolder.thumb4 = convertView.findViewById(R.id.pack_thumb_4);
            return mHolder;
        }
        if (viewType == 2) {
            View convertView = a_2.c(parent, R.layout.recyclerview_banner_item_layout, parent, false);
            AdBannerViewHolder viewHolder = new AdBannerViewHolder(convertView);
            viewHolder.loadingIndicator = convertView.findViewById(R.id.ad_loading);
            // Bind empties and refills adContainer each time, so it must exist in this layout.
            viewHolder.adContainer = convertView.findViewById(R.id.ad_container);
            return viewHolder;
        }
        // Returned for type -1, meaning the element was neither an AdView nor a StickerPackInfo.
        return null;
    }
}
