/*
 * Shows a report popup menu from report_menu, anchored to the tapped view. The chosen item goes to
 * SpamFlagMenuListener along with the owning fragment and this sticker.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.widget.OnlineStickerAdapter;

import app.sticker.listeners.SpamFlagMenuListener;

public final class StickerReportClickListener implements View.OnClickListener {
    public final OnlineStickerAdapter adapter;
    public final StickerInfo sticker;

    public StickerReportClickListener(OnlineStickerAdapter adapter, StickerInfo sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        // With no listener there is no fragment to give the popup an activity, so the tap is
        // ignored; a listener that is not a StickerFragment throws ClassCastException.
        if (adapter.listener != null) {
            StickerFragment fragment = (StickerFragment) adapter.listener;
            PopupMenu pm = new PopupMenu(fragment.getActivity(), view);
            pm.getMenuInflater().inflate(R.menu.report_menu, pm.getMenu());
            pm.setOnMenuItemClickListener(new SpamFlagMenuListener(fragment, sticker));
            pm.show();
        }
    }
}
