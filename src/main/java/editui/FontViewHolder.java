package editui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves the views null; FontAdapter assigns them after inflating.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public View fontBg;
    public TextView fontNameTv;

    /**
     * The views are not looked up here; they stay null until FontAdapter sets them.
     */
    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
