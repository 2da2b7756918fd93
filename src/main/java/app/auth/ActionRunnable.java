/*
 * Runs one of many unrelated deferred actions from a single Runnable class. The constructor stores
 * an integer kind and two untyped objects. When run is called, it switches on kind, casts both
 * objects to the types that branch expects, and performs the action. Branches keep no state
 * between calls; some log or close a stream, complete a task, or release a permit after running a
 * nested Runnable. A kind that does not match the stored objects is only detected inside run, as a
 * ClassCastException from the cast.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.SessionEventsState;
import com.google.android.gms.tasks.TaskCompletionSource;

import support.Checks;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import rpc.Status;
import rpc.HeaderKey;
import rpc.KeyValidator;
import rpc.Headers;

// One runnable class serving several deferred actions, selected by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run. Values 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;

    /**
     * The object the chosen branch acts on. Its runtime type must match the cast that branch
     * applies.
     */
    public final Object target;

    /**
     * The second input for the branch, such as a key, headers, a status, a task or an event. It is
     * cast the same way as target.
     */
    public final Object argument;

    /**
     * Stores the arguments without checking them, so a wrong kind or a mismatched object is only
     * noticed when run casts it.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // The local names do not describe the values; each case casts argument and target to its
        // own types.
        Object runnable = this.argument;
        Object webActivityServiceConnectionPool = this.target;
        switch (this.kind) {

            // Case 0 stores Boolean.FALSE in the target store under the argument, which must be a
            // String key.
            case 0: {
                ((KeyValueStore) webActivityServiceConnectionPool).put((String) runnable, Boolean.FALSE);
                return;
            }
            // Cases 1 to 4 forward the target and argument to static helpers of the AndroidX
            // classes they are cast to.
            case 1: {
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) webActivityServiceConnectionPool, (Uri) runnable);
                return;
            }
            case 2: {
                ViewTransition.a((ViewTransition) webActivityServiceConnectionPool, (View[]) runnable);
                return;
            }
            case 3: {
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) webActivityServiceConnectionPool, (Typeface) runnable);
                return;
            }
            case 4: {
                DispatchQueue.a((DispatchQueue) webActivityServiceConnectionPool, (Runnable) runnable);
                return;
            }

            // Case 5 collects the values of the stream's headers whose names are on the logged
            // list, keyed by header name, and logs them.
            case 5: {
                remote.StreamCallback handler = (remote.StreamCallback) webActivityServiceConnectionPool;
                HashMap result = new HashMap();
                Headers metadata = (Headers) runnable;
                Set<String> roKeys;
                // With no headers the shared empty set is used, the loop below does nothing, and
                // nothing is logged.
                if (metadata.count == 0) {
                    roKeys = Collections.EMPTY_SET;
                } else {
                    // The set is presized to count. Duplicate names collapse into one entry, so a
                    // repeated header is read once.
                    HashSet keys = new HashSet(metadata.count);
                    for (int i = 0; i < metadata.count; i++) {
                        // new String(bytes, 0) maps each byte to the char with that low byte and a
                        // zero high byte. A byte 0x41 becomes 'A', and bytes above 0x7F become
                        // U+0080 to U+00FF rather than being decoded as UTF-8.
                        keys.add(new String(metadata.keyAt(i), 0));
                    }
                    roKeys = Collections.unmodifiableSet(keys);
                }

                // Only headers on the logged list are collected.
                for (String str : roKeys) {
                    // Only the lowercased name is tested, using Locale.ENGLISH so the result does
                    // not depend on the device locale; list entries must be lowercase to match.
                    // The original casing stays as the map key.
                    if (remote.HeaderPolicy.loggedHeaders.contains(str.toLowerCase(Locale.ENGLISH))) {
                        rpc.Marshaller valueParser = Headers.stringMarshaller;
                        BitSet bitSet = KeyValidator.validChars;
                        // Reads the value through a key built with the string marshaller.
                        String value = (String) metadata.get(new HeaderKey(str, valueParser));
                        result.put(str, value);
                    }
                }
                // Logging happens only when at least one listed header was present. The stream's
                // identity hash fills the hex (%x) tag.
                if (!result.isEmpty()) {
                    remote.ManagedStream stream = (remote.ManagedStream) handler.stream;
                    logging.Logger.debug(stream.getClass().getSimpleName(), "(%x) Stream received headers: %s", 1, Integer.valueOf(System.identityHashCode(stream)), result);
                }
                return;
            }
            // Case 6 handles a close from the server: it logs the status, then requires the stream
            // to have been started and closes it.
            case 6: {
                remote.StreamCallback handler2 = (remote.StreamCallback) webActivityServiceConnectionPool;
                Status status = (Status) runnable;
                // An OK status gets the shorter message; any other status is included in the log
                // line.
                if (status.isOk()) {
                    remote.ManagedStream stream2 = (remote.ManagedStream) handler2.stream;
                    logging.Logger.debug(stream2.getClass().getSimpleName(), "(%x) Stream closed.", 1, Integer.valueOf(System.identityHashCode(stream2)));
                } else {
                    remote.ManagedStream stream3 = (remote.ManagedStream) handler2.stream;
                    logging.Logger.debug(stream3.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", 2, Integer.valueOf(System.identityHashCode(stream3)), status);
                }
                remote.ManagedStream stream4 = (remote.ManagedStream) handler2.stream;
                // The state check comes after the log, so the close is logged even for a stream
                // that was never started.
                Checks.checkState(stream4.isStarted(), "Can't handle server close on non-started stream!");
                remote.StreamState streamState = remote.StreamState.Error;
                // For both OK and non-OK statuses, the stream is closed with the Error state and
                // receives the status.
                stream4.close(streamState, status);
                return;
            }
            // Case 7 restarts the target's streams after a reachability change, except in the
            // combinations tested below.
            case 7: {
                boolean unreachableHandled;
                remote.RemoteStreams remoteStore = (remote.RemoteStreams) webActivityServiceConnectionPool;
                // getClass() throws NullPointerException here if the target is null, before any
                // other work.
                remoteStore.getClass();
                remote.NetworkState reachable = remote.NetworkState.REACHABLE;
                remote.NetworkState networkState = (remote.NetworkState) runnable;
                // When the new state is REACHABLE and the check e.a on onlineState with 2 holds,
                // the branch falls to the final return without restarting.
                if (!networkState.equals(reachable) || !com.google.ads.mediation.unity.e.a(remoteStore.onlineTracker.onlineState, 2)) {
                    // Any state other than UNREACHABLE leaves the flag false, so only the
                    // streamsEnabled test below can stop the restart.
                    if (!networkState.equals(remote.NetworkState.UNREACHABLE)) {
                        unreachableHandled = false;
                    } else {

                        // For UNREACHABLE, the same check with 3 decides whether the restart is
                        // skipped.
                        unreachableHandled = com.google.ads.mediation.unity.e.a(remoteStore.onlineTracker.onlineState, 3);
                    }
                    // Example: UNREACHABLE with the check false and streamsEnabled true passes
                    // this test and restarts. When streamsEnabled is false, this always returns.
                    if (unreachableHandled || !remoteStore.streamsEnabled) {
                        return;
                    }
                    logging.Logger.debug("RemoteStore", "Restarting streams for network reachability change.", 1);
                    remoteStore.restartStreams();
                    return;
                }


                return;
            }
            // Case 8 passes the event's target and data to the dispatcher.
            case 8: {
                dispatch.EventDispatcher repoCallbackHandler = (dispatch.EventDispatcher) webActivityServiceConnectionPool;
                repoCallbackHandler.getClass();
                dispatch.Event event = (dispatch.Event) runnable;
                repoCallbackHandler.dispatch(event.target, event.data);
                return;
            }
            // Case 9 writes the argument list through the store's metadata writer. It uses the
            // store's sessionId as read when run executes, not when the runnable was built.
            case 9: {
                storage.FileStore store = (storage.FileStore) webActivityServiceConnectionPool;
                persist.MetadataWriter metaDataStore = (persist.MetadataWriter) store.metadataWriter;
                metaDataStore.write((String) store.sessionId, (List) runnable);
                return;
            }
            // Case 10 runs the Callable and completes the task source with its result.
            case 10: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) webActivityServiceConnectionPool;
                Callable task = (Callable) runnable;
                try {
                    taskCompletionSource.setResult(task.call());
                    return;
                } catch (Exception e) {
                    // A thrown exception is first recorded on the task, then rethrown wrapped in
                    // RuntimeException, so the task fails and the thread running this also
                    // receives the error.
                    taskCompletionSource.setException(e);
                    throw new RuntimeException(e);
                }
            }
            // Case 11 runs the argument, then releases one permit on the target's semaphore.
            case 11: {
                util.GuardedRunner reentrantLock = (util.GuardedRunner) webActivityServiceConnectionPool;
                reentrantLock.getClass();
                ((Runnable) runnable).run();
                // The release is not in a finally block, so it happens only when run returns
                // without throwing.
                reentrantLock.semaphore.release();
                return;
            }
            // Case 12 stamps lastRunTime with the current epoch milliseconds before running the
            // task, so the value marks when the task started, not when it ended.
            case 12: {
                util.TimedRunner context = (util.TimedRunner) webActivityServiceConnectionPool;
                context.getClass();
                context.lastRunTime = new Date().getTime();
                ((remote.StreamTask) runnable).run();
                return;
            }
            // Case 13 follows the pattern of case 11 with the target's gate: the permit is
            // released only after run returns normally.
            case 13: {
                util.PermitRunner store2 = (util.PermitRunner) webActivityServiceConnectionPool;
                store2.getClass();
                ((Runnable) runnable).run();
                store2.gate.release();
                return;
            }
            // Cases 14 to 28 each forward the target and argument to a static helper of the
            // library class named in the cast. Nothing is done here beyond the casts.
            case 14: {
                ActivityHandler activityHandler = (ActivityHandler) webActivityServiceConnectionPool;
                ActivityHandler.U((AdjustThirdPartySharing) runnable, activityHandler);
                return;
            }
            case 15: {
                ActivityHandler activityHandler2 = (ActivityHandler) webActivityServiceConnectionPool;
                ActivityHandler.g(activityHandler2, (AdjustConfig) runnable);
                return;
            }
            case 16: {
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) webActivityServiceConnectionPool, (Long) runnable);
                return;
            }
            case 17: {
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) webActivityServiceConnectionPool, (h2_2) runnable);
                return;
            }
            case 18: {
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) webActivityServiceConnectionPool, (MotionEvent) runnable);
                return;
            }
            case 19: {
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) webActivityServiceConnectionPool, (WebView) runnable);
                return;
            }
            case 20: {
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) webActivityServiceConnectionPool, (AppLovinAd) runnable);
                return;
            }
            case 21: {
                com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b) webActivityServiceConnectionPool, (AppLovinNativeAdImpl) runnable);
                return;
            }
            case 22: {
                ImageViewUtils.b((ImageView) webActivityServiceConnectionPool, (Bitmap) runnable);
                return;
            }
            case 23: {
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) webActivityServiceConnectionPool, (AppLovinAd) runnable);
                return;
            }
            case 24: {
                AccessTokenManager.c((AccessTokenManager) webActivityServiceConnectionPool, (AccessToken.AccessTokenRefreshCallback) runnable);
                return;
            }
            case 25: {
                FacebookSdk.d((Context) webActivityServiceConnectionPool, (String) runnable);
                return;
            }
            case 26: {
                // Case 26 calls through the Companion instance rather than a static method, with
                // the target cast to an ArrayList.
                GraphRequest.Companion companion = GraphRequest.Companion;
                companion.a((ArrayList) webActivityServiceConnectionPool, (GraphRequestBatch) runnable);
                return;
            }
            case 27: {
                GraphRequestBatch.OnProgressCallback callback = (GraphRequestBatch.OnProgressCallback) webActivityServiceConnectionPool;
                ProgressOutputStream progressOutputStream = (ProgressOutputStream) runnable;
                ProgressOutputStream.a(callback, progressOutputStream);
                return;
            }
            case 28: {
                AppEventQueue.d((AccessTokenAppIdPair) webActivityServiceConnectionPool, (AppEvent) runnable);
                return;
            }
            // Reached by kind 29 and by any value outside 0 to 28.
            default: {
                AppEventQueue.a((AccessTokenAppIdPair) webActivityServiceConnectionPool, (SessionEventsState) runnable);
                return;
            }
        }
    }

}
