// Stand-in for a DI module that provides a client configuration (kept dead branch of app.bridge.TaggedHolder).
package modules;

public class ClientModule {
    public Object config;
}
