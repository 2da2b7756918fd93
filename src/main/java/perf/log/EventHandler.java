/*
 * Adapts one small object to several callback and provider interfaces, with the int type fixed at
 * construction choosing what the permission and task-completion callbacks do. Type 1 turns
 * permission results into analytics events, and type 2 publishes a ConfigEvent when a task
 * completes. The other methods ignore the type: console-style log sinks, a hop-by-hop header
 * filter, a body-stripping copy of HTTP responses, a per-priority scheduler configuration and a
 * parser that turns a settings JSON object into a Settings value.
 */
package perf.log;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elrerel.illusion.himoji.main.bean.ConfigEvent;

import f4.SettingsRequest;

import g5.SessionSettings;

import i3.Settings;
import i3.SettingsJsonParser;

import ic.HttpResponse;
import ic.HttpResponseBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import u2.LevelLogger;

import analytics.Analytics;

import notifications.EventBusHelper;

import notifications.ValueProvider;
import permissions.PermissionCallback;

/** Handler shared by several callbacks; the type passed at construction selects what some of them do. */
public final class EventHandler implements OnCompleteListener, SettingsJsonParser, LevelLogger, PermissionCallback, y2.CrashEventLogger, ValueProvider {
    /**
     * Shared type-0 handler, created lazily by PerfLogger's constructor while holding the
     * EventHandler.class lock.
     */
    public static EventHandler instance;
    /**
     * Type 8 matches neither branch of onPermissionResult nor the case in onComplete, so it only ever
     * takes the default paths.
     */
    public static final EventHandler alternateInstance = new EventHandler(8);
    /**
     * Selects the branch taken in onPermissionResult and onComplete; it cannot change after
     * construction.
     */
    public final int type;

    public EventHandler(int type) {
        this.type = type;
    }

    /**
     * Writes the level and message to standard output, then the stack trace; th must not be null
     * because printStackTrace is called on it directly.
     */
    @Override
    public void logWithThrowable(Level level, String str, Throwable th) {
        System.out.println("[" + level + "] " + str);
        th.printStackTrace(System.out);
    }

    @Override
    public void logMessage(Level level, String str) {
        System.out.println("[" + level + "] " + str);
    }

    ///权限变更
    @Override
    public void onPermissionResult(boolean state) {
        // Only type 1 reacts; type 0 and every other type do nothing with the result.
        switch (type) {
            case 0:
                break;
            case 1:
                if (state) {
                    Analytics.logEvent("event_noti_permission_allow");
                } else {
                    Analytics.logEvent("event_noti_permission_reject");
                }
                break;
        }
    }

    // Hop-by-hop headers are not end-to-end.
    public static boolean isEndToEndHeader(String str) {
        // The comparisons ignore case, so "keep-alive" gives false while "Content-Type" gives
        // true; a null name matches none of them and gives true.
        String str2 = str;
        return !"Connection".equalsIgnoreCase(str2) && !"Keep-Alive".equalsIgnoreCase(str2) && !"Proxy-Authenticate".equalsIgnoreCase(str2) && !"Proxy-Authorization".equalsIgnoreCase(str2) && !"TE".equalsIgnoreCase(str2) && !"Trailers".equalsIgnoreCase(str2)
                && !"Transfer-Encoding".equalsIgnoreCase(str2) && !"Upgrade".equalsIgnoreCase(str2);
    }

    // Returns a copy of the response without its body, or the response itself when it has none.
    public static final HttpResponse stripBody(HttpResponse response) {
        // A null response, or one with no body, is returned unchanged.
        if ((response == null ? null : response.body) != null) {
            HttpResponseBuilder builder = response.newBuilder();
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    private final void ignoreFlag(boolean z) {}

    @Override
    public final void logCrashEvent(Bundle event) {
        // The event bundle is never read; the only effect is a debug message when that log tag is
        // enabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /** Builds the scheduling configuration with delays and flags for every priority. */
    @Override
    public Object get() {
        HashMap hashMap = new HashMap();
        m1.Priority dVar = m1.Priority.DEFAULT;
        // Default priority: 30 s gives 30000 ms and one day gives 86400000 ms, with no flags.
        v1.ConfigValue bVar = new v1.ConfigValue(TimeUnit.SECONDS.toMillis(30), TimeUnit.DAYS.toMillis(1), Collections.emptySet());
        if (Collections.emptySet() != null) {
            hashMap.put(dVar, bVar);
            m1.Priority dVar2 = m1.Priority.HIGHEST;
            v1.ConfigValue bVar2 = new v1.ConfigValue(TimeUnit.SECONDS.toMillis(1), TimeUnit.DAYS.toMillis(1), Collections.emptySet());
            if (Collections.emptySet() != null) {
                hashMap.put(dVar2, bVar2);
                m1.Priority dVar3 = m1.Priority.VERY_LOW;
                // The lowest priority waits a full day and carries the DEVICE_IDLE flag in an
                // unmodifiable set.
                final v1.ConfigValue bVar3 = new v1.ConfigValue(TimeUnit.DAYS.toMillis(1), TimeUnit.DAYS.toMillis(1), Collections.unmodifiableSet(new HashSet(Arrays.asList(new v1.Flag[]{v1.Flag.DEVICE_IDLE}))));
                if (Collections.unmodifiableSet(new HashSet(Arrays.asList(new v1.Flag[]{v1.Flag.DEVICE_IDLE}))) != null) {
                    hashMap.put(dVar3, bVar3);
                    // Rejects the map if any Priority constant has no entry, so adding a constant
                    // requires adding a matching put here.
                    if (hashMap.keySet().size() < m1.Priority.values().length) {
                        throw new IllegalStateException("Not all priorities have been configured");
                    }
                    return new v1.SchedulerConfig(new fa.Clock(13), hashMap);
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override
    public void onComplete(Task task) {
        switch (type) {
            case 2:
                EventBusHelper eventBusHelper = EventBusHelper.getDefault();
                ConfigEvent configEvent = new ConfigEvent();
                // The map is changed under its own lock, so other code that locks it sees the put
                // finished; a later ConfigEvent replaces this one because the key is the class.
                synchronized (eventBusHelper.stickyEvents) {
                    eventBusHelper.stickyEvents.put(ConfigEvent.class, configEvent);
                }
                // The event is stored before it is posted, so it is already in stickyEvents by the
                // time posting starts.
                eventBusHelper.post(configEvent);
                break;
            default:
                task.isSuccessful();
                break;
        }
    }

    @Override
    public Settings parseSettings(SettingsRequest settingsRequest, JSONObject json) throws JSONException {
        int i = 0;
        json.optInt("settings_version", 0);
        // Cache lifetime in seconds, used only when no explicit expiry is present.
        int j = json.optInt("cache_duration", 3600);
        double eventsRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double maxBackoffMinutes = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // The session object is optional; without it, or without the key, the limit defaults to 8.
        SessionSettings parsedSessionsSettings = new SessionSettings((json.has("session") ? json.getJSONObject("session") : new JSONObject()).optInt("max_custom_exception_events", 8));
        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // missing, and the exception propagates to the caller.
        JSONObject json2 = json.getJSONObject("features");
        boolean collectReports = json2.optBoolean("collect_reports", true);
        boolean collectAnrs = json2.optBoolean("collect_anrs", false);
        boolean collectBuildIds = json2.optBoolean("collect_build_ids", false);
        i3.FeatureSettings parsedFeaturesSettings = new i3.FeatureSettings(collectReports, collectAnrs, collectBuildIds);
        long expiresAtMs;
        // An explicit expires_at is taken as-is, with no conversion.
        if (json.has("expires_at")) {
            expiresAtMs = json.optLong("expires_at");
        }else {
            i = j;
            // Otherwise the expiry is relative to now: the default 3600 s becomes 3600000 ms added
            // to System.currentTimeMillis().
            expiresAtMs = (((long) i) * 1000L) + System.currentTimeMillis();
        }
        return new Settings(expiresAtMs, parsedSessionsSettings, parsedFeaturesSettings, eventsRatePerMinute, maxBackoffMinutes, backoffStepDurationSeconds);
    }
}
