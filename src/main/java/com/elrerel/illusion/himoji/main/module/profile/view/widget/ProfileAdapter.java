/*
 * Lays out the profile screen's list, whose items mix sticker packs and ItemType markers.
 * getRowType is the one mapping from an item to a row type. getItemViewType uses it to pick a
 * layout in onCreateViewHolder, and onBindViewHolder uses it to pick how to fill that layout. Pack
 * rows show the name, the tray image and up to four sticker previews, with item and action click
 * listeners. The header row shows the sticker and pack counts held in the two text fields. The
 * Google Play row shows either a remotely configured image or a text guide.
 */
package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.profile.presenter.ItemType;
import com.elrerel.illusion.himoji.main.module.profile.view.ProfileFragment;
import com.elrerel.illusion.himoji.main.module.sticker.widget.GooglePlayViewHolder;
import com.elrerel.illusion.himoji.main.pack.Sticker;
import com.elrerel.illusion.himoji.main.pack.StickerPack;

import java.util.ArrayList;


import rc.StickerUris;

public class ProfileAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public ProfileFragment fragment;
    public String stickerCountText;
    public String packCountText;

    // 121: sticker pack row, 122: header, 123: Google Play item
    public final int getRowType(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof ItemType) {
            // Any ItemType whose badge is 90 becomes the header, and every other ItemType becomes
            // the Google Play row. Anything that is not an ItemType is treated as a StickerPack
            // and is cast to one when bound.
            return ((ItemType) obj).itemBadge.intValue() == 90 ? 122 : 123;
        }
        return 121;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return getRowType(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int rowType = getRowType(i);
        ArrayList itemList = this.items;
        if (rowType == 121) {
            StickerPack stickerPack = (StickerPack) itemList.get(i);
            PackViewHolder packViewHolder = (PackViewHolder) viewHolder;
            packViewHolder.getClass();
            String name = stickerPack.getName();
            TextView textView = packViewHolder.nameText;
            textView.setText(name);
            packViewHolder.trayImage.setImageURI(StickerUris.fileUri(stickerPack.getTrayImageFile()));
            // All four previews are hidden first because holders are recycled. A holder that
            // showed a four-sticker pack would otherwise keep stale images when bound to a smaller
            // pack.
            SimpleDraweeView firstPreview = packViewHolder.firstPreview;
            firstPreview.setVisibility(View.INVISIBLE);
            SimpleDraweeView secondPreview = packViewHolder.secondPreview;
            secondPreview.setVisibility(View.INVISIBLE);
            SimpleDraweeView thirdPreview = packViewHolder.thirdPreview;
            thirdPreview.setVisibility(View.INVISIBLE);
            SimpleDraweeView fourthPreview = packViewHolder.fourthPreview;
            fourthPreview.setVisibility(View.INVISIBLE);
            // Each check reveals one more slot. A pack with 2 stickers shows the first and second
            // previews and leaves the third and fourth invisible, and a pack with no stickers
            // shows no previews.
            if (stickerPack.getStickers().size() > 0) {
                firstPreview.setVisibility(View.VISIBLE);
                PackViewHolder.loadPreview(firstPreview, StickerUris.fileUri(((Sticker) stickerPack.getStickers().get(0)).getImageFileName()));
            }
            if (stickerPack.getStickers().size() > 1) {
                secondPreview.setVisibility(View.VISIBLE);
                PackViewHolder.loadPreview(secondPreview, StickerUris.fileUri(((Sticker) stickerPack.getStickers().get(1)).getImageFileName()));
            }
            if (stickerPack.getStickers().size() > 2) {
                thirdPreview.setVisibility(View.VISIBLE);
                PackViewHolder.loadPreview(thirdPreview, StickerUris.fileUri(((Sticker) stickerPack.getStickers().get(2)).getImageFileName()));
            }
            if (stickerPack.getStickers().size() > 3) {
                fourthPreview.setVisibility(View.VISIBLE);
                PackViewHolder.loadPreview(fourthPreview, StickerUris.fileUri(((Sticker) stickerPack.getStickers().get(3)).getImageFileName()));
            }
            // The action button is hidden only for these two pack identifiers; every other pack
            // shows it.
            if ("what_sticker".equals(stickerPack.getIdentifier()) || "what_ani_sticker".equals(stickerPack.getIdentifier())) {
                packViewHolder.actionButton.setVisibility(View.GONE);
            } else {
                packViewHolder.actionButton.setVisibility(View.VISIBLE);
            }
            // Both listeners capture the position i at bind time, so they act on whatever item sat
            // at that index when the row was last bound.
            packViewHolder.actionButton.setOnClickListener(new PackActionListener(this, i));
            packViewHolder.itemView.setOnClickListener(new PackItemClickListener(this, i));
            return;
        }
        if (rowType == 122) {
            Context context = viewHolder.itemView.getContext();
            Context packContext = viewHolder.itemView.getContext();
            int packFormatRes = R.string.pack_count_format;
            // The two counts are put into format string resources and rendered with Html.fromHtml,
            // so the format strings may carry markup.
            String stickerCount = String.format(context.getResources().getString(R.string.sticker_count_format), this.stickerCountText);
            String packCount = String.format(packContext.getResources().getString(packFormatRes), this.packCountText);
            // onCreateViewHolder creates the header row as a PackViewHolder with the header
            // layout, which is why this cast holds.
            PackViewHolder headerViewHolder = (PackViewHolder) viewHolder;
            headerViewHolder.stickerCountView.setText(Html.fromHtml(stickerCount));
            headerViewHolder.packCountView.setText(Html.fromHtml(packCount));
            return;
        }
        if (rowType == 123) {
            ItemType itemType = (ItemType) itemList.get(i);
            GooglePlayViewHolder googlePlayViewHolder = (GooglePlayViewHolder) viewHolder;
            // An itemCount of exactly 1 selects the image version; any other count shows the text
            // guide instead.
            if (itemType.itemCount == 1) {
                googlePlayViewHolder.guideImage.setVisibility(View.VISIBLE);
                googlePlayViewHolder.guideText.setVisibility(View.INVISIBLE);
                AppConfig.getInstance().getClass();
                String imageUrl = AppConfig.getPlayIconUrl();
                // When the configured URL is empty, the image view is made visible but no image is
                // requested.
                if (!TextUtils.isEmpty(imageUrl)) {
                    googlePlayViewHolder.guideImage.setImageURI(imageUrl);
                }
            } else {
                googlePlayViewHolder.guideImage.setVisibility(View.INVISIBLE);
                googlePlayViewHolder.guideText.setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new ItemTypeClickListener(this, itemType));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 122) {
            return new PackViewHolder(e.d(viewGroup, R.layout.profile_header_layout, viewGroup, false));
        }
        if (i == 121) {
            return new PackViewHolder(e.d(viewGroup, R.layout.profile_pack_layout, viewGroup, false));
        }
        if (i == 123) {
            return new GooglePlayViewHolder(e.d(viewGroup, R.layout.recycler_google_play_item_layout, viewGroup, false));
        }
        // getRowType only returns 121, 122 or 123, so this null return is reached only for some
        // other view type.
        return null;
    }
}
