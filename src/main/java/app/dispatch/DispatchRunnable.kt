/*
 * Packs a receiver, two arguments and an integer opcode into one Runnable, so one class can carry
 * many different three-argument calls. The secondary constructors fix which value lands in which
 * slot. run() reads the three slots into locals and branches on the opcode. Each branch casts the
 * slots to the types its target expects and calls that target. A slot whose value has the wrong
 * type, or is null where the cast is to a non-null type, makes run() throw instead of calling
 * anything.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsSession

import logging.EventLogger

import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.h_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r1_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.network.d
import com.applovin.impl.sdk.network.e
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x6_2
import com.applovin.impl.y1_2
import com.applovin.impl.y7_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.DelayProducer
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties

import events.DetailPayload
import events.LogEvent
import events.LogOptions
import events.ResultPayload
import events.StatusPayload

import listeners.SdkInitListener

import java.util.concurrent.Callable
import java.util.concurrent.Executor

import kotlin.jvm.internal.y

// Runs one of several deferred SDK callbacks, chosen by opcode, with the stored arguments.
class DispatchRunnable(val receiver: Any?, val firstArg: Any?, val secondArg: Any?, val opcode: Int) : Runnable {

  /**
   * Content goes to receiver and context to firstArg, with opcode 27. Branch 27 swaps them back,
   * so context C and content P end up as POBDsaHtmlContent.b(C, P, listener).
   */
  constructor(context: Context?, content: POBDsaHtmlContent?, listener: POBDsaHtmlContent.OnContentListener?) :
    this(content, context, listener, 27)

  // The adapter is accepted but not stored.
  constructor(
    adapter: MintegralMediationAdapter?,
    configuration: Map<*, *>?,
    context: Context?,
    callback: InitializationCompleteCallback?
  ) : this(configuration, context, callback, 0)

  /**
   * Stores ref, context and version in that slot order with opcode 21. Branch 21 reorders them, so
   * the call receives (ref, version, context).
   */
  constructor(ref: y?, billingClientVersion: InAppPurchaseUtils.BillingClientVersion?, context: Context?) :
    this(ref, context, billingClientVersion, 21)

  /**
   * The generic casts, such as Map<String, String>, TaskCompletionSource<Any?> and Consumer<...>,
   * only check the raw type at runtime. A wrong element type therefore surfaces later, inside the
   * callee, rather than here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun run() {
    val secondArg = secondArg
    val firstArg = firstArg
    val receiver = receiver
    // Only opcodes 0 to 28 have their own branch. Any other value, such as 29 or -1, falls through
    // to the SdkProperties.a call.
    when (opcode) {
      // The single Context is used twice: once for init, and once to build the SdkInitListener
      // (tag 1) that wraps the completion callback.
      0 -> MintegralMediationAdapter.g.init(receiver as Map<String, String>, firstArg as Context, SdkInitListener(1, (firstArg as Context), (secondArg as InitializationCompleteCallback)))
      // Opcodes 1 to 3 share one pattern. Each builds a fresh LogEvent, sets exactly one payload
      // (detail, status or result) and logs it with secondArg as options. Running the same
      // instance twice logs two separate events.
      1 -> {
        val logger = receiver as EventLogger
        val builder = LogEvent.newBuilder()
        builder.setDetail(firstArg as DetailPayload)
        logger.log(builder, secondArg as LogOptions)
      }
      2 -> {
        val logger = receiver as EventLogger
        val builder = LogEvent.newBuilder()
        builder.setStatus(firstArg as StatusPayload)
        logger.log(builder, secondArg as LogOptions)
      }
      3 -> {
        val logger = receiver as EventLogger
        val builder = LogEvent.newBuilder()
        builder.setResult(firstArg as ResultPayload)
        logger.log(builder, secondArg as LogOptions)
      }
      // Opcodes 4 to 20 forward to static helpers, passing the receiver first and the two
      // arguments in stored order.
      4 -> a1_2.c(receiver as a1_2, firstArg as b, secondArg as CustomTabsSession)
      5 -> a1_2.a(receiver as a1_2, firstArg as List<*>, secondArg as CustomTabsSession)
      6 -> com.applovin.impl.adview.a_2.o(receiver as com.applovin.impl.adview.a_2, firstArg as String, secondArg as String)
      7 -> d5_2.e(receiver as d5_2, firstArg as r4_2, secondArg as q4_2.a_2)
      8 -> g4_2.a(receiver as g4_2, firstArg as Executor, secondArg as g4_2.b)
      // Here the receiver slot holds the review listener, not an instance of l2_2.
      9 -> l2_2.B(receiver as MaxAdReviewListener, firstArg as String, secondArg as MaxAd)
      10 -> MaxAdViewImpl.m(receiver as MaxAdViewImpl, firstArg as com.applovin.impl.mediation.ads.a_2.a_3, secondArg as h_2)
      11 -> MaxFullscreenAdImpl.b.a(receiver as MaxFullscreenAdImpl.b, firstArg as String, secondArg as MaxError)
      12 -> r1_2.o(receiver as r1_2, firstArg as com.applovin.impl.b, secondArg as g4_2)
      13 -> s3_2.d(receiver as s3_2, firstArg as String, secondArg as Runnable)
      14 -> s3_2.g(receiver as s3_2, firstArg as View, secondArg as List<*>)
      15 -> com.applovin.impl.sdk.network.b.e(receiver as com.applovin.impl.sdk.network.b, firstArg as d, secondArg as AppLovinPostbackListener)
      // Opcodes 16 and 18 both expect a k_2 in the receiver slot, even though the helpers they
      // call belong to other classes.
      16 -> ImageViewUtils.g(receiver as k_2, firstArg as Bitmap, secondArg as ImageView)
      17 -> u0_2.b(receiver as u0_2, firstArg as q0_2, secondArg as Activity)
      18 -> x6_2.b(receiver as k_2, firstArg as String, secondArg as b)
      19 -> y7_2.f(receiver as y7_2, firstArg as e, secondArg as AppLovinPostbackListener)
      20 -> z1_2.b(receiver as z1_2, firstArg as y1_2, secondArg as List<*>)
      21 -> InAppPurchaseAutoLogger.a((receiver as y), secondArg as InAppPurchaseUtils.BillingClientVersion, firstArg as Context)
      // Passes the cancellation token, the completion source and the callable, in that order.
      22 -> Task.Companion.a(receiver as CancellationToken, firstArg as TaskCompletionSource<Any?>, secondArg as Callable<Any?>)
      23 -> DelayProducer.a(receiver as DelayProducer, firstArg as Consumer<CloseableReference<CloseableImage>>, secondArg as ProducerContext)
      24 -> CustomTabLoginMethodHandler.a(receiver as CustomTabLoginMethodHandler, firstArg as LoginClient.Request, secondArg as Bundle)
      25 -> NativeAppLoginMethodHandler.a(receiver as NativeAppLoginMethodHandler, firstArg as LoginClient.Request, secondArg as Bundle)
      // Only the primary constructor can supply the String receiver this branch needs. The
      // POBDsaHtmlContent constructor always selects 27.
      26 -> POBDsaHtmlContent.c(receiver as String, firstArg as POBDsaHtmlContent, secondArg as POBDsaHtmlContent.OnContentListener)
      27 -> POBDsaHtmlContent.b(firstArg as Context, receiver as POBDsaHtmlContent, secondArg as POBDsaHtmlContent.OnContentListener)
      // The branch after this one, reached by any unlisted opcode, expects an initialization
      // listener, an initialization error and a String message.
      28 -> LoadOperationState.b(receiver as LoadOperationState, firstArg as UnityAds.UnityAdsLoadError, secondArg as String)
      else -> SdkProperties.a(receiver as IUnityAdsInitializationListener, firstArg as UnityAds.UnityAdsInitializationError, secondArg as String)
    }
  }
}
