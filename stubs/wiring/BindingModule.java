// Stand-in for a DI module that provides a bound service (kept dead branch of app.bridge.TaggedHolder).
package wiring;

public class BindingModule {
    public Object binding;
}
