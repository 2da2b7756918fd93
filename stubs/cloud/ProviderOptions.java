// Stand-in for Cloud Functions' HttpsCallOptions; the local calls read no option.
package cloud;

public class ProviderOptions {
    public static final int DEFAULT_MODE = 0;
    public int mode;
}
