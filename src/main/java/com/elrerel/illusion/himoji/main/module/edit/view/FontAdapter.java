/*
 * Shows the font choices in fonts. Each row displays the font's name in bold, in that font when a
 * file is named, loaded from assets under fonts/. The selected entry gets the selected background
 * state and black text, and the others get white text. Taps go to a FontClickListener built from
 * this adapter and the row's holder.
 */
package com.elrerel.illusion.himoji.main.module.edit.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;

import editmodel.FontItem;

import editui.FontClickListener;
import editui.FontViewHolder;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    /**
     * Raw list that onBindViewHolder casts to FontItem, so any other element type fails at bind
     * time.
     */
    public final ArrayList fonts = new ArrayList<>();

    /**
     * Not read in this file.
     */
    public StickerDataStore fontHost;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = e.d(parent, R.layout.recyclerview_pick_font_item, parent, false);
        FontViewHolder holder = new FontViewHolder(inflate);
        holder.fontBg = inflate.findViewById(R.id.font_bg);
        holder.fontNameTv = inflate.findViewById(R.id.font_name_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        FontItem fontItem = (FontItem) fonts.get(fontViewHolder.getAdapterPosition());
        // setSelected switches any state-dependent background on the row.
        fontViewHolder.fontBg.setSelected(fontItem.selected);
        TextView fontNameTv = fontViewHolder.fontNameTv;
        fontNameTv.setText(fontItem.name);
        if (fontItem.selected) {
            fontNameTv.setTextColor(ContextCompat.getColor(fontViewHolder.itemView.getContext(), R.color.colorBlack));
        } else {
            fontNameTv.setTextColor(ContextCompat.getColor(fontViewHolder.itemView.getContext(), R.color.colorWhite));
        }
        String fontFile = fontItem.fontFile;
        if (fontFile != null) {
            // The typeface is loaded from assets on every bind, with no caching. A missing font
            // file makes createFromAsset throw.
            fontNameTv.setTypeface(Typeface.createFromAsset(fontViewHolder.itemView.getContext().getAssets(), "fonts/".concat(fontFile)), Typeface.BOLD);
        } else {
            fontNameTv.setTypeface(null, Typeface.BOLD);
        }
        holder.itemView.setOnClickListener(new FontClickListener(this, fontViewHolder));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
