// Stand-in for Firebase's FirebaseApp (the default app): it holds the application context and the options read
// from the app's resources; like the real one it is set up at process start, here taken from the running process.
package app;

import android.content.Context;

public final class AppInstance {
    private static AppInstance instance;
    public final Context context;
    public final Options options;

    private AppInstance(Context context) {
        this.context = context;
        this.options = new Options();
        int id = context.getResources().getIdentifier("google_storage_bucket", "string", context.getPackageName());
        options.storageBucket = id == 0 ? null : context.getString(id);
    }

    /** The default app; throws when the process has no application yet. */
    public static synchronized AppInstance getInstance() {
        if (instance == null || instance.context != currentApplication()) {
            Context application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new AppInstance(application);
        }
        return instance;
    }

    /** The application of this process, or null outside Android. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /**
     * This never throws here, whereas FirebaseApp throws IllegalStateException once the app has
     * been deleted.
     */
    public void checkNotDeleted() {
    }

    public static final class Options {
        public String storageBucket;
    }
}
