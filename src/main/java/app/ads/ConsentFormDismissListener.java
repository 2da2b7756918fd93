/*
 * Runs after the consent form closes. If the consent information now allows ad requests, it marks
 * consent as granted for each mediated ad SDK, initializes Mobile Ads and saves a consent flag. It
 * reaches the activity and its consentInformation through the ConsentInfoSuccessListener that
 * created it. It clears that consentInformation on every path, so the consent flow ends here
 * whether or not ads may be requested.
 */
package app.ads;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.elrerel.illusion.himoji.main.MainActivity;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import org.json.JSONObject;

import app.sticker.BrowserUtils;

import app.consent.ConsentStore;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInfoSuccessListener listener;

    public ConsentFormDismissListener(ConsentInfoSuccessListener consentInfoSuccessListener) {
        this.listener = consentInfoSuccessListener;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError error) {
        MainActivity context = this.listener.activity;
        // The form error argument is never read; only canRequestAds() decides whether consent is
        // applied.
        if (context.consentInformation.canRequestAds()) {
            try {
                
                // Unity Ads and AppLovin GDPR setup
                MetaData metaData = new MetaData(context);
                metaData.set("gdpr.consent", true);
                metaData.commit();
                AppLovinPrivacySettings.setHasUserConsent(true, context);
                
                // InMobi GDPR setup
                JSONObject consent = new JSONObject();
                consent.put("gdpr", "1");
                consent.put("gdpr_consent_available", true);
                // InMobi is updated only if its SDK is already initialized, but the JSON goes into
                // ConsentStore.consentJson in both cases.
                if (InMobiSdk.isSDKInitialized()) {
                    InMobiSdk.updateGDPRConsent(consent);
                }
                ConsentStore.consentJson = consent;
                
                // Vungle GDPR setup
                VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
                
                // Mintegral GDPR setup
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1);
                
                // Initialize Google Mobile Ads
                MobileAds.initialize(MainApplication.context);
                
            } catch (Exception e) {
            }

            // This runs after the try block, so the flag is saved even if one of the SDK calls
            // above throws.
            BrowserUtils.putValue("user_consent_gdpr", Boolean.TRUE);
        }
        // This line runs even when ads cannot be requested.
        context.consentInformation = null;
    }
}
