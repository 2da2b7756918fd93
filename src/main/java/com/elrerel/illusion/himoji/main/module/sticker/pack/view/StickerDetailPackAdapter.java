/*
 * Renders a mixed list of stickers, a special Telegram tile, recommended packs and a
 * recommendation title row. getItemViewType maps each element to a type number, onCreateViewHolder
 * builds the holder for that number, and onBindViewHolder fills it by checking the holder's class.
 * The owner assigns the public items list and listener before the RecyclerView lays out. Clicks go
 * to listener classes that each receive this adapter.
 */
package com.elrerel.illusion.himoji.main.module.sticker.pack.view;

import stickerimage.StickerImageBinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.dycreator.baseview.a_2;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;

import java.util.ArrayList;

import packview.StickerClickListener;
import packview.UseTelegramClickListener;
import packview.PackClickListener;
import packview.PackDetailListener;
import packview.StickerViewHolder;
import packview.PackViewHolder;
import packview.RecommendTitleViewHolder;

public class StickerDetailPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds StickerInfo objects, StickerPackInfo objects, or the marker strings "USE_TELEGRAME"
     * and "RECOMMEND_ITEM".
     */
    public ArrayList<Object> items;

    public PackDetailListener listener;


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object o = items.get(position);
        // Stickers and the Telegram marker share type 1, so both use the sticker layout and bind
        // tells them apart by the item itself.
        if ((o instanceof StickerInfo)||("USE_TELEGRAME".equals(o))) {
            return 1;
        }
        if (o instanceof StickerPackInfo) {
            return 2;
        }
        if ("RECOMMEND_ITEM".equals(o)) {
            return 3;
        }
        // Any other element gets -1, for which onCreateViewHolder returns null.
        return -1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerInfo stickerInfo;
        if (holder instanceof StickerViewHolder) {
            // Skips binding when the holder's absolute position is no longer inside the list.
            if (holder.getAbsoluteAdapterPosition() >= items.size())
                return;
            Object o = items.get(holder.getAbsoluteAdapterPosition());
            if (o instanceof StickerInfo){
                stickerInfo = (StickerInfo) o;
                StickerImageBinder.loadSticker(stickerInfo, ((StickerViewHolder) holder).image);
                holder.itemView.setOnClickListener(new StickerClickListener(this, (StickerViewHolder) holder, stickerInfo));
            }
            else if("USE_TELEGRAME".equals(o)){
                ((StickerViewHolder) holder).image.setImageResource(R.mipmap.ic_use_telegram);
                // The Telegram tile shows a fixed image and its listener gets only the adapter.
                holder.itemView.setOnClickListener(new UseTelegramClickListener(this));
            }
        } else if (holder instanceof PackViewHolder) {
            Object o = items.get(holder.getAbsoluteAdapterPosition());
            // A null pack entry leaves the holder unbound.
            if (o == null)
                return;
            if (o instanceof StickerPackInfo) {
                holder.itemView.setOnClickListener(new PackClickListener(this, (PackViewHolder) holder, o));
                PackViewHolder packViewHolder = (PackViewHolder) holder;
                StickerPackInfo packInfo = (StickerPackInfo) o;
                packViewHolder.name.setText(packInfo.getName());
                // For example, a pack whose publisher is "pub" and whose count is 12 shows "pub ·
                // 12 stickers".
                packViewHolder.subInfo.setText(String.format("%s · %d stickers", packInfo.getPublisher(), packInfo.getStickerCount()));
                // Only the first sticker is used as the thumbnail; with a null or empty sticker
                // list nothing is loaded into the thumb.
                if (packInfo.getStickers() != null && !packInfo.getStickers().isEmpty()) {
                    StickerImageBinder.loadSticker(packInfo.getStickers().get(0), packViewHolder.thumb);
                }
            }

        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View convertView = a_2.c(parent, R.layout.recycler_pack_sticker_layout, parent, false);
            StickerViewHolder mHolder = new StickerViewHolder(convertView);
            mHolder.image = convertView.findViewById(R.id.pack_sticker_img);
            return mHolder;
        }
        if (viewType == 2) {
            View convertView = a_2.c(parent, R.layout.recycler_guess_like_pack_layout, parent, false);
            PackViewHolder mHolder = new PackViewHolder(convertView);
            mHolder.thumb = convertView.findViewById(R.id.pack_thumb_ic);
            mHolder.name = convertView.findViewById(R.id.pack_name_tv);
            mHolder.subInfo = convertView.findViewById(R.id.sub_title_tv);
            return mHolder;
        }
        if (viewType == 3) {
            View convertView = a_2.c(parent, R.layout.recycler_pack_guess_title, parent, false);
            // The title row has no branch in onBindViewHolder, so it shows the layout as inflated.
            return new RecommendTitleViewHolder(convertView);
        }
        // Returned for type -1, meaning the element was none of the known kinds.
        return null;
    }
}
