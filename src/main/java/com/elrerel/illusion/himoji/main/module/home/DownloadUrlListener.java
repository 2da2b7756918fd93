/*
 * Completion listener for the download URL task. It stores the URI as a string only when the task
 * succeeded with a non-null result, then counts down the latch in every case so uploadFile can
 * read urlRef, which stays unset on failure.
 */
package com.elrerel.illusion.himoji.main.module.home;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.Latch;
import common.ValueHolder;

public final class DownloadUrlListener implements OnCompleteListener<Uri> {
    private final ValueHolder<String> urlRef;
    private final Latch latch;

    public DownloadUrlListener(ValueHolder<String> urlRef, Latch latch) {
        this.urlRef = urlRef;
        this.latch = latch;
    }

    @Override
    public void onComplete(@NonNull Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri result = task.getResult();
            if (result != null) {
                urlRef.value = result.toString();
            }
        }
        latch.countDown();
    }
}
