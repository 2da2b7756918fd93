/*
 * Holds the two views of a store-guide row, an image and an underlined text, looked up once when
 * the holder is built; the adapters decide which one shows and what a click does.
 */
package com.elrerel.illusion.himoji.main.module.sticker.widget;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrerel.illusion.himoji.R;

public class GooglePlayViewHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView guideImage;
    public final TextView guideText;

    public GooglePlayViewHolder(View itemView) {
        super(itemView);
        guideText = itemView.findViewById(R.id.guide_to_gp);
        guideText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guideImage = itemView.findViewById(R.id.guide_to_app_img);
    }
}
