// Stand-in for an HTTP client's response builder (kept dead branch of perf.log.EventHandler).
package ic;

public class HttpResponseBuilder {
    public Object body;

    public HttpResponse build() {
        HttpResponse response = new HttpResponse();
        response.body = body;
        return response;
    }
}
