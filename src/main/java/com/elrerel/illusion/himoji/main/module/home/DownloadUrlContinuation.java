/*
 * Continuation that runs after the file upload task completes. On success it starts a
 * DownloadUrlRunnable on TaskScheduler.executor with a fresh TaskCompletionSource and returns that
 * source's task, so the listener chained after it sees the outcome of the URL lookup. On failure
 * it counts down the latch and returns null instead of a task.
 */
package com.elrerel.illusion.himoji.main.module.home;

import android.net.Uri;

import androidx.annotation.NonNull;

import storage.DownloadUrlRunnable;
import storage.StorageRef;
import storage.TaskScheduler;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.Latch;

public final class DownloadUrlContinuation implements Continuation {
    private final StorageRef storageRef;
    private final Latch latch;

    public DownloadUrlContinuation(StorageRef storageRef, Latch latch) {
        this.storageRef = storageRef;
        this.latch = latch;
    }

    @Override
    public Task<Uri> then(@NonNull Task task) throws Exception {
        Task<Uri> downloadUrlTask = null;
        if (task.isSuccessful()) {
            TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
            TaskScheduler.executor.execute(new DownloadUrlRunnable(storageRef, source));
            downloadUrlTask = source.getTask();
        } else {
            latch.countDown();
        }
        return downloadUrlTask;
    }

}
