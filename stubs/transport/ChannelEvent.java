// Stand-in for an RPC transport's channel event (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class ChannelEvent {
    public Channel channel;

    public static class Channel {
        public Drainable executor;
        public boolean balancerActive;
        public Balancer balancer;
    }

    public interface Drainable {
        void drain();
    }

    public interface Balancer {
        void refresh();
    }
}
