// Stand-in for a DI library's null check (kept dead branch of app.bridge.TaggedHolder).
package checks;

public final class NullChecks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
