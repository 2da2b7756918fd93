package packview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The title above the recommended packs; it has no views to bind.
 */
public final class RecommendTitleViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row shows fixed content, so nothing is bound.
     */
    public RecommendTitleViewHolder(View itemView) {
        super(itemView);
    }
}
