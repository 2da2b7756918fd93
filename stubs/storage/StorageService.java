// Stand-in for FirebaseStorage: a bucket kept on this device, under <files>/storage/<bucket>/ of the app.
package storage;

import android.net.Uri;

import java.io.File;

import app.AppInstance;

public final class StorageService {
    private final AppInstance app;
    public final String bucketName;

    private StorageService(AppInstance app, String bucketName) {
        this.app = app;
        this.bucketName = bucketName;
    }

    /** The service for the bucket of a "gs://bucket" URI; a null URI gives a service with no bucket name. */
    public static StorageService obtain(AppInstance app, String bucketUri) {
        String bucket = bucketUri == null ? "" : Uri.parse(bucketUri).getAuthority();
        return new StorageService(app, bucket == null ? "" : bucket);
    }

    /** Where the object at a "gs://bucket/path" URI of this service is kept. */
    File localFile(Uri uri) {
        return new File(new File(app.context.getFilesDir(), "storage/" + bucketName), uri.getPath());
    }
}
