// Stand-in for an HTTP/2 client stream (kept dead branch of app.dispatch2.FailureListener).
package y9;

public class l_2 {
    public Method j = new Method();
    public boolean q;
    public k_2 n = new k_2();

    public static class Method {
        public Object d_3;
    }
}
