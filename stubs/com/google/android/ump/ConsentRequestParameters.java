// Stand-in for the User Messaging Platform's ConsentRequestParameters (consent SDK not served): no consent service is
// asked here, so the parameters change nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
