/*
 * After the consent information updates, shows the consent form only when one is required and
 * available, and passes its dismissal to ConsentFormDismissListener; otherwise clears the
 * activity's consentInformation.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.elrerel.illusion.himoji.main.MainActivity;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public ConsentInfoSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        MainActivity activity = this.activity;
        // Status 2 is the UMP REQUIRED value; the null check guards against consentInformation
        // having already been cleared.
        if (activity.consentInformation != null && activity.consentInformation.getConsentStatus() == 2 && activity.consentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(this));
        } else {
            activity.consentInformation = null;
        }
    }
}
