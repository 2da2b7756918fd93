/*
 * Shows sticker search results as a grid of animated previews, one cell per StickerInfo in items.
 * onCreateViewHolder builds a MySearchResultHolder around the result layout and caches its preview
 * view. onBindViewHolder chooses an image URL for the sticker, loads it through Fresco and
 * attaches a click listener that carries this adapter and the sticker. items and activity have no
 * initializer here, so items must be assigned before the adapter is attached.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.search.MySearchActivity;

import java.util.ArrayList;

import config.AppConfig;
import remote.RemoteConfig;

public class MySearchAdapter extends RecyclerView.Adapter {
    public MySearchActivity activity;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MySearchResultHolder searchResultHolder = (MySearchResultHolder) holder;
        StickerInfo info = (StickerInfo) this.items.get(position);
        // The base URL falls back to original when thumb is null or empty.
        String thumb = TextUtils.isEmpty(info.thumb) ? info.original : info.thumb;
        // The remote flag switches to the alternate image URLs when they are present
        AppConfig.getInstance().getClass();
        // getThumbImg wins over getOriginImg; e.g. flag 1, empty thumb image, origin "x" gives
        // "x", while flag 0 keeps the line-36 value.
        if (RemoteConfig.getInstance().getLong("use_o_im") > 0L && !TextUtils.isEmpty(info.getThumbImg())) {
            thumb = info.getThumbImg();
        } else {
            AppConfig.getInstance().getClass();
            if (RemoteConfig.getInstance().getLong("use_o_im") > 0L && !TextUtils.isEmpty(info.getOriginImg())) {
                thumb = info.getOriginImg();
            }
        }
        // A fresh controller per bind replaces whatever a recycled cell was showing, and auto-play
        // lets animated stickers run.
        AbstractDraweeController build = Fresco.newDraweeControllerBuilder().setUri(thumb).setAutoPlayAnimations(true).build();
        searchResultHolder.previewImage.setController(build);
        // The listener is rebuilt on every bind so a recycled cell never reports the sticker it
        // showed before.
        searchResultHolder.itemView.setOnClickListener(new MySearchResultClickListener(this, info));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = e.d(parent, R.layout.recycler_search_result_item, parent, false);
        MySearchResultHolder holder = new MySearchResultHolder(view);
        holder.previewImage = (SimpleDraweeView) view.findViewById(R.id.preview_img);
        return holder;
    }
}
