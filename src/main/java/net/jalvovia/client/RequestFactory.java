/*
 * Creates an HttpRequest for a URL string, ready for headers.
 */
package net.jalvovia.client;

import java.io.IOException;

public abstract interface RequestFactory
{
    public abstract HttpRequest create(String url) throws IOException;
}
