/*
 * Builds and sends one HTTPS GET request and returns its status and body as an HttpResponse. The
 * constructor fixes the base URL and parameter map and starts an empty headers map, which callers
 * fill before execute. execute merges the parameters into the URL with buildUrl, opens the
 * connection, applies each header, and reads the whole response as text. The stream and connection
 * are released in a finally block whether the request succeeds or throws.
 */
package app.http;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;


    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<String, String>();
    }

    /**
     * Values are encoded with Uri.encode but keys are appended as given, a null value yields key=
     * with nothing after it, and order follows the map's iteration; with params {b=2}, url a gives
     * a?b=2, url a?x=1 gives a?x=1&b=2, and url a?x=1& gives the same without doubling the &.
     */
    public final String buildUrl(String url, Map<String, String> params){
        StringBuilder stringBuilder = new StringBuilder();

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        Map.Entry<String, String> param;
        if (it.hasNext()) {
            param = it.next();
            stringBuilder.append(param.getKey() + "=" + (param.getValue() != null ? Uri.encode(param.getValue()) : ""));
        }

        while(it.hasNext()){
            param = it.next();
            stringBuilder.append(new StringBuilder("&").append(param.getKey()).append("=")
                    .append(param.getValue() != null ? Uri.encode(param.getValue()) : "").toString());
        }
        String urlParams = stringBuilder.toString();
        // With no parameters the URL is returned unchanged, so no trailing ? is added.
        if(urlParams.isEmpty()){
            return url;
        } else {
            if(url.contains("?")){
                return url + (!url.endsWith("&") ? "&" + urlParams : urlParams);
            } else {
                return url + "?" + urlParams;
            }
        }
    }


    public HttpResponse execute() throws IOException{
        int responseCode;
        InputStream responseStream = null;
        HttpsURLConnection conn = null;
        try {
            //Connect
            String fullUrl = buildUrl(this.url, params);
            String message = "GET Request URL: " + fullUrl;
            // The full URL, parameters included, is logged only when verbose logging is enabled
            // for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            URL url = new URL(fullUrl);
            // The cast means the URL must use https; any other scheme fails here.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            // now iterate over headers and add them
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.connect();
            responseCode = conn.getResponseCode();
            // Status 400 and above read the error stream, so error bodies are returned as text
            // instead of thrown; a null stream leaves the body null.
            responseStream = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();

            String result = null;
            if(responseStream != null){
                BufferedReader reader    = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
                char[]         charBuffer = new char[8192];
                StringBuilder  builder    = new StringBuilder();
                int read;
                while ((read = reader.read(charBuffer)) != -1) {
                    builder.append(charBuffer, 0, read);
                }
                result = builder.toString();
            }

            return new HttpResponse(responseCode, result, 0);

        } finally {
            if(responseStream != null) responseStream.close();
            if(conn != null) conn.disconnect();
        }
    }

}
