package androidx.constraintlayout.core;

/**
 * String helpers that the build moved under this name.
 */
public final class a_2 {
    public static String f(char end, String text, StringBuilder sb) {
        sb.append(text);
        sb.append(end);
        return sb.toString();
    }

    /** Names a barcode format in an error message. */
    public static String B(int format) {
        return "format " + format;
    }
}
