// Stand-in for an SDK upload-data source (kept dead branch of app.bridge.TaggedHolder): opens a channel on its file.
package channels;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface ChannelSource {
    FileChannel openChannel() throws IOException;
}
