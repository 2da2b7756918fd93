// Stand-in for a remote configuration fetcher (kept dead branch of app.scar.adapter.TaskRunner2).
package config;

import java.util.Date;
import java.util.concurrent.Executor;

public abstract class ConfigFetcher {
    public MetadataStore metadataStore = new MetadataStore();
    public Clock clock = new Clock();
    public Object source;
    public Executor executor;
    public boolean fetching;

    public boolean tryStart() {
        return !fetching;
    }

    public void markFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public abstract void scheduleRetry();

    public static class MetadataStore {
        public final Backoff backoff = new Backoff();

        public Backoff backoffMetadata() {
            return backoff;
        }
    }

    public static class Backoff {
        public Date backoffEndTime = new Date(0L);
    }

    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
