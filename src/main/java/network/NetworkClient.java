package network;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The app's one network client for the search server.
 */
public final class NetworkClient {
    private static NetworkClient instance;

    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Synchronized, so concurrent first calls still create a single client.
     */
    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /**
     * The system's HTTP user agent, sent with each search request.
     */
    public final String getUserAgent() {
        // Gives an empty string when the system property is not set.
        return System.getProperty("http.agent", "");
    }
}
