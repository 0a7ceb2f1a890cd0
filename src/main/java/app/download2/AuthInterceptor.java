/*
 * Adds an Authorization header to each outgoing OkHttp request, taking its value from a string
 * resource. The request is rebuilt from its URL, method, body, headers and tags, and then passed
 * on down the chain.
 */
package app.download2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.ralrerix.myoldmutual.R;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class AuthInterceptor implements Interceptor {
    public final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Request request = chain.request();
        Objects.requireNonNull(request);
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied into a fresh map so the new request does not share the original's map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.getTags$okhttp();
            Intrinsics.checkNotNullParameter(requestTags, "<this>");
            tags = new LinkedHashMap<>(requestTags);
        }
        Headers.Builder headers = request.headers().newBuilder();
        String proxyToken = context.getString(R.string.contentStack_proxyToken);
        Intrinsics.checkNotNullExpressionValue(proxyToken, "context.getString(R.stri\u2026.contentStack_proxyToken)");
        // Headers.Builder.add appends a value, so an Authorization header already on the request
        // is kept alongside this one rather than replaced.
        headers.add("Authorization", proxyToken);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers builtHeaders = headers.build();
        Map immutableTags;
        // With no tags the shared empty map is used; otherwise a read-only copy, so later changes
        // to the working map cannot reach the built request.
        if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // The rebuilt request goes to the next interceptor, and its response is returned
        // unchanged.
        return chain.proceed(new Request(url, method, builtHeaders, body, immutableTags));
    }
}
