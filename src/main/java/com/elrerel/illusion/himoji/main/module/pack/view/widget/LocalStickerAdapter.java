/*
 * Fills a grid of square-ish cells with LocalSticker entries, one of which may be a special "add"
 * tile. Each bind picks a URI by sticker type and plays animated stickers through a Fresco
 * controller. It then shows either the add badge or the image with its selection mark. Click and
 * long-click listeners are rebuilt on every bind with this adapter, the sticker and the position.
 */
package com.elrerel.illusion.himoji.main.module.pack.view.widget;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.pack.entity.LocalSticker;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment;

import storage.StickerDirs;

import types.StickerType;

import java.io.File;
import java.util.ArrayList;

import app.sticker.edit.StickerViewHolder;
import app.sticker.edit.LocalStickerClickListener;
import app.sticker.edit.LocalStickerLongClickListener;

import uris.StickerUris;

import app.sticker.StickerUtils;

public class LocalStickerAdapter extends RecyclerView.Adapter {

    public CreatStickerPackFragment stickerFragment;
    /**
     * Holds LocalSticker items and has no initializer, so it must be set before the count is read.
     */
    public ArrayList stickers;

    @Override
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder localStickerViewHolder = (StickerViewHolder) viewHolder;
        int adapterPosition = viewHolder.getAdapterPosition();
        // The item is looked up by the holder's adapter position, while the listeners below
        // receive the bind parameter i.
        LocalSticker localSticker = (LocalSticker) this.stickers.get(adapterPosition);
        // A sticker named "sticker_local_add_id" is the add tile; its URI comes from
        // StickerUtils.getResourceUri instead of a sticker file.
        boolean equals = "sticker_local_add_id".equals(localSticker.getStickerName());
        StickerType stickerType = StickerType.StickerTypeAnimated;
        Uri uri;
        if (equals) {
            uri = StickerUtils.getResourceUri(localStickerViewHolder.itemView.getContext());
        } else if (localSticker.getType() != StickerType.StickerTypeDownload && localSticker.getType() != StickerType.StickerTypeLocal
                && localSticker.getType() != stickerType) {
            uri = Uri.fromFile(new File(StickerDirs.getStickerDir() + File.separator + localSticker.getStickerName()));
        } else {
            // Download, Local and Animated stickers resolve their URI by name through StickerUris.
            uri = StickerUris.getStickerUri(localSticker.getStickerName());
        }
        SimpleDraweeView simpleDraweeView = localStickerViewHolder.thumbnail;
        if (localSticker.getType() == stickerType) {
            // Animated stickers need a controller with auto-play turned on so the animation runs;
            // the others just get the URI.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        } else {
            simpleDraweeView.setImageURI(uri);
        }
        boolean equals2 = "sticker_local_add_id".equals(localSticker.getStickerName());
        ImageView imageView = localStickerViewHolder.badge;
        if (equals2) {
            imageView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the image's space, so the add tile stays the same
            // size as the other cells.
            simpleDraweeView.setVisibility(View.INVISIBLE);
            // The add tile is never drawn as selected, whatever its flag says.
            localStickerViewHolder.setSelectedState(false);
        } else {
            imageView.setVisibility(View.GONE);
            simpleDraweeView.setVisibility(View.VISIBLE);
            // Selection is set on every bind because recycled holders would otherwise keep another
            // sticker's state.
            localStickerViewHolder.setSelectedState(localSticker.isSelected());
        }
        localStickerViewHolder.itemView.setOnClickListener(new LocalStickerClickListener(this, localSticker, localStickerViewHolder, i));
        localStickerViewHolder.itemView.setOnLongClickListener(new LocalStickerLongClickListener(this, i, localSticker));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View d = e.d(viewGroup, R.layout.local_sticker_item, viewGroup, false);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) d.getLayoutParams();
        // Each row is a quarter of the parent's width tall, so 1080 px gives 270 px. An unmeasured
        // parent reports 0 and gives rows of height 0. The cast assumes GridLayoutManager params.
        layoutParams.height = viewGroup.getMeasuredWidth() / 4;
        d.setLayoutParams(layoutParams);
        StickerViewHolder localStickerViewHolder = new StickerViewHolder(d);
        localStickerViewHolder.container = d.findViewById(R.id.bg_view);
        localStickerViewHolder.thumbnail = (SimpleDraweeView) d.findViewById(R.id.sticker_img);
        localStickerViewHolder.checkMark = (ImageView) d.findViewById(R.id.select_img);
        localStickerViewHolder.badge = (ImageView) d.findViewById(R.id.add_sticker_icon);
        return localStickerViewHolder;
    }
}
