/*
 * Each report call sends one analytics event, event_add_sticker_validation_error, with the refusal
 * text under the key "error".
 */
package report;

import android.os.Bundle;

import analytics.Analytics;

/**
 * Records why WhatsApp refused a sticker pack.
 */
public class ValidationReporter {
    public void report(String validationError) {
        Bundle params = new Bundle();
        params.putString("error", validationError);
        Analytics.logEventWithParams("event_add_sticker_validation_error", params);
    }
}
