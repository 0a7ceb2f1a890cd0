package app.network

import config.AppConfig
import converter.SerializationConverterFactory
import converter.Serializer
import io.MediaType.Companion.toMediaType
import io.OkHttpClient
import retrofit2.Retrofit
import serializers.SerializerHolder
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

internal object ApiClient {
    fun getAccessToken(): String? {
        return AppConfig.instance.source?.accessToken
    }

    /**
     * Built once, on first access to ApiClient.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://mobile-orchestration.insurer.example")
        .addConverterFactory(SerializationConverterFactory("application/json".toMediaType(), Serializer.JsonSerializer(SerializerHolder.instance)))
        .client(run {
            // The TLS context and socket factory use the same trust manager from the holder.
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, arrayOf(TrustManagerHolder.instance), null)
            // ErrorResponseInterceptor is added first, so it sees requests before
            // HeaderInterceptor and final responses after it. Connect and read allow two minutes,
            // writes thirty seconds.
            OkHttpClient().newBuilder()
                .sslSocketFactory(sslContext.socketFactory, TrustManagerHolder.instance)
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(ErrorResponseInterceptor)
                .addInterceptor(HeaderInterceptor)
                .authenticator(TokenAuthenticator())
                .build()
        })
        .build()
}
