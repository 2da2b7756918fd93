// Stand-in for Firebase Remote Config under the name these callers use: the same values as remote.RemoteConfig.
package remoteconfig;

public class RemoteConfigManager extends remote.RemoteConfig {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    /** The app's name for getString where it reads a strategy setting. */
    public String getConfig(String key) {
        return getString(key);
    }
}
