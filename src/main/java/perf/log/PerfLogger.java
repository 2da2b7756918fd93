/*
 * Writes formatted performance log messages to the Android log under a single tag, but only while
 * the enabled flag is true. One process-wide instance is created lazily and thread-safely, and its
 * constructor shares the lazily created type-0 EventHandler.
 */
package perf.log;

import android.util.Log;

import java.util.Locale;

/**
 * Logger class for performance instrumentation logging.
 * Messages are formatted with the English locale and written to the Android log,
 * only while logging is enabled.
 */
public final class PerfLogger {
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built object.
     */
    public static volatile PerfLogger instance;
    public final EventHandler logger;
    /**
     * Starts false, so every method is a no-op until a caller sets it.
     */
    public boolean enabled = false;

    public PerfLogger() {
        EventHandler handler;
        // Locks on EventHandler.class so concurrent constructors cannot create two shared
        // handlers.
        synchronized (EventHandler.class) {
            if (EventHandler.instance == null) {
                EventHandler.instance = new EventHandler(0);
            }
            handler = EventHandler.instance;
        }
        logger = handler;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String str) {
        if (enabled) {
            Log.d("FirebasePerformance", str);
        }
    }

    public final void debugFormat(String str, Object... objArr) {
        if (enabled) {
            // Formatting runs only when enabled, so a bad pattern throws only then; Locale.ENGLISH
            // keeps numbers the same on every device locale.
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void warn(String str) {
        if (enabled) {
            Log.w("FirebasePerformance", str);
        }
    }

    public final void warnFormat(String str, Object... objArr) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void errorFormat(String str, Object... objArr) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }

    public final void infoFormat(String str, Object... objArr) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
        }
    }
}
