// Stand-in for Google Mobile Ads' InitializationStatus (SDK not served): the state of the mediation adapters, of which none run here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
