/*
 * Counts image load failures in AppConfig's shared counter, which stops rising at 6.
 */
package app.sticker.ui;

import com.facebook.drawee.controller.BaseControllerListener;

import config.AppConfig;

public final class ImageLoadFailureListener extends BaseControllerListener<Object> {
    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        // Check-then-increment caps the count; once it reaches 6, further failures leave it
        // unchanged.
        if (AppConfig.getInstance().imageFailureCount < 6) {
            AppConfig.getInstance().imageFailureCount++;
        }
    }
}
