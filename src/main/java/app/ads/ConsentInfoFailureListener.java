/*
 * Handles a failed consent-information update by dropping the activity's consentInformation
 * reference. This ends the consent flow without showing a form or setting any ad SDK consent.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.elrerel.illusion.himoji.main.MainActivity;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivity activity;

    public ConsentInfoFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError error) {
        this.activity.consentInformation = null;
    }
}
