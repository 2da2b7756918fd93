/*
 * One no-argument hook, close(), which implementers run when asked.
 */
package app.ad.webview;

public interface CloseCallback {
    void close();
}
