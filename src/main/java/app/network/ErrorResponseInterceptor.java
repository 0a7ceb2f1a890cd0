/*
 * Wraps every HTTP call in the chain. It logs the method and URL, passes the request on, and logs
 * the parsed error body of any unsuccessful response. Any exception is turned into a synthetic
 * response instead of propagating. The synthetic response's status depends on the network monitor,
 * so NetworkMonitor.instance has to be set up before the first failing call.
 */
package app.network;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import app.interop.CommonUtilsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import kotlin.text.Charsets;

import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

public final class ErrorResponseInterceptor implements Interceptor {
    public static final ErrorResponseInterceptor INSTANCE = new ErrorResponseInterceptor();
    
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        String message = request.method() + " " + request.url();
        Log.i("RetrofitInterceptor", message);
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                // peekBody copies the body without consuming it, so the caller can still read the
                // returned response's body after this log line.
                Log.e("RetrofitInterceptor", "Unsuccessful request: " + ApiResult.ErrorBodyParser.parse(response.peekBody(Long.MAX_VALUE)));
            }
            return response;
        } catch (Exception e) {
            if (e instanceof SSLHandshakeException) {
                CommonUtilsKt.logError(FirebaseCrashlytics.getInstance(), "RetrofitInterceptor", "Failed to establish secure connection: " + request.url(), e, false, 8);
            }
            NetworkMonitor networkMonitor = NetworkMonitor.instance;
            if (networkMonitor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // Without a network the failure is reported as a timeout, otherwise as a server error
            ApiResult apiResult = networkMonitor.isConnected() ? ApiResult.INTERNAL_SERVER_ERROR : ApiResult.GATEWAY_TIMEOUT;
            Response.Builder responseBuilder = new Response.Builder();
            responseBuilder.protocol(Protocol.HTTP_1_1);
            responseBuilder.code(apiResult.getCode());
            responseBuilder.message(apiResult.getMessage());
            // The media type already declares UTF-8, so the charset lookup returns it and the body
            // is encoded with that charset. The body is empty, giving a content length of 0.
            MediaType mediaType = MediaType.Companion.get("application/json;charset=UTF-8");
            Charset bodyCharset = Charsets.UTF_8;
            Charset declaredCharset = mediaType.charset(null);
            if (declaredCharset == null) {
                mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
            } else {
                bodyCharset = declaredCharset;
            }
            Buffer buffer = new Buffer();
            buffer.writeString("", 0, 0, bodyCharset);
            responseBuilder.body(ResponseBody.create(buffer, mediaType, buffer.size()));
            responseBuilder.request(request);
            return responseBuilder.build();
        }
    }
}
