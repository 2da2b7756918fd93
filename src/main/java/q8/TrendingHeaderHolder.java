package q8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "Trending" title row; it has no views to bind.
 */
public final class TrendingHeaderHolder extends RecyclerView.ViewHolder {
    public TrendingHeaderHolder(View itemView) {
        super(itemView);
    }
}
