// Stand-in for an HTTP client's route (kept dead branch of app.dispatch2.FailureListener).
package ic;

public class s0 {
}
