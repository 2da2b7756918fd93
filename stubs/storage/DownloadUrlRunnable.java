// Stand-in for Firebase Storage's download-URL lookup: the URL of a stored object is the file:// URI of its kept copy.
package storage;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

public final class DownloadUrlRunnable implements Runnable {
    private final StorageRef ref;
    private final TaskCompletionSource<Uri> result;

    public DownloadUrlRunnable(StorageRef ref, TaskCompletionSource<Uri> result) {
        this.ref = ref;
        this.result = result;
    }

    @Override
    public void run() {
        File file = ref.storage.localFile(ref.uri);
        if (file.isFile()) {
            result.setResult(Uri.fromFile(file));
        } else {
            // Firebase fails here with a StorageException instead.
            result.setException(new FileNotFoundException("Object does not exist at location: " + ref.uri));
        }
    }
}
