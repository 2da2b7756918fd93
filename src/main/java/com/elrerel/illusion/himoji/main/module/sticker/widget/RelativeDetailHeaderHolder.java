/*
 * Looks up the sticker detail header's image, action button, ad container and loading indicator
 * once, and labels the button by whether WhatsApp is installed.
 */
package com.elrerel.illusion.himoji.main.module.sticker.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.wang.avi.AVLoadingIndicatorView;

import app.sticker.StickerUtils;

public class RelativeDetailHeaderHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView detailImage;
    public final TextView actionButton;
    public final FrameLayout adContainer;
    public final AVLoadingIndicatorView loadingIndicator;

    public RelativeDetailHeaderHolder(View view) {
        super(view);
        detailImage = view.findViewById(R.id.dv_sticker_detail_img);
        actionButton = view.findViewById(R.id.tv_detail_add_whatsapp);
        adContainer = view.findViewById(R.id.sticker_rel_ad_container);
        loadingIndicator = view.findViewById(R.id.img_loading);
        // The label is fixed at construction, so holders created before WhatsApp is installed or
        // removed keep the old text.
        if (StickerUtils.isWhatsAppInstalled(MainApplication.context)) {
            actionButton.setText(R.string.add_to_whatsapp);
        } else {
            actionButton.setText(R.string.download);
        }
    }
}
