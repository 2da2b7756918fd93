/*
 * Feeds a sticker pack's stickers into a RecyclerView grid for a local pack screen. setStickerPack
 * copies the pack's stickers into the adapter's own list, and for static packs it adds a sentinel
 * item in front, whose file name marks an "add" tile. onBindViewHolder checks for that sentinel to
 * choose between two tile types. The add tile shows the add icon with a click handler. Every other
 * tile loads the sticker image from a URI built from the pack identifier and the file name, and
 * animated packs get a Fresco controller that plays automatically.
 */
package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;
import com.elrerel.illusion.himoji.main.pack.Sticker;
import com.elrerel.illusion.himoji.main.pack.StickerPack;

import java.util.ArrayList;


import rc.StickerUris;

import app.sticker.StickerUtils;

public class LocalStickerPackDetailAdapter extends RecyclerView.Adapter {
    public ArrayList<Sticker> stickers;
    public StickerPack stickerPack;
    public LocalStickerPackActivity activity;

    public final void setStickerPack(StickerPack stickerPack) {
        // A null pack is ignored, so the pack and list shown before stay in place.
        if (stickerPack == null) {
            return;
        }
        this.stickerPack = stickerPack;
        // The list is cleared and refilled rather than replaced, so the stickers field must
        // already hold a list. For static packs every position then shifts by one: three stickers
        // give four items, with pack sticker 0 at position 1.
        stickers.clear();
        stickers.addAll(stickerPack.stickers);
        // Static packs get a leading "add sticker" placeholder item
        if (!stickerPack.isAnimatedStickerPack()) {
            stickers.add(0, new Sticker("sticker_local_add_id", null));
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        Sticker sticker = stickers.get(position);
        if ("sticker_local_add_id".equals(sticker.getImageFileName())) {
            Uri add = StickerUtils.getResourceUri(holder.itemView.getContext());
            stickerViewHolder.itemView.setOnClickListener(new AddStickerClickListener(this));
            stickerViewHolder.addIcon.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the image view's space in the layout while the add
            // icon is shown.
            stickerViewHolder.stickerImage.setVisibility(View.INVISIBLE);
            stickerViewHolder.addIcon.setImageURI(add);
            return;
        }
        // A holder recycled from the placeholder drops its add action.
        stickerViewHolder.itemView.setOnClickListener(null);
        stickerViewHolder.addIcon.setVisibility(View.GONE);
        stickerViewHolder.stickerImage.setVisibility(View.VISIBLE);
        Uri uri = StickerUris.stickerUri(stickerPack.getIdentifier(), sticker.getImageFileName());
        // Animated stickers need a controller with auto-play turned on to animate, while static
        // ones load through the plain URI setter.
        if (stickerPack.isAnimatedStickerPack()) {
            com.facebook.drawee.interfaces.DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            stickerViewHolder.stickerImage.setController(controller);
        } else {
            stickerViewHolder.stickerImage.setImageURI(uri);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every holder is built from the same layout and carries
        // both the image and the add icon, which the bind step switches between.
        View view = e.d(parent, R.layout.pack_detail_sticker_preview_item, parent, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(view);
        stickerViewHolder.stickerImage = view.findViewById(R.id.sticker_pack_detail_img);
        stickerViewHolder.addIcon = view.findViewById(R.id.add_sticker_icon);
        return stickerViewHolder;
    }
}
