/*
 * Failure listener that only counts down the shared latch, so uploadFile's await also returns when
 * the storage upload fails.
 */
package com.elrerel.illusion.himoji.main.module.home;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import common.Latch;

public final class CountDownFailureListener implements OnFailureListener {
    private final Latch latch;

    public CountDownFailureListener(Latch latch) {
        this.latch = latch;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        latch.countDown();
    }

}
