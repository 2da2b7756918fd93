/*
 * Image listener for a detail header. It hides the header's loading indicator when the final image
 * is set or the load fails, so the indicator stops in either outcome.
 */
package app.sticker.ui;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.elrerel.illusion.himoji.main.module.sticker.widget.RelativeDetailHeaderHolder;

public final class HeaderImageListener extends BaseControllerListener<Object> {
    public final RelativeDetailHeaderHolder header;

    public HeaderImageListener(RelativeDetailHeaderHolder header) {
        this.header = header;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        // Intermediate images do not hide the indicator; only these two final callbacks do.
        header.loadingIndicator.hide();
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        header.loadingIndicator.hide();
    }
}
