package com.elrerel.illusion.himoji.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elrerel.illusion.himoji.main.bean.AdEvent;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import app.sticker.BrowserUtils;
import notifications.EventBusHelper;
import perf.log.EventHandler;
import remote.RemoteConfig;

/**
 * The application: holds the app-wide context under the names the code uses, and sets up what the
 * screens rely on (preferences, images, the data store, the event bus and the remote config).
 */
public class MainApplication extends Application {
    public static MainApplication application;
    public static MainApplication instance;
    public static MainApplication appContext;
    public static MainApplication context;
    /** How many times the app process has started, this start included. */
    public static int openCount;

    /** Activities started and not yet stopped; 0 means the app is in the background. */
    public int startedActivities;
    public boolean firstStart = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // All four names point to this one instance. They are set first, before any setup below
        // can read them.
        application = instance = appContext = context = this;
        // The data store reaches its context through this field, so it has to be set before the
        // store is used.
        StickerDataStore.application = this;

        // Both names hold the same preferences object.
        BrowserUtils.preferences = BrowserUtils.prefs = getSharedPreferences("himoji_prefs", MODE_PRIVATE);
        // A first run gives 1. apply writes in the background, so a crash right after can lose the
        // increment.
        openCount = BrowserUtils.prefs.getInt("open_count", 0) + 1;
        BrowserUtils.prefs.edit().putInt("open_count", openCount).apply();

        // Java heap memory and transcoding, so images decode without Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        // The bus becomes EventBus's default before any screen asks EventBus for it.
        EventBusHelper.getInstance();

        // EventHandler(2) posts the sticky ConfigEvent once the remote values are active.
        RemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new EventHandler(2));

        // Lifecycle callbacks run on the main thread, so the counter needs no lock.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Coming back from the background may show the app-open ad; the first start never does.
                if (startedActivities++ == 0 && !firstStart) {
                    EventBusHelper.getInstance().post(new AdEvent(AdEvent.AdEventType.AdEventTypeForeGround));
                }
                // Cleared on the first activity start, so only later returns from the background
                // count.
                firstStart = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 means no activity is visible, and the app counts as being in the
                // background.
                if (--startedActivities == 0) {
                    EventBusHelper.getInstance().post(new AdEvent(AdEvent.AdEventType.AdEventTypeBackGround));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
