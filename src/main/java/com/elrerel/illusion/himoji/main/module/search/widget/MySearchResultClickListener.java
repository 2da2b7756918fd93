/*
 * Click handler for a result of the own-sticker search. The StickerInfo bound to the row goes
 * unchanged to the static MySearchActivity.openStickerDetail, unlike search-server results, whose
 * StickerInfo is built at click time.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.search.MySearchActivity;

/**
 * Opens the detail of the tapped search result.
 */
public final class MySearchResultClickListener implements View.OnClickListener {
    public final MySearchAdapter adapter;
    public final StickerInfo info;

    public MySearchResultClickListener(MySearchAdapter adapter, StickerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        MySearchActivity.openStickerDetail(info);
    }
}
