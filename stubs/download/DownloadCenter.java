// Stand-in for a download library's singleton (kept dead branch of app.bridge.TaggedHolder).
package download;

public final class DownloadCenter {
    private static final DownloadCenter INSTANCE = new DownloadCenter();

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }
}
