/*
 * Holds a status code and body text; the third argument is ignored.
 */
package app.http;

public class HttpResponse {

    public int statusCode;
    public String body;

    public HttpResponse(int statusCode, String body, int variant) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
