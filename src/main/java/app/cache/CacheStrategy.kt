package app.cache

import java.net.HttpURLConnection
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.StatusLine

/**
 * Holds the request to send on the network and the cached response to return or validate.
 */
internal class CacheStrategy(
    /** The request to send on the network, or null if this call doesn't use the network.  */
    @JvmField val networkRequest: Request?,

    /** The cached response to return or validate; or null if this call doesn't use a cache.  */
    @JvmField val cacheResponse: Response?,
) {
    /**
     * A response is stored only if its code qualifies and neither the request nor the response
     * carries no-store.
     */
    companion object {

        /**
         * Returns true if the response can be stored to later serve another request.
         */
        @JvmStatic
        fun isCacheable(response: Response, request: Request): Boolean {
            // Response codes not listed here are never cached.
            when (response.code) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                StatusLine.HTTP_PERM_REDIRECT,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD,
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM ->
                    // These codes can be cached unless headers forbid it.
                    return !response.cacheControl.noStore && !request.cacheControl.noStore

                // 302 and 307 qualify only with Expires, max-age, private or public. If one is
                // present they fall through to the no-store check below.
                HttpURLConnection.HTTP_MOVED_TEMP,
                StatusLine.HTTP_TEMP_REDIRECT,
                -> {
                    // These codes can only be cached with the right response headers.
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPrivate &&
                        !response.cacheControl.isPublic
                    ) {
                        // A maxAgeSeconds of -1 means the response has no max-age directive.
                        return false
                    }
                }

                else -> return false
            }
            // Only the temporary redirect codes that passed the header check reach this line.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }
    }
}
