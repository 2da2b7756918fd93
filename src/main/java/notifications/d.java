package notifications;

/**
 * The event bus under the short name the rating and pack screens use: b() gives it, e(event) posts.
 */
public final class d {
    private static final d INSTANCE = new d();

    private d() {
    }

    public static d b() {
        return INSTANCE;
    }

    public void e(Object event) {
        EventBusHelper.getInstance().post(event);
    }
}
