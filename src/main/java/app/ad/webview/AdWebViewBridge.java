/*
 * Declares the calls that push state into an ad web view: property-change and visibility flags,
 * consent values, and hooks for errors, MRAID commands and web view events.
 */
package app.ad.webview;

import observers.WebViewObserver;

public interface AdWebViewBridge {
    void notifyPropertiesChange(boolean flag);

    void setErrorHandler(WebViewErrorListener webViewErrorListener);

    void setAdVisibility(boolean flag);

    void setMraidDelegate(MraidCommandHandler mraidCommandHandler);

    void setWebViewObserver(WebViewObserver notifyWebViewEvents);

    /**
     * Consent arrives as one flag plus four strings, all passed in a single call.
     */
    void setConsentStatus(boolean consentStatus, String vendorsString, String consentString, String consentAllowedPurposes, String consentedVendors);
}
