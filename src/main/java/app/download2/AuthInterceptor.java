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

import okhttp3.internal.Util;

/**
 * Rebuilds each request with an Authorization header taken from a string resource, keeping url,
 * method, body and tags.
 */
public final class AuthInterceptor implements Interceptor {
    public final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Assumes the chain is a RealInterceptorChain; any other chain type fails with
        // ClassCastException.
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Objects.requireNonNull(request);
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.getTags$okhttp();
            Intrinsics.checkNotNullParameter(requestTags, "<this>");
            tags = new LinkedHashMap<>(requestTags);
        }
        Headers.Builder headers = request.headers().newBuilder();
        String string = context.getString(R.string.contentStack_proxyToken);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.contentStack_proxyToken)");
        // add appends, so an Authorization header already on the request stays alongside this one.
        headers.add("Authorization", string);
        // A null url stops the request with IllegalStateException.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers builtHeaders = headers.build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // Tags go into an unmodifiable copy; an empty set shares Maps.EMPTY.
        if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        return realChain.proceed(new Request(url, method, builtHeaders, body, immutableTags));
    }
}
