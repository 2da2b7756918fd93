/*
 * Failure listener that ignores the exception; HomeFragment attaches it to the sticker record
 * write.
 */
package com.elrerel.illusion.himoji.main.module.home;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class EmptyFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {

    }
}
