/*
 * Opens the configured main play URL from the related-sticker detail activity. It does nothing
 * when the adapter has no activity or the URL is null or empty.
 */
package app.sticker.ui;

import android.text.TextUtils;
import android.view.View;

import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;
import com.elrerel.illusion.himoji.main.module.sticker.widget.RelativeStickerAdapter;

import config.AppConfig;
import app.sticker.BrowserUtils;

public final class RelativeStickerClickListener implements View.OnClickListener {
    public final RelativeStickerAdapter adapter;

    public RelativeStickerClickListener(RelativeStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        StickerRelDetailActivity activity = adapter.activity;
        if (activity != null) {
            // There is no choice by place type here; the main URL is used every time.
            String url = AppConfig.getInstance().getPlayUrl();
            if(!TextUtils.isEmpty(url)){
                BrowserUtils.openUrl(url, activity);
            }
        }
    }
}
