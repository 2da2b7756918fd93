package editui;

import android.view.View;

import com.elrerel.illusion.himoji.main.module.edit.view.FontAdapter;

import editmodel.FontItem;

/**
 * Selects the tapped font, clears every other one, and hands its asset file (null for the
 * default font) to the adapter's font host.
 */
public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontViewHolder holder;

    public FontClickListener(FontAdapter adapter, FontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound reports a negative position; the tap is then ignored.
        if (position < 0 || position >= adapter.fonts.size()) {
            return;
        }
        // Afterwards exactly one font is selected; the whole row is redrawn to clear the old mark.
        for (int i = 0; i < adapter.fonts.size(); i++) {
            ((FontItem) adapter.fonts.get(i)).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        FontItem item = (FontItem) adapter.fonts.get(position);
        if (adapter.fontHost != null) {
            // A null file means the default font.
            adapter.fontHost.onFontSelected(item.fontFile);
        }
    }
}
