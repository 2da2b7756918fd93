/*
 * Handles a tap on a gallery photo. The photo's path is passed to the activity's CutePicFragment,
 * and the activity switches to that fragment. The activity is reached through pickerHelper.target
 * and cast to CreateStickerActivity, so any other target type throws ClassCastException. The
 * CutePicFragment is created once and reused, and its stickerHost is set only when it is created.
 */
package app.sticker.edit;

import android.view.View;

import app.dispatch2.FailureListener;

import com.elrerel.illusion.himoji.main.module.edit.ChoisePicFragment;
import com.elrerel.illusion.himoji.main.module.edit.CreateStickerActivity;
import com.elrerel.illusion.himoji.main.module.edit.CutePicFragment;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.GalleryImageAdapter;

import analytics.Analytics;

public final class PhotoChoiceClickListener implements View.OnClickListener {

    public final GalleryImageAdapter adapter;
    public final String path;

    public PhotoChoiceClickListener(GalleryImageAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        FailureListener pickerHelper;
        CreateStickerActivity activity;
        ChoisePicFragment picFragment = adapter.picFragment;
        if (picFragment != null) {
            if ((pickerHelper = picFragment.pickerHelper) != null) {
                activity = (CreateStickerActivity) pickerHelper.target;
                // The fragment is reused on later taps, so its imagePath is overwritten each time
                // and stickerHost keeps the value from the first creation.
                if (activity.cutePicFragment == null) {
                    (activity.cutePicFragment = new CutePicFragment()).stickerHost = activity.pageHelper;
                }
                CutePicFragment cutePicFragment = activity.cutePicFragment;
                cutePicFragment.imagePath = path;
                activity.switchFragment(cutePicFragment);
            }
            // Logged whenever picFragment exists, even if pickerHelper is null and no switch
            // happened.
            Analytics.logEvent("event_choise_photo_click");
        }
    }
}
