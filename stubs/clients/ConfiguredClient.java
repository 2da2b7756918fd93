// Stand-in for an SDK client built from its configuration (kept dead branch of app.bridge.TaggedHolder).
package clients;

public class ConfiguredClient {
    public final ClientConfig config;

    public ConfiguredClient(ClientConfig config) {
        this.config = config;
    }
}
