/*
 * Forwards a tap on a pager title to the adapter's listener with the title's position and its
 * TitleInfo, doing nothing when no listener is set.
 */
package app.sticker.ui;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.TitleInfo;

public final class TitleClickListener implements View.OnClickListener {
    public final TitleListAdapter owner;
    public final int position;

    public TitleClickListener(TitleListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the title view is built, so titles must still hold that index
        // when the tap arrives, or get throws IndexOutOfBoundsException.
        if (owner.listener != null) {
            ((TitleSelectionCallback) owner.listener).onTitleSelected(position, (TitleInfo) owner.titles.get(position));
        }
    }
}
