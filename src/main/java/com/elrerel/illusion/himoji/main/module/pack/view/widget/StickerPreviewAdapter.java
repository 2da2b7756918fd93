/*
 * Shows read-only LocalSticker thumbnails from its own stickers list. Download and Animated
 * stickers resolve through StickerUris, and every other type loads from a file in the sticker
 * directory. Animated ones get an auto-playing Fresco controller, and the rest a plain URI. No
 * listeners are attached.
 */
package com.elrerel.illusion.himoji.main.module.pack.view.widget;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.pack.entity.LocalSticker;

import storage.StickerDirs;

import types.StickerType;

import java.io.File;
import java.util.ArrayList;

import app.sticker.edit.ThumbnailViewHolder;

import uris.StickerUris;

public class StickerPreviewAdapter extends RecyclerView.Adapter {

    /**
     * The list is created here and never replaced, so callers fill it in place.
     */
    public final ArrayList stickers = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbnailViewHolder stickerPreviewViewHolder = (ThumbnailViewHolder) viewHolder;
        LocalSticker localSticker = (LocalSticker) this.stickers.get(i);
        StickerType type = localSticker.getType();
        StickerType downloadType = StickerType.StickerTypeDownload;
        StickerType animatedType = StickerType.StickerTypeAnimated;
        Uri uri;
        // Unlike LocalStickerAdapter, Local stickers take the file path here; only Download and
        // Animated use StickerUris.
        if (type != downloadType && localSticker.getType() != animatedType) {
            uri = Uri.fromFile(new File(StickerDirs.getStickerDir() + File.separator + localSticker.getStickerName()));
        } else {
            uri = StickerUris.getStickerUri(localSticker.getStickerName());
        }
        SimpleDraweeView previewImage = stickerPreviewViewHolder.thumbnail;
        if (localSticker.getType() == animatedType) {
            previewImage.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
            // Returning here matters: setImageURI would set a new controller and replace the
            // auto-playing one.
            return;
        }
        previewImage.setImageURI(uri);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View d = e.d(viewGroup, R.layout.sticker_preview_item, viewGroup, false);
        ThumbnailViewHolder stickerPreviewViewHolder = new ThumbnailViewHolder(d);
        // The drawee view is cached in the holder at creation so binding needs no lookup.
        stickerPreviewViewHolder.thumbnail = (SimpleDraweeView) d.findViewById(R.id.preview_sticker_img);
        return stickerPreviewViewHolder;
    }
}
