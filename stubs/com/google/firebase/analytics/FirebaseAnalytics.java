// Stand-in for Firebase Analytics (a Google service, not rebuilt here): nothing is sent,
// each event and user property is only written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FA", "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d("FA", "user property " + name + " = " + value);
    }
}
