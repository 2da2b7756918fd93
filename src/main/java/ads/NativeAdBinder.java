package ads;

/**
 * The name SplashAdFragment uses for {@link app.ads2.NativeAdBinder}.
 */
public final class NativeAdBinder extends app.ads2.NativeAdBinder {
}
