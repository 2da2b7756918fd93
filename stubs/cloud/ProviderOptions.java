// Stand-in for Cloud Functions' HttpsCallOptions. d4.j_2 is the same class under its shrunk name (a = mode, b = DEFAULT_MODE); the local calls read no option.
package cloud;

public class ProviderOptions {
    public static final int DEFAULT_MODE = 0;
    public static final int b = DEFAULT_MODE;
    public int mode;
    public int a;
}
