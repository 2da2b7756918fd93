/*
 * Holder for one local sticker cell. All four view fields are left null by the constructor and
 * must be set before use. setSelectedState keeps the check mark and the container's selected state
 * in step.
 */
package app.sticker.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class StickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView badge;
    public View container;
    public SimpleDraweeView thumbnail;
    public ImageView checkMark;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * LocalStickerClickListener calls this after every toggle, and again to take back the check
     * mark when the 30 limit is hit.
     */
    public final void setSelectedState(boolean selected) {
        // An INVISIBLE check mark keeps its layout space.
        if (selected) {
            checkMark.setVisibility(View.VISIBLE);
            container.setSelected(true);
        } else {
            checkMark.setVisibility(View.INVISIBLE);
            container.setSelected(false);
        }
    }
}
