package network

import app.network.ErrorResponseInterceptor
import app.network.TrustManagerHolder
import io.a0_2
import io.y_2
import jo.c_2
import retrofit2.Retrofit
import serializers.JsonProvider
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

object ApiClient {

    private fun getOkHttpClient(): a0_2 {

        val okHttpClientBuilder = a0_2().c()

        val sslContext = SSLContext.getInstance("TLSv1.2")
        // No key managers and the default random source are used, so trust decisions rest solely
        // on TrustManagerHolder.instance.
        sslContext.init(null, arrayOf(TrustManagerHolder.instance), null)

        val sslSocketFactory = sslContext.socketFactory

        // The trust manager given here must be the same one used for the context above.
        okHttpClientBuilder.a(sslSocketFactory, TrustManagerHolder.instance)
        // read, connect and write timeouts
        okHttpClientBuilder.z = c_2.b("timeout", 2L, TimeUnit.MINUTES)
        okHttpClientBuilder.y = c_2.b("timeout", 2L, TimeUnit.MINUTES)
        okHttpClientBuilder.A = c_2.b("timeout", 30L, TimeUnit.SECONDS)
        // application interceptor
        okHttpClientBuilder.c.add(ErrorResponseInterceptor)

        return a0_2(okHttpClientBuilder)
    }

    val retrofit: Retrofit


    init {
        val builder = Retrofit.Builder()

        // Retrofit requires a trailing slash here; relative endpoint paths resolve beneath this
        // directory.
        val baseUrl = "https://mobile-orchestration.portal.example/api/v2/authentication/"

        builder.baseUrl(baseUrl)
        // shared Json instance, created on first use
        val json = synchronized(JsonProvider.lock) {
            if (JsonProvider.json == null) {
                JsonProvider.json = JsonProvider.create()
            }
            requireNotNull(JsonProvider.json)
        }
        val mediaType = y_2.a("application/json")
        val jsonConverter = kd.b_2(
            mediaType,
            kd.d_2.a_2(json)
        )
        builder.addConverterFactory(jsonConverter)

        builder.client(getOkHttpClient())
        // This runs once, on first access to the object, and every caller shares the result.
        retrofit = builder.build()
    }
}
