/*
 * Packs many unrelated jobs into one Runnable: type selects the job, and owner, subject and extra
 * carry its inputs, cast to a different class in each branch of run. Types 0 to 3 load the
 * fullscreen ads posted by ScarAdFactory, and 4 runs one outlier-detection pass over address
 * trackers. Types 5 to 9 finish an async continuation, background work, a crash report send, a
 * network delivery and a load failure. Types 10 to 15 forward synchronization, native-view, stream
 * and channel events, and any other type connects a client transport. The caller must pair each
 * type with argument objects of the classes that branch casts to.
 */
package app.scar.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import async.AsyncResult;
import async.ContinuationStep;

import attrs.AttributesBuilder;

import buffers.BufferedInput;

import callbacks.LoadCallback;

import clienttransport.ClientTransport;
import clienttransport.ClosedSource;
import clienttransport.FrameHandler;
import clienttransport.SocketSink;
import clienttransport.TlsUpgrader;

import collect.ImmutableItems;
import collect.ItemIterator;
import collect.ItemsBuilder;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.ads.mediation.inmobi.ClickInterceptorRelativeLayout;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiNative;
import com.unity3d.scar.adapter.common.h_2;

import common.CrashReport;
import common.TaskCallback;

import crashreports.ReportQueue;

import framing.ErrorCode;
import framing.FrameReader;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import loading.FailureHandler;
import loading.LoadRequest;

import nativeads.InMobiNativeMapper;

import net.NetworkError;
import net.NetworkRequest;
import net.NetworkResponse;

import outlier.AddressTracker;
import outlier.EjectionSettings;
import outlier.OutlierAlgorithm;
import outlier.OutlierBalancer;
import outlier.OutlierConfig;
import outlier.TrackerMap;

import rpc.CallOutcome;
import rpc.ChannelContext;
import rpc.ConnectivityState;
import rpc.Headers;
import rpc.ManagedRunnable;
import rpc.Picker;
import rpc.ProxiedAddress;
import rpc.RpcStatus;
import rpc.RpcStatusException;
import rpc.SecurityLevel;
import rpc.SyncContext;
import rpc.TlsInfo;
import rpc.TransportAttributes;

import scarcurrent.FullscreenAd;

import scarlegacy.LegacyFullscreenAd;

import stats.CallCounter;

import streams.StreamUtils;

import transport.Authorities;
import transport.ChannelHelper;
import transport.ChannelImpl;
import transport.ListenerRelay;
import transport.SecurityKeys;
import transport.StateListener;
import transport.StateManager;
import transport.StreamDispatcher;

import util.Checks;

import work.StateChangeTask;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run and, for 10, the toString text. Any value outside 0 to 15 falls
     * through to the transport connect job.
     */
    public final int type;

    public final Object subject;

    public final Object extra;

    public final Object owner;

    /**
     * The boolean is not stored, so it changes nothing. The argument order here is type, subject,
     * extra, owner, unlike the other constructor.
     */
    public TaskRunner(int type, Object subject, Object extra, Object owner, boolean flag) {
        this.type = type;
        this.subject = subject;
        this.extra = extra;
        this.owner = owner;
    }

    @Override
    public String toString() {
        // Only type 10 gets a descriptive name, built from the runnable held in extra.
        switch (this.type) {
            case 10:
                return ((Runnable) this.extra).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        // Set only when the transport job upgrades to TLS. It stays null for plain sockets, and
        // its presence decides the security level recorded in the transport attributes.
        SSLSession session = null;
        // Loop counter shared with the success-rate branch of type 4; it is declared out here, so
        // it is reset after each algorithm.
        int index = 0;
        switch (this.type) {
            case 0:
                {
                    // Legacy interstitial posted by ScarAdFactory; the callback receives this
                    // runner and code 1.
                    TaskCallback callback = new TaskCallback(this, 1);
                    ((LegacyFullscreenAd) this.subject).load(callback);
                    return;
                }
            case 1:
                {
                    // Legacy rewarded ad; it uses a LoadCallback with code 2.
                    LoadCallback callback = new LoadCallback(this, 2);
                    ((LegacyFullscreenAd) this.subject).load(callback);
                    return;
                }
            case 2:
                {
                    // Current interstitial; it uses a TaskCallback with code 5.
                    TaskCallback callback = new TaskCallback(this, 5);
                    ((FullscreenAd) this.subject).load(callback);
                    return;
                }
            case 3:
                {
                    // Current rewarded ad; it uses a LoadCallback with code 9.
                    LoadCallback callback = new LoadCallback(this, 9);
                    ((FullscreenAd) this.subject).load(callback);
                    return;
                }
            case 4:
                {
                    OutlierBalancer balancer = (OutlierBalancer) this.owner;
                    // Stamps this pass with one ticker reading. Every ejection and unejection
                    // decision below uses this same value.
                    balancer.detectionTime = balancer.ticker.read();
                    // Reset the inactive counters, then swap them with the active ones
                    for (AddressTracker tracker : (Collection<AddressTracker>) ((OutlierBalancer) this.owner).trackerMap.entries.values()) {
                        CallCounter inactive = tracker.inactiveCounter;
                        ((AtomicLong) inactive.successes).set(0L);
                        ((AtomicLong) inactive.failures).set(0L);
                        // After the swap, the counts gathered since the previous pass sit in
                        // inactiveCounter, which both algorithms read. New calls accumulate in the
                        // counter that was just zeroed.
                        CallCounter active = tracker.activeCounter;
                        tracker.activeCounter = tracker.inactiveCounter;
                        tracker.inactiveCounter = active;
                    }
                    OutlierConfig config = (OutlierConfig) this.subject;
                    ChannelContext logger = (ChannelContext) this.extra;
                    ItemIterator emptyIterator = ImmutableItems.EMPTY_ITERATOR;
                    ItemsBuilder builder = new ItemsBuilder();
                    // Success-rate is added before failure-percentage, so it runs first when both
                    // are configured. If neither is set the list is empty and only the unejection
                    // sweep below runs.
                    if (config.successRateEjection != null) {
                        builder.add(new OutlierAlgorithm(config, logger, 1));
                    }
                    if (config.failurePercentageEjection != null) {
                        builder.add(new OutlierAlgorithm(config, logger, 0));
                    }
                    builder.shared = true;
                    Object[] contents = (Object[]) builder.contents;
                    ItemIterator algorithms = ImmutableItems.asList(builder.size, contents).listIterator(0);
                    while (algorithms.hasNext()) {
                        OutlierAlgorithm algorithm = (OutlierAlgorithm) algorithms.next();
                        OutlierBalancer current = (OutlierBalancer) this.owner;
                        TrackerMap trackerMap = current.trackerMap;
                        long detectionTime = current.detectionTime;
                        switch (algorithm.kind) {
                            case 0:
                                {
                                    OutlierConfig algorithmConfig = algorithm.config;
                                    // Candidates are trackers filtered by the failure-percentage
                                    // request volume. The whole algorithm is skipped when fewer
                                    // than minimumHosts qualify.
                                    ArrayList candidates = OutlierBalancer.trackersWithVolume(trackerMap, algorithmConfig.failurePercentageEjection.requestVolume);
                                    int size = candidates.size();
                                    EjectionSettings settings = algorithmConfig.failurePercentageEjection;
                                    if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                                        int count = candidates.size();
                                        int position = 0;
                                        while (position < count) {
                                            Object item = candidates.get(position);
                                            position++;
                                            AddressTracker tracker = (AddressTracker) item;
                                            // Checked before each tracker, so ejections stop as
                                            // soon as the share of ejected trackers reaches
                                            // maxEjectionPercent, even partway through the list.
                                            if (trackerMap.ejectedPercent() >= algorithmConfig.maxEjectionPercent.intValue()) {
                                                break;
                                            }
                                            if (tracker.inactiveVolume() < settings.requestVolume.intValue()) {
                                                continue;
                                            }
                                            // threshold is a whole percentage. With threshold 85,
                                            // a tracker whose inactive counter holds 90 failures
                                            // out of 100 calls has rate 0.9 > 0.85 and is
                                            // reported.
                                            double threshold = settings.threshold.intValue() / 100.0;
                                            if ((double) ((AtomicLong) tracker.inactiveCounter.failures).get() / tracker.inactiveVolume() > threshold) {
                                                Object[] args = {tracker, (double) ((AtomicLong) tracker.inactiveCounter.failures).get() / tracker.inactiveVolume()};
                                                algorithm.logger.log(1,
                                                        "FailurePercentage algorithm detected outlier: {0}, failureRate={1}",
                                                        args);
                                                // Detection is always logged, but ejection happens
                                                // only with probability enforcementPercentage/100,
                                                // because nextInt(100) yields 0 to 99. A value of
                                                // 100 always ejects and 0 never does.
                                                if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                                                    tracker.eject(detectionTime);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            default:
                                {
                                    OutlierConfig algorithmConfig = algorithm.config;
                                    // The same candidate filtering and minimumHosts gate apply
                                    // here, but using the success-rate settings.
                                    ArrayList candidates = OutlierBalancer.trackersWithVolume(trackerMap, algorithmConfig.successRateEjection.requestVolume);
                                    int size = candidates.size();
                                    EjectionSettings settings = algorithmConfig.successRateEjection;
                                    if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                                        ArrayList rates = new ArrayList<>();
                                        int count = candidates.size();
                                        while (index < count) {
                                            Object item = candidates.get(index);
                                            index++;
                                            AddressTracker tracker = (AddressTracker) item;
                                            // Success rate per candidate is inactive successes
                                            // divided by inactive volume, collected in candidate
                                            // order.
                                            rates.add(Double.valueOf((double) ((AtomicLong) tracker.inactiveCounter.successes).get() / tracker.inactiveVolume()));
                                        }
                                        int rateCount = rates.size();
                                        double squaredDeviations = 0.0;
                                        double sum = 0.0;
                                        int sumIndex = 0;
                                        while (sumIndex < rateCount) {
                                            Object item = rates.get(sumIndex);
                                            sumIndex++;
                                            sum = (Double) item + sum;
                                        }
                                        double mean = sum / rates.size();
                                        int deviationCount = rates.size();
                                        int deviationIndex = 0;
                                        while (deviationIndex < deviationCount) {
                                            Object item = rates.get(deviationIndex);
                                            deviationIndex++;
                                            double deviation = (Double) item - mean;
                                            squaredDeviations = deviation * deviation + squaredDeviations;
                                        }
                                        // Population standard deviation of the rates: the sum of
                                        // squared deviations is divided by n, not n−1.
                                        double stdev = Math.sqrt(squaredDeviations / rates.size());
                                        // threshold is in thousandths of a standard deviation.
                                        // Example: rates 1.0, 1.0 and 0.7 give mean 0.9, squared
                                        // deviations 0.01+0.01+0.04=0.06 and stdev √0.02≈0.141.
                                        // Threshold 1000 gives requiredRate≈0.759, so the 0.7
                                        // tracker is an outlier; threshold 1900 gives ≈0.631, so
                                        // it is not.
                                        double requiredRate = mean - settings.threshold.intValue() / 1000.0F * stdev;
                                        int candidateCount = candidates.size();
                                        int candidateIndex = 0;
                                        while (candidateIndex < candidateCount) {
                                            Object item = candidates.get(candidateIndex);
                                            candidateIndex++;
                                            AddressTracker tracker = (AddressTracker) item;
                                            // The same maxEjectionPercent cut-off as the
                                            // failure-percentage branch, checked before each
                                            // candidate.
                                            if (trackerMap.ejectedPercent() >= algorithmConfig.maxEjectionPercent.intValue()) {
                                                break;
                                            }
                                            if ((double) ((AtomicLong) tracker.inactiveCounter.successes).get() / tracker.inactiveVolume() < requiredRate) {
                                                Double successRate = (double) ((AtomicLong) tracker.inactiveCounter.successes).get() / tracker.inactiveVolume();
                                                Double boxedMean = mean;
                                                Double boxedStdev = stdev;
                                                Double boxedRequiredRate = requiredRate;
                                                Object[] args = new Object[5];
                                                args[0] = tracker;
                                                args[1] = successRate;
                                                args[2] = boxedMean;
                                                args[3] = boxedStdev;
                                                args[4] = boxedRequiredRate;
                                                algorithm.logger.log(1,
                                                        "SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}",
                                                        args);
                                                // Same probabilistic enforcement as the
                                                // failure-percentage branch; the outlier is logged
                                                // with its rate, the mean, the stdev and the
                                                // required rate whether or not it is ejected.
                                                if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                                                    tracker.eject(detectionTime);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                        }
                        // index is advanced inside the success-rate branch, so it must be zeroed
                        // before the next algorithm runs.
                        index = 0;
                    }
                    OutlierBalancer ownerBalancer = (OutlierBalancer) this.owner;
                    TrackerMap trackers = ownerBalancer.trackerMap;
                    Long detectedAt = ownerBalancer.detectionTime;
                    for (AddressTracker tracker : (Collection<AddressTracker>) trackers.entries.values()) {
                        // A tracker that is not ejected works its multiplier down by one per pass,
                        // stopping at 0, so a later ejection lasts less long.
                        if (!tracker.isEjected()) {
                            int multiplier = tracker.ejectionMultiplier;
                            if (multiplier == 0) {
                                multiplier = 0;
                            } else {
                                multiplier--;
                            }
                            tracker.ejectionMultiplier = multiplier;
                        }
                        // This check runs after the decrement, so a tracker unejected here keeps
                        // its multiplier until the next pass.
                        if (tracker.isEjected()) {
                            long now = detectedAt;
                            long max = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
                            long ejectedAt = tracker.ejectionTime;
                            // Ejection lasts baseEjectionTime times the multiplier, capped at the
                            // larger of the base and max ejection times. Example: base 30,
                            // multiplier 3 and max 60 give min(90, 60)=60, so the tracker is
                            // unejected once detection time passes ejectionTime+60.
                            if (now > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, max) + ejectedAt) {
                                tracker.uneject();
                            }
                        }
                    }
                    return;
                }
            case 5:
                {
                    TaskCallback callback = (TaskCallback) this.subject;
                    try {
                        // Runs the continuation on the given result and completes the callback
                        // with its return value. A CancellationException cancels the callback and
                        // any other Exception fails it; Errors propagate out of run.
                        callback.complete(((ContinuationStep) this.extra).then((AsyncResult) this.owner));
                    } catch (CancellationException e) {
                        callback.cancel();
                    } catch (Exception e) {
                        callback.fail(e);
                    }
                    return;
                }
            case 6:
                {
                    // doInBackground runs on whichever thread executes this runner. Its result,
                    // wrapped with this runner in an h_2, is then posted to the Handler in extra,
                    // so that step runs on the handler's thread.
                    Object result = ((AsyncTaskExecutor) this.owner).doInBackground((Object[]) this.subject);
                    h_2 resultPoster = new h_2(4, this, result);
                    ((Handler) this.extra).post(resultPoster);
                    return;
                }
            case 7:
                {
                    ReportQueue queue = (ReportQueue) this.owner;
                    CrashReport report = (CrashReport) this.subject;
                    // The send is started with the completion source first, and only then is the
                    // on-demand counter reset to zero.
                    queue.sendReport(report, (TaskCompletionSource) this.extra);
                    ((AtomicInteger) queue.onDemandCounter.count).set(0);
                    // Delay in ms: the spacing 60000/ratePerMinute is multiplied by backoffBase
                    // raised to the queue size, capped at 3.6E06 ms (one hour). Example:
                    // ratePerMinute 10 gives 6000 ms; backoffBase 2 with 3 queued gives
                    // 8×6000=48000 ms, logged as "Delay for: 48.00 s".
                    double baseDelay = 60000.0 / queue.ratePerMinute;
                    double exponent = queue.queueSize();
                    double min = Math.min(3.6E06, Math.pow(queue.backoffBase, exponent) * baseDelay);
                    String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0))
                            + " s for report: " + report.reportId;
                    // Level 3 is Log.DEBUG, so the message is always built but written only when
                    // debug logging is enabled for that tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    try {
                        // Blocks the thread running this task for the computed delay. An interrupt
                        // ends the wait early and the task simply returns.
                        Thread.sleep((long) min);
                    } catch (InterruptedException e) {}
                    return;
                }
            case 8:
                {
                    NetworkRequest request = (NetworkRequest) this.subject;
                    // A request cancelled before delivery receives neither its response nor its
                    // error, and the follow-up is not run.
                    if (request.isCanceled()) {
                        request.finish("canceled-at-delivery");
                    } else {
                        NetworkResponse response = (NetworkResponse) this.extra;
                        NetworkError error = response.error;
                        if (error == null) {
                            request.deliverResponse(response.result);
                        } else {
                            request.deliverError(error);
                        }
                        // An intermediate response is delivered but only marked, so the request is
                        // left unfinished; a final one finishes it with "done".
                        if (response.intermediate) {
                            request.addMarker("intermediate-response");
                        } else {
                            request.finish("done");
                        }
                        // Optional follow-up run on this thread after delivery; null skips it.
                        h_2 followUp = (h_2) this.owner;
                        if (followUp != null) {
                            followUp.run();
                        }
                    }
                    return;
                }
            case 9:
                {
                    Throwable cause = (Throwable) this.extra;
                    // Wrapping guarantees the failure handler receives an Exception even when the
                    // cause is an Error.
                    Exception exception = new Exception(cause);
                    ((FailureHandler) this.owner).onFailure((LoadRequest) this.subject, exception);
                    return;
                }
            // Hands subject to the synchronization context to run.
            case 10:
                ((SyncContext) this.owner).execute((ManagedRunnable) this.subject);
                return;
            case 11:
                {
                    InMobiNativeMapper mapper = (InMobiNativeMapper) this.owner;
                    ClickInterceptorRelativeLayout clickInterceptorRelativeLayout = (ClickInterceptorRelativeLayout) this.extra;
                    // The primary view is requested at the container's current width, which
                    // View.getWidth reports as 0 until layout has happened.
                    int width = clickInterceptorRelativeLayout.getWidth();
                    View primaryViewOfWidth = ((InMobiNative) mapper.adHolder.nativeAd)
                            .getPrimaryViewOfWidth((Context) this.subject, null, clickInterceptorRelativeLayout, width);
                    if (primaryViewOfWidth != null) {
                        clickInterceptorRelativeLayout.addView(primaryViewOfWidth);
                        int height = primaryViewOfWidth.getLayoutParams().height;
                        // The ratio is set only for a positive height. This skips division by zero
                        // and the negative MATCH_PARENT and WRAP_CONTENT constants; for example,
                        // 640×360 params give about 1.78.
                        if (height > 0) {
                            mapper.setMediaContentAspectRatio((float) primaryViewOfWidth.getLayoutParams().width / height);
                        }
                    }
                    return;
                }
            // Types 12 and 13 only forward subject and extra as outcome or status plus headers to
            // the held listener.
            case 12:
                ((StreamDispatcher) this.owner).listener.onComplete((CallOutcome) this.subject, (Headers) this.extra);
                return;
            case 13:
                ((ListenerRelay) this.owner).delegate.onClose((RpcStatus) this.subject, (Headers) this.extra);
                return;
            case 14:
                {
                    ChannelImpl channel = (ChannelImpl) this.owner;
                    StateManager stateManager = channel.stateManager;
                    StateChangeTask task = (StateChangeTask) this.subject;
                    Executor executor = channel.executor;
                    ConnectivityState source = (ConnectivityState) this.extra;
                    // getClass() serves only as a null check on stateManager, made before the
                    // executor and source checks.
                    stateManager.getClass();
                    Checks.requireNonNull(executor, "executor");
                    Checks.requireNonNull(source, "source");
                    StateListener listener = new StateListener(task, executor);
                    // If the state has already moved away from source, the task runs at once on
                    // the executor. Only while the state still equals source is the listener
                    // stored for a later change.
                    if ((ConnectivityState) stateManager.state != source) {
                        executor.execute(task);
                    } else {
                        ((ArrayList) stateManager.listeners).add(listener);
                    }
                    return;
                }
            case 15:
                {
                    ChannelHelper helper = (ChannelHelper) this.owner;
                    ChannelImpl channel = helper.channel;
                    // Updates from a helper that is no longer the channel's active helper are
                    // dropped entirely.
                    if (helper == channel.activeHelper) {
                        Picker picker = (Picker) this.subject;
                        channel.picker = picker;
                        // Calls waiting in the delayed transport are reprocessed with the new
                        // picker before the state changes.
                        channel.delayedTransport.reprocess(picker);
                        ConnectivityState shutdown = ConnectivityState.SHUTDOWN;
                        ConnectivityState state = (ConnectivityState) this.extra;
                        // SHUTDOWN still installs the picker, but neither logs nor changes the
                        // channel state.
                        if (state != shutdown) {
                            helper.channel.channelLogger.log(2, "Entering {0} state with picker: {1}", state, picker);
                            helper.channel.stateManager.setState(state);
                        }
                    }
                    return;
                }
            default:
                {
                    // Connecting waits for this latch, so its holder decides when the connection
                    // starts. An interrupt restores the thread's interrupt flag and the connection
                    // proceeds anyway.
                    try {
                        ((CountDownLatch) this.subject).await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    // Starts as a buffer over a ClosedSource so a frame reader can still be built
                    // if connecting fails before the socket stream exists.
                    BufferedInput input = StreamUtils.buffer(new ClosedSource());
                    ClientTransport failedTransport;
                    FrameHandler frameHandler;
                    // The two labeled blocks send a status failure and a general exception to
                    // separate exits. Together with the success path and the rethrow path, every
                    // one of these four exits installs a FrameHandler over input.
                    failedWithStatus: {
                        failedWithException: {
                            try {
                                try {
                                    ClientTransport connecting = (ClientTransport) this.owner;
                                    ProxiedAddress proxiedAddress = connecting.proxiedAddress;
                                    Socket socket;
                                    // Without a proxy, the socket connects directly to the
                                    // transport's address. With one, the target address must pass
                                    // the check below, or connecting fails with a FAILED status.
                                    if (proxiedAddress == null) {
                                        socket = connecting.socketFactory.createSocket(connecting.address.getAddress(), ((ClientTransport) this.owner).address.getPort());
                                    } else {
                                        InetSocketAddress targetAddress = proxiedAddress.targetAddress;
                                        if (!androidx.constraintlayout.core.a_2.z(targetAddress)) {
                                            RpcStatus status = RpcStatus.FAILED.withDescription("Unsupported SocketAddress implementation "
                                                    + String.valueOf(((ClientTransport) this.owner).proxiedAddress.targetAddress.getClass()));
                                            throw new RpcStatusException(status);
                                        }
                                        socket = ClientTransport.createProxySocket(connecting, proxiedAddress.proxyAddress, targetAddress, proxiedAddress.username, proxiedAddress.password);
                                    }
                                    ClientTransport securing = (ClientTransport) this.owner;
                                    SSLSocketFactory sslSocketFactory = securing.sslSocketFactory;
                                    if (sslSocketFactory != null) {
                                        String authority = securing.authority;
                                        URI uri = Authorities.toUri(authority);
                                        // The TLS host is the authority's host when it parses as a
                                        // URI with a host; otherwise the raw authority string is
                                        // used.
                                        SSLSocket sslSocket = TlsUpgrader.upgrade(sslSocketFactory, socket,
                                                uri.getHost() != null ? uri.getHost() : authority, ((ClientTransport) this.owner).overriddenPort(),
                                                ((ClientTransport) this.owner).connectionSpec);
                                        socket = sslSocket;
                                        session = sslSocket.getSession();
                                    }
                                    // TCP_NODELAY disables Nagle's algorithm, so small frames go
                                    // out without being held back for batching.
                                    socket.setTcpNoDelay(true);
                                    // input now reads from the socket, replacing the ClosedSource,
                                    // and the socket's output side is attached to the SocketSink
                                    // in extra.
                                    input = StreamUtils.buffer(StreamUtils.source(socket));
                                    ((SocketSink) this.extra).attach(StreamUtils.sink(socket), socket);
                                    ClientTransport connected = (ClientTransport) this.owner;
                                    TransportAttributes attributes = connected.attributes;
                                    attributes.getClass();
                                    // Attributes are rebuilt from the current ones, adding both
                                    // socket addresses, the TLS session and the security level.
                                    // The level is PRIVACY_AND_INTEGRITY when a session exists and
                                    // NONE otherwise.
                                    AttributesBuilder attributesBuilder = new AttributesBuilder(attributes);
                                    attributesBuilder.set(ChannelContext.REMOTE_ADDRESS, socket.getRemoteSocketAddress());
                                    attributesBuilder.set(ChannelContext.LOCAL_ADDRESS, socket.getLocalSocketAddress());
                                    attributesBuilder.set(ChannelContext.SSL_SESSION, session);
                                    attributesBuilder.set(SecurityKeys.SECURITY_LEVEL, session == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
                                    connected.attributes = attributesBuilder.build();
                                } catch (RpcStatusException e) {
                                    ((ClientTransport) this.owner).startGoAway(0, ErrorCode.INTERNAL_ERROR, e.status);
                                    // After a status failure the transport starts going away with
                                    // INTERNAL_ERROR and that status. The outer exit then installs
                                    // the frame handler.
                                    break failedWithStatus;
                                } catch (Exception e) {
                                    ((ClientTransport) this.owner).onException(e);
                                    // Any other exception is passed to onException first, then the
                                    // inner exit installs the frame handler.
                                    break failedWithException;
                                }
                            } catch (Throwable e) {
                                // Throwables not caught above, including ones thrown by the two
                                // handlers, still get a frame handler installed before being
                                // rethrown.
                                ClientTransport interrupted = (ClientTransport) this.owner;
                                interrupted.readerVariant.getClass();
                                FrameReader reader = new FrameReader(input);
                                interrupted.frameHandler = new FrameHandler(interrupted, reader);
                                throw e;
                            }
                            // On success the frame reader reads the socket stream buffered above.
                            ClientTransport ready = (ClientTransport) this.owner;
                            ready.readerVariant.getClass();
                            FrameReader reader = new FrameReader(input);
                            ready.frameHandler = new FrameHandler(ready, reader);
                            Object lock = ((ClientTransport) this.owner).lock;
                            synchronized (lock) {
                                ((ClientTransport) this.owner).getClass();
                                if (session != null) {
                                    ClientTransport secured = (ClientTransport) this.owner;
                                    new TlsInfo(session);
                                    secured.getClass();
                                }
                                return;
                            }
                        }
                        // Reached only through break failedWithException. input may still be the
                        // ClosedSource if the failure came before the socket stream was buffered.
                        failedTransport = (ClientTransport) this.owner;
                        failedTransport.readerVariant.getClass();
                        FrameReader reader = new FrameReader(input);
                        frameHandler = new FrameHandler(failedTransport, reader);
                        failedTransport.frameHandler = frameHandler;
                        return;
                    }
                    // Reached only through break failedWithStatus, for example when the proxy
                    // target fails the address check.
                    failedTransport = (ClientTransport) this.owner;
                    failedTransport.readerVariant.getClass();
                    FrameReader reader = new FrameReader(input);
                    frameHandler = new FrameHandler(failedTransport, reader);
                    failedTransport.frameHandler = frameHandler;
                    return;
                }
        }
    }

    /**
     * Constructor used by ScarAdFactory; its argument order is owner, subject, extra, type.
     */
    public TaskRunner(Object owner, Object subject, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.subject = subject;
        this.extra = extra;
    }
}
