package paths;

/**
 * Joins a folder, a separator and a file name into one path.
 */
public final class PathUtils {
    public static String join(StringBuilder folder, String separator, String name) {
        // Appends to folder itself, so the caller's builder also holds the path afterwards; "a",
        // "/", "b" gives "a/b".
        return folder.append(separator).append(name).toString();
    }
}
