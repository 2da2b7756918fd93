/*
 * Callbacks for web view failures: a load error with its URL, a gone render process, and an
 * unresponsive renderer.
 */
package app.ad.webview;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

public interface WebViewErrorListener {
    void onReceivedError(String url, boolean didLoadContent);

    boolean onWebRenderingProcessGone(WebView webView, Boolean crashed);

    void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess renderProcess);
}
