/*
 * Receives an orientation as a plain int through one callback.
 */
package app.ad.webview;

public interface OrientationListener {
    void setOrientation(int orientation);
}
