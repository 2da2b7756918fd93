/*
 * Shows search results as a list of previews, one cell per STinfo in items. onCreateViewHolder
 * wraps the result layout in a SearchResultHolder and caches its preview view. onBindViewHolder
 * then loads the item's resourceUrl into that view and attaches a click listener holding this
 * adapter and the item.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.STinfo;
import com.elrerel.illusion.himoji.main.module.search.SearchActivity;

import java.util.ArrayList;


public class SearchAdapter extends RecyclerView.Adapter {
    public SearchActivity activity;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultHolder searchResultHolder = (SearchResultHolder) holder;
        STinfo info = (STinfo) this.items.get(position);
        // resourceUrl is used as is with no fallback, and a new controller per bind drops the
        // image a recycled cell held.
        AbstractDraweeController build = Fresco.newDraweeControllerBuilder().setUri(info.resourceUrl).setAutoPlayAnimations(true).build();
        searchResultHolder.previewImage.setController(build);
        // Rebinding replaces the listener, so a click always reports the item currently shown.
        searchResultHolder.itemView.setOnClickListener(new SearchResultClickListener(this, info));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = e.d(parent, R.layout.recycler_search_result_item, parent, false);
        SearchResultHolder holder = new SearchResultHolder(view);
        holder.previewImage = (SimpleDraweeView) view.findViewById(R.id.preview_img);
        return holder;
    }
}
