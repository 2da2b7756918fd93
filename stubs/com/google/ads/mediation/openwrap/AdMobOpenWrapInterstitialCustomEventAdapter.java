// Stand-in for PubMatic OpenWrap's AdMob interstitial custom-event adapter (SDK not served): only its class is used, as the key of a request's network extras.
package com.google.ads.mediation.openwrap;

public class AdMobOpenWrapInterstitialCustomEventAdapter {
}
