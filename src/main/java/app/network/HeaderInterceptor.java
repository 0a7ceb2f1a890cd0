/*
 * Adds identification and authorization headers to every outgoing request. It copies the request's
 * existing headers and appends the gcsId, platform, platform version and bearer token, each only
 * when it is non-null and non-empty. AppConfig.instance must be initialised before the first
 * request, or the interceptor throws. The access token is read from ApiClient at call time, so a
 * changed token applies to the next request.
 */
package app.network;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        ApiClient apiClient = ApiClient.INSTANCE;
        Request request = chain.request();
        Objects.requireNonNull(request);
        Headers.Builder headers = request.headers().newBuilder();
        String platform = AppConfig.platform;
        String platformVersion = AppConfig.platformVersion;
        AppConfig appConfig = AppConfig.instance;
        if (appConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        AppConfig.AppConfigSource appConfigSource = appConfig.source;
        String gcsId = appConfigSource != null ? appConfigSource.getGcsId() : null;
        if (gcsId != null && !gcsId.isEmpty()) {
            Intrinsics.checkNotNullParameter(gcsId, "value");
            // Headers.Builder.add appends rather than replaces, so a header already on the request
            // is kept alongside the new one.
            headers.add("X-Gcs-Id", gcsId);
        }
        if (platform != null && !platform.isEmpty()) {
            Intrinsics.checkNotNullParameter(platform, "value");
            headers.add("X-Platform", platform);
        }
        if (platformVersion != null && !platformVersion.isEmpty()) {
            Intrinsics.checkNotNullParameter(platformVersion, "value");
            headers.add("X-Platform-Version", platformVersion);
        }
        String accessToken = apiClient.getAccessToken();
        if (accessToken != null && !accessToken.isEmpty()) {
            // The token is read a second time here, and the header uses this second value; for
            // example, token abc becomes Bearer abc.
            String bearerValue = "Bearer " + apiClient.getAccessToken();
            Intrinsics.checkNotNullParameter(bearerValue, "value");
            headers.add("Authorization", bearerValue);
        }
        Headers builtHeaders = headers.build();
        // URL, method, body and tags are passed through unchanged. Only the headers are new.
        return chain.proceed(request.newBuilder().headers(builtHeaders).build());
    }
}
