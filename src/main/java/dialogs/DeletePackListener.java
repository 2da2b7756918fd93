package dialogs;

import android.content.DialogInterface;

import com.elrerel.illusion.himoji.main.bean.MessageEvent;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;

import notifications.EventBusHelper;
import uris.StickerUris;

/**
 * The OK of the delete-pack question: removes the shown pack from the local store, tells the
 * profile list and WhatsApp, and closes the pack screen.
 */
public final class DeletePackListener implements DialogInterface.OnClickListener {
    public final LocalStickerPackActivity activity;
    public final int kind;

    public DeletePackListener(LocalStickerPackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pack is deleted before the event is posted, so a list reloading on that event no
        // longer finds it.
        StickerDataStore.getInstance().deletePack(activity.pack.getIdentifier());
        EventBusHelper.getInstance().post(new MessageEvent());
        StickerUris.notifyPackUpdated(activity, activity.pack);
        // Runs last, because the two calls above still read activity.pack.
        activity.finish();
    }
}
