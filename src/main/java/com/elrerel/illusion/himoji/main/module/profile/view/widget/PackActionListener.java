/*
 * Handles the tap on an own pack row's action button by opening a confirmation dialog and, on OK,
 * deleting that pack from StickerDataStore by its identifier and posting a MessageEvent so
 * subscribers refresh. The adapter and row position are fixed when the listener is built, and they
 * are read only when the button is tapped.
 */
package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.app.AlertDialog;
import android.view.View;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.MessageEvent;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.pack.StickerPack;

import notifications.EventBusHelper;

/**
 * The action button of an own pack row: after a confirm it deletes the pack, and the profile
 * list reloads on the MessageEvent.
 */
public final class PackActionListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final int position;

    public PackActionListener(ProfileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The item at position must be a StickerPack, or this cast throws. The pack is taken
        // before the dialog opens, so the deletion targets the pack that was tapped even if the
        // list changes while the dialog is showing.
        final StickerPack pack = (StickerPack) adapter.items.get(position);
        new AlertDialog.Builder(v.getContext()).setMessage(R.string.remove_pack).setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    StickerDataStore.getInstance().deletePack(pack.getIdentifier());
                    // Posted only on OK, after deletePack is called; cancel or a tap outside the
                    // dialog posts nothing and deletes nothing.
                    EventBusHelper.getInstance().post(new MessageEvent());
                }).create().show();
    }
}
