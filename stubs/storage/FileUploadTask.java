// Stand-in for Firebase Storage's UploadTask of a local file: the upload copies the file into the local bucket
// (StorageService) on the storage threads; its outcome is a play-services Task.
package storage;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class FileUploadTask {
    private static final int STATE_NOT_STARTED = 1;
    private static final int STATE_QUEUED = 2;
    /** Runs a listener on the thread that completes the task when no executor is given. */
    private static final Executor DIRECT = Runnable::run;

    private final StorageRef ref;
    private final Uri file;
    private final TaskCompletionSource<Uri> result = new TaskCompletionSource<>();
    private int state = STATE_NOT_STARTED;
    public final FailureManager failureManager = new FailureManager();

    public FileUploadTask(StorageRef ref, Uri file) {
        this.ref = ref;
        this.file = file;
    }

    /** Moves to the given state; only a task not started yet can be queued. */
    public synchronized boolean tryChangeState(int newState) {
        // Firebase's StorageTask also allows other changes, such as pause and cancel.
        if (newState != STATE_QUEUED || state != STATE_NOT_STARTED) {
            return false;
        }
        state = newState;
        return true;
    }

    /** Starts the upload on the storage threads. */
    public void queue() {
        TaskScheduler.executor.execute(() -> {
            File target = ref.storage.localFile(ref.uri);
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(file.getPath()); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                target.delete();
                result.setException(e);
                return;
            }
            result.setResult(Uri.fromFile(target));
        });
    }

    /** Runs the continuation after the upload, on the executor or else on the thread that ends it. */
    public <R> Task<R> chainTask(Executor executor, Continuation<Uri, Task<R>> continuation) {
        // Firebase runs a continuation without executor on the main thread instead.
        return result.getTask().continueWithTask(executor == null ? DIRECT : executor, continuation);
    }

    /** The failure listeners of the upload. */
    public final class FailureManager {
        public void addListener(Activity activity, Executor executor, OnFailureListener listener) {
            if (activity != null) {
                result.getTask().addOnFailureListener(activity, listener);
            } else {
                result.getTask().addOnFailureListener(executor == null ? DIRECT : executor, listener);
            }
        }
    }
}
