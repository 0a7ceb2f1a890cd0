package app.http2;

import header.Header;

import java.io.InputStream;
import java.util.List;

public final class HttpResponse {
    public final int statusCode;
    public final InputStream body;
    public final int contentLength;
    public final List<Header> headers;
    
    public HttpResponse(final int statusCode, final List<Header> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = -1;
        this.body = null;
    }
    
    public HttpResponse(final int statusCode, final List<Header> headers, final int contentLength, final InputStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }
}
