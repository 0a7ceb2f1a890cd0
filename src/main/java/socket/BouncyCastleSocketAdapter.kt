/*
 * Lets OkHttp negotiate ALPN on sockets from the BouncyCastle JSSE provider. It recognizes
 * BCSSLSocket instances, writes the wanted protocol names into their SSL parameters and reads back
 * the selected protocol. FACTORY lets DelegatingSocketAdapter create it only once a matching
 * socket appears.
 */
package socket

import android.annotation.SuppressLint
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    /**
     * An empty string and null both mean that no protocol was negotiated, and both map to null.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        when (val protocol = (socket as BCSSLSocket).applicationProtocol) {
            "", null -> null
            else -> protocol
        }


    override fun isAvailable() = BouncyCastlePlatform.isSupported


    @SuppressLint("NewApi")
    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(socket)) {
            with(socket as BCSSLSocket) {
                // The parameters are read, changed and written back as a whole through the
                // socket's parameters property.
                val sslParameters = parameters
                sslParameters.applicationProtocols =
                        Platform.alpnProtocolNames(protocols).toTypedArray()
                parameters = sslParameters
            }
        }
    }

    companion object {
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {

            // Matches only when the provider is supported in this runtime and the socket is a
            // BCSSLSocket.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean = BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}
