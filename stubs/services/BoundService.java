// Stand-in for a service that a DI module binds (kept dead branch of app.bridge.TaggedHolder).
package services;

public class BoundService {
}
