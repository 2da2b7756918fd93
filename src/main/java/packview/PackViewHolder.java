package packview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A recommended-pack row of a pack's detail list; the adapter assigns the views.
 */
public final class PackViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView thumb;
    public TextView name;
    public TextView subInfo;

    /**
     * The views are not looked up here; they stay null until the adapter sets them.
     */
    public PackViewHolder(View itemView) {
        super(itemView);
    }
}
