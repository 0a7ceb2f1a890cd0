/*
 * Does the same for Conscrypt sockets. It detects them with Conscrypt.isConscrypt, turns on
 * session tickets and sets the ALPN protocol names, then reads the negotiated protocol afterwards.
 * FACTORY builds one only when Conscrypt is supported and the socket is Conscrypt's.
 */
package socket

import android.annotation.SuppressLint
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class ConscryptSocketAdapter2 : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    /**
     * Gives null for sockets from other providers.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? = if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null

    override fun isAvailable() = ConscryptPlatform.isSupported

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets that are not from Conscrypt are left untouched.
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket,
                    Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {

            override fun matchesSocket(sslSocket: SSLSocket): Boolean = ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter2()
        }
    }
}
