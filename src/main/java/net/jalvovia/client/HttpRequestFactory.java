/*
 * Builds an HttpUrlRequest for a URL string with a new RequestState holding that string, and opens
 * its connection so headers can be added at once.
 */
package net.jalvovia.client;

import request.RequestState;

import java.io.IOException;
import java.net.URL;

public final class HttpRequestFactory implements RequestFactory
{
    @Override
    public final HttpRequest create(final String s) throws IOException {
        // A malformed string fails here with MalformedURLException, before any state is built.
        final URL url = new URL(s);
        final RequestState state = new RequestState();
        state.url = s;
        final HttpUrlRequest httpUrlRequest = new HttpUrlRequest();
        httpUrlRequest.url = url;
        httpUrlRequest.state = state;
        httpUrlRequest.openConnection();
        return httpUrlRequest;
    }
}
