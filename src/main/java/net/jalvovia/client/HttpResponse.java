/*
 * Response side of an HTTP call: the URL reached after redirects, the response headers, the body
 * stream and the status code.
 */
package net.jalvovia.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract interface HttpResponse
{
    public abstract String getUrl();

    public abstract String getHeader(final String s);

    public abstract InputStream getInputStream() throws IOException;

    public abstract Map getHeaders();

    public abstract int getResponseCode2() throws IOException;
}
