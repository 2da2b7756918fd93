// Stand-in for a DI module that provides a context (kept dead branch of app.bridge.TaggedHolder).
package appmodule;

public class ContextModule {
    public Object context;
}
