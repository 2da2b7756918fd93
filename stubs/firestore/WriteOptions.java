// Stand-in for Cloud Firestore's SetOptions: set() overwrites the whole document (the only option the app uses).
package firestore;

public class WriteOptions {
    public static final WriteOptions DEFAULT = new WriteOptions();
    public static final WriteOptions c = DEFAULT;

    protected WriteOptions() {
    }
}
