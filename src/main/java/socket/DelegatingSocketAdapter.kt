/*
 * Puts off choosing an adapter until a socket is seen. The factory tests each socket and, on the
 * first match, creates the delegate that all later calls go to. The delegate is created at most
 * once and then reused regardless of which socket follows.
 */
package socket

import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(val socketAdapterFactory: SocketAdapterFactory) :
        SocketAdapter {

    /**
     * Stays null until a matching socket arrives; it is public and can be set from outside.
     */
    var delegate: SocketAdapter? = null

    override fun matchesSocket(socket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? = getDelegate(socket)?.getSelectedProtocol(socket)

    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        // Synchronized, so concurrent callers create at most one delegate. A socket that does not
        // match gives null, and the check is repeated on the next call.
        return delegate ?: let {
            if (socketAdapterFactory.matchesSocket(socket)) {
                delegate = socketAdapterFactory.create(socket)
            }

            delegate
        }
    }

    /**
     * Reports itself available even before any delegate exists.
     */
    override fun isAvailable() = true

    @Throws(IOException::class)
    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
