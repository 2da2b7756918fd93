// Stand-in for Firebase Storage's StorageReference: the "gs://bucket/path" location of one object.
package storage;

import android.net.Uri;

public final class StorageRef {
    public final Uri uri;
    public final StorageService storage;

    public StorageRef(Uri uri, StorageService storage) {
        this.uri = uri;
        this.storage = storage;
    }
}
