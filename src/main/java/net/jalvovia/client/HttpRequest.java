/*
 * Request side of an HTTP call: callers add headers or switch to HEAD, run execute() to get a
 * response, then release it.
 */
package net.jalvovia.client;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Map;

public abstract interface HttpRequest
{
    public void addHeader(final String s, final String s2);

    public boolean useHeadMethod(final String s) throws ProtocolException;

    public HttpResponse execute() throws IOException;

    public Map getRequestHeaders();

    public void release();
}
