/*
 * Shows a grid of image thumbnails from a list of file path strings. Each bind turns a path into a
 * file URI when it lies under /sdcard or /storage and gives that cell a PhotoChoiceClickListener.
 * Any other path clears both the picture and the tap handler.
 */
package com.elrerel.illusion.himoji.main.module.pack.view.widget;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.edit.ChoisePicFragment;

import java.io.File;
import java.util.ArrayList;

import app.sticker.edit.PhotoChoiceClickListener;
import app.sticker.edit.PhotoViewHolder;

public class GalleryImageAdapter extends RecyclerView.Adapter {

    /**
     * Holds path strings, and entries may be null; it has no initializer, so it must be assigned
     * before the RecyclerView asks for the count.
     */
    public ArrayList images;
    public ChoisePicFragment picFragment;

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Paths outside /sdcard or /storage, and null entries, show no image and take no tap.
        String str = (String) this.images.get(i);
        if (str != null) {
            Uri uri = null;
            // Only local storage paths are shown
            if (str.startsWith("/sdcard") || str.startsWith("/storage")) {
                uri = Uri.fromFile(new File(str));
            }
            if (uri != null) {
                ((PhotoViewHolder) viewHolder).thumbnail.setImageURI(uri);
                // The listener gets this adapter, the path and the position as it was at bind
                // time.
                viewHolder.itemView.setOnClickListener(new PhotoChoiceClickListener(this, str, i));
                return;
            }
        }
        ((PhotoViewHolder) viewHolder).thumbnail.setImageURI((String) null);
        // Holders are recycled, so without these two resets a reused cell would keep the previous
        // picture and still react to taps.
        viewHolder.itemView.setOnClickListener(null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View d = e.d(viewGroup, R.layout.recycler_image_item_layout, viewGroup, false);
        PhotoViewHolder imageViewHolder = new PhotoViewHolder(d);
        // The drawee view is looked up once here and kept in the holder, so binding doesn't search
        // the layout again.
        imageViewHolder.thumbnail = (SimpleDraweeView) d.findViewById(R.id.rv_image_id);
        return imageViewHolder;
    }
}
