// Stand-in for Cloud Functions' HttpsCallableResult (shrunk name): a = the data the function returned.
package d4;

public final class l_2 {
    public final Object a;

    public l_2(Object data) {
        this.a = data;
    }
}
