package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Holder of the profile list's header row (sticker and pack counts) and of its pack rows (name,
 * tray, four previews, action button); the views a row's layout lacks stay null.
 */
public final class PackViewHolder extends RecyclerView.ViewHolder {
    public TextView stickerCountView;
    public TextView packCountView;
    public TextView nameText;
    public SimpleDraweeView trayImage;
    public SimpleDraweeView firstPreview;
    public SimpleDraweeView secondPreview;
    public SimpleDraweeView thirdPreview;
    public SimpleDraweeView fourthPreview;
    public View actionButton;

    public PackViewHolder(View itemView) {
        super(itemView);
        // Binding code must use only the views its row's layout has, since findViewById gives null
        // for the others.
        stickerCountView = itemView.findViewById(R.id.sticker_count_tv);
        packCountView = itemView.findViewById(R.id.pack_count_tv);
        nameText = itemView.findViewById(R.id.pack_name_tv);
        trayImage = itemView.findViewById(R.id.pack_tray_img);
        firstPreview = itemView.findViewById(R.id.pack_preview_1);
        secondPreview = itemView.findViewById(R.id.pack_preview_2);
        thirdPreview = itemView.findViewById(R.id.pack_preview_3);
        fourthPreview = itemView.findViewById(R.id.pack_preview_4);
        actionButton = itemView.findViewById(R.id.pack_action_btn);
    }

    /**
     * Animated stickers play in the preview.
     */
    public static void loadPreview(SimpleDraweeView view, Uri uri) {
        // A new controller replaces the request of a recycled view. Without auto-play, Fresco
        // shows an animated image's first frame only.
        view.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
    }
}
