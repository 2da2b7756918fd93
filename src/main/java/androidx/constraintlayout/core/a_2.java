package androidx.constraintlayout.core;

/**
 * String helper that the build moved under this name: appends a text and a closing character.
 */
public final class a_2 {
    public static String f(char end, String text, StringBuilder sb) {
        sb.append(text);
        sb.append(end);
        return sb.toString();
    }
}
