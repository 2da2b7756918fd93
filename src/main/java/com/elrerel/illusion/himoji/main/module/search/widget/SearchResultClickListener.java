package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.STinfo;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.search.SearchActivity;

import java.util.UUID;

/**
 * Opens the detail of the tapped search-server result as a sticker whose image is the result's
 * URL; the id comes from that URL, so the same result always saves under the same file name.
 */
public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final STinfo result;

    public SearchResultClickListener(SearchAdapter adapter, STinfo result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        StickerInfo info = new StickerInfo();
        // Name-based UUID of the URL bytes, so one URL gives one id on every tap. A null URL
        // becomes "null", so all such results share one id.
        info.id = UUID.nameUUIDFromBytes(String.valueOf(result.resourceUrl).getBytes()).toString();
        info.original = result.resourceUrl;
        // Thumb and original are the same URL, so preview and full view load one image.
        info.thumb = result.resourceUrl;
        SearchActivity.openStickerDetail(info);
    }
}
