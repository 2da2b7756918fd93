// Stand-in for an SDK client configuration (kept dead branch of app.bridge.TaggedHolder).
package clients;

public class ClientConfig {
}
