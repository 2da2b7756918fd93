// Stand-in for Cloud Firestore: one local store (LocalStore) in the app's files folder, firestore.json.
package com.google.firebase.firestore;

import android.content.Context;

import java.io.File;

import client.ClientProvider;
import model.SegmentPath;
import store.CollectionRef;
import t3.e0;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static Context owner;

    public final LocalStore store;
    public final e0 g = new e0();
    public final ClientProvider i = new ClientProvider(this);

    private FirebaseFirestore(LocalStore store) {
        this.store = store;
    }

    /** Opens the store in the context's files folder (a test may call it again, after writing the file). */
    public static synchronized void init(Context context) {
        owner = context.getApplicationContext();
        instance = new FirebaseFirestore(new LocalStore(new File(context.getFilesDir(), "firestore.json")));
    }

    public static synchronized FirebaseFirestore getInstance() {
        Context application = app.AppInstance.getInstance().context;
        if (instance == null || owner != application) {
            // like the real SDK, the default instance belongs to the running application
            init(application);
        }
        return instance;
    }

    public static FirebaseFirestore b() {
        return getInstance();
    }

    /** collection(path) */
    public CollectionRef a(String path) {
        return new CollectionRef(SegmentPath.fromString(path), this);
    }
}
