/*
 * Builds one Picasso instance on the first call, with an OkHttp client that runs AuthInterceptor,
 * and returns that same instance afterwards.
 */
package app.download2

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient

object PicassoProvider {

    var picasso: Picasso? = null

    @JvmStatic
    fun getPicasso(context: Context): Picasso {
        // Later calls ignore their context; the builder uses the application context of the first
        // caller.
        if (picasso == null) {
            val client = OkHttpClient.Builder().apply {
                // Every image request made through this instance passes AuthInterceptor.
                interceptors() += AuthInterceptor(context)
            }.build()

            val builder = Picasso.Builder(context.applicationContext)
            builder.downloader(OkHttp3Downloader(client))
            picasso = builder.build()
        }
        return requireNotNull(picasso)
    }
}
