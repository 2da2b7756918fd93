// Stand-in for Cloud Firestore's EventListener: a snapshot or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /**
     * The real error parameter is a FirebaseFirestoreException, not any Exception.
     */
    void onEvent(T value, Exception error);
}
