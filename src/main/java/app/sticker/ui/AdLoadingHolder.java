/*
 * RecyclerView holder for an ad row with a container and a loading spinner, which HolderAdListener
 * hides once the ad loads or fails.
 */
package app.sticker.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public final class AdLoadingHolder extends RecyclerView.ViewHolder {
    public ViewGroup adContainer;
    public AVLoadingIndicatorView loadingIndicator;

    public AdLoadingHolder(View view) {
        super(view);
    }
}
