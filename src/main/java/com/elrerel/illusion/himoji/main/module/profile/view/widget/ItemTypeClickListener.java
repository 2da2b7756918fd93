package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.text.TextUtils;
import android.view.View;


import com.elrerel.illusion.himoji.main.module.profile.presenter.ItemType;

import config.AppConfig;
import app.sticker.BrowserUtils;

/**
 * Opens the Play link of the profile's Google Play row: the image row (itemCount 1) uses the
 * secondary URL, the text row the main one.
 */
public final class ItemTypeClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final ItemType itemType;

    public ItemTypeClickListener(ProfileAdapter adapter, ItemType itemType) {
        this.adapter = adapter;
        this.itemType = itemType;
    }

    @Override
    public final void onClick(View v) {
        // The image row, itemCount 1, uses the secondary URL; every other row uses the main URL.
        String url = itemType.itemCount == 1 ? AppConfig.getInstance().getSecondaryPlayUrl() : AppConfig.getInstance().getPlayUrl();
        // Nothing opens when the configured URL is null or empty, or when the adapter has no
        // fragment.
        if (!TextUtils.isEmpty(url) && adapter.fragment != null) {
            BrowserUtils.openUrl(url, adapter.fragment.getActivity());
        }
    }
}
