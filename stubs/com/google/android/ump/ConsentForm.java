// Stand-in for the User Messaging Platform's ConsentForm (consent SDK not served): no form is ever needed here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
