/*
 * Builds the app's single Retrofit instance for the orchestration base URL, the first time
 * anything on this object is used. Request and response bodies go through the JSON converter built
 * on SerializerHolder's format. The OkHttp client uses a TLSv1.2 context built on
 * TrustManagerHolder's trust manager, so that holder must be filled before ApiClient is first
 * touched. The client also adds the error and header interceptors and hands auth challenges to
 * TokenAuthenticator.
 */
package app.network

import app.config.AppConfig
import converter.SerializationConverterFactory
import converter.Serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serializers.SerializerHolder
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

internal object ApiClient {
    /**
     * Reads the token fresh on each call, so a refreshed token shows up at once; null when
     * AppConfig has no source.
     */
    fun getAccessToken(): String? {
        return AppConfig.instance.source?.accessToken
    }

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BaseUrl.of("https://mobile-orchestration.insurer.example"))
        .addConverterFactory(SerializationConverterFactory("application/json".toMediaType(), Serializer.JsonSerializer(SerializerHolder.instance)))
        .client(run {
            val sslContext = SSLContext.getInstance("TLSv1.2")
            // Null key managers and null random source make the context use its defaults; only the
            // trust manager is supplied.
            sslContext.init(null, arrayOf(TrustManagerHolder.trustManager), null)
            // Connect and read may each wait up to two minutes, while writing a request body is
            // cut off after 30 seconds.
            OkHttpClient().newBuilder()
                .sslSocketFactory(sslContext.socketFactory, TrustManagerHolder.trustManager)
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(ErrorResponseInterceptor.INSTANCE)
                .addInterceptor(HeaderInterceptor.INSTANCE)
                .authenticator(TokenAuthenticator())
                .build()
        })
        .build()
}
