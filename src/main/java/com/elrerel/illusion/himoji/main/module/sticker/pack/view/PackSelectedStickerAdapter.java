/*
 * Shows a row of stickers in which one position is marked as selected, loading each sticker's
 * preview through StickerImageBinder. The owner must assign the public stickers list before the
 * RecyclerView asks for a count, and may set packFragment for use elsewhere. Taps are handed to a
 * PackSelectedClickListener built from this adapter, the tapped holder and that row's sticker.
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
import com.elrerel.illusion.himoji.main.module.sticker.pack.PackStickersBottomFragment;

import java.util.ArrayList;

import packview.PackSelectedClickListener;
import packview.PackSelectedViewHolder;

public class PackSelectedStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<StickerInfo> stickers;


    public PackStickersBottomFragment packFragment;

    /**
     * Index of the marked row; it starts at 0, so the first sticker is marked until this changes,
     * and other rows only show a change once they are bound again.
     */
    public int selectedPosition = 0;


    @Override
    public final int getItemCount() {
        return stickers.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackSelectedViewHolder mHolder = (PackSelectedViewHolder) holder;
        // Compares the holder's absolute adapter position rather than the position argument, and
        // the same position is used to read the sticker below.
        if (holder.getAbsoluteAdapterPosition()==selectedPosition){
            mHolder.selectedImage.setVisibility(View.VISIBLE);
        }else {
            mHolder.selectedImage.setVisibility(View.INVISIBLE);
        }
        StickerInfo info = stickers.get(holder.getAbsoluteAdapterPosition());
        if (info != null) {
            StickerImageBinder.loadSticker(info,mHolder.previewImage);
        } else {
            // A null entry in the list clears the preview, so a recycled holder does not keep the
            // previous sticker's image.
            mHolder.previewImage.setImageURI((String) null);
        }
        holder.itemView.setOnClickListener(new PackSelectedClickListener(this, holder, info));
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = a_2.c(parent, R.layout.recycler_pack_sticker_selected_layout, parent, false);
        // The holder's image fields are filled here after it is built, and onBindViewHolder relies
        // on both being set.
        PackSelectedViewHolder mHolder = new PackSelectedViewHolder(convertView);
        mHolder.previewImage = convertView.findViewById(R.id.st_preview_img);
        mHolder.selectedImage = convertView.findViewById(R.id.selected_img);
        return mHolder;
    }

}
