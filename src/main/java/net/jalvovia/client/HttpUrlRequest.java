/*
 * Sends an HTTP request over a URLConnection and acts as its own response, so execute() returns
 * the same object. The factory sets url and state and calls openConnection(); callers then add
 * headers or pick HEAD, and call execute(). Automatic redirects are turned off, and execute()
 * follows up to ten of them itself, replacing connection and url each time while state.url tracks
 * the current address. Header and body getters read whichever connection is current.
 */
package net.jalvovia.client;

import analytics.Analytics;
import redirect.RedirectUtil;
import request.RequestState;
import strings.StringUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HttpUrlRequest implements HttpRequest, HttpResponse
{
    /**
     * Replaced on every redirect, so a reference taken before execute() can point to a connection
     * whose body was already closed.
     */
    public URLConnection connection;
    public URL url;
    public RequestState state;
    
    @Override
    public final String getUrl() {
        // The factory sets state.url to the requested URL, and execute() moves it on each redirect.
        return this.state.url;
    }
    
    @Override
    public final void addHeader(final String s, final String s2) {
        this.connection.addRequestProperty(s, s2);
    }
    
    @Override
    public final String getHeader(final String s) {
        return this.connection.getHeaderField(s);
    }
    
    @Override
    public final boolean useHeadMethod(final String s) throws ProtocolException {
        if (this.connection instanceof HttpURLConnection) {
            ((HttpURLConnection)this.connection).setRequestMethod("HEAD");
            return true;
        }
        return false;
    }
    
    @Override
    public final InputStream getInputStream() throws IOException {
        return this.connection.getInputStream();
    }
    
    @Override
    public final HttpResponse execute() throws IOException {
        // Read before connect(), because URLConnection throws IllegalStateException for request
        // properties once it is connected.
        final Map<String, List<String>> requestProperties = this.connection.getRequestProperties();
        this.connection.connect();
        final RequestState state = this.state;
        int responseCode2 = this.getResponseCode2();
        int n = 0;
        // Redirects are followed by hand, with the original request headers copied onto each new connection
        while (RedirectUtil.isRedirect(responseCode2)) {
            // Closes the redirect response's body before the next connection replaces this one.
            this.release();
            // The count is checked before each redirect is followed: redirects 1 through 10 are
            // followed, and an eleventh redirect response throws.
            if (++n > 10) {
                throw new ProtocolException(StringUtil.concat(n, "Too many redirect requests: "));
            }
            state.url = RedirectUtil.getLocation(this, responseCode2);
            this.url = new URL(state.url);
            this.openConnection();
            Analytics.copyHeaders(requestProperties, this);
            this.connection.connect();
            responseCode2 = this.getResponseCode2();
        }
        return this;
    }
    
    @Override
    public final Map getRequestHeaders() {
        return this.connection.getRequestProperties();
    }
    
    @Override
    public final Map getHeaders() {
        return this.connection.getHeaderFields();
    }
    
    @Override
    public final int getResponseCode2() throws IOException {
        if (this.connection instanceof HttpURLConnection) {
            return ((HttpURLConnection)this.connection).getResponseCode();
        }
        return 0;
    }
    
    public final void openConnection() throws IOException {
        Objects.toString(this.url);
        // Firebase Performance Monitoring wraps the connection so the request is measured, and
        // HTTP redirects are disabled so that execute() sees each redirect response itself.
        this.connection = (URLConnection)FirebasePerfUrlConnection.instrument(this.url.openConnection());
        if (this.connection instanceof HttpURLConnection) {
            ((HttpURLConnection)this.connection).setInstanceFollowRedirects(false);
        }
    }
    
    @Override
    public final void release() {
        try {
            final InputStream inputStream = this.connection.getInputStream();
            if (inputStream != null) {
                inputStream.close();
            }
        }
        catch (IOException ex) {}
    }
}
