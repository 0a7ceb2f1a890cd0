package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that every backend host the code names (`https://…example`) is read through.
 *
 * When [override] is set (from the system property `app.baseUrl`, or assigned before the first
 * request, as the start command and tests do with the stand-in server), a code URL keeps its path
 * and takes the override's scheme, host and port. When unset, the code's own URL is used as is.
 */
object BaseUrl {
    const val PROPERTY = "app.baseUrl"

    @JvmStatic
    @Volatile
    var override: String? = System.getProperty(PROPERTY)

    /** [url] with its scheme, host and port replaced by the override's, if one is set. */
    @JvmStatic
    fun of(url: String): String {
        val target = override?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder()
            .scheme(target.scheme).host(target.host).port(target.port)
            .build().toString()
    }
}
