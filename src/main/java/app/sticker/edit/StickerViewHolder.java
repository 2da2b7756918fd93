package app.sticker.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The constructor assigns no fields. Set them before calling setSelectedState, or it throws
 * NullPointerException.
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView badge;
    public View container;
    public SimpleDraweeView thumbnail;
    public ImageView checkMark;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }

    public final void setSelectedState(boolean selected) {
        View container = this.container;
        ImageView checkMark = this.checkMark;
        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden check mark keeps its layout space.
        if (selected) {
            checkMark.setVisibility(0);
            container.setSelected(true);
        } else {
            checkMark.setVisibility(4);
            container.setSelected(false);
        }
    }
}
