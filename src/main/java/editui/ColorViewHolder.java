package editui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves the views null; ColorAdapter assigns them after inflating.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public View backgroundImg;
    public ImageView selectCircleImg;

    /**
     * The views are not looked up here; they stay null until ColorAdapter sets them.
     */
    public ColorViewHolder(View itemView) {
        super(itemView);
    }
}
