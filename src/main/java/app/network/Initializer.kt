/*
 * Holds only a private tag set to OkHttpClient's simple class name.
 */
package app.network

import okhttp3.OkHttpClient

object Initializer {
    private val TAG = OkHttpClient::class.simpleName
}
