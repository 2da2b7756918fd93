// Stand-in for a coroutine library's collect block (kept dead branch of app.bridge.TaggedHolder).
package scoping;

import flows.SourceStream;
import flows.StreamCollector;

public class CollectBlock {
    public final SourceStream source;
    public final StreamCollector collector;

    public CollectBlock(SourceStream source, StreamCollector collector, Object completion) {
        this.source = source;
        this.collector = collector;
    }
}
