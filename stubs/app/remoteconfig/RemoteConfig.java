// Stand-in for Firebase Remote Config under the name these callers use: the same values as remote.RemoteConfig.
package app.remoteconfig;

public class RemoteConfig extends remote.RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }
}
