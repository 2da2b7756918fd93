/*
 * RecyclerView holder for a single tappable title text view.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickableTextHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public ClickableTextHolder(View view) {
        super(view);
    }

    /**
     * The constructor does not set titleView, so it must be assigned before this is called.
     */
    public void setClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }
}
