// Stand-in for a download library's task (kept dead branch of notifications.TaskDispatcher).
package a7;

import c7.b;

public class c_2 {
    public b f;
    public int b_4;
    public boolean l;
}
