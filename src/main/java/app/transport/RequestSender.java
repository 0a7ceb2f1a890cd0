/*
 * Builds data-center URLs and sends HTTPS requests, either on the calling thread through
 * sendRequest or on a single-thread executor through sendAsync, whose task reports to a
 * ResponseCallback. sendRequest writes the request as an encoded JWT, reads the reply from the
 * input or error stream, gunzipping it when marked, and decodes it into a Pair of status code and
 * string. sendLogs posts a multipart body holding the log bytes and returns the status code and
 * reason text. Both send paths call buildUrl first, which picks the base URL by data center and
 * appends a postfix or /logs plus a packageName query parameter.
 */
package app.transport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.teltatec.pingidsdkv2.j_2;
import com.teltatec.pingidsdkv2.communication.beans.PairingRequest;
import com.teltatec.pingidsdkv2.communication.beans.Request;
import com.teltatec.pingidsdkv2.communication.beans.UserActionRequest;

import datacenter.URLDataCenter;
import jwt.JwtCodec;
import app.keystore.KeyStoreHelper;
import logging.AppLogger;
import logging.LoggerProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.lang.JoseException;

/**
 * A utility singleton class that can perform server requests either in the current thread, or asynchronously.
 */
public class RequestSender {
    /**
     * Shared logger; LogUploadTask also logs through it when an upload throws.
     */
    public static final AppLogger log = LoggerProvider.getLogger(RequestSender.class);

    /**
     * Performs one blocking round trip and returns Pair(status code, decoded body). Checked
     * exceptions from URL building, encoding, decoding or I/O propagate to the caller, and the
     * finally block disconnects the connection on every path.
     */
    public static Pair sendRequest(RequestSender sender, Context context, Request request)
            throws InvalidKeySpecException, NoSuchAlgorithmException, IOException, InvalidJwtException, JoseException {
        int statusCode;
        String dataString = "";
        HttpsURLConnection connection = null;
        String url = sender.buildUrl(context, request);

        try {
            // The cast requires buildUrl to yield an https URL; another scheme would make it throw
            // ClassCastException.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());

            connection.setRequestProperty("Accept", "application/jwt");
            connection.setRequestProperty("Content-type", "application/jwt; charset=utf-8");
            // Advertising gzip means the reply may arrive compressed, which is why both read
            // branches check the content encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip");

            connection.setDoOutput(true);
            // Chunked streaming in 4096-byte chunks sends the body without a declared length and
            // without buffering it whole.
            connection.setChunkedStreamingMode(1024 * 4);

            connection.setRequestProperty("Connection", "close");
            connection.connect();

            DataOutputStream writer = new DataOutputStream(connection.getOutputStream());

            KeyStoreHelper.getPrivateKey2();

            log.info(String.format("URL=%s", connection.getURL().toString()));

            // Only the encoded JWT is written to the wire.
            String payload = JwtCodec.encodeRequest(context, request.toJsonString());
            log.debug(String.format("Raw request JWT=%s", payload));
            // writeBytes keeps only the low eight bits of each char, which preserves the ASCII
            // characters of a compact JWT.
            writer.writeBytes(payload);
            writer.flush();
            writer.close();

            // getResponseCode completes the request and blocks until the status line arrives; the
            // two branches below depend on it.
            statusCode = connection.getResponseCode();

            if (connection.getHeaderFields().containsKey("Correlation-Id")) {
                log.info(String.format("Received response with Correlation-Id=%s", connection.getHeaderField("Correlation-Id")));
            }

            // Only 200 and 201 count as success, matching the checks in the async task and
            // LogUploadTask; any other code, such as 204 or 400, is read from the error stream
            // instead.
            if (statusCode == 200 || statusCode == 201) {
                log.info(String.format("Successful status code=%s, correlation-id=%s", connection.getResponseCode(),
                        connection.getHeaderField("Correlation-Id")));
                InputStream inputStream = connection.getInputStream();

                if(connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;

                // readLine drops line breaks, so a multi-line body is joined without separators; a
                // compact JWT has none, so its text stays whole.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                log.debug(String.format("Successful raw response=%s", response));

                // Responses to pairing requests are decoded differently from all other responses.
                if (!(request instanceof PairingRequest)) {
                    dataString = JwtCodec.decodeResponse(context, response.toString());
                } else {
                    dataString = JwtCodec.decodePairingResponse(response.toString());
                }

                log.info("Successful dictionary response decoded");

                reader.close();
                inputStream.close();
            } else {
                log.warn(String.format("Bad status code=%s, correlation-id=%s", connection.getResponseCode(),
                        connection.getHeaderField("Correlation-Id")));
                // getErrorStream returns null when the error reply has no body; the early return
                // still runs the finally block, and the Pair carries the status code with an empty
                // string.
                InputStream inputStream = connection.getErrorStream();
                if (inputStream == null) {
                    return new Pair(statusCode, dataString);
                }

                if(connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                log.debug(String.format("Error raw response=%s", response));

                // Responses to pairing requests are decoded differently from all other responses.
                if (!(request instanceof PairingRequest)) {
                    // Error bodies are decoded with the same rules as successful ones, so onError
                    // receives decoded server text.
                    dataString = JwtCodec.decodeResponse(context, response.toString());
                } else {
                    dataString = JwtCodec.decodePairingResponse(response.toString());
                }

                reader.close();
                inputStream.close();

            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new Pair(statusCode, dataString);
    }
    /**
     * Uploads the given log data to the server as a multipart request.
     *
     * @param ctx the context used to build the server URL.
     */
    public static Pair sendLogs(final RequestSender sender, Context ctx, final String content, ByteArrayOutputStream out, final ResponseCallback callback) {
        // Returns Pair(response code, reason text), or null after an IOException, in which case
        // onFailure has already been called here.
        HttpsURLConnection conn = null;
        // Passing a null request makes buildUrl append /logs to the base URL.
        String postUrl = sender.buildUrl(ctx, null);
        Pair pair = null;

        log.info("[flow=SEND_LOGS] Opening connection to " + postUrl);

        try {
            URL url = new URL(postUrl);
            conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false); // Don't use a Cached Copy
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // The body is CRLF, --boundary, the part headers, a blank line, the raw bytes of out,
            // CRLF, then --boundary-- as the closing delimiter.
            String boundary = "*****";
            conn.setRequestProperty("content-type", "multipart/form-data; boundary=" + boundary);
            // The content string travels as a request header, not in the multipart body.
            conn.setRequestProperty("Ping-Mobile-Logs", content);

            DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());

            // Text goes through the PrintWriter and binary bytes straight to outputStream, so each
            // is flushed before the other writes, keeping the bytes in order.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true); // true = autoFlush
            writer.append("\r\n").append("--").append(boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"log-file\"; filename=\"log-file\"").append("\r\n");
            writer.append("Content-Type: application/octed-stream").append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            writer.append("\r\n");
            writer.flush();
            out.writeTo(outputStream);
            outputStream.flush();
            writer.append("\r\n");
            writer.flush();
            writer.append("--").append(boundary).append("--").append("\r\n");
            writer.flush();
            outputStream.flush();
            outputStream.close();
            out.close();

            // Reading header fields is the first response access, so the request completes and the
            // reply is awaited here.
            if (conn.getHeaderFields().containsKey("Correlation-Id")) {
                log.info(String.format("[flow=SEND_LOGS] Received response with Correlation-Id=%s",
                        conn.getHeaderField("Correlation-Id")));
            }

            log.info("[flow=SEND_LOGS] Log file was sent");

            // getResponseMessage is the status line's reason text, not the body, so the callback
            // receives that text.
            pair = new Pair(conn.getResponseCode(), conn.getResponseMessage());
        } catch (IOException e) {
            log.error("[flow=SEND_LOGS] Error", e);
            callback.onFailure(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return pair;
    }

    /**
     * Created on the first getInstance call and reused afterwards; being public, it can also be
     * replaced directly.
     */
    public static RequestSender instance = null;

    /**
     * Each pool has one thread, so tasks queued on it run one at a time in submission order.
     */
    public final ExecutorService requestExecutor;
    public final ExecutorService logExecutor;

    public RequestSender() {
        requestExecutor = Executors.newFixedThreadPool(1);
        logExecutor = Executors.newFixedThreadPool(1);
    }

    public static RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    /**
     * Create the server url according the working environment.
     *
     * @return the generated URL.
     */
    public final String buildUrl(Context context, Request request) {
        String url = null;
        // The data-center code comes from the pairing request's activation code when there is one,
        // otherwise from the value stored under data_center; it selects the base URL and the name
        // logged below.
        int centerCode = com.teltatec.pingidsdkv2.safetynet.b_2.a(
                request instanceof PairingRequest ? ((PairingRequest) request).getActivationCode() :
                        j_2.a().b(context, "data_center"));

        // Local
        if ("envProd".equals("envTest") || context.getPackageName().equals("com.teltatec.p14c.test")) {
            // For the test package, a LOCAL_URL saved in InternalPrefs replaces the data-center
            // base URL; if it is absent, url stays null and the base URL is used.
            SharedPreferences prefs = context.getSharedPreferences("InternalPrefs", Context.MODE_PRIVATE);
            url = prefs.getString("LOCAL_URL", null);
        }

        if (url == null) {
            url = URLDataCenter.getBaseUrl(centerCode);
        }

        // A null request means a log upload, which posts to the base URL plus /logs.
        if(request == null) {
            url += "/logs";
        } else {
            // For a UserActionRequest the service postfix is the whole URL, replacing the base;
            // other requests append it, so base B and postfix /p give B/p.
            if (request instanceof UserActionRequest) {
                url = request.getServicePostfix();
                log.info("Opening connection to " + url + " at data center " + URLDataCenter.getName(centerCode));
            } else {
                log.info("Opening connection to " + URLDataCenter.getBaseUrl(centerCode).concat(request.getServicePostfix()));
                url = url.concat(request.getServicePostfix());
            }
        }

        String packageName = context.getPackageName();
        // Uri.Builder encodes the package name and keeps any existing query, so B/logs becomes
        // B/logs?packageName= followed by the package name.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("packageName", packageName);
        url = builder.build().toString();

        return url;
    }

    /**
     * Send the given request to the server  asynchronously via a thread pool executor.
     * The response (or lack thereof) will be passed to the given callback.
     *
     * @param context  the context used to build and sign the request.
     * @param request  the request to send.
     * @param callback The callback to receive the response.
     */
    public void sendAsync(final Context context, final Request request, final ResponseCallback callback) {

        /**
         * A runnable that will execute the server request in the thread pool.
         * The response will be passed to the callback.
         */
        class AsyncRequestTask implements Runnable {
            /**
             * sendAsync sets these fields after construction and before queuing the task; run
             * reads them on the executor thread.
             */
            public Context context;
            public Request request;
            public ResponseCallback callback;

            @Override
            public void run() {
                try {
                    // sendRequest blocks the single request thread, so later async requests wait;
                    // any exception it throws goes to onFailure instead of onError.
                    Pair pair = sendRequest(RequestSender.this, context, request);
                    Integer statusCode = (Integer) pair.first;

                    if (statusCode != null && (statusCode.equals(HttpURLConnection.HTTP_OK) ||
                                               statusCode.equals(HttpURLConnection.HTTP_CREATED))) {
                        callback.onSuccess((String) pair.second);
                    } else {
                        // Any status other than 200 or 201 reaches onError with the decoded error
                        // body, or an empty string when there was none.
                        callback.onError((int) pair.first, (String) pair.second);
                    }
                } catch (Exception e) {
                    log.error("Exception in SDK", e);
                    callback.onFailure(e);
                }
            }
        }

        // getRequestType runs on the caller's thread, so a null request throws here before
        // anything is queued.
        log.info(String.format("Starting async request %s", request.getRequestType()));
        AsyncRequestTask task = new AsyncRequestTask();
        task.context = context;
        task.request = request;
        task.callback = callback;
        // execute returns at once; the callback later runs on the request thread, not the
        // caller's.
        requestExecutor.execute(task);
    }
}
