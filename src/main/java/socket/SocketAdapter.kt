package socket

import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Contract for TLS adapters: claim the sockets they can handle, set ALPN protocols on them and
 * report the negotiated protocol.
 */
interface SocketAdapter {

    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
    fun isAvailable(): Boolean
    @Throws(IOException::class)
    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols:List<Protocol>)
}
