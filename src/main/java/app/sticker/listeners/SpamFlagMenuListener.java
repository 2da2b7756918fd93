/*
 * Asks the user to confirm flagging a sticker as spam or inappropriate when a popup menu item is
 * clicked. The positive button gets a DialogActionListener built with this listener and code 2,
 * through which it can reach the sticker and fragment fields. The negative button has no listener,
 * so it only dismisses the dialog.
 */
package app.sticker.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;

import dialogs.DialogActionListener;

public final class SpamFlagMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final StickerInfo sticker;
    public final StickerFragment fragment;

    public SpamFlagMenuListener(StickerFragment fragment, StickerInfo sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        (new AlertDialog.Builder(fragment.getActivity())).setTitle("Warning").setMessage("Flag this sticker as spam or inappropriate").setPositiveButton(android.R.string.yes, new DialogActionListener(this, 2)).setNegativeButton(android.R.string.no, null).show();

        // Returns true for any item, so the click counts as handled whichever menu entry was
        // chosen.
        return true;
    }
}
