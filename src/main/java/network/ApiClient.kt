/*
 * Builds one Retrofit instance when the ApiClient object is first accessed, since Kotlin runs the
 * init block once at that point. The init block sets the base URL, adds a JSON converter from the
 * shared Json instance in JsonProvider, and plugs in the OkHttp client from getOkHttpClient. That
 * client uses a TLS 1.2 context backed only by TrustManagerHolder.trustManager, fixed timeouts,
 * and ErrorResponseInterceptor on every call.
 */
package network

import app.network.ErrorResponseInterceptor
import app.network.TrustManagerHolder
import app.network.BaseUrl
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serializers.SerializerHolder as JsonProvider
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

object ApiClient {

    private fun getOkHttpClient(): OkHttpClient {

        val okHttpClientBuilder = OkHttpClient().newBuilder()

        // getInstance throws NoSuchAlgorithmException if the platform offers no "TLSv1.2" context,
        // which fails the whole object's initialisation.
        val sslContext = SSLContext.getInstance("TLSv1.2")
        // No key managers and the default random source are used, so trust decisions rest solely
        // on TrustManagerHolder.trustManager.
        sslContext.init(null, arrayOf(TrustManagerHolder.trustManager), null)

        val sslSocketFactory = sslContext.socketFactory

        // The trust manager given to OkHttp is the same one the context was initialised with, so
        // OkHttp's view of trusted certificates matches the socket factory's.
        okHttpClientBuilder.sslSocketFactory(sslSocketFactory, TrustManagerHolder.trustManager)
        // read, connect and write timeouts
        okHttpClientBuilder.readTimeout(2L, TimeUnit.MINUTES)
        okHttpClientBuilder.connectTimeout(2L, TimeUnit.MINUTES)
        okHttpClientBuilder.writeTimeout(30L, TimeUnit.SECONDS)
        // application interceptor
        okHttpClientBuilder.addInterceptor(ErrorResponseInterceptor.INSTANCE)

        return okHttpClientBuilder.build()
    }

    val retrofit: Retrofit


    init {
        val builder = Retrofit.Builder()

        val baseUrl = BaseUrl.of("https://mobile-orchestration.portal.example/api/v2/authentication/")

        builder.baseUrl(baseUrl)
        // shared Json instance, created on first use
        val json = synchronized(JsonProvider.lock) {
            if (JsonProvider.json == null) {
                JsonProvider.json = JsonProvider.create()
            }
            requireNotNull(JsonProvider.json)
        }
        val mediaType = "application/json".toMediaType()
        val jsonConverter = json.asConverterFactory(mediaType)
        builder.addConverterFactory(jsonConverter)

        // Retrofit.Builder.build throws if no base URL was set, so the baseUrl call above must
        // stay before build.
        builder.client(getOkHttpClient())
        retrofit = builder.build()
    }
}
