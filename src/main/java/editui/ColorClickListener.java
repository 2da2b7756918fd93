package editui;

import android.view.View;

import com.elrerel.illusion.himoji.main.module.edit.view.ColorAdapter;

import editmodel.ColorItem;

/**
 * Selects the tapped swatch, clears every other one, and hands its colour to the adapter's
 * listener.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ColorViewHolder holder;

    public ColorClickListener(ColorAdapter adapter, ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound has no position; the tap is ignored.
        if (position < 0 || position >= adapter.colors.size()) {
            return;
        }
        // Afterwards exactly one swatch is selected; the whole row is redrawn to clear the old
        // mark.
        for (int i = 0; i < adapter.colors.size(); i++) {
            ((ColorItem) adapter.colors.get(i)).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        ColorItem item = (ColorItem) adapter.colors.get(position);
        // The selection still changes when no listener is set; only the report is skipped.
        if (adapter.colorListener != null) {
            adapter.colorListener.onColorSelected(item.colorResId);
        }
    }
}
