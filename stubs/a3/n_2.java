// Stand-in for a crash reporter's report sender holder (kept dead branch of notifications.TaskDispatcher).
package a3;

public class n_2 {
    public p_2 e;
}
