/*
 * RecyclerView holder for a banner ad row, keeping the container for the ad view and a loading
 * spinner that FooterAdListener hides.
 */
package app.sticker.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public final class AdBannerHolder extends RecyclerView.ViewHolder {
    public ViewGroup adContainer;
    public AVLoadingIndicatorView loadingIndicator;

    public AdBannerHolder(View view) {
        super(view);
    }
}
