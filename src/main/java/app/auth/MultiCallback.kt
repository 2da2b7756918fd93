package app.auth

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.applovin.impl.v4_2
import com.facebook.GraphResponse
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.storage.StorageRegistrar
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import appcheck.AppCheckProvider
import appcheckimpl.DefaultAppCheck
import diagnostics.CrashlyticsLogger
import encoders.EncodingException
import encoding.DataEncoder
import factories.InstanceFactory
import functions.AppCheckTokenContinuation
import functions.FunctionsClient
import functions.FunctionsOptions
import json.JsonEncoderConfig
import json.JsonEncoderContext
import logging.Logging
import logs.LogBatch
import logs.LogResponse
import messaging.WakefulIntents
import requests.HttpRequest
import requests.TypeResolver
import results.CachedResult
import results.StepResult
import retries.RequestSender
import routing.RouteBuilder
import sessions.SessionEvent
import sessions.SessionEvents
import transformers.PayloadTransformer
import transport.HttpResponse
import transport.TransportBackend

/**
 * Shared callback object; [kind] selects which behavior is run for [target].
 */
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Continuation<Any?, Any?>, Function<Any?, Any?>,
    com.applovin.impl.sdk.c_2.b, AnimationBackend.Listener, DaemonRequest.Callback, Predicate<CacheKey>,
    LoginClient.OnCompletedListener, ImageRequest.Callback, IUnityAdsTokenListener, AccessibilityViewCommand,
    CanvasCompat.CanvasOperation, InstanceFactory, OnApplyWindowInsetsListener, OnSuccessListener<AppSetIdInfo>,
    FileDownloadTask.Callback, RequestSender, SuccessContinuation<StepResult, CachedResult>, PayloadTransformer,
    OnCompleteListener<Any?> {

    /**
     * Binds a FunctionsClient with kind 22, the value that then(Task) checks to choose its
     * call-context branch.
     */
    constructor(target: FunctionsClient, options: FunctionsOptions) : this(target, 22)

    /**
     * Passes the event and the held target to a static handler; the target must be of that SDK
     * type, or the cast throws ClassCastException.
     */
    override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d.b(target as com.applovin.impl.sdk.d, event)
    }

    /**
     * Acts as a cache-key predicate; the target must be a Uri, and the static check's result
     * decides whether the key matches.
     */
    override fun apply(key: CacheKey): Boolean {
        return ImagePipeline.a(target as Uri, key)
    }

    /**
     * Acts as an instance factory by handing the route builder to the registrar held in target.
     */
    override fun create(routeBuilder: RouteBuilder): Any? {
        return StorageRegistrar.a(target as StorageRegistrar, routeBuilder)
    }

    /**
     * Posts a gzip-compressed JSON log batch and turns the outcome into an HttpResponse of status,
     * optional redirect URL and requested wait in milliseconds. Failures while connecting or
     * writing are logged and returned as 500 or 400, never thrown. A 200 is parsed for the wait, a
     * redirect returns its Location, and any other code returns with no body read.
     */
    override fun sendRequest(request: HttpRequest): HttpResponse {
        val backend = target as TransportBackend
        val tag = Logging.tag("CctTransportBackend")
        // Priority 4 is Log.INFO, so the message is only formatted when info logging is enabled
        // for the tag.
        val loggable = Log.isLoggable(tag, 4)
        val url = request.url as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so 301, 302 and 307 reach the status check below and
        // are reported with their Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // Declares the gzip body produced by the GZIPOutputStream below, and the next two headers
        // ask for a gzip-accepted JSON reply.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is only set when the request carries a non-null key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, writing its trailer, then the
            // connection stream; the body must be complete before responseCode is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder: DataEncoder = backend.dataEncoder
                    val body = request.body as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = dataEncoder.config as JsonEncoderConfig
                    // A new encoder context per request writes the batch as JSON with the
                    // configured object and value encoders, fallback and null handling.
                    val context = JsonEncoderContext(
                        writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.add(body)
                    // Closing the context and flushing the writer push all buffered JSON into the
                    // gzip stream before it is closed.
                    context.close()
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // Caught ahead of IOException, of which it is a subclass, so a refused connection maps
            // to 500 rather than the 400 below.
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            // Likewise caught before IOException, so a failed host lookup also maps to 500.
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            // Any other IOException raised while writing the body maps to 400.
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        // This read is outside the try, so an IOException raised here propagates to the caller
        // instead of becoming a status.
        val responseCode = connection.responseCode
        val statusTag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Redirect codes skip this block and fall through to the Location branch; any other
        // non-200 code, for example 404, returns HttpResponse(404, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream: InputStream
                // Only an exact "gzip" Content-Encoding triggers decompression; a missing or
                // different value reads the raw stream.
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    stream = GZIPInputStream(inputStream)
                } else {
                    stream = inputStream
                }
                stream.use { responseStream ->
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
                    return HttpResponse(responseCode, null, waitMillis)
                }
            }
        }
        // For 301, 302 and 307 the Location header becomes the response's URL, with no wait time.
        val headerField = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(headerField), 0L)
    }

    override fun onAnimationLoaded() {
        AnimatedDrawable2.a(target as AnimatedDrawable2)
    }

    /**
     * Kind 19 routes the insets to the ad player container, and every other kind routes them to
     * the webview handler.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            19 -> return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            else -> return WebView.a(target as WebView, view, insets)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(file: File) {
        // The target is cast unchecked to a list of task handlers, which are passed to the
        // companion handler together with the downloaded file.
        ModelManager.TaskHandler.Companion.b(target as List<ModelManager.TaskHandler>, file)
    }

    override fun onCompleted(graphResponse: GraphResponse) {
        // Kind 8 goes to the choose dialog, kind 9 to the create dialog, and any other kind to the
        // switch dialog.
        when (kind) {
            8 -> ContextChooseDialog.a(target as ContextChooseDialog, graphResponse)
            9 -> ContextCreateDialog.a(target as ContextCreateDialog, graphResponse)
            else -> ContextSwitchDialog.a(target as ContextSwitchDialog, graphResponse)
        }
    }

    override fun onSuccess(info: AppSetIdInfo) {
        com.vungle.ads.internal.platform.a_2.a(target as com.vungle.ads.internal.platform.a_2, info)
    }

    override fun onUnityAdsTokenReady(token: String?) {
        val str: String
        // A null token becomes an empty string, so the signal callback always receives a non-null
        // value.
        if (token == null) {
            str = ""
        } else {
            str = token
        }
        (target as SignalCallbacks).onSuccess(str)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun run(canvas: Canvas) {
        // Kind 16 lets the maskable layout draw on the canvas; any other kind lets the navigation
        // view draw.
        when (kind) {
            16 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    /**
     * The work depends on kind: 0 handles an enqueued crash report, 1 releases a latch, 2 runs a
     * callable, 3 runs a Runnable, 22 builds the functions call context, and any other kind reads
     * a messaging registration bundle.
     */
    override fun then(task: Task<Any?>): Any? {
        val owner = target
        when (kind) {
            0 -> {
                // A successful task returns true whether or not the report file could be deleted;
                // only a failed task yields false.
                if (task.isSuccessful) {
                    val report = task.result as QueuedReport
                    val logger = CrashlyticsLogger.instance
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId)
                    val file = report.file
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                        return true
                    }
                    logger.warning("Crashlytics could not delete report file: " + file.path, null)
                    return true
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                return false
            }
            1 -> {
                (owner as CountDownLatch).countDown()
                return null
            }
            // Returns the callable's own task, so chained work continues with that task's result.
            2 -> return (owner as TaskCallable).call() as Task<*>
            3 -> {
                (owner as Runnable).run()
                // The Runnable runs first, then an already completed task holding null is
                // returned.
                return Tasks.forResult<Any?>(null)
            }
            22 -> {
                val client = owner as FunctionsClient
                val provider = client.contextProvider
                // a present auth provider never has the expected type
                if (provider.authProvider.get() != null) {
                    throw ClassCastException()
                }
                // With no auth provider, the auth part is a completed task holding null.
                val authTask: Task<Any?> = Tasks.forResult(null)
                val appCheck = provider.appCheckProvider.get() as AppCheckProvider?
                val executor = provider.executor
                val appCheckTask: Task<*>
                if (appCheck == null) {
                    // Without an app check provider, the token part is also a completed null task,
                    // so whenAll can still finish.
                    appCheckTask = Tasks.forResult<Any?>(null)
                } else {
                    val defaultAppCheck = appCheck as DefaultAppCheck
                    val tokenRequest = com.pubmatic.sdk.common.a_2(defaultAppCheck, false)
                    // The token request waits for the app check init task on the app check
                    // executor, and the token is then turned into context data on the provider's
                    // executor.
                    val tokenTask = defaultAppCheck.initTask.continueWithTask(defaultAppCheck.taskExecutor, tokenRequest)
                    appCheckTask = tokenTask.onSuccessTask(executor, AppCheckTokenContinuation(provider))
                }
                // The continuation runs only if both tasks succeed and receives them along with
                // the provider; if either fails, the returned task fails and the continuation is
                // skipped.
                return Tasks.whenAll(authTask, appCheckTask)
                    .onSuccessTask(executor, androidx.transition.a_2(authTask, provider, appCheckTask, 8))
            }
            else -> {
                // getResult with IOException rethrows an IOException failure of the task directly
                // rather than wrapping it.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are checked in a fixed order: a bundle holding both registration_id and
                // error returns the id, and unregistered is only used when no id is present.
                val string = bundle.getString("registration_id")
                if (string != null) {
                    return string
                }
                val string2 = bundle.getString("unregistered")
                if (string2 != null) {
                    return string2
                }
                val string3 = bundle.getString("error")
                // An error of "RST" becomes INSTANCE_ID_RESET, and any other error text becomes
                // the exception message as is.
                if ("RST" == string3) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string3 != null) {
                    throw IOException(string3)
                }
                // A bundle with none of the three keys is logged with a stack trace and treated as
                // a service that is not available.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
    }

    override fun apply(input: Any?): Any? {
        // Kind 5 goes to the AppLovin handler, kind 24 resolves a Type, and any other kind encodes
        // a session event.
        when (kind) {
            5 -> return com.applovin.impl.sdk.ad.b.z(target as com.applovin.impl.sdk.ad.e, input as v4_2)
            24 -> return (target as TypeResolver).resolve(input as Type)
            else -> {
                val event = input as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                // The debug line names SESSION_START for every event passed in, whatever its type.
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                // The encoded JSON text is returned as UTF-8 bytes.
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                return bytes
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Runs on completion whether the task succeeded or failed, handing the held Intent to the
        // wakeful completion call.
        WakefulIntents.complete(target as Intent)
    }

    override fun onCompleted(imageResponse: ImageResponse?) {
        ProfilePictureView.a(target as ProfilePictureView, imageResponse)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.b(target as LoginFragment, result)
    }

    /**
     * Ignores the step result and returns an already completed task that holds the cached result
     * from target.
     */
    override fun then(result: StepResult?): Task<CachedResult> {
        return Tasks.forResult(target as CachedResult)
    }

}
