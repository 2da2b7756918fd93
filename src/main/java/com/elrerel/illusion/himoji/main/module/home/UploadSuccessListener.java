/*
 * Success listener with an empty body, attached to the sticker record write.
 */
package com.elrerel.illusion.himoji.main.module.home;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UploadSuccessListener implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void unused) {

    }
}
