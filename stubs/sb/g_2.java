// Stand-in for a serializer descriptor (kept dead branch of notifications.TaskDispatcher).
package sb;

public class g_2 {
}
