/*
 * Click handler that picks a store URL by the place's type and opens it through BrowserUtils. It
 * uses the activity of the fragment registered as the adapter's listener.
 */
package app.sticker.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elrerel.illusion.himoji.main.bean.GooglePlayPlace;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.widget.OnlineStickerAdapter;

import config.AppConfig;
import app.sticker.BrowserUtils;

public final class GooglePlayClickListener implements View.OnClickListener {
    public final OnlineStickerAdapter adapter;
    public final GooglePlayPlace place;

    public GooglePlayClickListener(OnlineStickerAdapter adapter, GooglePlayPlace place) {
        this.adapter = adapter;
        this.place = place;
    }

    @Override
    public void onClick(View view) {
        // With no listener there is no fragment to supply the activity, so the tap is ignored.
        if (adapter.listener != null) {
            String url;
            // Type 2 picks the secondary URL, and every other type uses the main play URL.
            if (place.type == 2){
                url = AppConfig.getInstance().getSecondaryPlayUrl();
            }else{
                url = AppConfig.getInstance().getPlayUrl();
            }
            // The cast assumes the listener is a StickerFragment; any other type throws
            // ClassCastException.
            Fragment fragment = (StickerFragment) adapter.listener;
            // A null or empty URL from config skips opening altogether.
            if (!TextUtils.isEmpty(url)) {
                BrowserUtils.openUrl(url, (AppCompatActivity) fragment.getActivity());
            }
        }
    }
}
