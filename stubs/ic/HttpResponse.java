// Stand-in for an HTTP client's response (kept dead branch of perf.log.EventHandler).
package ic;

public class HttpResponse {
    public Object body;

    public HttpResponseBuilder newBuilder() {
        HttpResponseBuilder builder = new HttpResponseBuilder();
        builder.body = body;
        return builder;
    }
}
