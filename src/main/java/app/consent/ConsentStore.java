package app.consent;

import org.json.JSONObject;

/**
 * The last GDPR consent payload made for InMobi, kept for when its SDK starts.
 */
public final class ConsentStore {
    public static JSONObject consentJson;
}
