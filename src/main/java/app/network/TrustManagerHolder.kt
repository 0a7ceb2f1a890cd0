/*
 * Holds the trust manager that ApiClient's TLS setup reads; it must be assigned before ApiClient
 * is first used, or the read throws.
 */
package app.network

import javax.net.ssl.X509TrustManager

object TrustManagerHolder {
    lateinit var trustManager: X509TrustManager
}
