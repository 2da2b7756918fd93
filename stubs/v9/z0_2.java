// Stand-in for an HTTP/2 stream's request headers (kept dead branch of app.dispatch2.FailureListener).
package v9;

public class z0_2 {
}
