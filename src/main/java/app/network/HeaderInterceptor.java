package app.network;

import io.Headers;
import io.HttpUrl;
import io.Interceptor;
import io.Request;
import io.RequestBody;
import io.Response;
import http.RealInterceptorChain;
import text.StringExtensions;
import collections.EmptyMap;
import config.AppConfig;
import app.functional.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Rebuilds each request with the GCS id, platform, platform version and bearer token headers. Each
 * header is added only when its value is non-null and non-empty.
 */
public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        ApiClient apiClient = ApiClient.INSTANCE;
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.request;
        Objects.requireNonNull(request);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        HttpUrl httpUrl = request.url;
        String method = request.method;
        RequestBody requestBody = request.body;
        Map map = request.tags;
        LinkedHashMap linkedHashMap2 = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        Headers.Builder headers = request.headers.newBuilder();
        String str = AppConfig.platform;
        String str2 = AppConfig.platformVersion;
        AppConfig appConfig = AppConfig.instance;
        // AppConfig.instance must be initialised before any request passes through, otherwise this
        // throws.
        if (appConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        AppConfig.AppConfigSource appConfigSource = appConfig.source;
        String gcsId = appConfigSource != null ? appConfigSource.getGcsId() : null;
        if (gcsId != null && !StringExtensions.isEmpty(gcsId)) {
            Intrinsics.checkNotNullParameter(gcsId, "value");
            headers.add("X-Gcs-Id", gcsId);
        }
        if (str != null && !StringExtensions.isEmpty(str)) {
            Intrinsics.checkNotNullParameter(str, "value");
            headers.add("X-Platform", str);
        }
        if (str2 != null && !StringExtensions.isEmpty(str2)) {
            Intrinsics.checkNotNullParameter(str2, "value");
            headers.add("X-Platform-Version", str2);
        }
        ApiClient apiClient2 = ApiClient.INSTANCE;
        // With no token, or an empty one, the request goes out without an Authorization header.
        String accessToken = apiClient2.getAccessToken();
        if (accessToken != null && !StringExtensions.isEmpty(accessToken)) {
            String bearerValue = "Bearer " + apiClient2.getAccessToken();
            Intrinsics.checkNotNullParameter(bearerValue, "value");
            headers.add("Authorization", bearerValue);
        }
        if (httpUrl == null) {
            throw new IllegalStateException("url == null");
        }
        Headers builtHeaders = headers.build();
        Map immutableTags;
        // Tags are copied into an unmodifiable map, so the new request shares no mutable state. An
        // empty tag map becomes the shared EmptyMap.
        if (linkedHashMap2.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap2));
        }
        // URL, method and body are passed through unchanged. Only the headers and the tag map are
        // new instances.
        return realInterceptorChain.proceed(new Request(httpUrl, method, builtHeaders, requestBody, immutableTags));
    }
}
