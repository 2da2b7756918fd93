// Stand-in for an event transport's scheduler configuration (kept dead branch of perf.log.EventHandler).
package v1;

import fa.Clock;

import java.util.Map;

public class SchedulerConfig {
    public final Clock clock;
    public final Map<?, ?> values;

    public SchedulerConfig(Clock clock, Map<?, ?> values) {
        this.clock = clock;
        this.values = values;
    }
}
