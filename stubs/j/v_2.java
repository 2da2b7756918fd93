// Stand-in for an HTTP request queue's response (kept dead branch of app.dispatch2.FailureListener).
package j;

public class v_2 {
}
