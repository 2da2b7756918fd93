/*
 * Lists the strings in emojis, one per row, and shows each in the row's text view. Each row gets
 * an EmojiClickListener built with this adapter and that row's string.
 */
package com.elrerel.illusion.himoji.main.module.edit.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;

import app.bridge.TaggedHolder;

import editui.EmojiClickListener;
import editui.EmojiViewHolder;

public class EmojiAdapter extends RecyclerView.Adapter {
    public TaggedHolder emojiListener;
    /**
     * Must be set before the list is shown, because getItemCount reads its length.
     */
    public String[] emojis;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = e.d(parent, R.layout.recyclerview_emoji_item_layout, parent, false);
        EmojiViewHolder holder = new EmojiViewHolder(inflate);
        holder.emojiText = inflate.findViewById(R.id.emoji_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        String emojiItem = emojis[position];
        emojiViewHolder.emojiText.setText(emojiItem);

        // The listener holds the string itself, not the position.
        holder.itemView.setOnClickListener(new EmojiClickListener(this, emojiItem));
    }

    @Override
    public int getItemCount() {
        return emojis.length;
    }
}
