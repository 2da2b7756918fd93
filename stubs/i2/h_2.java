// Stand-in for a provided SDK value (kept dead branch of notifications.TaskDispatcher).
package i2;

public class h_2 {
}
